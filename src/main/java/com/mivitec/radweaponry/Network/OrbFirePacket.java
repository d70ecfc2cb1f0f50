/*
 * Sends an empty message from the client to the server. On receipt, the server thread checks the
 * sending player's stack from m_21206_ and, if it is the ORB_FIRE item, runs its blazing halo.
 */
package com.mivitec.radweaponry.Network;

import com.mivitec.radweaponry.Items.Custom.OrbFire;
import com.mivitec.radweaponry.init.RWItems;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class OrbFirePacket {
    public static void send() {
        // PacketDistributor.SERVER targets the server, so this is only meaningful when called
        // client-side.
        NetworkHandler.INSTANCE.send(PacketDistributor.SERVER.noArg(), new OrbFirePacket());
    }

    public static OrbFirePacket decode(FriendlyByteBuf buf) {
        return new OrbFirePacket();
    }

    /**
     * The packet carries no payload, matching decode reading nothing.
     */
    public void encode(FriendlyByteBuf buf) {}

    public static void handle(OrbFirePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the lambda to the main server thread rather than the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // There is no sender when the packet did not come from a player connection.
            if (player == null) return;
            ItemStack stack = player.m_21206_();
            if (stack.m_41720_() == RWItems.ORB_FIRE.get()) {
                OrbFire.doBlazingHalo(stack, player);
            }
        });
        // This is set before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
