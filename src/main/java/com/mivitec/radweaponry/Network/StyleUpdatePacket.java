/*
 * A client-to-server packet that stores an integer Style on a held item. send builds it from the
 * style and a hand flag; encode writes the int and then the boolean, and decode reads them in that
 * order. On the server, handle chooses the main-hand or off-hand stack by the flag and writes the
 * style into the stack's tag.
 */
package com.mivitec.radweaponry.Network;

import com.mivitec.radweaponry.Items.StylizedItems;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class StyleUpdatePacket {

    /**
     * With mainHand set to false, the off-hand stack is updated, as chosen in handle.
     */
    public static void send(int style, boolean mainHand) {
        NetworkHandler.INSTANCE.send(PacketDistributor.SERVER.noArg(), new StyleUpdatePacket(style, mainHand));
    }

    private final int style;
    private final boolean mainHand;

    public StyleUpdatePacket(int style, boolean mainHand) {
        this.style = style;
        this.mainHand = mainHand;
    }

    public static void encode(StyleUpdatePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.style);
        buf.writeBoolean(msg.mainHand);
    }

    public static StyleUpdatePacket decode(FriendlyByteBuf buf) {
        int style = buf.readInt();
        boolean mainHand = buf.readBoolean();
        return new StyleUpdatePacket(style, mainHand);
    }

    public static void handle(StyleUpdatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ItemStack stack = msg.mainHand ? player.m_21205_() : player.m_21206_();
            // An empty stack, or an item that StylizedItems.isStylized rejects, ends the work with
            // the stack left unchanged.
            if (stack.m_41619_() || !StylizedItems.isStylized(stack.m_41720_())) return;

            CompoundTag tag = stack.m_41784_();
            tag.m_128405_("Style", msg.style);
        });
        // The packet is marked handled right away, while the tag write still waits in the work
        // queue.
        ctx.get().setPacketHandled(true);
    }
}
