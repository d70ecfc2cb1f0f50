// Stand-in for Minecraft 1.20.1's ServerPlayer (SRG names): a player on the server with its connection.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this); // connection
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this); // gameMode

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel
}
