// Stand-in for Minecraft 1.20.1's SlotAccess (SRG names): a stack that can be read and replaced.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    ItemStack m_142196_(); // get
    boolean m_142104_(ItemStack stack); // set
}
