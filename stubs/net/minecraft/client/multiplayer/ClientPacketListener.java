// Stand-in for Minecraft 1.20.1's ClientPacketListener: the client's connection (other mods' mixins add to it).
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
