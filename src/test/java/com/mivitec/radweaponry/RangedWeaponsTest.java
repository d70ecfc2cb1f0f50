package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.Interfaces.IArrowWeaponHolder;
import com.mivitec.radweaponry.Items.Custom.Rhythmweaver;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.MelodySystem.Melody;
import com.mivitec.radweaponry.MelodySystem.MelodyRegistry;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RangedWeaponsTest {
    /** A zombie standing at (x, 0, z); the player at the origin looks along +Z. */
    private static Zombie zombieAt(Game game, double x, double z) {
        // The position is set again after spawning so the zombie stands at the x and z passed in
        // here.
        Zombie zombie = game.spawn(EntityType.f_20501_, x);
        zombie.m_6034_(x, 0, z);
        return zombie;
    }

    /**
     * One use fires a volley at once: one arrow leaves the stack of 8 and the bow goes on cooldown
     * before any tick passes. Five ticks later the zombie at z = 4 carries the checked effect, and
     * its neighbour, 0.8 blocks to the side and 0.5 further on, has taken burst damage.
     */
    @Test
    void cinderstormVolleyBurnsAndBurstsAroundTheHit() {
        Game game = new Game();
        ItemStack bow = game.hold("cinderstorm");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 8));
        Zombie hit = zombieAt(game, 0, 4), near = zombieAt(game, 0.8, 4.5);
        game.use(InteractionHand.MAIN_HAND);
        assertEquals(7, game.player.m_150109_().f_35974_.get(1).m_41613_());
        assertTrue(game.player.m_36335_().m_41519_(bow.m_41720_()));
        game.tick(5);
        assertTrue(hit.m_21023_(MobEffects.f_19597_));
        assertTrue(near.m_21223_() < near.m_21233_(), "burst damage on the neighbour");
        assertSame(game.player, near.m_21188_(), "the burst is credited to the shooter, not the arrow");
    }

    /**
     * With 20 max health, a 25-tick draw costs 4 (20 to 16). The hit five ticks later refunds half
     * of that, 2, giving 18, and the bow takes one point of durability.
     */
    @Test
    void bloodthornSpendsHealthAndHemorrhagesWithARefundOnHit() {
        Game game = new Game();
        ItemStack bow = game.hold("bloodthorn");
        Zombie zombie = zombieAt(game, 0, 4);
        game.use(InteractionHand.MAIN_HAND);
        game.tick(25);
        game.player.m_21253_();
        assertEquals(16.0F, game.player.m_21223_(), 0.01F, "a full draw costs a fifth of max health");
        game.tick(5);
        assertEquals(18.0F, game.player.m_21223_(), 0.01F, "half the cost comes back on the hit");
        assertTrue(zombie.m_21023_(RWEffects.HEMORRHAGE.get()));
        assertEquals(1, bow.m_41773_());
    }

    /**
     * The magazine starts at 12. One shot within 16 ticks leaves 11 and does about 4 damage to the
     * zombie. Holding use for 170 more ticks empties the magazine, which ends use and refills it
     * to 12 under a reload cooldown. After that, a melee hit on a zombie 1.5 blocks away grants
     * the two checked effects.
     */
    @Test
    void gunbladeShootsItsMagazineDryThenReloadsAndBuffsOnMelee() {
        Game game = new Game();
        ItemStack gun = game.hold("gunblade");
        Zombie zombie = zombieAt(game, 0, 4);
        assertEquals(12, gun.m_41783_().m_128451_("Ammo"));
        game.use(InteractionHand.MAIN_HAND);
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

    /**
     * The wolf at z = 3 is given the player's UUID, which makes it the ally the spear passes. The
     * zombies at z = 6 and z = 9 stand further along the +Z line the throw follows.
     */
    @Test
    void holySpearThrownPastAnAllyShieldsBothAndSmitesTheUndead() {
        Game game = new Game();
        ItemStack spear = game.hold("holy_spear");
        Wolf wolf = game.spawn(EntityType.f_20499_, 0);
        wolf.m_6034_(0, 1, 3);
        wolf.m_21816_(game.player.m_20148_());
        Zombie zombie = zombieAt(game, 0, 6);
        Zombie behind = zombieAt(game, 0, 9);
        game.use(InteractionHand.MAIN_HAND);
        // A 20-tick draw reaches the throw threshold, so the release throws the spear, putting it
        // on cooldown and costing one point of durability.
        game.tick(20);
        game.player.m_21253_();
        assertTrue(game.player.m_36335_().m_41519_(spear.m_41720_()));
        assertEquals(1, spear.m_41773_());
        game.tick(5);
        assertEquals(wolf.m_21233_(), wolf.m_21223_(), "the ally is not hurt");
        // The ally's absorption gets amplifier 4 and the thrower's gets amplifier 1.
        assertEquals(4, wolf.m_21124_(MobEffects.f_19617_).m_19564_());
        assertEquals(1, game.player.m_21124_(MobEffects.f_19617_).m_19564_());
        assertTrue(zombie.m_21023_(MobEffects.f_19619_));
        // Health below 8 means more than 12 damage was taken, which matches 10 x 1.25 = 12.5 with
        // the bonus against the undead.
        assertTrue(zombie.m_21223_() < 20 - 12, "10 x 1.25 against the undead, health " + zombie.m_21223_());
        // Five more ticks let the piercing spear reach the zombie at z = 9, which must end with
        // more health left than the first zombie.
        game.tick(5);
        assertTrue(behind.m_21223_() < 20 && behind.m_21223_() > zombie.m_21223_(), "the pierced second takes less, health " + behind.m_21223_());
    }

    /**
     * A melee hit at 1.5 blocks applies the same undead bonus as the throw, so the zombie again
     * ends below 8 health.
     */
    @Test
    void holySpearMeleeHitsTheUndeadHarder() {
        Game game = new Game();
        game.hold("holy_spear");
        Zombie zombie = zombieAt(game, 0, 1.5);
        game.player.m_5706_(zombie);
        assertTrue(zombie.m_21223_() < 20 - 12, "10 x 1.25 against the undead, health " + zombie.m_21223_());
    }

    /** Draws and releases the held weapon once per letter: L after 8 ticks, M after 25 (a loaded crossbow), H after 40. */
    private static void release(Game game, String notes) {
        // Each letter is a separate use and release. M's 25 ticks are also enough to load a
        // crossbow, which is why the Fortune's Folly tests release "M" before firing.
        for (char note : notes.toCharArray()) {
            game.use(InteractionHand.MAIN_HAND);
            game.tick(note == 'L' ? 8 : note == 'M' ? 25 : 40);
            game.player.m_21253_();
        }
    }

    /**
     * LLM is the only entry with no melody, so the default branch expects no melody cooldown, no
     * last melody and only its three arrows; every other entry has its own case below.
     */
    @ParameterizedTest
    @ValueSource(strings = {"LMH", "HML", "LML", "HLH", "HHH", "LLL", "MHL", "LLM"})
    void rhythmweaverThreeNotesPlayTheirMelody(String notes) {
        Game game = new Game();
        ServerPlayer player = game.player;
        ItemStack bow = game.hold("rhythmweaver");
        player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 64));
        // The zombie stands at x = 4, off the +Z line the arrows fly along, and targets the player
        // so that the HLH case can show it losing that target.
        Zombie zombie = zombieAt(game, 4, 0);
        zombie.m_6710_(player);
        // Starting at 10 health leaves the LML case room to show healing up to at least 15.
        player.m_21153_(10);
        release(game, notes);
        // 45 ticks let any melody finish before its effects and cooldown are checked.
        game.tick(45);
        boolean melody = !notes.equals("LLM");
        assertEquals(melody, player.m_36335_().m_41519_(Game.item("rhythmweaver_dummy")), "melody cooldown");
        assertEquals(melody ? notes : "", Rhythmweaver.getLastMelody(bow));
        assertEquals("", Rhythmweaver.getNotesFromNBT(bow));
        // Arrows shot is read from the stack of 64: HHH must have shot 6, and LLM exactly 3, one
        // per note.
        int arrowsShot = 64 - player.m_150109_().f_35974_.get(1).m_41613_();
        switch (notes) {
            case "LMH" -> assertTrue(player.m_21023_(MobEffects.f_19600_) && player.m_21023_(MobEffects.f_19598_));
            case "HML" -> assertTrue(zombie.m_21023_(MobEffects.f_19597_) && zombie.m_21023_(MobEffects.f_19613_));
            case "LML" -> assertTrue(player.m_21223_() >= 15 && player.m_21023_(MobEffects.f_19605_));
            case "HLH" -> {
                assertTrue(zombie.m_21023_(MobEffects.f_19610_) && zombie.m_21023_(MobEffects.f_19604_), "blind and nauseous");
                assertNull(zombie.m_5448_(), "the disoriented mob loses its target");
            }
            case "HHH" -> assertEquals(6, arrowsShot);
            case "LLL" -> assertTrue(player.m_21023_(MobEffects.f_19606_));
            case "MHL" -> assertEquals(15.0F, zombie.m_21223_(), 0.01F);
            default -> assertEquals(3, arrowsShot);
        }
    }

    /**
     * The anvil event is raised directly through ForgeHooks with an empty name and no prior cost.
     * Pairing the bow with one f_41912_ item costs 5 and retunes the bow to the bell.
     */
    @Test
    void rhythmweaverTunedOnAnAnvilPlaysItsNotesOnTheNewInstrument() {
        Game game = new Game();
        ItemStack bow = new ItemStack(Game.item("rhythmweaver"));
        AnvilUpdateEvent anvil = ForgeHooks.onAnvilChange(bow, new ItemStack(Items.f_41912_), "", 0, game.player);
        assertEquals(5, anvil.getCost());
        assertEquals(NoteBlockInstrument.BELL, Rhythmweaver.getInstrument(anvil.getOutput()));
        game.player.m_150109_().f_35974_.set(0, anvil.getOutput());
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 64));
        game.tick(1);
        release(game, "M");
        // The sound ids the level recorded are matched by prefix, and the full list serves as the
        // failure message.
        assertTrue(game.level.sounds.stream().anyMatch(s -> s.startsWith("minecraft:block.note_block.bell")), game.level.sounds.toString());
        assertEquals("M", Rhythmweaver.getNotesFromNBT(anvil.getOutput()));
    }

    /**
     * Order matters here: the first seven entries are the wheel weights that forceSpin slices off
     * with subList(0, 7). The rest are the hot streak chance, the lucky number range and the wheel
     * effect list.
     */
    private static final List<ForgeConfigSpec.ConfigValue<?>> FOLLY_CONFIG = List.of(CommonConfig.FOLLY_WHEEL_WEIGHT_JACKPOT,
            CommonConfig.FOLLY_WHEEL_WEIGHT_ALLIN, CommonConfig.FOLLY_WHEEL_WEIGHT_DOUBLEDOWN, CommonConfig.FOLLY_WHEEL_WEIGHT_WOF,
            CommonConfig.FOLLY_WHEEL_WEIGHT_BUST, CommonConfig.FOLLY_WHEEL_WEIGHT_FOLD, CommonConfig.FOLLY_WHEEL_WEIGHT_SNAKEEYES,
            CommonConfig.FOLLY_GAMBLER_HOT_MAX_CHANCE, CommonConfig.FOLLY_LUCKYNUMBER_CHANCE_MIN, CommonConfig.FOLLY_LUCKYNUMBER_CHANCE_MAX,
            CommonConfig.FOLLY_WHEEL_EFFECTS);

    @AfterEach
    @SuppressWarnings("unchecked")
    void restoreFollyConfig() {
        // The unchecked cast lets each wildcard value take back its own default; without this
        // reset, a weight forced to 0 would carry into later tests.
        for (ForgeConfigSpec.ConfigValue<?> value : FOLLY_CONFIG) ((ForgeConfigSpec.ConfigValue<Object>) value).set(value.getDefault());
    }

    /** Only the named wheel outcome keeps a weight, and every streak rolls cold. */
    private static void forceSpin(ForgeConfigSpec.IntValue outcome) {
        // Weights are compared by identity, so the named outcome gets weight 1 and the other six
        // get 0, leaving it as the only outcome the wheel can land on.
        FOLLY_CONFIG.subList(0, 7).forEach(w -> ((ForgeConfigSpec.IntValue) w).set(w == outcome ? 1 : 0));
        CommonConfig.FOLLY_GAMBLER_HOT_MAX_CHANCE.set(0.0);
    }

    /**
     * Each forced outcome is checked by its chat key, by a cold streak at amplifier 0 and by the
     * first arrow's base damage, with 0.95 for the cold streak. Jackpot and DoubleDown give 2 x
     * 2.0 x 0.95 = 3.8, AllIn 2 x 1.8 x 0.95 = 3.42, Bust 0.38 and SnakeEyes 0.95.
     */
    @ParameterizedTest
    @ValueSource(strings = {"Jackpot", "AllIn", "DoubleDown", "Wheel", "Bust", "Fold", "SnakeEyes"})
    void fortunesFollySpinsTheWheelOutcomeItsWeightsAllow(String outcome) {
        Game game = new Game();
        forceSpin(switch (outcome) {
            case "Jackpot" -> CommonConfig.FOLLY_WHEEL_WEIGHT_JACKPOT;
            case "AllIn" -> CommonConfig.FOLLY_WHEEL_WEIGHT_ALLIN;
            case "DoubleDown" -> CommonConfig.FOLLY_WHEEL_WEIGHT_DOUBLEDOWN;
            case "Wheel" -> CommonConfig.FOLLY_WHEEL_WEIGHT_WOF;
            case "Bust" -> CommonConfig.FOLLY_WHEEL_WEIGHT_BUST;
            case "Fold" -> CommonConfig.FOLLY_WHEEL_WEIGHT_FOLD;
            default -> CommonConfig.FOLLY_WHEEL_WEIGHT_SNAKEEYES;
        });
        ItemStack folly = game.hold("fortunes_folly");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 16));
        // Releasing "M" loads the crossbow, and the use that follows fires it at the zombie five
        // blocks ahead.
        zombieAt(game, 0, 5);
        release(game, "M");
        game.use(InteractionHand.MAIN_HAND);
        List<AbstractArrow> arrows = game.level.m_6443_(AbstractArrow.class, new AABB(-9, -9, -9, 9, 9, 9), a -> true);
        assertTrue(game.player.messages.stream().anyMatch(m -> m.m_214077_() instanceof TranslatableContents c && c.m_237508_().endsWith("spin." + outcome.toLowerCase())), outcome);
        assertEquals(0, game.player.m_21124_(RWEffects.COLD_STREAK.get()).m_19564_());
        // base stays 0 when nothing was fired, as in Fold, and the Wheel case checks the size
        // before it reads the first arrow.
        double cold = 0.95, base = arrows.isEmpty() ? 0 : arrows.get(0).m_36789_();
        switch (outcome) {
            case "Jackpot" -> {
                assertEquals(2 * 2.0 * cold, base, 1e-6);
                game.tick(5);
                assertFalse(game.level.m_6443_(ItemEntity.class, new AABB(-9, -9, -9, 9, 9, 9), e -> e.m_32055_().m_150930_(Items.f_42616_)).isEmpty(), "emeralds paid out");
            }
            case "AllIn" -> {
                // AllIn fires 8 arrows and leaves 8 of the 16, and its damage factor becomes 1 +
                // 0.1 x 8 = 1.8.
                assertEquals(8, arrows.size());
                assertEquals(8, game.player.m_150109_().f_35974_.get(1).m_41613_());
                assertEquals(2 * (1 + 0.1 * 8) * cold, base, 1e-6);
            }
            case "DoubleDown" -> assertEquals(2 * 2.0 * cold, base, 1e-6);
            case "Wheel" -> assertTrue(arrows.size() >= 1 && arrows.size() <= 7 && arrows.get(0).getPersistentData().m_128471_("FollyWheel"));
            case "Bust" -> {
                assertEquals(2 * 0.2 * cold, base, 1e-6);
                // Bust leaves the crossbow with 6 points of damage, written here as 1 + 5.
                assertEquals(1 + 5, folly.m_41773_());
            }
            case "Fold" -> {
                assertTrue(arrows.isEmpty());
                assertTrue(game.player.m_36335_().m_41519_(folly.m_41720_()));
            }
            default -> assertEquals(2 * 0.5 * cold, base, 1e-6);
        }
    }

    /**
     * The hot streak starts at amplifier 3 with duration -1. Two forced cold spins replace it with
     * a cold streak that reaches amplifier 1. Emptying main slot 0 for one tick then removes the
     * cold streak.
     */
    @Test
    void fortunesFollyStreaksGrowReplaceEachOtherAndEndWhenPutAway() {
        Game game = new Game();
        forceSpin(CommonConfig.FOLLY_WHEEL_WEIGHT_DOUBLEDOWN);
        game.hold("fortunes_folly");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 16));
        game.player.m_7292_(new MobEffectInstance(RWEffects.HOT_STREAK.get(), -1, 3));
        for (int spin = 0; spin < 2; spin++) {
            release(game, "M");
            game.use(InteractionHand.MAIN_HAND);
        }
        assertFalse(game.player.m_21023_(RWEffects.HOT_STREAK.get()));
        assertEquals(1, game.player.m_21124_(RWEffects.COLD_STREAK.get()).m_19564_());
        game.player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        game.tick(1);
        assertFalse(game.player.m_21023_(RWEffects.COLD_STREAK.get()));
    }

    /**
     * The wheel is forced to Fold, yet a lucky number chance of 1.0 at both ends of the range
     * turns the spin into a jackpot.
     */
    @Test
    void fortunesFollyLuckyNumberForcesAJackpot() {
        Game game = new Game();
        forceSpin(CommonConfig.FOLLY_WHEEL_WEIGHT_FOLD);
        CommonConfig.FOLLY_LUCKYNUMBER_CHANCE_MIN.set(1.0);
        CommonConfig.FOLLY_LUCKYNUMBER_CHANCE_MAX.set(1.0);
        ItemStack folly = game.hold("fortunes_folly");
        ItemStack emeraldBlocks = new ItemStack(Items.f_41977_, 2);
        // Right-clicking the two emerald blocks onto the crossbow in its slot consumes one of them
        // and stores a lucky number from 1 to 36.
        assertTrue(folly.m_150932_(emeraldBlocks, new Slot(folly), ClickAction.SECONDARY, game.player, null));
        assertEquals(1, emeraldBlocks.m_41613_());
        int lucky = folly.m_41783_().m_128451_("LuckyNumber");
        assertTrue(lucky >= 1 && lucky <= 36, "lucky number " + lucky);
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 16));
        release(game, "M");
        game.use(InteractionHand.MAIN_HAND);
        assertTrue(game.player.messages.stream().anyMatch(m -> m.m_214077_() instanceof TranslatableContents c && c.m_237508_().endsWith("spin.jackpot")));
        assertEquals(6, folly.m_41783_().m_128451_("LuckyNumberTriggers"));
    }

    /**
     * Holding use for 60 ticks, well past the 25 that loading needs, still loads the crossbow on
     * release and takes one of the 16 arrows.
     */
    @Test
    void fortunesFollyHeldPastItsChargeTimeStillLoadsOnRelease() {
        Game game = new Game();
        ItemStack folly = game.hold("fortunes_folly");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 16));
        game.use(InteractionHand.MAIN_HAND);
        game.tick(60);
        game.player.m_21253_();
        assertTrue(CrossbowItem.m_40932_(folly));
        assertEquals(15, game.player.m_150109_().f_35974_.get(1).m_41613_());
    }

    /**
     * 63 f_41912_ items give no anvil output, while 64 are all taken as material and produce a
     * LoadedDiceLuck tag from 1 to 5. Once the result is held for a tick, the player's luck
     * attribute equals that tag.
     */
    @Test
    void fortunesFollyLoadedDiceFromGoldBlocksAddLuck() {
        Game game = new Game();
        ItemStack folly = new ItemStack(Game.item("fortunes_folly"));
        assertTrue(ForgeHooks.onAnvilChange(folly, new ItemStack(Items.f_41912_, 63), "", 0, game.player).getOutput().m_41619_());
        AnvilUpdateEvent anvil = ForgeHooks.onAnvilChange(folly, new ItemStack(Items.f_41912_, 64), "", 0, game.player);
        assertEquals(64, anvil.getMaterialCost());
        int luck = anvil.getOutput().m_41783_().m_128451_("LoadedDiceLuck");
        assertTrue(luck >= 1 && luck <= 5, "luck " + luck);
        game.player.m_150109_().f_35974_.set(0, anvil.getOutput());
        game.tick(1);
        assertEquals(luck, game.player.m_21133_(Attributes.f_22286_), 1e-6);
    }

    /**
     * Slowness is the only listed wheel effect, so the arrow that hits the zombie must apply it
     * with more than 90 ticks left.
     */
    @Test
    void fortunesFollyArrowsArePseudoTippedWithAWheelEffect() {
        Game game = new Game();
        forceSpin(CommonConfig.FOLLY_WHEEL_WEIGHT_DOUBLEDOWN);
        CommonConfig.FOLLY_WHEEL_EFFECTS.set(List.of("minecraft:slowness"));
        game.hold("fortunes_folly");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 16));
        Zombie zombie = zombieAt(game, 0, 4);
        release(game, "M");
        game.use(InteractionHand.MAIN_HAND);
        game.tick(5);
        assertTrue(zombie.m_21023_(MobEffects.f_19597_));
        assertTrue(zombie.m_21124_(MobEffects.f_19597_).m_19557_() > 90);
    }

    /** Uses the held stack for the given ticks, then releases it. */
    private static void draw(Game game, int ticks) {
        game.use(InteractionHand.MAIN_HAND);
        game.tick(ticks);
        game.player.m_21253_();
    }

    /**
     * The box spans 30 blocks each way from the origin, wider than any spawn point used here, so
     * every arrow inside it is counted.
     */
    private static List<AbstractArrow> arrows(Game game) {
        return game.level.m_6443_(AbstractArrow.class, new AABB(-30, -30, -30, 30, 30, 30), a -> true);
    }

    /**
     * Resets the easter egg chance that the parameterized easter egg test changes, whichever value
     * that run used.
     */
    @AfterEach
    void restoreConfig() {
        CommonConfig.RHYTHMWEAVER_EASTER_EGG_CHANCE.set(CommonConfig.RHYTHMWEAVER_EASTER_EGG_CHANCE.getDefault());
    }

    /**
     * The stat counts a use only from a draw of 20 ticks or more: a 25-tick draw counts 1, a
     * 10-tick draw counts 0.
     */
    @ParameterizedTest
    @ValueSource(ints = {10, 25})
    void holySpearThrowCountsAsAUse(int ticks) {
        Game game = new Game();
        ItemStack spear = game.hold("holy_spear");
        draw(game, ticks);
        assertEquals(ticks >= 20 ? 1 : 0, game.player.m_8951_().m_13017_(Stats.f_12982_, spear.m_41720_()));
    }

    /**
     * One shot in 16 ticks leaves 11 rounds. The checks bracket the configured auto reload delay,
     * 20 ticks before it and 10 after it. Unlike the reload after the magazine runs dry, this one
     * leaves no cooldown.
     */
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

    /**
     * Multishot makes one use fire two arrows, taking two of the eight, but the volley still costs
     * only one point of durability.
     */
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

    /**
     * Ten ticks of held use fire a second single-arrow volley, taking the stack from 8 to 6.
     */
    @Test
    void cinderstormKeepsFiringWhileUseIsHeld() {
        Game game = new Game();
        game.hold("cinderstorm");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 8));
        game.use(InteractionHand.MAIN_HAND);
        game.tick(10);
        assertEquals(6, game.player.m_150109_().f_35974_.get(1).m_41613_(), "a second volley on the use ticks");
    }

    /**
     * The arrow's stored weapon is a separate stack object of the same item, not the held bow
     * itself.
     */
    @Test
    void arrowsCarryACopyOfTheirWeapon() {
        Game game = new Game();
        ItemStack bow = game.hold("bloodthorn");
        draw(game, 25);
        ItemStack carried = ((IArrowWeaponHolder) arrows(game).get(0)).radweaponry$getWeapon();
        assertNotSame(bow, carried);
        assertSame(bow.m_41720_(), carried.m_41720_());
    }

    /**
     * The threshold is a fifth of 20 max health, so 3.9 refuses the draw and 4.0, exactly the
     * cost, allows it.
     */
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

    /**
     * Each overdraw stage sends its own action bar key. Starting from 20 health, the stages cost
     * 4, 6 and 8, and the arrow's base damage rises by 0.75 per stage: 3.0, 3.75 and 4.5.
     */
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

    /**
     * From 10 health, a 25-tick draw costs 4 and leaves 6. The arrow kills the zombie set to 1
     * health, refunding 2 for the hit and the remaining 4 for the kill, 12 in all.
     */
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

    /**
     * Counting from the release, the single L note is still stored 10 ticks before the configured
     * timeout and is gone 10 ticks after it.
     */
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

    /**
     * With Infinity, nothing is taken from the stack of 64, and the arrow shot can be picked up
     * only in creative mode.
     */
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

    /**
     * The bow sits in the off-hand list and is drawn with OFF_HAND; one tick after the release,
     * the L note must still be stored on that same stack.
     */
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

    /**
     * The three draws leave LMH as the playing melody. Setting health to 0 and running past the
     * melody's length must leave the bow no longer marked as playing.
     */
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

    /**
     * The player draws for 205 ticks while sneaking. With a chance of 0.1, the test expects the
     * bow to play one of the registered easter egg songs instead of shooting, finishing within 50
     * ticks. With 0, the draw is an ordinary H note that spends one arrow.
     */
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
        // Songs are compared by their note sequences, read from every registered easter egg
        // melody.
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

    /**
     * No bow is used here: a zombie given the two effects the HLH case checks drops its target
     * within one tick and then cannot take the player as a target again.
     */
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
