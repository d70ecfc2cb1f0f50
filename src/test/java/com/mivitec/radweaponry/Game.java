package com.mivitec.radweaponry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.host.LaunchOptions;
import net.minecraftforge.host.Launcher;
import net.minecraftforge.host.Sides;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.List;

/** The shared test helper: the mod loaded by the host, a server level with a player, and mobs put next to it. */
public class Game {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public final ServerPlayer player = new ServerPlayer(level, "Tester");

    /** otherMods: the other mods the host loads beside this one (their stand-ins). */
    public Game(String... otherMods) {
        Launcher.load(LaunchOptions.defaults().withMods(List.of(otherMods)));
        Sides.serverPlayer = player;
        level.m_7967_(player);
    }

    public static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("radweaponry", name));
    }

    /** Puts the named mod item in the player's selected slot and lets a tick pass so its modifiers apply. */
    public ItemStack hold(String name) {
        ItemStack stack = new ItemStack(item(name));
        player.m_150109_().f_35974_.set(0, stack);
        tick(20);
        return stack;
    }

    /** The player's client joins: a client level and local player in Minecraft, sent the player's state by the next server tick. */
    public LocalPlayer client() {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, "Tester");
        tick(1);
        return mc.f_91074_;
    }

    /** The player's right click in the air with that hand, as the server handles it (ServerPlayerGameMode.useItem). */
    public InteractionResult use(InteractionHand hand) {
        return player.f_8941_.m_6261_(player, level, player.m_21120_(hand), hand);
    }

    public <T extends Entity> T spawn(EntityType<T> type, double x) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.m_5705_();
    }
}
