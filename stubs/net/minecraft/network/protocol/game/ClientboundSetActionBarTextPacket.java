// Stand-in for Minecraft 1.20.1: ClientboundSetActionBarTextPacket, only what the mod calls (SRG names).
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/** Shows a line above the hotbar of the receiving client. */
public class ClientboundSetActionBarTextPacket implements Packet<ClientGamePacketListener> {
    private final Component text;

    public ClientboundSetActionBarTextPacket(Component text) {
        this.text = text;
    }

    /** Stand-in helper: the text shown */
    public Component text() { return text; }

    @Override
    public String toString() { return "ClientboundSetActionBarTextPacket{" + text.getString() + "}"; }
}
