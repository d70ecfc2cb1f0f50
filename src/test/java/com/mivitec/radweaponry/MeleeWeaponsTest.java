/*
 * Exercises the mod's melee weapons one at a time, each test on a fresh Game. A test holds a
 * weapon, spawns mobs along the x axis or in front of the player (who looks along +z), then swings
 * through hit or right-clicks through Game.use. It then ticks the server and compares health loss,
 * effect amplifiers, stack tags, cooldowns and attributes with values read from CommonConfig.
 * Tests that change a config value keep the old one and put it back in a finally block, so later
 * tests see what was loaded.
 */
package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.Items.Custom.PowerPole;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class MeleeWeaponsTest {

    /** Lets the attack bar refill and the target's hurt time run out, then swings (a crit when falling). */
    private static void hit(Game g, Entity target, boolean crit) {
        // The 20 ticks also let the target's hurt time lapse, so a second hit on the same mob
        // isn't absorbed.
        g.tick(20);
        g.player.f_19789_ = crit ? 1.0F : 0.0F;
        g.player.m_5706_(target);
        // Resets the fall distance so later swings and checks don't inherit the crit setup.
        g.player.f_19789_ = 0.0F;
    }

    private static int amp(LivingEntity e, MobEffect effect) {
        // Returns -1 when the effect is absent, keeping "no effect" apart from amplifier 0.
        MobEffectInstance fx = e.m_21124_(effect);
        return fx == null ? -1 : fx.m_19564_();
    }

    // HUMMINGBIRD FAN

    @Test
    void fanHitGivesColourEffectAndGustStacksMoreOnCrit() {
        Game g = new Game();
        // The zombie stands 1.5 blocks away on x, within reach.
        Zombie zombie = g.spawn(EntityType.f_20501_, 1.5);
        g.hold("hummingbirdfan_blue");
        hit(g, zombie, false);
        // A plain hit gives the configured effect amplifier and one Gust stack, shown as amplifier
        // 0.
        assertEquals(CommonConfig.HUMMINGBIRD_FAN_BLUE_SLOWNESS_AMP.get(), amp(zombie, MobEffects.f_19597_));
        assertEquals(0, amp(zombie, RWEffects.GUST.get()));
        hit(g, zombie, true);
        // A crit adds the configured crit stacks to the one already there: with 2 crit stacks,
        // amplifier 0 becomes 2.
        assertEquals(0 + CommonConfig.HUMMINGBIRD_FAN_GUST_CRIT_STACKS.get(), amp(zombie, RWEffects.GUST.get()));
        // After the second hit, the effect lasts 10 ticks longer than its configured duration.
        assertEquals(CommonConfig.HUMMINGBIRD_FAN_BLUE_SLOWNESS_DUR.get() + 10, zombie.m_21124_(MobEffects.f_19597_).m_19557_());
    }

    @Test
    void eachFanColourAppliesItsEffect() {
        Game g = new Game();
        // Red is left out here and checked by its fire time below; blue and snow expect the same
        // effect.
        var effects = java.util.Map.of("blue", MobEffects.f_19597_, "orange", MobEffects.f_19613_, "pink", MobEffects.f_19620_,
                "purple", MobEffects.f_19614_, "snow", MobEffects.f_19597_);
        effects.forEach((colour, effect) -> {
            // Each colour hits its own newly spawned enderman, removed afterwards, so an effect
            // left by an earlier colour can't pass a later check.
            EnderMan mob = g.spawn(EntityType.f_20566_, 1.5);
            g.hold("hummingbirdfan_" + colour);
            hit(g, mob, false);
            assertTrue(mob.m_21023_(effect), colour);
            mob.m_146870_();
        });
    }

    @Test
    void redFanIgnitesForItsConfiguredTicks() {
        Game g = new Game();
        Zombie zombie = g.spawn(EntityType.f_20501_, 1.5);
        g.hold("hummingbirdfan_red");
        hit(g, zombie, false);
        // The zombie's fire ticks must equal the configured ignite duration exactly.
        assertEquals(CommonConfig.HUMMINGBIRD_FAN_RED_IGNITE_DUR.get(), zombie.m_20094_());
    }

    @Test
    void fanUseReleasesGustOnMarkedMobsAndCoolsAllColours() {
        Game g = new Game();
        Zombie marked = g.spawn(EntityType.f_20501_, 1.5);
        Zombie unmarked = g.spawn(EntityType.f_20501_, -1.5);
        g.hold("hummingbirdfan_orange");
        hit(g, marked, true); // 2 gust stacks
        g.tick(20);
        float before = marked.m_21223_();
        g.use(InteractionHand.MAIN_HAND);
        // Use releases every Gust stack for damage: with 2 stacks at, say, 3.0 per stack, the
        // marked zombie loses 6.0.
        assertEquals(before - 2 * CommonConfig.HUMMINGBIRD_FAN_GUST_DAMAGE_PER_STACK.get(), marked.m_21223_(), 1e-4);
        // The release removes Gust and leaves f_19620_ on the marked zombie; the unmarked zombie
        // keeps full health.
        assertFalse(marked.m_21023_(RWEffects.GUST.get()));
        assertTrue(marked.m_21023_(MobEffects.f_19620_));
        assertEquals(unmarked.m_21233_(), unmarked.m_21223_());
        // Using the orange fan also puts the pink one on cooldown, so the colours share it.
        assertTrue(g.player.m_36335_().m_41519_(Game.item("hummingbirdfan_pink")));
        assertTrue(g.player.m_36335_().m_41519_(Game.item("hummingbirdfan_orange")));
    }

    @Test
    void fanSneakUseLaunchesBackAndUp() {
        Game g = new Game();
        g.hold("hummingbirdfan_snow");
        g.player.m_20260_(true);
        g.use(InteractionHand.MAIN_HAND);
        g.player.m_20260_(false);
        // Sneak-use lifts the player at least 0.5 and pushes them toward −z, against the +z look.
        assertTrue(g.player.m_20184_().f_82480_ >= 0.5, "lift " + g.player.m_20184_());
        assertTrue(g.player.m_20184_().f_82481_ < 0, "pushed back " + g.player.m_20184_()); // looking along +z
        // Using the snow fan cools the blue fan too.
        assertTrue(g.player.m_36335_().m_41519_(Game.item("hummingbirdfan_blue")));
    }

    // HYDRA SCYTHE

    @Test
    void scytheUseThrowsPoisonPotionWithCooldownAndWear() {
        Game g = new Game();
        ItemStack scythe = g.hold("hydra_scythe");
        g.use(InteractionHand.MAIN_HAND);
        // Use throws a ThrownPotion, starts the scythe's cooldown and costs 5 durability.
        assertTrue(g.level.allEntities().stream().anyMatch(e -> e instanceof ThrownPotion));
        assertTrue(g.player.m_36335_().m_41519_(scythe.m_41720_()));
        assertEquals(5, scythe.m_41773_());
    }

    @Test
    void scytheCritsStackPoison() {
        Game g = new Game();
        EnderMan mob = g.spawn(EntityType.f_20566_, 1.5);
        g.hold("hydra_scythe");
        // A plain hit doesn't poison; each crit adds a level, so two crits give amplifier 1 with a
        // duration beyond the configured base.
        hit(g, mob, false);
        assertFalse(mob.m_21023_(MobEffects.f_19614_));
        hit(g, mob, true);
        hit(g, mob, true);
        assertEquals(1, amp(mob, MobEffects.f_19614_));
        assertTrue(mob.m_21124_(MobEffects.f_19614_).m_19557_() > CommonConfig.HYDRA_SCYTHE_POISON_DUR.get());
    }

    @Test
    void scytheHitsPoisonedTargetsHarder() {
        Game g = new Game();
        EnderMan clean = g.spawn(EntityType.f_20566_, 1.5);
        EnderMan poisoned = g.spawn(EntityType.f_20566_, 1.5);
        g.hold("hydra_scythe");
        // The clean hit comes after hit's 20-tick wait, and the poisoned mob is hit after the same
        // wait, so only the poison differs between them.
        hit(g, clean, false);
        g.tick(20);
        // Amplifier 2 is three Poison levels, hence the factor 3 below: plain damage 10 with 0.10
        // per level gives 10 × 1.3 = 13.
        poisoned.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400, 2));
        g.player.m_5706_(poisoned);
        float plain = clean.m_21233_() - clean.m_21223_();
        float boosted = poisoned.m_21233_() - poisoned.m_21223_();
        assertEquals(plain * (1 + 3 * CommonConfig.HYDRA_SCYTHE_BONUS_PER_POISON_STACK.get()), boosted, 0.01);
    }

    @Test
    void scytheHolderTurnsPoisonIntoRegeneration() {
        Game g = new Game();
        g.hold("hydra_scythe");
        g.player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
        // Poison is refused on the holder, who gets regeneration (f_19605_) at the same amplifier,
        // 1, instead.
        assertFalse(g.player.m_21023_(MobEffects.f_19614_));
        assertEquals(1, amp(g.player, MobEffects.f_19605_));
    }

    // HALBIRD

    @Test
    void halbirdHitsFlyingMobsHarder() {
        Game g = new Game();
        // Forces the clucky chance to 0 so no random multiplier mixes into the flying bonus; the
        // old value comes back in finally.
        double chance = CommonConfig.HALBIRD_CLUCKY_CHANCE.get();
        CommonConfig.HALBIRD_CLUCKY_CHANCE.set(0.0);
        try {
            Phantom phantom = g.spawn(EntityType.f_20509_, 1.5);
            g.hold("halbird");
            hit(g, phantom, false);
            // The phantom loses the weapon damage times the flying multiplier, e.g. 10 × 1.5 = 15.
            assertEquals(CommonConfig.HALBIRD_DAMAGE.get() * CommonConfig.HALBIRD_FLYING_MULTIPLIER.get(), phantom.m_21233_() - phantom.m_21223_(), 1e-3);
        } finally {
            CommonConfig.HALBIRD_CLUCKY_CHANCE.set(chance);
        }
    }

    @Test
    void halbirdCluckyStrikeMultipliesAndMaySpawnWitheredChicken() {
        Game g = new Game();
        double chance = CommonConfig.HALBIRD_CLUCKY_CHANCE.get(), chicken = CommonConfig.HALBIRD_CHICKEN_CHANCE.get();
        // Both chances at 1.0 make the clucky strike and the chicken spawn certain.
        CommonConfig.HALBIRD_CLUCKY_CHANCE.set(1.0);
        CommonConfig.HALBIRD_CHICKEN_CHANCE.set(1.0);
        try {
            EnderMan mob = g.spawn(EntityType.f_20566_, 1.5);
            g.hold("halbird");
            hit(g, mob, false);
            // The enderman loses the weapon damage times the clucky multiplier.
            assertEquals(CommonConfig.HALBIRD_DAMAGE.get() * CommonConfig.HALBIRD_CLUCKY_MULTIPLIER.get(), mob.m_21233_() - mob.m_21223_(), 1e-3);
            // The test spawns no chicken itself, so the first chicken in the level is the one the
            // strike made; it must carry f_19615_.
            Chicken spawned = (Chicken) g.level.allEntities().stream().filter(e -> e instanceof Chicken).findFirst().orElseThrow();
            assertTrue(spawned.m_21023_(MobEffects.f_19615_));
        } finally {
            CommonConfig.HALBIRD_CLUCKY_CHANCE.set(chance);
            CommonConfig.HALBIRD_CHICKEN_CHANCE.set(chicken);
        }
    }

    // SOLUNA BLADE

    @Test
    void solunaGivesStrengthByDayAndSpeedByNight() {
        Game g = new Game();
        g.hold("soluna_blade");
        // After 100 ticks at the level's starting time, the player has both day effects and not
        // f_19611_.
        g.tick(100);
        assertTrue(g.player.m_21023_(MobEffects.f_19600_) && g.player.m_21023_(MobEffects.f_19607_));
        assertFalse(g.player.m_21023_(MobEffects.f_19611_));
        // dayTime 14000 switches to the night effects: speed at the configured amplifier, plus
        // f_19611_.
        g.level.dayTime = 14000;
        g.tick(100);
        assertEquals(CommonConfig.SOLUNA_BLADE_SPEED_AMP.get(), amp(g.player, MobEffects.f_19596_));
        assertTrue(g.player.m_21023_(MobEffects.f_19611_));
    }

    @Test
    void solunaDamageDependsOnWhatTheOffHandHolds() {
        Game g = new Game();
        g.hold("soluna_blade");
        // With nothing in the offhand, the blade counts as two-handed.
        double twoHanded = g.player.m_21133_(Attributes.f_22281_);
        // Items.f_42398_ in the offhand makes the blade one-handed after a tick: base 10 with
        // bonuses 0.5 and 0.2 gives 15 and 12.
        g.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42398_));
        g.tick(1);
        double oneHanded = g.player.m_21133_(Attributes.f_22281_);
        double base = CommonConfig.SOLUNA_BLADE_DAMAGE.get();
        assertEquals(base * (1 + CommonConfig.SOLUNA_BLADE_2H_DMG.get()), twoHanded, 1e-6);
        assertEquals(base * (1 + CommonConfig.SOLUNA_BLADE_1H_DMG.get()), oneHanded, 1e-6);
    }

    @Test
    void solunaHitGainsFromTargetArmorAndToughness() {
        Game g = new Game();
        EnderMan bare = g.spawn(EntityType.f_20566_, 1.5);
        EnderMan armored = g.spawn(EntityType.f_20566_, 1.5);
        // One enderman gets armor 10 and toughness 4.5; the other keeps its own values.
        armored.m_21051_(Attributes.f_22284_).m_22100_(10);
        armored.m_21051_(Attributes.f_22285_).m_22100_(4.5);
        g.hold("soluna_blade");
        hit(g, bare, false);
        hit(g, armored, false);
        float dealt = bare.m_21233_() - bare.m_21223_();
        // The expected raw damage is the bare hit scaled by 1 + 10 × the armor bonus + 4 × the
        // toughness bonus, counting 4 of the 4.5 toughness. CombatRules.m_19272_ then applies
        // armor 10 and toughness 4.5 to it.
        float boosted = dealt * (float) (1 + 10 * CommonConfig.SOLUNA_BLADE_ARMOR_BONUS.get() + 4 * CommonConfig.SOLUNA_BLADE_TOUGHNESS_BONUS.get());
        assertEquals(net.minecraft.world.damagesource.CombatRules.m_19272_(boosted, 10, 4.5F), armored.m_21233_() - armored.m_21223_(), 1e-3);
    }

    // LIGHTNING HAMMER

    @Test
    void hammerCritSlowsMultipliesAndCallsDelayedLightning() {
        Game g = new Game();
        EnderMan victim = g.spawn(EntityType.f_20566_, 1.5);
        EnderMan bystander = g.spawn(EntityType.f_20566_, 3.0);
        g.hold("lightning_hammer");
        hit(g, victim, true);
        // Expected crit damage is base × 1.5 × the crit factor, e.g. 10 × 1.5 × 2 = 30.
        float crit = CommonConfig.LIGHTNING_HAMMER_DAMAGE.get().floatValue() * 1.5F * CommonConfig.THUNDERCRACK_CRIT_MULT.get().floatValue();
        assertEquals(crit, victim.m_21233_() - victim.m_21223_(), 1e-3);
        assertEquals(CommonConfig.THUNDERCRACK_SLOWNESS_AMP.get(), amp(victim, MobEffects.f_19597_));
        assertTrue(g.player.m_36335_().m_41519_(Game.item("lightning_hammer")));
        // The bystander 3 blocks out is untouched at first.
        assertEquals(bystander.m_21233_(), bystander.m_21223_());
        // After the configured strike delay plus one tick, the bystander loses the crit damage
        // times the strike percent, and a LightningBolt is in the level.
        g.tick(CommonConfig.THUNDERCRACK_STRIKE_DELAY_TICKS.get() + 1);
        assertEquals(crit * CommonConfig.THUNDERCRACK_STRIKE_PERCENT.get(), bystander.m_21233_() - bystander.m_21223_(), 1e-3);
        assertTrue(g.level.allEntities().stream().anyMatch(e -> e instanceof LightningBolt));
    }

    @Test
    void hammerKillSendsAftershockAround() {
        Game g = new Game();
        Chicken victim = g.spawn(EntityType.f_20555_, 1.5);
        EnderMan bystander = g.spawn(EntityType.f_20566_, 2.5);
        g.hold("lightning_hammer");
        hit(g, victim, false);
        // The plain hit must kill the chicken for the aftershock to follow.
        assertTrue(victim.m_21224_());
        g.tick(CommonConfig.THUNDERCRACK_SHOCK_DELAY_TICKS.get() + 1);
        // The bystander loses the chicken's max health times the configured percent, e.g. 4 × 0.5
        // = 2.
        assertEquals(victim.m_21233_() * CommonConfig.THUNDERCRACK_HEALTH_PERCENT.get(), bystander.m_21233_() - bystander.m_21223_(), 1e-4);
    }

    @Test
    void hammerHitDisablesARaisedShield() {
        Game g = new Game();
        // A second server player stands 1.5 along +z, turned 180 to face the attacker, and raises
        // the item in its main hand before the hammer is held.
        net.minecraft.server.level.ServerPlayer target = new net.minecraft.server.level.ServerPlayer(g.level, "Target");
        target.m_6034_(0, 0, 1.5);
        target.m_146922_(180); // facing the attacker
        g.level.m_7967_(target);
        target.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42740_));
        target.f_8941_.m_6261_(target, g.level, target.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        g.hold("lightning_hammer");
        assertTrue(target.m_21254_());
        hit(g, target, false);
        // The hit is blocked, with no health lost; the target stops m_6117_ and its raised item
        // goes on cooldown.
        assertEquals(target.m_21233_(), target.m_21223_());
        assertFalse(target.m_6117_());
        assertTrue(target.m_36335_().m_41519_(Items.f_42740_));
    }

    @Test
    void hammerMinesAsAPickaxe() {
        // Only checks the stack against stone's default block state: the hammer must count as the
        // right tool and mine faster than 1.0.
        ItemStack hammer = new ItemStack(Game.item("lightning_hammer"));
        var stone = net.minecraft.world.level.block.Blocks.f_50069_.m_49966_();
        assertTrue(hammer.m_41735_(stone));
        assertTrue(hammer.m_41691_(stone) > 1.0F);
    }

    // POWER POLE

    @Test
    void powerPoleHitExtendsItAndRaisesAttackSpeedAndReach() {
        Game g = new Game();
        Zombie zombie = g.spawn(EntityType.f_20501_, 1.5);
        ItemStack pole = g.hold("power_pole");
        double speed = g.player.m_21133_(Attributes.f_22283_);
        double reach = g.player.m_21133_(net.minecraftforge.common.ForgeMod.ENTITY_REACH.get());
        while (g.player.f_19797_ % 30 != 0) g.tick(1); // keep clear of the decay tick
        // The loop above starts hit's 20-tick wait on a multiple of 30 ticks, so the Extend decay,
        // one step per 30 ticks, doesn't take the new stack before it is checked.
        hit(g, zombie, false);
        assertEquals(1, pole.m_41783_().m_128451_(PowerPole.EXTEND));
        // The extra tick lets the attribute modifiers follow the new Extend value.
        g.tick(1);
        // One stack multiplies attack speed by 1 + the per-stack value and adds the per-stack
        // reach.
        assertEquals(speed * (1 + CommonConfig.POWER_POLE_ATTACK_SPEED_PER_STACK.get()), g.player.m_21133_(Attributes.f_22283_), 1e-6);
        assertEquals(reach + CommonConfig.POWER_POLE_ATTACK_REACH_PER_STACK.get(), g.player.m_21133_(net.minecraftforge.common.ForgeMod.ENTITY_REACH.get()), 1e-6);
    }

    @Test
    void powerPoleExtendResetsOnSneakUseAndWhenUnselected() {
        Game g = new Game();
        ItemStack pole = g.hold("power_pole");
        pole.m_41784_().m_128405_(PowerPole.EXTEND, 5);
        g.player.m_20260_(true);
        // Sneak-use clears an Extend of 5 to 0.
        g.use(InteractionHand.MAIN_HAND);
        g.player.m_20260_(false);
        assertEquals(0, pole.m_41783_().m_128451_(PowerPole.EXTEND));
        pole.m_41784_().m_128405_(PowerPole.EXTEND, 5);
        // Switching to hotbar slot 1 leaves the pole unselected, and one tick later its Extend of
        // 5 is 0 too.
        g.player.m_150109_().f_35977_ = 1;
        g.tick(1);
        assertEquals(0, pole.m_41783_().m_128451_(PowerPole.EXTEND));
    }

    @Test
    void powerPoleExtendDecaysWhileSelected() {
        Game g = new Game();
        ItemStack pole = g.hold("power_pole");
        pole.m_41784_().m_128405_(PowerPole.EXTEND, 1);
        // Within 30 ticks an Extend of 1 falls to 0.
        g.tick(30);
        assertEquals(0, pole.m_41783_().m_128451_(PowerPole.EXTEND));
    }

    @Test
    void powerPoleSometimesSparesDurability() {
        Game g = new Game();
        double chance = CommonConfig.POWER_POLE_DURABILITY_IGNORE_CHANCE.get();
        try {
            ItemStack pole = g.hold("power_pole");
            // Set after hold, so it only affects the swings below: at 1.0 a hit costs no
            // durability, at 0.0 it costs 1.
            CommonConfig.POWER_POLE_DURABILITY_IGNORE_CHANCE.set(1.0);
            hit(g, g.spawn(EntityType.f_20566_, 1.5), false);
            assertEquals(0, g.player.m_21205_().m_41773_());
            CommonConfig.POWER_POLE_DURABILITY_IGNORE_CHANCE.set(0.0);
            hit(g, g.spawn(EntityType.f_20566_, 1.5), false);
            assertEquals(1, g.player.m_21205_().m_41773_());
        } finally {
            CommonConfig.POWER_POLE_DURABILITY_IGNORE_CHANCE.set(chance);
        }
    }

    // STARHAWK

    @Test
    void starhawkGivesSpeedAndBetterHealingAtNightOnly() {
        Game g = new Game();
        g.hold("starhawk");
        // By day, health 10 plus a 2-point heal gives exactly 12, and there is no speed effect.
        g.player.m_21153_(10);
        g.player.m_5634_(2);
        assertEquals(12, g.player.m_21223_(), 1e-4);
        assertFalse(g.player.m_21023_(MobEffects.f_19596_));
        g.level.dayTime = 14000;
        g.tick(20);
        assertEquals(CommonConfig.STARHAWK_NIGHT_SPEED_AMP.get(), amp(g.player, MobEffects.f_19596_));
        g.player.m_5634_(2);
        // At night the same heal is raised to 2 × the bonus, e.g. a bonus of 1.5 makes 12 + 3 =
        // 15.
        assertEquals(12 + 2 * CommonConfig.STARHAWK_NIGHT_HEALING_BONUS.get(), g.player.m_21223_(), 1e-4);
    }

    @Test
    void starhawkMagicHitsBuildASpiralDance() {
        Game g = new Game();
        EnderMan target = g.spawn(EntityType.f_20566_, 1.5);
        EnderMan near = g.spawn(EntityType.f_20566_, -2.0);
        g.hold("starhawk");
        // One hit short of the configured count, the enderman 2 blocks on the other side is still
        // unhurt, and no strength is given.
        for (int i = 1; i < CommonConfig.STARHAWK_HIT_COUNT.get(); i++) hit(g, target, false);
        assertEquals(near.m_21233_(), near.m_21223_());
        assertFalse(g.player.m_21023_(MobEffects.f_19600_));
        hit(g, target, false);
        // The counting hit deals STARHAWK_DAMAGE to the nearby enderman and gives the player
        // strength at the configured amplifier, speed and a cooldown.
        assertEquals(CommonConfig.STARHAWK_DAMAGE.get(), near.m_21233_() - near.m_21223_(), 1e-3);
        assertEquals(CommonConfig.STARHAWK_STRENGTH_AMP.get(), amp(g.player, MobEffects.f_19600_));
        assertTrue(g.player.m_21023_(MobEffects.f_19596_));
        assertTrue(g.player.m_36335_().m_41519_(Game.item("starhawk")));
    }

    // RIFTWROUGHT

    private static int charges(ItemStack stack) {
        // A stack with no tag counts as 0 charges.
        return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("FractureCharges");
    }

    @Test
    void riftwroughtHitsChargeTheBladeAndFractureTheTarget() {
        Game g = new Game();
        EnderMan mob = g.spawn(EntityType.f_20566_, 1.5);
        ItemStack blade = g.hold("riftwrought");
        hit(g, mob, false);
        // The first hit gives FRACTURED amplifier 0, and the second raises it to 1.
        assertEquals(0, amp(mob, RWEffects.FRACTURED.get()));
        hit(g, mob, false);
        assertEquals(1, amp(mob, RWEffects.FRACTURED.get()));
        g.tick(1); // the charge lands a tick later
        // Two hits, two charges, once the tick after the last hit has run.
        assertEquals(2, charges(blade));
    }

    @Test
    void riftwroughtInBothHandsGivesConvergence() {
        Game g = new Game();
        g.hold("riftwrought");
        g.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Game.item("riftwrought")));
        // With the blade in both hands, 10 ticks give Convergence.
        g.tick(10);
        assertTrue(g.player.m_21023_(RWEffects.CONVERGENCE.get()));
    }

    @Test
    void riftwroughtSneakUseSpendsChargesOnRiftWalking() {
        Game g = new Game();
        Zombie hunter = g.spawn(EntityType.f_20501_, 4);
        hunter.m_6710_(g.player);
        ItemStack blade = g.hold("riftwrought");
        blade.m_41784_().m_128405_("FractureCharges", 3);
        g.player.m_20260_(true);
        g.use(InteractionHand.MAIN_HAND);
        g.player.m_20260_(false);
        assertEquals(0, charges(blade));
        MobEffectInstance riftstep = g.player.m_21124_(RWEffects.RIFTSTEP.get());
        // All 3 charges go into one Riftstep lasting 3 × the per-charge duration, e.g. 3 × 40 =
        // 120 ticks. The hunter 4 blocks away loses its target.
        assertEquals(3 * CommonConfig.RIFTWROUGHT_RIFTWALKING_DURATION_PER_CHARGE.get(), riftstep.m_19557_());
        assertTrue(g.player.m_21023_(MobEffects.f_19609_));
        assertNull(hunter.m_5448_());
        assertTrue(g.player.m_36335_().m_41519_(blade.m_41720_()));
    }

    @Test
    void riftwroughtUseOpensASingularityThatPullsAndFractures() {
        Game g = new Game();
        Zombie mob = g.spawn(EntityType.f_20501_, 0);
        // mob stands in the look line; aside stands 2 blocks to its side at the same distance.
        mob.m_6034_(0, 0, 4); // in front of the player, who looks along +z
        Zombie aside = g.spawn(EntityType.f_20501_, 2);
        aside.m_6034_(2, 0, 4);
        ItemStack blade = g.hold("riftwrought");
        blade.m_41784_().m_128405_("FractureCharges", 2);
        g.use(InteractionHand.MAIN_HAND);
        // Use spends both charges and starts the cooldown.
        assertEquals(0, charges(blade));
        assertTrue(g.player.m_36335_().m_41519_(blade.m_41720_()));
        g.tick(CommonConfig.RIFTWROUGHT_SINGULARITY_TICK_RATE.get() + 1);
        // After one singularity period plus a tick, aside has f_216964_ and moves toward −x,
        // toward the centre, and mob has FRACTURED at the configured amplifier.
        assertTrue(aside.m_21023_(MobEffects.f_216964_));
        assertTrue(aside.m_20184_().f_82479_ < 0, "pulled toward the centre " + aside.m_20184_());
        assertEquals(CommonConfig.RIFTWROUGHT_SINGULARITY_FRACTURED_AMPLIFIER.get(), amp(mob, RWEffects.FRACTURED.get()));
    }

    // PEARL SWORD

    @Test
    void pearlSwordRepairsItselfAndMayScareTheHolder() {
        Game g = new Game();
        double chance = CommonConfig.PEARL_SWORD_RENEWAL_CORRUPTION_CHANCE.get();
        // A corruption chance of 1 makes a scare follow the repair.
        CommonConfig.PEARL_SWORD_RENEWAL_CORRUPTION_CHANCE.set(1.0);
        try {
            ItemStack sword = g.hold("pearl_sword");
            sword.m_41721_(100);
            // Ticks until the damage value leaves 100, for at most one renewal period.
            for (int i = 0; i < CommonConfig.PEARL_SWORD_RENEWAL_RATE.get() && sword.m_41773_() == 100; i++) g.tick(1);
            // One renewal lowers damage by the configured amount, e.g. 100 − 5 = 95.
            assertEquals(100 - CommonConfig.PEARL_SWORD_RENEWAL_AMOUNT.get(), sword.m_41773_());
            g.tick(2);
            // A scare is accepted in any of three forms: a packet sent to the player, an active
            // effect, or movement.
            assertTrue(!g.player.f_8906_.sent.isEmpty() || !g.player.m_21220_().isEmpty()
                    || g.player.m_20184_().m_82556_() > 0, "no scare happened");
        } finally {
            CommonConfig.PEARL_SWORD_RENEWAL_CORRUPTION_CHANCE.set(chance);
        }
    }

    @Test
    void pearlSwordUseImplodesOnTheMobInSight() {
        Game g = new Game();
        EnderMan mob = g.spawn(EntityType.f_20566_, 0);
        mob.m_6034_(0, 0, 4); // in front of the player, who looks along +z
        ItemStack sword = g.hold("pearl_sword");
        g.use(InteractionHand.MAIN_HAND);
        assertTrue(g.player.m_36335_().m_41519_(sword.m_41720_()));
        // One tick after the use, the mob in sight has f_19597_.
        g.tick(1);
        assertTrue(mob.m_21023_(MobEffects.f_19597_));
        g.tick(40);
        // 40 more ticks bring the implosion, which costs half the configured damage here, plus
        // three effects.
        assertEquals(CommonConfig.PEARL_SWORD_IMPLOSION_DAMAGE.get() * 0.5, mob.m_21233_() - mob.m_21223_(), 1e-3);
        assertTrue(mob.m_21023_(MobEffects.f_216964_) && mob.m_21023_(MobEffects.f_19613_) && mob.m_21023_(MobEffects.f_19604_));
    }

    @Test
    void pearlSwordHitResonatesAroundTheVictim() {
        Game g = new Game();
        EnderMan victim = g.spawn(EntityType.f_20566_, 1.5);
        EnderMan near = g.spawn(EntityType.f_20566_, 3.0);
        g.hold("pearl_sword");
        hit(g, victim, false);
        // One tick after the hit, the enderman 1.5 blocks from the victim takes the resonance
        // damage plus the sword's damage and gets f_19613_ at the configured amplifier.
        g.tick(1);
        double expected = CommonConfig.PEARL_SWORD_RESONANCE_DAMAGE.get() + CommonConfig.PEARL_SWORD_DAMAGE.get();
        assertEquals(expected, near.m_21233_() - near.m_21223_(), 1e-3);
        assertEquals(CommonConfig.PEARL_SWORD_RESONANCE_WEAK_AMP.get(), amp(near, MobEffects.f_19613_));
    }

    @Test
    void pearlSwordResonanceLeavesBuffsWhenDispelIsDisabled() {
        Game g = new Game();
        EnderMan victim = g.spawn(EntityType.f_20566_, 1.5);
        EnderMan near = g.spawn(EntityType.f_20566_, 3.0);
        near.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));
        g.hold("pearl_sword");
        // With dispel off, the nearby enderman's own effect survives the resonance while the
        // damage stays the same. finally sets the flag back to true.
        CommonConfig.PEARL_SWORD_RESONANCE_DISPEL_ENABLED.set(false);
        try {
            hit(g, victim, false);
            g.tick(1);
            assertTrue(near.m_21023_(MobEffects.f_19596_));
            double expected = CommonConfig.PEARL_SWORD_RESONANCE_DAMAGE.get() + CommonConfig.PEARL_SWORD_DAMAGE.get();
            assertEquals(expected, near.m_21233_() - near.m_21223_(), 1e-3);
        } finally {
            CommonConfig.PEARL_SWORD_RESONANCE_DISPEL_ENABLED.set(true);
        }
    }

    @Test
    void pearlSwordSeversPartOfTheDamagePastArmor() {
        Game g = new Game();
        Zombie zombie = g.spawn(EntityType.f_20501_, 1.5);
        g.hold("pearl_sword");
        hit(g, zombie, false);
        float dmg = CommonConfig.PEARL_SWORD_DAMAGE.get().floatValue();
        // A zombie's armor 2 and toughness 0 go into CombatRules.m_19272_ for the part that meets
        // armor.
        float armored = net.minecraft.world.damagesource.CombatRules.m_19272_(dmg, 2, 0);
        double share = CommonConfig.PEARL_SWORD_SEVERANCE_PERCENT.get();
        // The share skips armor and the rest is reduced by it: with share 0.25, 10 damage becomes
        // 2.5 plus 0.75 times the armor-reduced 10.
        assertEquals(dmg * share + armored * (1 - share), zombie.m_21233_() - zombie.m_21223_(), 1e-3);
    }

    @Test
    void pearlSwordSeveranceAtFullShareBypassesArmorEntirely() {
        Game g = new Game();
        Zombie zombie = g.spawn(EntityType.f_20501_, 1.5);
        g.hold("pearl_sword");
        double share = CommonConfig.PEARL_SWORD_SEVERANCE_PERCENT.get();
        CommonConfig.PEARL_SWORD_SEVERANCE_PERCENT.set(1.0);
        try {
            hit(g, zombie, false);
            // At share 1.0 the zombie loses exactly the sword's damage, its armor 2 having no
            // effect.
            assertEquals(CommonConfig.PEARL_SWORD_DAMAGE.get(), zombie.m_21233_() - zombie.m_21223_(), 1e-3);
        } finally {
            CommonConfig.PEARL_SWORD_SEVERANCE_PERCENT.set(share);
        }
    }

    // REVENANT'S EDGE

    @Test
    void revenantsEdgeHitsBuildMomentumThatSpeedsTheHolder() {
        Game g = new Game();
        Zombie zombie = g.spawn(EntityType.f_20501_, 1.5);
        ItemStack edge = g.hold("revenants_edge");
        double attackSpeed = g.player.m_21133_(Attributes.f_22283_);
        double moveSpeed = g.player.m_21133_(Attributes.f_22279_);
        while (g.player.f_19797_ % 30 != 0) g.tick(1); // keep clear of the decay tick
        // The loop above keeps the momentum decay away from this hit and the check after it, as in
        // the power pole test.
        hit(g, zombie, false);
        assertEquals(1, edge.m_41783_().m_128451_("MomentumStacks"));
        g.tick(1);
        assertEquals(attackSpeed * (1 + CommonConfig.REVENANTS_EDGE_MOMENTUM_ATTACK_SPEED.get()), g.player.m_21133_(Attributes.f_22283_), 1e-6);
        // One stack raises attack speed only; movement speed needs SPEED_STACKS stacks.
        assertEquals(moveSpeed, g.player.m_21133_(Attributes.f_22279_), 1e-6);
        edge.m_41784_().m_128405_("MomentumStacks", CommonConfig.REVENANTS_EDGE_MOMENTUM_SPEED_STACKS.get());
        g.tick(1);
        assertEquals(moveSpeed * (1 + CommonConfig.REVENANTS_EDGE_MOMENTUM_MOVE_SPEED.get()), g.player.m_21133_(Attributes.f_22279_), 1e-6);
        // 200 ticks of decay bring the stacks back under that threshold.
        g.tick(200);
        assertTrue(edge.m_41783_().m_128451_("MomentumStacks") < CommonConfig.REVENANTS_EDGE_MOMENTUM_SPEED_STACKS.get());
    }

    @Test
    void revenantsEdgeBlockingDeflectsArrows() {
        Game g = new Game();
        ItemStack edge = g.hold("revenants_edge");
        g.use(InteractionHand.MAIN_HAND);
        g.tick(5);
        // Five ticks into the use, the player is blocking.
        assertTrue(g.player.m_21254_());
        // The arrow's owner is a zombie 20 blocks away. The arrow starts 3 blocks ahead at
        // (0,1,3), flying at 1.5 toward the player along −z.
        Arrow arrow = new Arrow(g.level, g.spawn(EntityType.f_20501_, 20));
        arrow.m_6034_(0, 1, 3);
        arrow.m_20334_(0, 0, -1.5);
        g.level.m_7967_(arrow);
        // Ticks up to 5 times while the arrow still flies toward the player.
        for (int i = 0; i < 5 && arrow.m_20184_().f_82481_ < 0; i++) g.tick(1);
        assertTrue(arrow.m_20184_().f_82481_ > 0, "sent back along the look " + arrow.m_20184_());
        assertEquals(g.player.m_21233_(), g.player.m_21223_());
        // The deflection reverses the arrow, costs the player no health and costs the edge 2
        // durability.
        assertEquals(2, edge.m_41773_());
    }

    @Test
    void revenantsEdgeReleaseOnAVisibleTargetDashesAndStrikes() {
        Game g = new Game();
        EnderMan target = g.spawn(EntityType.f_20566_, 0);
        target.m_6034_(0, 0, 4); // in front of the player, who looks along +z
        g.hold("revenants_edge");
        g.use(InteractionHand.MAIN_HAND);
        g.tick(3);
        // Ends the use after 3 ticks, with the target 4 blocks ahead.
        g.player.m_21253_();
        // The dash leaves the player at z 5.5, 1.5 past the target.
        assertEquals(5.5, g.player.m_20189_(), 1e-6);
        // The cooldown lands on the revenants_edge_dummy item, not on the edge itself.
        assertTrue(g.player.m_36335_().m_41519_(Game.item("revenants_edge_dummy")));
        g.tick(5);
        // Five ticks later, the target has taken the configured number of strikes at the edge's
        // damage, e.g. 3 × 8 = 24.
        double expected = CommonConfig.REVENANTS_EDGE_DAMAGE.get() * CommonConfig.REVENANTS_EDGE_HATRED_STRIKES.get();
        assertEquals(expected, target.m_21233_() - target.m_21223_(), 1e-3);
    }

    // SCORPION BLADE

    @Test
    void scorpionUseShootsAPoisonedArrowAndCoolsDown() {
        Game g = new Game();
        ItemStack blade = g.hold("scorpion_blade");
        g.use(InteractionHand.MAIN_HAND);
        Arrow arrow = (Arrow) g.level.allEntities().stream().filter(e -> e instanceof Arrow).findFirst().orElseThrow();
        assertSame(g.player, arrow.m_19749_());
        // The arrow is owned by the player and flies faster than 1.5 along +z; the use costs 1
        // durability.
        assertTrue(arrow.m_20184_().f_82481_ > 1.5, "shot along the look " + arrow.m_20184_());
        assertTrue(g.player.m_36335_().m_41519_(blade.m_41720_()));
        assertEquals(1, blade.m_41773_());
    }

    @Test
    void scorpionArrowLeavesAPoisonCloudThatSparesItsOwner() {
        Game g = new Game();
        EnderMan target = g.spawn(EntityType.f_20566_, 0);
        // The target 2.5 ahead stops the arrow; the near enderman stands 1.5 to the side and 2
        // ahead, within the cloud's reach.
        target.m_6034_(0, 0, 2.5); // in front of the player, who looks along +z
        EnderMan near = g.spawn(EntityType.f_20566_, 1.5);
        near.m_6034_(1.5, 0, 2);
        g.hold("scorpion_blade");
        g.use(InteractionHand.MAIN_HAND);
        g.tick(30); // the flight, then the cloud's wait time
        AreaEffectCloud cloud = (AreaEffectCloud) g.level.allEntities().stream().filter(e -> e instanceof AreaEffectCloud).findFirst().orElseThrow();
        assertSame(g.player, cloud.m_19749_());
        // The cloud overlaps the player's box, so sparing the owner is actually put to the test.
        assertTrue(cloud.m_20191_().m_82381_(g.player.m_20191_()), "the owner stands in the cloud");
        assertEquals(CommonConfig.SCORPION_BLADE_LETHAL_INCISION_LINGERING_AMP.get(), amp(near, MobEffects.f_19614_));
        assertTrue(target.m_21023_(MobEffects.f_19614_));
        assertFalse(g.player.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void scorpionMeleePoisonsWithTheDemonCoreAmplifierAndSpendsACharge() {
        Game g = new Game();
        EnderMan mob = g.spawn(EntityType.f_20566_, 1.5);
        ItemStack blade = g.hold("scorpion_blade");
        blade.m_41784_().m_128405_("DemonCoreAmp", 2);
        blade.m_41784_().m_128405_("DemonCoreCharges", 2);
        hit(g, mob, false);
        // The tagged amplifier 2 is added to the configured poison amplifier, e.g. 0 + 2 = 2, and
        // one of the 2 charges is used.
        assertEquals(CommonConfig.SCORPION_BLADE_WAY_OF_SPIDER_POISON_AMP.get() + 2, amp(mob, MobEffects.f_19614_));
        assertEquals(1, blade.m_41783_().m_128451_("DemonCoreCharges"));
    }

    @Test
    void scorpionHitsPoisonedTargetsHarder() {
        Game g = new Game();
        Zombie undead = g.spawn(EntityType.f_20501_, 1.5); // can't be poisoned: no bonus
        EnderMan poisoned = g.spawn(EntityType.f_20566_, 1.5);
        g.hold("scorpion_blade");
        hit(g, undead, false);
        g.tick(20);
        // The second target is hit after the same 20-tick wait that hit gave the first.
        poisoned.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400, 0));
        g.player.m_5706_(poisoned);
        float dmg = CommonConfig.SCORPION_BLADE_DAMAGE.get().floatValue();
        // The zombie loses the plain damage reduced by its armor 2. For the poisoned enderman, the
        // expectation is the damage times the poison bonus, with no armor applied.
        assertEquals(net.minecraft.world.damagesource.CombatRules.m_19272_(dmg, 2, 0), undead.m_21233_() - undead.m_21223_(), 1e-3);
        assertEquals(dmg * CommonConfig.SCORPION_BLADE_ANGEL_OF_DEATH_POISON_BONUS.get(), poisoned.m_21233_() - poisoned.m_21223_(), 1e-3);
    }

    @Test
    void scorpionInAnAnvilWithAPoisonPotionGainsDemonCoreCharges() {
        Game g = new Game();
        ItemStack blade = new ItemStack(Game.item("scorpion_blade"));
        ItemStack potion = net.minecraft.world.item.alchemy.PotionUtils.m_43549_(new ItemStack(Items.f_42589_), net.minecraft.world.item.alchemy.Potions.f_43586_);
        // Runs the anvil hook directly, with the blade on the left, a Potions.f_43586_ potion on
        // the right, an empty name and base cost 0.
        var event = net.minecraftforge.common.ForgeHooks.onAnvilChange(blade, potion, "", 0, g.player);
        // The output gains DemonCoreAmp 2 and the configured charges at a cost of 5, while the
        // input blade stays untagged.
        assertEquals(2, event.getOutput().m_41783_().m_128451_("DemonCoreAmp"));
        assertEquals(CommonConfig.SCORPION_BLADE_DEMON_CORE_CHARGES.get(), event.getOutput().m_41783_().m_128451_("DemonCoreCharges"));
        assertEquals(5, event.getCost());
        assertNull(blade.m_41783_());
    }

    // QUESTING SWORD

    @Test
    void questingSwordSneakUseOnABlockMarksItAndSneakUseTeleportsBack() {
        Game g = new Game();
        ItemStack sword = g.hold("questing_sword");
        net.minecraft.core.BlockPos pos = new net.minecraft.core.BlockPos(5, 2, 7);
        g.player.m_20260_(true);
        // Sneak-use on the top face of block (5,2,7), hit at (5.5,3,7.5), stores the packed block
        // position under MarkerPos.
        sword.m_41661_(new net.minecraft.world.item.context.UseOnContext(g.player, InteractionHand.MAIN_HAND,
                new net.minecraft.world.phys.BlockHitResult(new net.minecraft.world.phys.Vec3(5.5, 3, 7.5), net.minecraft.core.Direction.UP, pos, false)));
        assertEquals(pos.m_121878_(), sword.m_41783_().m_128454_("MarkerPos"));
        g.tick(21);
        g.use(InteractionHand.MAIN_HAND);
        g.player.m_20260_(false);
        // A second sneak-use teleports the player to that hit point, clears MarkerPos and starts
        // the cooldown.
        assertEquals(new net.minecraft.world.phys.Vec3(5.5, 3, 7.5), g.player.m_20182_());
        assertFalse(sword.m_41783_().m_128441_("MarkerPos"));
        assertTrue(g.player.m_36335_().m_41519_(sword.m_41720_()));
    }

    @Test
    void questingSwordMarkerExpiresAfterItsDurationForARespawnedHolder() {
        Game g = new Game();
        ItemStack sword = g.hold("questing_sword");
        int duration = CommonConfig.QUESTING_SWORD_MARKER_DURATION.get();
        // The marker lasts 100 ticks here, so the 110 ticks below outlast it.
        CommonConfig.QUESTING_SWORD_MARKER_DURATION.set(100);
        try {
            g.player.m_20260_(true);
            sword.m_41661_(new net.minecraft.world.item.context.UseOnContext(g.player, InteractionHand.MAIN_HAND,
                    new net.minecraft.world.phys.BlockHitResult(new net.minecraft.world.phys.Vec3(5.5, 3, 7.5), net.minecraft.core.Direction.UP, new net.minecraft.core.BlockPos(5, 2, 7), false)));
            g.player.m_146870_(); // dies; the respawned player starts counting its ticks again
            // The new player has the same name, carries the sword in slot 0 and has never been
            // ticked before.
            ServerPlayer respawned = new ServerPlayer(g.level, "Tester");
            respawned.m_150109_().f_35974_.set(0, sword);
            g.level.m_7967_(respawned);
            g.tick(110);
            assertFalse(sword.m_41783_().m_128441_("MarkerPos"));
        } finally {
            CommonConfig.QUESTING_SWORD_MARKER_DURATION.set(duration);
        }
    }

    @Test
    void questingSwordRecordsEachBossOnceAndGrowsStronger() {
        Game g = new Game();
        List<? extends String> bosses = CommonConfig.QUESTING_SWORD_BOSSES.get();
        // Only the enderman counts as a boss in this test.
        CommonConfig.QUESTING_SWORD_BOSSES.set(List.of("minecraft:enderman"));
        try {
            ItemStack sword = g.hold("questing_sword");
            double damage = g.player.m_21133_(Attributes.f_22281_);
            // Two boss kills and one non-boss kill, each mob on 1 health so one swing kills it.
            for (int i = 0; i < 2; i++) {
                EnderMan boss = g.spawn(EntityType.f_20566_, 1.5);
                boss.m_21153_(1);
                hit(g, boss, false);
                assertTrue(boss.m_21224_());
            }
            Zombie notABoss = g.spawn(EntityType.f_20501_, 1.5);
            notABoss.m_21153_(1);
            hit(g, notABoss, false);
            // BossKills keeps the enderman only once despite two kills, and ignores the zombie.
            assertEquals(1, sword.m_41783_().m_128437_("BossKills", 8).size());
            assertEquals("minecraft:enderman", sword.m_41783_().m_128437_("BossKills", 8).m_128778_(0));
            g.tick(1);
            // After a tick, damage rises by QUESTING_SWORD_DAMAGE_BOSS × QUESTING_SWORD_DAMAGE for
            // that single entry, e.g. 0.1 × 10 = 1.
            assertEquals(damage + CommonConfig.QUESTING_SWORD_DAMAGE_BOSS.get() * CommonConfig.QUESTING_SWORD_DAMAGE.get(), g.player.m_21133_(Attributes.f_22281_), 1e-6);
        } finally {
            CommonConfig.QUESTING_SWORD_BOSSES.set(bosses);
        }
    }

    @Test
    void questingSwordKillsMayDropMoreExperience() {
        Game g = new Game();
        double chance = CommonConfig.QUESTING_SWORD_XP_CHANCE.get();
        CommonConfig.QUESTING_SWORD_XP_CHANCE.set(1.0);
        try {
            Zombie zombie = g.spawn(EntityType.f_20501_, 1.5);
            zombie.m_21153_(1);
            g.hold("questing_sword");
            hit(g, zombie, false);
            // A chance of 1 applies the multiplier to this kill: Math.round(5 × 1.5) = 8, since
            // Math.round rounds halves up.
            assertEquals(Math.round(5 * CommonConfig.QUESTING_SWORD_XP_MULTIPLIER.get()), zombie.lastExperienceDrop);
        } finally {
            CommonConfig.QUESTING_SWORD_XP_CHANCE.set(chance);
        }
    }
}
