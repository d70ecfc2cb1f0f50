package com.mivitec.radweaponry.Network;

import com.mivitec.radweaponry.Compat.XaeroMinimapCompat;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side handling of packets received from the server.
 */
@OnlyIn(Dist.CLIENT)
public class ClientPacketHandler {

    /**
     * Adds a minimap waypoint for a found structure unless the main-hand item opts out.
     */
    public static void handleStructureFound(
            ResourceKey<Structure> structure,
            BlockPos pos,
            ResourceKey<Level> dimension) {

        Minecraft mc = Minecraft.m_91087_();
        // Packets that arrive before the client player and level exist are dropped.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Skip the waypoint only if the held item has Cartographer explicitly disabled
        ItemStack mainHand = mc.f_91074_.m_21205_();
        // An item with no tag or no Cartographer key still gets the waypoint.
        CompoundTag tag = mainHand.m_41783_();
        if (tag != null && tag.m_128441_("Cartographer") && !tag.m_128471_("Cartographer")) return;

        XaeroMinimapCompat.addWaypoint(pos, mc.f_91073_, structure, dimension);
    }
}
