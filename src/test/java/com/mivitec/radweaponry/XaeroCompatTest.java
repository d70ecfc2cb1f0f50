package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Network.CartographerUpdatePacket;
import com.mivitec.radweaponry.Network.StructureFoundPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.host.PacketLog;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import xaero.common.core.IXaeroMinimapClientPlayNetHandler;
import xaero.common.minimap.waypoints.Waypoint;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Xaero's Minimap (Fair-Play, the id the mod checks) present at start, then the same world with it absent. */
class XaeroCompatTest {
    @AfterEach
    void leaveTheClient() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
    }

    /** Places a start of the structure at the chunk of block x (z = 0). */
    private static void place(Game game, Structure structure, int x) {
        game.level.m_215010_().add(new StructureStart(structure, new ChunkPos(x >> 4, 0), new BoundingBox(x, 0, 0, x + 15, 16, 15)));
    }

    @Test
    void structureFoundWithTheQuestingSwordAddsOneWaypointPerPlaceAndNoneWithoutTheMinimap() {
        Game game = new Game("xaerominimapfair");
        LocalPlayer client = game.client();
        game.hold("questing_sword");
        game.player.m_21205_().m_41721_(1); // a worn sword: a tag, but no Cartographer flag yet (the client sends it on its 20th tick)
        game.tick(1); // the client gets it: a waypoint is skipped only for a sword whose flag is off
        Structure village = new Structure() {};
        ResourceKey<Structure> key = ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("minecraft", "village"));
        ((MappedRegistry<Structure>) game.level.m_9598_().<Structure>m_175515_(Registries.f_256944_)).register(key, village);
        place(game, village, 0);
        place(game, village, 300);
        List<Waypoint> waypoints = ((IXaeroMinimapClientPlayNetHandler) client.f_108617_).getXaero_minimapSession()
                .getWaypointsManager().getWorld("Singleplayer_world/dim%0", "waypoints").getCurrentSet().getList();

        game.tick(20); // one structure check
        assertEquals(1, waypoints.size());
        assertEquals("minecraft:village", waypoints.get(0).getName());
        assertEquals(2, waypoints.get(0).getY());
        game.player.m_6034_(100, 0, 0); // out of the village, then back: found again, but the same name lies within 64 blocks
        game.tick(20);
        game.player.m_6034_(0, 0, 0);
        game.tick(20);
        assertEquals(2, PacketLog.messages(StructureFoundPacket.class).size());
        assertEquals(1, waypoints.size());
        game.player.m_6034_(100, 0, 0);
        game.tick(20);
        game.player.m_6034_(300, 0, 0); // a second village far away gets its own waypoint
        game.tick(20);
        assertEquals(2, waypoints.size());

        new Game(); // the minimap absent: no structure checks at all
        PacketLog.clear();
        game.player.m_6034_(0, 0, 0);
        game.tick(40);
        assertTrue(PacketLog.messages(StructureFoundPacket.class).isEmpty());
    }

    @Test
    void everyPlayerHoldingTheQuestingSwordHasTheirStructureChecked() {
        Game game = new Game("xaerominimapfair");
        game.player.m_146870_(); // two players in all, a number that divides the check interval
        for (int x : new int[] {0, 300}) {
            ServerPlayer holder = new ServerPlayer(game.level, "Holder" + x);
            holder.m_6034_(x, 0, 0);
            holder.m_150109_().f_35974_.set(0, new ItemStack(Game.item("questing_sword")));
            game.level.m_7967_(holder);
        }
        Structure village = new Structure() {};
        ResourceKey<Structure> key = ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("minecraft", "village"));
        ((MappedRegistry<Structure>) game.level.m_9598_().<Structure>m_175515_(Registries.f_256944_)).register(key, village);
        place(game, village, 0);
        place(game, village, 300);
        PacketLog.clear();
        game.tick(20);
        assertEquals(2, PacketLog.messages(StructureFoundPacket.class).size(), "one village found by each player");
        PacketLog.clear();
    }

    @Test
    void cartographerFlagFollowsTheClientConfigOnlyWithTheMinimap() {
        Game game = new Game("xaerominimapfair");
        ItemStack serverSword = game.hold("questing_sword");
        game.client();
        PacketLog.clear();
        for (int i = 0; i < 20; i++) Minecraft.m_91087_().m_91398_();
        assertEquals(1, PacketLog.messages(CartographerUpdatePacket.class).size());
        assertTrue(serverSword.m_41783_().m_128471_("Cartographer")); // ClientConfig default: on

        new Game(); // the minimap absent: nothing is sent
        serverSword.m_41783_().m_128473_("Cartographer");
        PacketLog.clear();
        for (int i = 0; i < 40; i++) Minecraft.m_91087_().m_91398_();
        assertTrue(PacketLog.messages(CartographerUpdatePacket.class).isEmpty());
    }
}
