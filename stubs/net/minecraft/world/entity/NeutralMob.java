// Stand-in for Minecraft 1.20.1's NeutralMob (SRG names): anger that can be stopped.
package net.minecraft.world.entity;

public interface NeutralMob {
    void m_21662_(); // stopBeingAngry
}
