package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Interfaces.IArrowWeaponHolder;
import com.mivitec.radweaponry.Items.Custom.Rhythmweaver;
import com.mivitec.radweaponry.MelodySystem.Melody;
import com.mivitec.radweaponry.MelodySystem.MelodyRegistry;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RangedWeapons2Test {
    /** A zombie standing at (x, 0, z); the player at the origin looks along +Z. */
    private static Zombie zombieAt(Game game, double x, double z) {
        Zombie zombie = game.spawn(EntityType.f_20501_, x);
        zombie.m_6034_(x, 0, z);
        return zombie;
    }

    /** Uses the held stack for the given ticks, then releases it. */
    private static void draw(Game game, int ticks) {
        game.use(InteractionHand.MAIN_HAND);
        game.tick(ticks);
        game.player.m_21253_();
    }

    private static List<AbstractArrow> arrows(Game game) {
        return game.level.m_6443_(AbstractArrow.class, new AABB(-30, -30, -30, 30, 30, 30), a -> true);
    }

    @AfterEach
    void restoreConfig() {
        CommonConfig.RHYTHMWEAVER_EASTER_EGG_CHANCE.set(CommonConfig.RHYTHMWEAVER_EASTER_EGG_CHANCE.getDefault());
    }

    @ParameterizedTest
    @ValueSource(ints = {10, 25})
    void holySpearThrowCountsAsAUse(int ticks) {
        Game game = new Game();
        ItemStack spear = game.hold("holy_spear");
        draw(game, ticks);
        assertEquals(ticks >= 20 ? 1 : 0, game.player.m_8951_().m_13017_(Stats.f_12982_, spear.m_41720_()));
    }

    @Test
    void gunbladeAutoReloadsAPartEmptyMagazineAfterItsDelay() {
        Game game = new Game();
        ItemStack gun = game.hold("gunblade");
        draw(game, 16);
        assertEquals(11, gun.m_41783_().m_128451_("Ammo"));
        game.tick(CommonConfig.GUNBLADE_BASE_AUTO_RELOAD.get() - 20);
        assertEquals(11, gun.m_41783_().m_128451_("Ammo"), "not yet");
        game.tick(30);
        assertEquals(12, gun.m_41783_().m_128451_("Ammo"));
        assertFalse(game.player.m_36335_().m_41519_(gun.m_41720_()), "no reload cooldown for an auto reload");
    }

    @Test
    void cinderstormWithMultishotFiresTwoArrowsPerShot() {
        Game game = new Game();
        ItemStack bow = game.hold("cinderstorm");
        bow.m_41663_(Enchantments.f_44959_, 1);
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 8));
        game.use(InteractionHand.MAIN_HAND);
        assertEquals(2, arrows(game).size());
        assertEquals(6, game.player.m_150109_().f_35974_.get(1).m_41613_());
        assertEquals(1, bow.m_41773_(), "one durability per volley");
    }

    @Test
    void cinderstormKeepsFiringWhileUseIsHeld() {
        Game game = new Game();
        game.hold("cinderstorm");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 8));
        game.use(InteractionHand.MAIN_HAND);
        game.tick(10);
        assertEquals(6, game.player.m_150109_().f_35974_.get(1).m_41613_(), "a second volley on the use ticks");
    }

    @Test
    void arrowsCarryACopyOfTheirWeapon() {
        Game game = new Game();
        ItemStack bow = game.hold("bloodthorn");
        draw(game, 25);
        ItemStack carried = ((IArrowWeaponHolder) arrows(game).get(0)).radweaponry$getWeapon();
        assertNotSame(bow, carried);
        assertSame(bow.m_41720_(), carried.m_41720_());
    }

    @Test
    void bloodthornCannotBeDrawnWithTooLittleHealth() {
        Game game = new Game();
        game.hold("bloodthorn");
        game.player.m_21153_(3.9F);
        game.use(InteractionHand.MAIN_HAND);
        assertFalse(game.player.m_6117_(), "a fifth of max health is needed");
        game.player.m_21153_(4.0F);
        game.use(InteractionHand.MAIN_HAND);
        assertTrue(game.player.m_6117_());
    }

    @ParameterizedTest
    @CsvSource({"30, 1, 16, 3.0", "55, 2, 14, 3.75", "80, 3, 12, 4.5"})
    void bloodthornOverdrawStagesCostAndDealMore(int ticks, int stage, float health, double damage) {
        Game game = new Game();
        game.hold("bloodthorn");
        draw(game, ticks);
        assertTrue(game.player.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundSetActionBarTextPacket t
                && t.text().m_214077_() instanceof TranslatableContents c
                && c.m_237508_().equals("tooltip.radweaponry.bloodthorn.draw." + stage)), "stage " + stage);
        assertEquals(health, game.player.m_21223_(), 0.01F);
        assertEquals(damage, arrows(game).get(0).m_36789_(), 1e-4);
    }

    @Test
    void bloodthornRefundsTheWholeCostOnAKill() {
        Game game = new Game();
        game.hold("bloodthorn");
        Zombie zombie = zombieAt(game, 0, 4);
        zombie.m_21153_(1);
        game.player.m_21153_(10);
        draw(game, 25);
        assertEquals(6.0F, game.player.m_21223_(), 0.01F);
        game.tick(5);
        assertTrue(zombie.m_21224_());
        assertEquals(6.0F + 2.0F + 4.0F, game.player.m_21223_(), 0.01F, "half back on the hit, all back on the kill");
    }

    @Test
    void rhythmweaverNoteBufferTimesOut() {
        Game game = new Game();
        ItemStack bow = game.hold("rhythmweaver");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 64));
        draw(game, 8);
        assertEquals("L", Rhythmweaver.getNotesFromNBT(bow));
        game.tick(CommonConfig.RHYTHMWEAVER_TIMEOUT_TICKS.get() - 10);
        assertEquals("L", Rhythmweaver.getNotesFromNBT(bow));
        game.tick(20);
        assertEquals("", Rhythmweaver.getNotesFromNBT(bow));
    }

    @Test
    void rhythmweaverInfinityArrowIsNotPickedUpAgain() {
        Game game = new Game();
        ItemStack bow = game.hold("rhythmweaver");
        bow.m_41663_(Enchantments.f_44952_, 1);
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 64));
        draw(game, 8);
        assertEquals(64, game.player.m_150109_().f_35974_.get(1).m_41613_());
        assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, arrows(game).get(0).f_36705_);
    }

    @Test
    void rhythmweaverInTheOffHandKeepsItsNotes() {
        Game game = new Game();
        ItemStack bow = new ItemStack(Game.item("rhythmweaver"));
        game.player.m_150109_().f_35976_.set(0, bow);
        game.player.m_150109_().f_35977_ = 1;
        game.player.m_150109_().f_35974_.set(2, new ItemStack(Items.f_42412_, 64));
        game.use(InteractionHand.OFF_HAND);
        game.tick(8);
        game.player.m_21253_();
        game.tick(1);
        assertEquals("L", Rhythmweaver.getNotesFromNBT(bow));
    }

    @Test
    void rhythmweaverMelodyCutShortByDeathEndsItsPlaying() {
        Game game = new Game();
        ItemStack bow = game.hold("rhythmweaver");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 64));
        for (int ticks : new int[] {8, 25, 40}) draw(game, ticks);
        assertEquals("LMH", Rhythmweaver.getPlaying(bow));
        game.player.m_21153_(0);
        game.tick(45);
        assertFalse(Rhythmweaver.isPlaying(bow));
    }

    @ParameterizedTest
    @ValueSource(doubles = {0.1, 0.0})
    void rhythmweaverEasterEggPlaysASongAfterALongSneakingDraw(double chance) {
        Game game = new Game();
        CommonConfig.RHYTHMWEAVER_EASTER_EGG_CHANCE.set(chance);
        ItemStack bow = game.hold("rhythmweaver");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 64));
        game.player.m_20260_(true);
        game.player.m_146926_(90);
        draw(game, 205);
        List<String> songs = MelodyRegistry.EASTER_EGG_MELODIES.values().stream().map(Melody::sequence).toList();
        if (chance > 0) {
            assertTrue(songs.contains(Rhythmweaver.getPlaying(bow)), Rhythmweaver.getPlaying(bow));
            assertEquals(64, game.player.m_150109_().f_35974_.get(1).m_41613_(), "no arrow is shot");
            game.tick(50);
            assertTrue(songs.contains(Rhythmweaver.getLastMelody(bow)));
            assertFalse(Rhythmweaver.isPlaying(bow));
        } else {
            assertEquals("H", Rhythmweaver.getNotesFromNBT(bow));
            assertEquals(63, game.player.m_150109_().f_35974_.get(1).m_41613_());
        }
    }

    @Test
    void rhythmweaverDiscordanceLeavesBlindNauseousMobsWithoutATarget() {
        Game game = new Game();
        Zombie zombie = zombieAt(game, 4, 0);
        zombie.m_6710_(game.player);
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100));
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100));
        game.tick(1);
        assertNull(zombie.m_5448_());
        zombie.m_6710_(game.player);
        assertNull(zombie.m_5448_(), "a blind mob cannot take a new target");
    }
}
