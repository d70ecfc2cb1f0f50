// Stand-in for Minecraft 1.20.1: ClientboundGameEventPacket, only what the mod calls (SRG names).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** A game state change for the receiving client (event type and a parameter). */
public class ClientboundGameEventPacket implements Packet<ClientGamePacketListener> {
    /** ARROW_HIT_PLAYER (id 6): the client plays the arrow-hit ding */
    public static final Type f_132159_ = new Type(6);

    private final Type event;
    private final float param;

    public ClientboundGameEventPacket(Type event, float param) {
        this.event = event;
        this.param = param;
    }

    /** Stand-in helper: the event type */
    public Type event() { return event; }

    @Override
    public String toString() { return "ClientboundGameEventPacket{type=" + event.id + ", param=" + param + "}"; }

    public static class Type {
        final int id;

        public Type(int id) { this.id = id; }

        /** Stand-in helper: the event's network id */
        public int id() { return id; }
    }
}
