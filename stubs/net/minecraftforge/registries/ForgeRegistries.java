// Stand-in for Forge 47's ForgeRegistries: the registries the mod reads, in the order the host fills them.
package net.minecraftforge.registries;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = RegistryManager.ACTIVE.create("block");
    public static final IForgeRegistry<Item> ITEMS = RegistryManager.ACTIVE.create("item");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = RegistryManager.ACTIVE.create("mob_effect");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = RegistryManager.ACTIVE.create("enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = RegistryManager.ACTIVE.create("entity_type");
    /** Vanilla-only in Forge (no ForgeRegistries field there); reached through Registries.CREATIVE_MODE_TAB. */
    static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = RegistryManager.ACTIVE.create("creative_mode_tab");

    private ForgeRegistries() {
    }

    /** Host side: makes sure every registry exists (class initialisation). */
    public static void init() {
    }
}
