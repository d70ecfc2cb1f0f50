// Stand-in for Minecraft 1.20.1: Rarity, only what the mod calls (SRG names).
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
