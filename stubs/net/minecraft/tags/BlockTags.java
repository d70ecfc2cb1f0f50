// Stand-in for Minecraft 1.20.1: BlockTags, only what the mod calls (SRG names).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Block tags, resolved like item tags from data/&lt;ns&gt;/tags/blocks/*.json on top of built-in defaults
 * for the vanilla tags used here (a partial vanilla member list: vanilla data is not shipped).
 */
public final class BlockTags {
    /** MINEABLE_WITH_PICKAXE */
    public static final TagKey<Block> f_144282_ = bind("mineable/pickaxe").addDefaults(
            "minecraft:stone", "minecraft:cobblestone", "minecraft:deepslate", "minecraft:granite", "minecraft:diorite",
            "minecraft:andesite", "minecraft:coal_ore", "minecraft:iron_ore", "minecraft:gold_ore", "minecraft:diamond_ore",
            "minecraft:iron_block", "minecraft:gold_block", "minecraft:diamond_block", "minecraft:obsidian", "minecraft:netherrack",
            "minecraft:end_stone", "minecraft:bricks", "minecraft:stone_bricks", "minecraft:sandstone", "minecraft:furnace",
            "minecraft:anvil", "minecraft:cauldron", "minecraft:bell");
    /** NEEDS_DIAMOND_TOOL */
    public static final TagKey<Block> f_144284_ = bind("needs_diamond_tool").addDefaults(
            "minecraft:obsidian", "minecraft:crying_obsidian", "minecraft:netherite_block", "minecraft:ancient_debris",
            "minecraft:respawn_anchor");
    /** NEEDS_IRON_TOOL */
    public static final TagKey<Block> f_144285_ = bind("needs_iron_tool").addDefaults(
            "minecraft:diamond_block", "minecraft:diamond_ore", "minecraft:deepslate_diamond_ore", "minecraft:emerald_ore",
            "minecraft:emerald_block", "minecraft:gold_block", "minecraft:gold_ore", "minecraft:deepslate_gold_ore",
            "minecraft:redstone_ore", "minecraft:deepslate_redstone_ore");
    /** NEEDS_STONE_TOOL */
    public static final TagKey<Block> f_144286_ = bind("needs_stone_tool").addDefaults(
            "minecraft:iron_block", "minecraft:iron_ore", "minecraft:deepslate_iron_ore", "minecraft:lapis_block",
            "minecraft:lapis_ore", "minecraft:deepslate_lapis_ore", "minecraft:copper_block", "minecraft:copper_ore");
    /** SWORD_EFFICIENT */
    public static final TagKey<Block> f_278398_ = bind("sword_efficient").addDefaults(
            "minecraft:oak_leaves", "minecraft:spruce_leaves", "minecraft:birch_leaves", "minecraft:vine", "minecraft:pumpkin",
            "minecraft:melon", "minecraft:cocoa", "minecraft:glow_lichen", "minecraft:moss_block", "minecraft:big_dripleaf");

    private BlockTags() {}

    private static TagKey<Block> bind(String name) {
        return create(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }

    /** Forge: create(ResourceLocation) */
    public static TagKey<Block> create(ResourceLocation name) {
        // Minecraft builds this key with TagKey.create on the block registry's key, while this
        // stub passes the folder name "blocks" to its own TagKey.of.
        return TagKey.of("blocks", name);
    }
}
