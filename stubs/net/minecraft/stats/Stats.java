// Stand-in for Minecraft 1.20.1: Stats, only what the mod calls (SRG names).
package net.minecraft.stats;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class Stats {
    /** ITEM_USED */
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used");
    /** ITEM_BROKEN */
    public static final StatType<Item> f_12983_ = new StatType<>("minecraft:broken");
    /** ENTITY_KILLED */
    public static final StatType<EntityType<?>> f_12986_ = new StatType<>("minecraft:killed");
    /** ENTITY_KILLED_BY */
    public static final StatType<EntityType<?>> f_12987_ = new StatType<>("minecraft:killed_by");
}
