/*
 * Each test builds a fresh Game with no extra mod ids and then checks the global state that
 * start-up left behind: the mod's entries in the Forge registries, its network channel and config
 * files, the client renderers, and a melee hit by the player. The tests keep no state of their
 * own. Each one relies on the Game constructor having run the mod's setup before its first
 * assertion.
 */
package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Items.StylizedItems;
import com.mivitec.radweaponry.Render.Item.RenderHolySpear;
import com.mivitec.radweaponry.Render.Item.RenderHolySpearItem;
import com.mivitec.radweaponry.init.RWEntityRegistry;
import net.bettercombat.api.client.AttackRangeExtensions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import com.mivitec.radweaponry.Network.NetworkHandler;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.host.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

class StartTest {
    @Test
    void startRegistersTheModsParts() throws Exception {
        new Game();
        // Counts only keys in the radweaponry namespace, so vanilla entries and those of other
        // loaded mods are left out.
        long items = ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals("radweaponry")).count();
        long effects = ForgeRegistries.MOB_EFFECTS.getKeys().stream().filter(k -> k.m_135827_().equals("radweaponry")).count();
        // These are exact totals, so adding or removing one of the mod's items or effects means
        // changing these numbers too.
        assertEquals(37, items);
        assertEquals(7, effects);
        assertNotNull(Game.item("hydra_scythe"));
        // Six message types on the mod's channel; registering another packet class raises this
        // count.
        assertEquals(6, NetworkHandler.INSTANCE.getMessageTypes().size());
        // Files.readString throws if the common config file was never written, and that also fails
        // the test.
        assertTrue(Files.readString(Launcher.get().configFile("radweaponry", ModConfig.Type.COMMON)).contains("ravenousMenu"));
        assertTrue(Files.exists(Launcher.get().configFile("radweaponry", ModConfig.Type.CLIENT)));
        assertEquals(7, StylizedItems.ALLOWED.size());
        assertTrue(AttackRangeExtensions.sources().isEmpty()); // Better Combat's init is queued only with that mod
    }

    @Test
    void clientSetupRegistersTheHolySpearRenderers() {
        new Game();
        var renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context(Minecraft.m_91087_().m_167973_()));
        assertInstanceOf(RenderHolySpear.class, renderers.get(RWEntityRegistry.HOLY_SPEAR.get()));
        // IClientItemExtensions.of reads the client extensions the item registered, and the holy
        // spear's must supply RenderHolySpearItem as its renderer.
        assertInstanceOf(RenderHolySpearItem.class, IClientItemExtensions.of(new ItemStack(Game.item("holy_spear"))).getCustomRenderer());
    }

    @Test
    void meleeHitWithAModSwordDamagesTheMob() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        game.hold("soluna_blade");
        float before = zombie.m_21223_();
        game.player.m_5706_(zombie);
        // The margin of 1 means a zombie at 20 health must end below 19, so a hit that barely
        // scratches it does not pass.
        assertTrue(zombie.m_21223_() < before - 1, "health " + before + " -> " + zombie.m_21223_());
    }
}
