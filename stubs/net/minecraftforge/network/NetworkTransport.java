// Stand-in plumbing (no Forge counterpart): carries SimpleChannel messages in process, as the connection would.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.host.PacketLog;
import net.minecraftforge.host.Sides;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Encodes the message to bytes, records it, and when a receiver exists decodes a fresh copy and runs
 * the channel's handler with a Context (then the work it queued). To the server: always delivered,
 * the sender being {@link Sides#serverPlayer}. To a client: delivered on the CLIENT dist when the
 * target is {@link Sides#serverPlayer} (the local client's player) or everyone.
 */
public final class NetworkTransport {
    private NetworkTransport() {
    }

    public static void deliver(SimpleChannel channel, PacketDistributor.PacketTarget target, Object message) {
        NetworkDirection direction = target.getDirection();
        byte[] bytes = channel.encode(message).toByteArray();
        ServerPlayer local = Sides.serverPlayer;
        boolean toServer = direction == NetworkDirection.PLAY_TO_SERVER;
        boolean delivered = toServer || (FMLEnvironment.dist == Dist.CLIENT
                && (target.getDistributor() == PacketDistributor.ALL || (local != null && target.getArgument() == local)));
        PacketLog.Sent sent = PacketLog.record(channel.getName(), direction, target.getArgument(), message, bytes.length, delivered);
        if (!delivered) return;

        Object decoded = channel.decode(new FriendlyByteBuf(bytes));
        NetworkEvent.Context context = new NetworkEvent.Context(direction, toServer ? local : null);
        channel.handle(decoded, () -> context);
        context.runWork();
        sent.received(decoded, context.getPacketHandled());
    }
}
