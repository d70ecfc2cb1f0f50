package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Effects.RWEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RangedWeaponsTest {
    /** A zombie standing at (x, 0, z); the player at the origin looks along +Z. */
    private static Zombie zombieAt(Game game, double x, double z) {
        Zombie zombie = game.spawn(EntityType.f_20501_, x);
        zombie.m_6034_(x, 0, z);
        return zombie;
    }

    @Test
    void cinderstormVolleyBurnsAndBurstsAroundTheHit() {
        Game game = new Game();
        ItemStack bow = game.hold("cinderstorm");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 8));
        Zombie hit = zombieAt(game, 0, 4), near = zombieAt(game, 0.8, 4.5);
        bow.m_41682_(game.level, game.player, InteractionHand.MAIN_HAND);
        assertEquals(7, game.player.m_150109_().f_35974_.get(1).m_41613_());
        assertTrue(game.player.m_36335_().m_41519_(bow.m_41720_()));
        game.tick(5);
        assertTrue(hit.m_21023_(MobEffects.f_19597_));
        assertTrue(near.m_21223_() < near.m_21233_(), "burst damage on the neighbour");
        assertSame(game.player, near.m_21188_(), "the burst is credited to the shooter, not the arrow");
    }

    @Test
    void bloodthornSpendsHealthAndHemorrhagesWithARefundOnHit() {
        Game game = new Game();
        ItemStack bow = game.hold("bloodthorn");
        Zombie zombie = zombieAt(game, 0, 4);
        bow.m_41682_(game.level, game.player, InteractionHand.MAIN_HAND);
        game.tick(25);
        game.player.m_21253_();
        assertEquals(16.0F, game.player.m_21223_(), 0.01F, "a full draw costs a fifth of max health");
        game.tick(5);
        assertEquals(18.0F, game.player.m_21223_(), 0.01F, "half the cost comes back on the hit");
        assertTrue(zombie.m_21023_(RWEffects.HEMORRHAGE.get()));
        assertEquals(1, bow.m_41773_());
    }

    @Test
    void gunbladeShootsItsMagazineDryThenReloadsAndBuffsOnMelee() {
        Game game = new Game();
        ItemStack gun = game.hold("gunblade");
        Zombie zombie = zombieAt(game, 0, 4);
        assertEquals(12, gun.m_41783_().m_128451_("Ammo"));
        gun.m_41682_(game.level, game.player, InteractionHand.MAIN_HAND);
        game.tick(16);
        assertEquals(11, gun.m_41783_().m_128451_("Ammo"));
        assertEquals(16.0F, zombie.m_21223_(), 0.5F);
        assertTrue(game.player.m_21023_(MobEffects.f_19600_), "a hit grants strength");
        game.tick(170);
        assertFalse(game.player.m_6117_(), "use ends when the magazine runs dry");
        assertTrue(game.player.m_36335_().m_41519_(gun.m_41720_()), "reload cooldown");
        assertEquals(12, gun.m_41783_().m_128451_("Ammo"));
        Zombie other = zombieAt(game, 0, 1.5);
        game.player.m_5706_(other);
        assertTrue(game.player.m_21023_(MobEffects.f_19596_) && game.player.m_21023_(MobEffects.f_19603_), "melee grants speed and jump");
    }

    @Test
    void holySpearThrownPastAnAllyShieldsBothAndSmitesTheUndead() {
        Game game = new Game();
        ItemStack spear = game.hold("holy_spear");
        Wolf wolf = game.spawn(EntityType.f_20499_, 0);
        wolf.m_6034_(0, 1, 3);
        wolf.m_21816_(game.player.m_20148_());
        Zombie zombie = zombieAt(game, 0, 6);
        spear.m_41682_(game.level, game.player, InteractionHand.MAIN_HAND);
        game.tick(20);
        game.player.m_21253_();
        assertTrue(game.player.m_36335_().m_41519_(spear.m_41720_()));
        assertEquals(1, spear.m_41773_());
        game.tick(5);
        assertEquals(wolf.m_21233_(), wolf.m_21223_(), "the ally is not hurt");
        assertEquals(4, wolf.m_21124_(MobEffects.f_19617_).m_19564_());
        assertEquals(1, game.player.m_21124_(MobEffects.f_19617_).m_19564_());
        assertTrue(zombie.m_21023_(MobEffects.f_19619_));
        assertTrue(zombie.m_21223_() < 20 - 12, "10 x 1.25 against the undead, health " + zombie.m_21223_());
    }

    @Test
    void holySpearMeleeHitsTheUndeadHarder() {
        Game game = new Game();
        game.hold("holy_spear");
        Zombie zombie = zombieAt(game, 0, 1.5);
        game.player.m_5706_(zombie);
        assertTrue(zombie.m_21223_() < 20 - 12, "10 x 1.25 against the undead, health " + zombie.m_21223_());
    }
}
