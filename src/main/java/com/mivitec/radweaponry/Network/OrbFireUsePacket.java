/*
 * A client-to-server request with no payload to trigger an OrbFire's blazing halo. encode writes
 * nothing and decode builds a fresh instance. On the server, handle queues work that reads the
 * sender's off-hand stack and acts only if its item is an OrbFire.
 */
package com.mivitec.radweaponry.Network;

import com.mivitec.radweaponry.Items.Custom.OrbFire;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class OrbFireUsePacket {
    public static void send() {
        NetworkHandler.INSTANCE.send(PacketDistributor.SERVER.noArg(), new OrbFireUsePacket());
    }

    public static OrbFireUsePacket decode(FriendlyByteBuf buf) {
        return new OrbFireUsePacket();
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public static void handle(OrbFireUsePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            ItemStack stack = player.m_21206_();
            // A missing sender or a different held item ends the work without effect.
            if (stack.m_41720_() instanceof OrbFire) {
                OrbFire.doBlazingHalo(stack, player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
