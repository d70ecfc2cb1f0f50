// Stand-in for Minecraft 1.20.1: ClickAction, only what the mod calls (SRG names).
package net.minecraft.world.inventory;

/** PRIMARY: left click, SECONDARY: right click. */
public enum ClickAction {
    PRIMARY,
    SECONDARY
}
