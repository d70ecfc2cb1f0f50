/*
 * Carries a found structure's registry key, its block position and its dimension key to the
 * client. encode writes the two keys as resource locations around the position, and decode reads
 * them back in the same order, rebuilding each key in the registry that matches its type. handle
 * queues work that runs only on the client and passes the three values to
 * ClientPacketHandler.handleStructureFound.
 */
package com.mivitec.radweaponry.Network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class StructureFoundPacket {
    private final ResourceKey<Structure> structureId;
    private final BlockPos pos;
    private final ResourceKey<Level> dimension;

    public StructureFoundPacket(ResourceKey<Structure> structureId, BlockPos pos, ResourceKey<Level> dimension) {
        this.structureId = structureId;
        this.pos = pos;
        this.dimension = dimension;
    }

    /**
     * The write order here (structure key, position, dimension key) must match the read order in
     * decode, or the fields are misread.
     */
    public static void encode(StructureFoundPacket pkt, FriendlyByteBuf buf) {
        buf.m_130085_(pkt.structureId.m_135782_());
        buf.m_130064_(pkt.pos);
        buf.m_130085_(pkt.dimension.m_135782_());
    }

    public static StructureFoundPacket decode(FriendlyByteBuf buf) {
        return new StructureFoundPacket(
                ResourceKey.m_135785_(Registries.f_256944_, buf.m_130281_()),
                buf.m_130135_(),
                ResourceKey.m_135785_(Registries.f_256858_, buf.m_130281_())
        );
    }

    public static void handle(StructureFoundPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The nested supplier keeps the client-only handler from being loaded unless the code is
        // running on the client; on a dedicated server the queued work does nothing.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ClientPacketHandler.handleStructureFound(pkt.structureId, pkt.pos, pkt.dimension)
                )
        );
        ctx.get().setPacketHandled(true);
    }
}
