/*
 * Drives the artifact items through a small in-memory Game and checks their effects. Each test
 * builds a fresh Game and equips an item by holding it, putting it in the off hand or placing it
 * in an inventory slot. It then runs ticks, hits, item use or the artifact key, and asserts on
 * health, effects, cooldowns, attributes and the stack's NBT. Expected numbers are partly read
 * from CommonConfig and partly literal, so the literal ones hold only for the config values in
 * place at test time.
 */
package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Client.ClientKeybinds;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.init.RWItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Helpers set up the equipment and the triggers; the tests then check one item behaviour each.
 */
class ArtifactsTest {

    /** Puts a stack in the off hand and lets a tick pass so its modifiers apply. */
    private static ItemStack offhand(Game game, String name) {
        ItemStack stack = new ItemStack(Game.item(name));
        game.player.m_21008_(InteractionHand.OFF_HAND, stack);
        // Without this tick the off-hand attribute modifiers are not applied yet, so attribute and
        // max-health reads would still show base values.
        game.tick(1);
        return stack;
    }

    /** The player's client joins (the server sends it the off hand and health), presses the use-artifact key; the server handles the packet. */
    private static void pressArtifactKey(Game game) {
        // The Minecraft singleton is captured before the client joins and is stripped of its
        // player and level once the key has been handled.
        Minecraft mc = Minecraft.m_91087_();
        game.client();
        ClientKeybinds.USE_ARTIFACT_KEY.click();
        mc.m_91398_();
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        // The server handles the key packet during this tick, so assertions made right after this
        // helper see its result.
        game.tick(1);
    }

    private static void kill(Game game, LivingEntity victim) {
        // A 1000-point player attack outweighs the health of every mob these tests spawn, and it
        // counts as a kill by the player, which the kill-charged items need.
        victim.m_6469_(game.player.m_269291_().m_269075_(game.player), 1000);
    }

    @Test
    void gildedArmguardParriesAMobHitAndRebukesTheNextHit() {
        Game game = new Game();
        game.hold("gilded_armguard");
        // The player has no other armour, so the whole armour value is the armguard's bastion
        // bonus.
        assertEquals(CommonConfig.GILDED_ARMGUARD_BASTION_ARMOR_BONUS.get(), game.player.m_21133_(Attributes.f_22284_));
        Chicken chicken = game.spawn(EntityType.f_20555_, 1.0);
        game.use(InteractionHand.MAIN_HAND);
        // The chicken's 5-point mob attack comes while the guard is raised; it must be parried
        // completely, leaving health at 20, starting the cooldown and granting the effect checked
        // below.
        game.player.m_6469_(game.level.m_269111_().m_269333_(chicken), 5);
        assertEquals(20, game.player.m_21223_());
        assertTrue(game.player.m_36335_().m_41519_(RWItems.GILDED_ARMGUARD.get()));
        assertTrue(game.player.m_21023_(MobEffects.f_19596_));
        game.player.m_5706_(chicken);
        // A chicken has 4 health, so the assertion expects the rebuke punch to deal exactly the
        // rebuke bonus times the gold bonus.
        float rebuke = (float) (CommonConfig.GILDED_ARMGUARD_REBUKE_BONUS.get() * CommonConfig.GILDED_ARMGUARD_REBUKE_GOLD_BONUS.get());
        assertEquals(4 - rebuke, chicken.m_21223_(), 1e-4);
    }

    @Test
    void gildedArmguardDeflectsAnArrowAlongTheLook() {
        Game game = new Game();
        ItemStack guard = game.hold("gilded_armguard");
        game.use(InteractionHand.MAIN_HAND);
        Arrow arrow = new Arrow(EntityType.f_20548_, game.level);
        // The arrow starts 3 blocks along +Z at height 1 and is shot toward -Z at speed 1.5, so it
        // reaches the player within the 3 ticks below.
        arrow.m_6034_(0, 1, 3);
        arrow.m_6686_(0, 0, -1, 1.5f, 0);
        game.level.m_7967_(arrow);
        game.tick(3);
        assertEquals(20, game.player.m_21223_());
        // A positive Z velocity means the arrow was sent back along the player's look instead of
        // going on toward -Z.
        assertTrue(arrow.m_20184_().f_82481_ > 0);
        assertEquals(2, guard.m_41773_());
        assertTrue(game.player.m_36335_().m_41519_(RWItems.GILDED_ARMGUARD.get()));
    }

    @Test
    void ravenousMawInTheOffHandGuardsAndDevoursAnAttackerWhileBlocking() {
        Game game = new Game();
        offhand(game, "ravenous_maw");
        // With an empty main hand, the armour value and the extra max health come only from the
        // maw in the off hand.
        assertEquals((double) CommonConfig.RAVENOUS_MAW_BULWARK_BASE_ARMOR.get(), game.player.m_21133_(Attributes.f_22284_));
        assertEquals(20 + CommonConfig.RAVENOUS_MAW_SPICE_HEALTH_BONUS.get().doubleValue(), game.player.m_21233_());
        Zombie zombie = game.spawn(EntityType.f_20501_, 0);
        zombie.m_6034_(0, 0, 1.5);
        game.use(InteractionHand.OFF_HAND);
        // Five ticks of blocking with the off hand come before the hit, so the maw is already
        // guarding when the zombie strikes.
        game.tick(5);
        game.player.m_6469_(game.level.m_269111_().m_269333_(zombie), 4);
        assertEquals(20, game.player.m_21223_());
        // CombatRules takes max(2/5, 2 - 5.1/2) = 0.4 for 5.1 damage against armour 2 with no
        // toughness, so the zombie keeps 20 - 5.1 × 0.984 ≈ 14.98.
        assertEquals(20 - 5.1 * (1 - 0.4 / 25), zombie.m_21223_(), 1e-4); // 2 + 25, 4 and 2 x 0.1, through armour 2
        // The cooldown is checked on the dummy item, not on the maw itself.
        assertTrue(game.player.m_36335_().m_41519_(RWItems.RAVENOUS_MAW_DUMMY.get()));
    }

    @Test
    void ravenousMawDevouringTodaysOrderAddsItToTheMenu() {
        Game game = new Game();
        ItemStack maw = new ItemStack(Game.item("ravenous_maw"));
        // The day's order is preset to zombie, so devouring this zombie fulfils it.
        maw.m_41784_().m_128359_("SpiceOfLifeOrderItem", "minecraft:zombie");
        game.player.m_21008_(InteractionHand.OFF_HAND, maw);
        Zombie zombie = game.spawn(EntityType.f_20501_, 0);
        zombie.m_6034_(0, 0, 1.5);
        // At 1 health the devour is sure to kill the zombie.
        zombie.m_21153_(1);
        game.use(InteractionHand.OFF_HAND);
        game.tick(5);
        game.player.m_6469_(game.level.m_269111_().m_269333_(zombie), 4);
        assertTrue(zombie.m_21224_());
        // NBT type 8 is the string tag, so the menu is read as a list of entity ids.
        assertEquals("minecraft:zombie", maw.m_41783_().m_128437_("SpiceOfLifeMenu", 8).m_128778_(0));
        assertTrue(game.player.m_21023_(MobEffects.f_19606_));
        // One more tick lets the armour bonus for the new menu entry apply before the attribute is
        // read.
        game.tick(1);
        assertEquals(CommonConfig.RAVENOUS_MAW_BULWARK_BASE_ARMOR.get() + CommonConfig.RAVENOUS_MAW_SPICE_ARMOR_BONUS.get(), game.player.m_21133_(Attributes.f_22284_), 1e-9);
    }

    @Test
    void ravenousMawPicksANewOrderEachDay() {
        Game game = new Game();
        ItemStack maw = offhand(game, "ravenous_maw");
        // After 20 ticks the maw has picked an order from the configured menu and recorded day 0.
        game.tick(20);
        String order = maw.m_41783_().m_128461_("SpiceOfLifeOrderItem");
        assertTrue(CommonConfig.RAVENOUS_MAW_MENU.get().contains(order));
        assertEquals(0, maw.m_41783_().m_128451_("SpiceOfLifeOrderDay"));
        // Adding 24000 ticks moves the world into the next day, so after the next ticks the stored
        // order day must read 1.
        game.level.dayTime += 24000;
        game.tick(20);
        assertEquals(1, maw.m_41783_().m_128451_("SpiceOfLifeOrderDay"));
    }

    @Test
    void ravenousMawEatsFoodToRepairItself() {
        Game game = new Game();
        ItemStack maw = new ItemStack(Game.item("ravenous_maw"));
        // Damage starts at 100, so the repair shows up as a drop in damage.
        maw.m_41721_(100);
        ItemStack bread = new ItemStack(Items.f_42406_, 2);
        // Right-clicking bread onto the maw feeds it one loaf: bread's 5 nutrition times the rate,
        // cut to an int, is taken off the damage, and one of the two loaves is used.
        assertTrue(maw.m_150932_(bread, new Slot(maw), ClickAction.SECONDARY, game.player, null));
        assertEquals(100 - (int) (5 * CommonConfig.RAVENOUS_MAW_SPICE_NUTRITION_RATE.get()), maw.m_41773_());
        assertEquals(1, bread.m_41613_());
    }

    @Test
    void hemovialGainsExactlyOneChargePerKillWithoutLifeLeech() {
        Game game = new Game();
        ItemStack vial = offhand(game, "hemovial");
        // Searches for the first seed whose first double is at or under the life-leech chance, so
        // a roll using the player's random would succeed; the kill must still add exactly one
        // charge.
        long seed = 0;
        while (RandomSource.m_216335_(seed).m_188500_() > CommonConfig.HEMOVIAL_LIFE_LEECH_CHANCE.get()) seed++;
        game.player.m_217043_().m_188584_(seed); // the extra-charge roll would pass
        kill(game, game.spawn(EntityType.f_20501_, 1.5));
        assertEquals(1, vial.m_41783_().m_128451_("BloodCharge"));
    }

    @Test
    void hemovialChargesRaiseMaxHealthAndTheKeyDrinksThem() {
        Game game = new Game();
        ItemStack vial = new ItemStack(Game.item("hemovial"));
        vial.m_41784_().m_128405_("BloodCharge", 5);
        game.player.m_21008_(InteractionHand.OFF_HAND, vial);
        game.tick(1);
        // Each of the 5 stored charges adds the per-essence max health to the base 20.
        float max = 20 + 5 * CommonConfig.HEMOVIAL_MAX_HEALTH_PER_ESSENCE.get().floatValue();
        assertEquals(max, game.player.m_21233_(), 1e-4);
        game.player.m_21153_(10);
        pressArtifactKey(game);
        // The expected heal is max health times the per-essence heal times the 5 charges drunk;
        // starting from 10 health, the player must reach at least 10 plus that amount.
        float heal = max * CommonConfig.HEMOVIAL_HEAL_PER_ESSENCE.get().floatValue() * 5;
        assertTrue(game.player.m_21223_() >= 10 + heal - 1e-3, "health " + game.player.m_21223_()); // regeneration may add its first point
        assertTrue(game.player.m_21023_(MobEffects.f_19605_));
        assertTrue(game.player.m_36335_().m_41519_(RWItems.HEMOVIAL.get()));
        assertEquals(0, vial.m_41783_().m_128451_("BloodCharge"));
    }

    @Test
    void fullHemovialCancelsALethalHit() {
        Game game = new Game();
        ItemStack vial = new ItemStack(Game.item("hemovial"));
        // A vial holding the configured maximum essence counts as full.
        vial.m_41784_().m_128405_("BloodCharge", CommonConfig.HEMOVIAL_MAX_ESSENCE.get());
        game.player.m_21008_(InteractionHand.OFF_HAND, vial);
        game.tick(1);
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        // The 100-point hit would kill the player; the full vial must cancel it, leave health at
        // 20, apply the effect at amplifier 9, start the cooldown and use up every charge.
        game.player.m_6469_(game.level.m_269111_().m_269333_(zombie), 100);
        assertEquals(20, game.player.m_21223_());
        assertEquals(9, game.player.m_21124_(MobEffects.f_19606_).m_19564_());
        assertTrue(game.player.m_36335_().m_41519_(RWItems.HEMOVIAL.get()));
        assertEquals(0, vial.m_41783_().m_128451_("BloodCharge"));
    }

    @Test
    void orbFireGainsAChargePerKill() {
        Game game = new Game();
        ItemStack orb = offhand(game, "orb_fire");
        kill(game, game.spawn(EntityType.f_20501_, 1.5));
        assertEquals(1, orb.m_41783_().m_128451_("OrbCharge"));
    }

    @Test
    void orbFireHaloOnTheKeyBurnsFoesAsThePlayersAttack() {
        Game game = new Game();
        ItemStack orb = offhand(game, "orb_fire");
        // The halo needs the orb at its maximum charge; pressing the key spends all of it.
        orb.m_41784_().m_128405_("OrbCharge", CommonConfig.HEART_OF_FIRE_MAX_CHARGES.get());
        Zombie zombie = game.spawn(EntityType.f_20501_, 3);
        pressArtifactKey(game);
        assertEquals(0, orb.m_41783_().m_128451_("OrbCharge"));
        assertTrue(game.player.m_36335_().m_41519_(RWItems.ORB_FIRE.get()));
        assertTrue(zombie.m_21223_() < 20);
        // The zombie's last attacker must be the player, so the halo damage is credited to the
        // player.
        assertSame(game.player, zombie.m_21188_());
    }

    @Test
    void orbFireChargesIgniteOnHitAndGrantFireResistance() {
        Game game = new Game();
        ItemStack orb = offhand(game, "orb_fire");
        // Holding the fire-resistance threshold of charges for 80 ticks must grant fire
        // resistance, and a punch with those charges must set the target on fire.
        orb.m_41784_().m_128405_("OrbCharge", CommonConfig.HEART_OF_FIRE_FIRE_RES_CHARGES.get());
        game.tick(80);
        assertTrue(game.player.m_21023_(MobEffects.f_19607_));
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        game.player.m_5706_(zombie);
        assertTrue(zombie.m_6060_());
    }

    @Test
    void orbFireFuryRaisesTheHoldersMeleeDamage() {
        Game game = new Game();
        game.tick(20);
        offhand(game, "orb_fire");
        Chicken chicken = game.spawn(EntityType.f_20555_, 1.0);
        game.player.m_5706_(chicken);
        // A chicken has 4 health; the expected punch is 1 point plus the configured burning fury
        // bonus.
        assertEquals(4 - (1 + CommonConfig.HEART_OF_FIRE_FURY_BURNING_BONUS.get().floatValue()), chicken.m_21223_(), 1e-4);
    }

    @Test
    void orbFireSeeksNearbyFoesPeriodically() {
        Game game = new Game();
        offhand(game, "orb_fire");
        Zombie zombie = game.spawn(EntityType.f_20501_, 3);
        // Ticking exactly one seeking period must be enough for the orb to hurt and ignite the
        // nearby zombie.
        game.tick(CommonConfig.HEART_OF_FIRE_SEEKING_FREQUENCY.get().intValue());
        assertTrue(zombie.m_21223_() < 20);
        assertTrue(zombie.m_6060_());
    }

    @Test
    void voidCoreKeyPhasesThePlayer() {
        Game game = new Game();
        offhand(game, "void_core");
        pressArtifactKey(game);
        assertTrue(game.player.m_21023_(MobEffects.f_19609_));
        // Phasing applies the effect checked on the line above, a second effect at amplifier 4 and
        // the item cooldown.
        assertEquals(4, game.player.m_21124_(MobEffects.f_19606_).m_19564_());
        assertTrue(game.player.m_36335_().m_41519_(RWItems.VOID_CORE.get()));
    }

    @Test
    void voidCoreGazeMarksTheMobAndDoublesABarehandedPunch() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 0);
        // The zombie stands 5 blocks along +Z with yaw 180, so it faces the player while the
        // player looks toward it.
        zombie.m_7678_(0, 0, 5, 180, 0);
        offhand(game, "void_core");
        assertTrue(zombie.m_21023_(MobEffects.f_19619_));
        assertTrue(game.player.m_21023_(MobEffects.f_19600_));
        game.tick(10);
        // The punch is expected to be the player's attack damage times the barehanded multiplier,
        // cut by the zombie's armour of 2 through CombatRules.
        float punch = (float) (game.player.m_21133_(Attributes.f_22281_) * CommonConfig.JADE_VOID_CORE_BAREHANDED_MULTIPLIER.get());
        game.player.m_5706_(zombie);
        assertEquals(20 - CombatRules.m_19272_(punch, 2, 0), zombie.m_21223_(), 1e-4);
    }

    @Test
    void voidCoreBelowTheWorldStartsFallFlying() {
        Game game = new Game();
        offhand(game, "void_core");
        // At y = -80 the player is below the world, which makes the core start fall flying.
        game.player.m_6034_(0, -80, 0);
        game.tick(20);
        assertTrue(game.player.m_21255_());
        assertTrue(game.player.m_21023_(MobEffects.f_19605_));
        assertEquals(1.75, game.player.m_20184_().f_82481_, 1e-6, "the push along the look on the 20th tick");
    }

    @Test
    void bestiaryCharmScalesByKillsAndRecordsThem() {
        Game game = new Game();
        ItemStack charm = new ItemStack(Game.item("bestiary_charm"));
        // The charm sits in inventory slot 1, not in a hand.
        game.player.m_150109_().f_35974_.set(1, charm);
        for (int i = 0; i < 10; i++) kill(game, game.spawn(EntityType.f_20501_, 1.5));
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        game.player.m_6469_(game.level.m_269111_().m_269333_(zombie), 10);
        // After 10 zombie kills the multiplier is 0.01, so the 10-point hit is cut to 9.9 and
        // leaves 20 - 9.9 = 10.1 health.
        assertEquals(10.1f, game.player.m_21223_(), 1e-4);
        CompoundTag tag = charm.m_41783_();
        assertEquals(10, tag.m_128451_("LastHurt_Stat"));
        assertEquals(0.01f, tag.m_128457_("LastHurt_Mult"), 1e-6);
    }

    @Test
    void bestiaryCharmRaisesLootingFromManyKills() {
        Game game = new Game();
        ItemStack charm = new ItemStack(Game.item("bestiary_charm"));
        game.player.m_150109_().f_35974_.set(1, charm);
        // Ten thousand recorded zombie kills must lift the looting level to 2, and the kill below
        // brings the stat to 10001.
        game.player.m_6278_(Stats.f_12986_.m_12902_(EntityType.f_20501_), 10000);
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        kill(game, zombie);
        assertEquals(2, zombie.lastLootingLevel);
        assertEquals(10001, charm.m_41783_().m_128451_("Loot_Stat"));
    }

    @Test
    void pitcherCanteenStoresAPotionAndDrinksASip() {
        Game game = new Game();
        ItemStack canteen = game.hold("pitcher_canteen");
        // A swiftness potion lasts 3600 ticks, the starting duration stored in the canteen.
        ItemStack swiftness = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43612_);
        assertTrue(canteen.m_150932_(swiftness, new Slot(canteen), ClickAction.SECONDARY, game.player, null));
        assertTrue(swiftness.m_41619_());
        ItemStack poison = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43584_);
        // Once swiftness is stored, a different potion (poison) must be refused.
        assertFalse(canteen.m_150932_(poison, new Slot(canteen), ClickAction.SECONDARY, game.player, null));
        game.use(InteractionHand.MAIN_HAND);
        game.tick(32);
        int sip = CommonConfig.PITCHER_CANTEEN_DRINK_TICKS.get();
        MobEffectInstance speed = game.player.m_21124_(MobEffects.f_19596_);
        assertTrue(speed != null && speed.m_19557_() > sip - 2);
        // One sip takes the configured drink ticks off the stored duration and gives the player
        // about that much speed.
        assertEquals(3600 - sip, canteen.m_41783_().m_128469_("PitcherPotion").m_128451_("PitcherDuration"));
    }

    @Test
    void pitcherCanteenIsEmptiedInAWaterCauldron() {
        Game game = new Game();
        ItemStack canteen = game.hold("pitcher_canteen");
        ItemStack swiftness = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43612_);
        assertTrue(canteen.m_150932_(swiftness, new Slot(canteen), ClickAction.SECONDARY, game.player, null));
        BlockPos pos = new BlockPos(0, 0, 2);
        game.level.m_46597_(pos, Blocks.f_152476_.m_49966_());
        // The hit aims at the top face of the water cauldron placed at (0, 0, 2).
        BlockHitResult hit = new BlockHitResult(new Vec3(0.5, 1, 2.5), Direction.UP, pos, false);
        assertTrue(game.player.f_8941_.m_7179_(game.player, game.level, canteen, InteractionHand.MAIN_HAND, hit).m_19077_());
        // Using the canteen on the cauldron must clear the stored potion, leaving its tag empty.
        assertTrue(canteen.m_41783_().m_128469_("PitcherPotion").m_128456_());
    }
}
