// Stand-in for Minecraft 1.20.1's LocalPlayer (SRG names): the client's player; aiStep slows the input while an item is used.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public Input f_108618_ = new Input(); // input
    public final net.minecraft.client.multiplayer.ClientPacketListener f_108617_ = new net.minecraft.client.multiplayer.ClientPacketListener(); // connection
    private int f_108583_; // sprintTriggerTime

    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    @Override
    public void m_8107_() { // aiStep
        if (m_6117_() && !m_20159_()) {
            f_108618_.f_108566_ *= 0.2F;
            f_108618_.f_108567_ *= 0.2F;
            f_108583_ = 0;
        }
        super.m_8107_();
    }
}
