// Stand-in for Minecraft 1.20.1: ClientGamePacketListener, only what the mod calls (SRG names).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
