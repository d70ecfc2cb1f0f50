// Stand-in for Minecraft 1.20.1: Slot, only what the mod calls (SRG names).
package net.minecraft.world.inventory;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * One slot of a container menu. The stand-in reads and writes its stack through the given getter
 * and setter (e.g. an inventory index), or holds it itself.
 */
public class Slot {
    private final Supplier<ItemStack> getter;
    private final Consumer<ItemStack> setter;
    public final int index;

    /** Host side: a slot backed by the given accessors. */
    public Slot(int index, Supplier<ItemStack> getter, Consumer<ItemStack> setter) {
        this.index = index;
        this.getter = getter;
        this.setter = setter;
    }

    /** Host side: a slot holding its own stack. */
    public Slot(ItemStack initial) {
        ItemStack[] holder = {initial};
        this.index = 0;
        this.getter = () -> holder[0];
        this.setter = s -> holder[0] = s;
    }

    /** getItem */
    public ItemStack m_7993_() { return getter.get(); }

    /** hasItem */
    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    /** set (setByPlayer) */
    public void m_5852_(ItemStack stack) { setter.accept(stack); m_6654_(); }

    /** setChanged */
    public void m_6654_() {}

    /** mayPlace */
    public boolean m_5857_(ItemStack stack) { return true; }

    /** mayPickup */
    public boolean m_8010_(Player player) { return true; }

    /** allowModification: may the player both take from and put into this slot */
    public boolean m_150651_(Player player) { return m_8010_(player) && m_5857_(m_7993_()); }

    /** getMaxStackSize */
    public int m_6641_() { return 64; }
}
