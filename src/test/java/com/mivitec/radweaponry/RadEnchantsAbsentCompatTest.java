/*
 * Checks that pressing the artifact key with a Void Core in the off hand, while the enchantments
 * mod is not loaded, applies exactly five effects, each registered under the minecraft namespace.
 */
package com.mivitec.radweaponry;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The enchantments mod never loaded in this JVM. */
class RadEnchantsAbsentCompatTest {
    @AfterEach
    void leaveTheClient() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
    }

    @Test
    void voidCorePhasingGivesOnlyTheVanillaEffectsWithoutIt() {
        Game game = new Game();
        ItemStack core = new ItemStack(Game.item("void_core"));
        game.player.m_150109_().f_35976_.set(0, core);
        RadEnchantsCompatTest.pressArtifactKey(game);
        // Only the count and the namespace are checked, so which five vanilla effects appear can
        // change without this test failing.
        assertEquals(5, game.player.m_21220_().size());
        for (MobEffectInstance effect : game.player.m_21220_())
            assertEquals("minecraft", ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()).m_135827_());
    }
}
