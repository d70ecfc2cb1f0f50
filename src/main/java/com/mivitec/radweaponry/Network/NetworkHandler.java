/*
 * Creates the mod's single network channel and gives each packet type a numeric id. The ids come
 * from a counter starting at 0, so the order of the registerMessage calls fixes each packet's id:
 * Hemovial 0, OrbFire 1, VoidCore 2, StructureFound 3, StyleUpdate 4 and Cartographer 5. Both
 * sides must register in the same order for the ids to agree.
 */
package com.mivitec.radweaponry.Network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    /**
     * The client and server acceptance checks both compare against this string, so a peer sending
     * any other value is refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("radweaponry", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * register never resets this counter, so it holds 6 after register returns.
     */
    private static int packetId = 0;

    /**
     * The post-increment returns the current value before advancing it, so the first call yields
     * 0.
     */
    private static int nextId() {
        return packetId++;
    }

    public static void register(FMLCommonSetupEvent event) {
        INSTANCE.registerMessage(
                nextId(),
                HemovialUsePacket.class,
                HemovialUsePacket::encode,
                HemovialUsePacket::decode,
                HemovialUsePacket::handle
        );
        INSTANCE.registerMessage(
                nextId(),
                OrbFireUsePacket.class,
                OrbFireUsePacket::encode,
                OrbFireUsePacket::decode,
                OrbFireUsePacket::handle
        );
        INSTANCE.registerMessage(
                nextId(),
                VoidCoreUsePacket.class,
                VoidCoreUsePacket::encode,
                VoidCoreUsePacket::decode,
                VoidCoreUsePacket::handle
        );
        INSTANCE.registerMessage(
                nextId(),
                StructureFoundPacket.class,
                StructureFoundPacket::encode,
                StructureFoundPacket::decode,
                StructureFoundPacket::handle
        );
        INSTANCE.registerMessage(
                nextId(),
                StyleUpdatePacket.class,
                StyleUpdatePacket::encode,
                StyleUpdatePacket::decode,
                StyleUpdatePacket::handle
        );

        // This is registered last, so it takes id 5, and adding a packet above it would shift its
        // id.
        INSTANCE.registerMessage(
                nextId(),
                CartographerUpdatePacket.class,
                CartographerUpdatePacket::encode,
                CartographerUpdatePacket::decode,
                CartographerUpdatePacket::handle
        );
    }
}
