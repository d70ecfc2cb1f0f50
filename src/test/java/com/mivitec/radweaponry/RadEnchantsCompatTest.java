/*
 * Exercises the weapons' hooks into the enchantments mod while it is loaded: the Void Core's
 * phasing effect, Life Leech on the Hemovial's kill charges and Life Leech on Bloodthorn's health
 * gate. Each test builds a Game with "radenchants". pressArtifactKey is static so the absent-mod
 * test drives the key the same way. The client fields are reset after every test because the
 * client object outlives any one test.
 */
package com.mivitec.radweaponry;

import com.mivitec.radenchants.Effects.REEffects;
import com.mivitec.radenchants.Enchantment.REEnchants;
import com.mivitec.radweaponry.Client.ClientKeybinds;
import net.minecraft.client.Minecraft;
import com.mivitec.radweaponry.Items.Custom.Hemovial;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.host.Launcher;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** The enchantments mod present (its @Mod stand-in built at the first load); its absent case is RadEnchantsAbsentCompatTest. */
class RadEnchantsCompatTest {
    /**
     * Sets the two client fields to null after each test so the next test does not start from this
     * test's client state.
     */
    @AfterEach
    void leaveTheClient() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
    }

    /** The player's client joins (the server sends it the off hand), then the artifact key pressed for one client tick. */
    static void pressArtifactKey(Game game) {
        game.client();
        ClientKeybinds.USE_ARTIFACT_KEY.click();
        Minecraft.m_91087_().m_91398_();
    }

    @Test
    void voidCorePhasingHidesThePlayer() {
        Game game = new Game("radenchants");
        ItemStack core = new ItemStack(Game.item("void_core"));
        game.player.m_150109_().f_35976_.set(0, core);
        pressArtifactKey(game);
        MobEffectInstance hidden = game.player.m_21124_(REEffects.HIDDEN.get());
        assertEquals(100, hidden.m_19557_()); // jadeVoidCorePhaseDuration
        assertFalse(hidden.m_19572_()); // no particles
    }

    @Test
    void lifeLeechOnTheHemovialDoublesTheChargesOfAKill() throws Exception {
        Game game = new Game("radenchants");
        // Edits the common config file on disk so the Life Leech chance becomes 1.0, which makes
        // the doubling certain. The replace changes nothing unless the file holds that exact text.
        // The finally block writes the original back and reloads, so later tests see the default
        // again.
        Path file = Launcher.get().configFile("radweaponry", ModConfig.Type.COMMON);
        String original = Files.readString(file);
        try {
            Files.writeString(file, original.replace("hemovialLifeLeechChance = 0.1", "hemovialLifeLeechChance = 1.0"));
            Launcher.get().reloadConfigs();
            ItemStack vial = new ItemStack(Game.item("hemovial"));
            game.player.m_150109_().f_35976_.set(0, vial);
            game.spawn(EntityType.f_20501_, 1).m_6469_(game.level.m_269111_().m_269075_(game.player), 100.0F);
            assertEquals(1, Hemovial.getCharges(vial)); // no Life Leech: one charge per kill
            vial.m_41663_(REEnchants.LIFE_LEECH.get(), 1);
            game.spawn(EntityType.f_20501_, 1).m_6469_(game.level.m_269111_().m_269075_(game.player), 100.0F);
            // The second kill, with Life Leech, adds two charges (1 + 2 = 3), double the single
            // charge of the first kill.
            assertEquals(3, Hemovial.getCharges(vial));
        } finally {
            Files.writeString(file, original);
            Launcher.get().reloadConfigs();
        }
    }

    @Test
    void lifeLeechLowersTheHealthBloodthornNeedsToDraw() {
        Game game = new Game("radenchants");
        game.player.m_21153_(3.5F); // below 20 x 0.2 = 4, above 20 x (1 - 2 x 0.1) x 0.2 = 3.2
        game.hold("bloodthorn");
        game.use(InteractionHand.MAIN_HAND);
        assertFalse(game.player.m_6117_());
        // A fresh stack is held for the enchanted case; at Life Leech level 2 the health needed
        // falls to 3.2, below the 3.5 set above.
        ItemStack leeching = game.hold("bloodthorn");
        leeching.m_41663_(REEnchants.LIFE_LEECH.get(), 2);
        game.use(InteractionHand.MAIN_HAND);
        assertTrue(game.player.m_6117_());
    }
}
