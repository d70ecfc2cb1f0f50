// Stand-in for Minecraft 1.20.1: Slot, only what the mod calls (SRG names).
package net.minecraft.world.inventory;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * One slot of a container menu. The stand-in's slot holds its own stack.
 */
public class Slot {
    private final Supplier<ItemStack> getter;
    public final int index;

    /** Host side: a slot holding its own stack. */
    public Slot(ItemStack initial) {
        ItemStack[] holder = {initial};
        this.index = 0;
        this.getter = () -> holder[0];
    }

    /** getItem */
    public ItemStack m_7993_() { return getter.get(); }

    /** mayPlace */
    public boolean m_5857_(ItemStack stack) { return true; }

    /** mayPickup */
    public boolean m_8010_(Player player) { return true; }

    /** allowModification: may the player both take from and put into this slot */
    public boolean m_150651_(Player player) { return m_8010_(player) && m_5857_(m_7993_()); }
}
