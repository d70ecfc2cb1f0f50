/*
 * Carries a client's Cartographer choice for a QuestingSword to the server. send builds the packet
 * and dispatches it on the NetworkHandler channel. encode and decode move the two booleans in a
 * fixed order. handle runs on the server work queue, picks the stack from the named hand, and
 * stores the flag in that stack's tag, where ClientPacketHandler later reads it.
 */
package com.mivitec.radweaponry.Network;

import com.mivitec.radweaponry.Items.Custom.QuestingSword;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class CartographerUpdatePacket {

    /**
     * A false value stored here makes ClientPacketHandler skip the waypoint while that stack is in
     * the main hand.
     */
    private final boolean enabled;
    private final boolean mainHand;

    // Sends the new Cartographer state to the server
    public static void send(boolean enabled, boolean mainHand) {
        NetworkHandler.INSTANCE.send(
                PacketDistributor.SERVER.noArg(),
                new CartographerUpdatePacket(enabled, mainHand)
        );
    }

    public CartographerUpdatePacket(boolean enabled, boolean mainHand) {
        this.enabled  = enabled;
        this.mainHand = mainHand;
    }

    public static void encode(CartographerUpdatePacket msg, FriendlyByteBuf buf) {
        // decode must read in this same order, because the buffer holds two bare booleans with no
        // field names.
        buf.writeBoolean(msg.enabled);
        buf.writeBoolean(msg.mainHand);
    }

    public static CartographerUpdatePacket decode(FriendlyByteBuf buf) {
        boolean enabled  = buf.readBoolean();
        boolean mainHand = buf.readBoolean();
        return new CartographerUpdatePacket(enabled, mainHand);
    }

    public static void handle(CartographerUpdatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;

            // Get the sword from the correct hand
            ItemStack stack = msg.mainHand ? sender.m_21205_() : sender.m_21206_();
            if (!(stack.m_41720_() instanceof QuestingSword)) return;

            // Write new Cartographer value to NBT on the sender's item stack
            stack.m_41784_().m_128379_("Cartographer", msg.enabled);
        });
        // This is marked handled at once, because the queued work runs later and is not awaited.
        ctx.get().setPacketHandled(true);
    }
}
