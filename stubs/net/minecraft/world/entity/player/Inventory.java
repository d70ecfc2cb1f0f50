// Stand-in for Minecraft 1.20.1's Inventory (SRG names): 36 slots, armour, off hand and the selected slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import java.util.List;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armor
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    private final List<NonNullList<ItemStack>> f_35979_ = List.of(f_35974_, f_35975_, f_35976_); // compartments
    public int f_35977_; // selected
    public final Player f_35978_;

    public Inventory(Player player) { f_35978_ = player; }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; } // getSelected
    public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); } // getContainerSize
    public ItemStack m_8020_(int slot) { // getItem
        for (NonNullList<ItemStack> list : f_35979_) { if (slot < list.size()) return list.get(slot); slot -= list.size(); }
        return ItemStack.f_41583_;
    }
    public void m_6836_(int slot, ItemStack stack) { // setItem
        for (NonNullList<ItemStack> list : f_35979_) { if (slot < list.size()) { list.set(slot, stack); return; } slot -= list.size(); }
    }
    public boolean m_36054_(ItemStack stack) { // add
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) { f_35974_.set(i, stack.m_41777_()); stack.m_41764_(0); return true; }
        return false;
    }
    public void m_36057_(ItemStack stack) { for (int i = 0; i < m_6643_(); i++) if (m_8020_(i) == stack) { m_6836_(i, ItemStack.f_41583_); return; } } // removeItem
    /** tick: inventoryTick for every stack, isSelected when its index in its compartment is the selected slot. */
    public void m_36068_() {
        for (NonNullList<ItemStack> list : f_35979_)
            for (int i = 0; i < list.size(); i++)
                if (!list.get(i).m_41619_()) list.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
    }
}
