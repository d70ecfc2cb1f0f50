// Stand-in for Minecraft 1.20.1: ItemTags, only what the mod calls (SRG names).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Item tags. Vanilla's own tag files are not shipped, so the vanilla tags used here get their
 * vanilla members as built-in defaults; the mod's data/&lt;ns&gt;/tags/items/*.json add to them.
 */
public final class ItemTags {
    /** ARROWS */
    public static final TagKey<Item> f_13161_ = bind("arrows").addDefaults("minecraft:arrow", "minecraft:tipped_arrow", "minecraft:spectral_arrow");
    /** PIGLIN_LOVED */
    public static final TagKey<Item> f_13151_ = bind("piglin_loved").addDefaults(
            "minecraft:gold_block", "minecraft:gilded_blackstone", "minecraft:light_weighted_pressure_plate", "minecraft:gold_ingot",
            "minecraft:bell", "minecraft:clock", "minecraft:golden_carrot", "minecraft:glistering_melon_slice", "minecraft:golden_apple",
            "minecraft:enchanted_golden_apple", "minecraft:golden_helmet", "minecraft:golden_chestplate", "minecraft:golden_leggings",
            "minecraft:golden_boots", "minecraft:golden_horse_armor", "minecraft:golden_sword", "minecraft:golden_pickaxe",
            "minecraft:golden_shovel", "minecraft:golden_axe", "minecraft:golden_hoe", "minecraft:raw_gold", "minecraft:raw_gold_block");
    /** PLANKS */
    public static final TagKey<Item> f_13168_ = bind("planks").addDefaults(
            "minecraft:oak_planks", "minecraft:spruce_planks", "minecraft:birch_planks", "minecraft:jungle_planks",
            "minecraft:acacia_planks", "minecraft:dark_oak_planks", "minecraft:mangrove_planks", "minecraft:cherry_planks",
            "minecraft:bamboo_planks", "minecraft:crimson_planks", "minecraft:warped_planks");

    static {
        // Forge's common tags the mod reads (Forge's data is not shipped either).
        create(ResourceLocation.fromNamespaceAndPath("forge", "gems/diamond")).addDefaults("minecraft:diamond");
        create(ResourceLocation.fromNamespaceAndPath("forge", "ingots/gold")).addDefaults("minecraft:gold_ingot");
        create(ResourceLocation.fromNamespaceAndPath("forge", "nether_stars")).addDefaults("minecraft:nether_star");
    }

    private ItemTags() {}

    private static TagKey<Item> bind(String name) {
        return create(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }

    /** Forge: create(ResourceLocation) */
    public static TagKey<Item> create(ResourceLocation name) {
        return TagKey.of("items", name);
    }
}
