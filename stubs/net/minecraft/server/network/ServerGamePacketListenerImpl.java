// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl (SRG names): records the packets sent to the player.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import java.util.ArrayList;
import java.util.List;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;
    /** Host: every packet sent, in order. */
    public final List<Packet<?>> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { f_9743_ = player; }

    public void m_9829_(Packet<?> packet) { sent.add(packet); } // send
}
