/*
 * Registers seven effect melodies and twelve play-only songs in two maps when the class first
 * loads. Each entry goes through add, which turns its L/M/H string into per-note pitch, volume and
 * delay arrays and pairs them with an optional callback taking the level, player, weapon stack and
 * an amplified flag. Most callbacks scale a config value by an enchantment level on the stack,
 * apply effects to the party or to nearby mobs, and set a shared cooldown. The amplified flag
 * routes through radius, amp and cooldown for the resonance adjustments.
 */
package com.mivitec.radweaponry.MelodySystem;

import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Interfaces.QuadConsumer;
import com.mivitec.radweaponry.Items.Custom.Rhythmweaver;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.MobUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The Rhythmweaver's melodies, keyed by the three notes played (L/M/H), and its easter-egg songs,
 * keyed by name. Config values are read only when a melody completes.
 */
public class MelodyRegistry {
    /**
     * LinkedHashMap keeps insertion order, so iterating either map visits entries in the order
     * they are registered below.
     */
    public static final Map<String, Melody> MELODIES = new LinkedHashMap<>();
    public static final Map<String, Melody> EASTER_EGG_MELODIES = new LinkedHashMap<>();

    static {
        add(MELODIES, "LMH", "crescendo", "LMH", (level, player, stack, amplified) -> {
            // Example: a base of 200 ticks with level 2 of f_44977_ at a boost of 0.25 gives 200 ×
            // 1.5 = 300; the cast truncates fractional ticks. The player and every party member in
            // range receive both effects.
            int dur = (int) (CommonConfig.RHYTHMWEAVER_CRESCENDO_DUR.get() * boost(stack, Enchantments.f_44977_, CommonConfig.RHYTHMWEAVER_CRESCENDO_SHARPNESS_BOOST));
            for (LivingEntity e : allies(player, amplified)) {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19600_, dur, amp(CommonConfig.RHYTHMWEAVER_STRENGTH_AMP, amplified)));
                e.m_7292_(new MobEffectInstance(MobEffects.f_19598_, dur, amp(CommonConfig.RHYTHMWEAVER_HASTE_AMP, amplified)));
            }
            cooldown(player, CommonConfig.RHYTHMWEAVER_CRESCENDO_COOLDOWN.get(), amplified);
        });
        add(MELODIES, "HML", "decrescendo", "HML", (level, player, stack, amplified) -> {
            int dur = (int) (CommonConfig.RHYTHMWEAVER_DECRESCENDO_DUR.get() * boost(stack, Enchantments.f_44974_, CommonConfig.RHYTHMWEAVER_DECRESCENDO_FROSTWALKER_BOOST));
            // Unlike the buff melodies, this one targets MobUtil.getMobs around the player, not
            // the party.
            for (LivingEntity e : MobUtil.getMobs(player, radius(amplified))) {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, dur, amp(CommonConfig.RHYTHMWEAVER_SLOW_AMP, amplified)));
                e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, dur, amp(CommonConfig.RHYTHMWEAVER_WEAK_AMP, amplified)));
            }
            cooldown(player, CommonConfig.RHYTHMWEAVER_DECRESCENDO_COOLDOWN.get(), amplified);
        });
        add(MELODIES, "LML", "harmony", "LML", (level, player, stack, amplified) -> {
            // Example: a heal fraction of 0.2 with level 1 of f_44985_ at boost 0.5 gives 0.3, so
            // a target whose m_21233_ is 20 heals 6. The second effect's duration comes straight
            // from config and is not enchantment-scaled.
            double heal = CommonConfig.RHYTHMWEAVER_HARMONY_HEAL_PERCENT.get() * boost(stack, Enchantments.f_44985_, CommonConfig.RHYTHMWEAVER_HARMONY_SILKTOUCH_BOOST);
            for (LivingEntity e : allies(player, amplified)) {
                e.m_5634_((float) (e.m_21233_() * heal));
                e.m_7292_(new MobEffectInstance(MobEffects.f_19605_, CommonConfig.RHYTHMWEAVER_HARMONY_REGEN_DUR.get(), amp(CommonConfig.RHYTHMWEAVER_HARMONY_REGEN_AMP, amplified)));
            }
            cooldown(player, CommonConfig.RHYTHMWEAVER_HARMONY_COOLDOWN.get(), amplified);
        });
        add(MELODIES, "HLH", "discordance", "HLH", (level, player, stack, amplified) -> {
            int dur = CommonConfig.RHYTHMWEAVER_DISCORDANCE_DISORIENT_DUR.get();
            int disorient = amp(CommonConfig.RHYTHMWEAVER_DISCORDANCE_DISORIENT_AMP, amplified);
            // Only the knockback strength takes the enchantment boost; both effects share one
            // duration and amplifier. The offsets passed are player minus target on x and z.
            double knockback = CommonConfig.RHYTHMWEAVER_DISCORDANCE_KNOCKBACK.get() * boost(stack, Enchantments.f_44980_, CommonConfig.RHYTHMWEAVER_DISCORDANCE_KNOCKBACK_BOOST);
            for (LivingEntity e : MobUtil.getMobs(player, radius(amplified))) {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19604_, dur, disorient));
                e.m_7292_(new MobEffectInstance(MobEffects.f_19610_, dur, disorient));
                e.m_147240_(knockback, player.m_20185_() - e.m_20185_(), player.m_20189_() - e.m_20189_());
            }
            cooldown(player, CommonConfig.RHYTHMWEAVER_DISCORDANCE_COOLDOWN.get(), amplified);
        });
        add(MELODIES, "HHH", "staccato", "HHH", (level, player, stack, amplified) -> {
            // Example: 3 base shots plus level 1 of f_44959_ at a bonus of 2 give 5 shots,
            // scheduled at ticks 1, 5, 9, 13 and 17. Each goes through Rhythmweaver.tryShoot with
            // a null last argument.
            int shots = CommonConfig.RHYTHMWEAVER_STACCATO_SHOT_COUNT.get()
                    + enchant(stack, Enchantments.f_44959_) * CommonConfig.RHYTHMWEAVER_STACCATO_MULTISHOT_BONUS.get()
                    + (amplified ? CommonConfig.RHYTHMWEAVER_RESONANCE_STACCATO_BURST_BONUS.get() : 0);
            for (int i = 0; i < shots; i++) {
                DelayedTaskHandler.schedule(level, 1 + i * 4, () -> Rhythmweaver.tryShoot(level, player, stack, null));
            }
            cooldown(player, CommonConfig.RHYTHMWEAVER_STACCATO_COOLDOWN.get(), amplified);
        });
        add(MELODIES, "LLL", "legato", "LLL", (level, player, stack, amplified) -> {
            int dur = (int) (CommonConfig.RHYTHMWEAVER_LEGATO_RESISTANCE_DUR.get() * boost(stack, Enchantments.f_44965_, CommonConfig.RHYTHMWEAVER_LEGATO_PROTECTION_BOOST));
            for (LivingEntity e : allies(player, amplified)) {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19606_, dur, amp(CommonConfig.RHYTHMWEAVER_LEGATO_RESISTANCE_AMP, amplified)));
            }
            cooldown(player, CommonConfig.RHYTHMWEAVER_LEGATO_COOLDOWN.get(), amplified);
        });
        add(MELODIES, "MHL", "cadence", "MHL", (level, player, stack, amplified) -> {
            // Pulses run 20 ticks apart, the first at once. The radius and impaling level are
            // fixed when the melody completes, but each pulse searches for mobs again when it
            // runs.
            int pulses = CommonConfig.RHYTHMWEAVER_CADENCE_PULSE_COUNT.get()
                    + enchant(stack, Enchantments.f_44958_) * CommonConfig.RHYTHMWEAVER_CADENCE_CHANNELING_BOOST.get()
                    + (amplified ? CommonConfig.RHYTHMWEAVER_RESONANCE_CADENCE_PULSE_COUNT_BONUS.get() : 0);
            int impaling = enchant(stack, Enchantments.f_44956_);
            double r = radius(amplified);
            for (int i = 0; i < pulses; i++) {
                DelayedTaskHandler.schedule(level, i * 20, () -> Rhythmweaver.doCadencePulse(MobUtil.getMobs(player, r), player, amplified, impaling));
            }
            cooldown(player, CommonConfig.RHYTHMWEAVER_CADENCE_COOLDOWN.get(), amplified);
        });

        // No effect is defined for these songs, so they only play.
        add(EASTER_EGG_MELODIES, "megalovania", "megalovania", "LLHMLM", null);
        add(EASTER_EGG_MELODIES, "popipo", "popipo", "MHMHML", null);
        add(EASTER_EGG_MELODIES, "song_of_storms", "song_of_storms", "LMHLMH", null);
        add(EASTER_EGG_MELODIES, "bad_apple", "bad_apple", "LMHMLM", null);
        add(EASTER_EGG_MELODIES, "dearly_beloved", "dearly_beloved", "HMLMHM", null);
        add(EASTER_EGG_MELODIES, "unravel", "unravel", "HHMLLM", null);
        add(EASTER_EGG_MELODIES, "tetris", "tetris", "HMLMHH", null);
        add(EASTER_EGG_MELODIES, "baby_shark", "baby_shark", "LMLMLH", null);
        add(EASTER_EGG_MELODIES, "angel_of_darkness", "angel_of_darkness", "LLMLHM", null);
        add(EASTER_EGG_MELODIES, "kimi_no_toriko", "kimi_no_toriko", "MMHMLL", null);
        add(EASTER_EGG_MELODIES, "golden", "golden", "MHHMLM", null);
        add(EASTER_EGG_MELODIES, "song_of_healing", "song_of_healing", "HMLHML", null);
    }

    /**
     * Plays the sequence's own notes (L=12, M=16, H=20 at volume 1.5f, as the item does), 5 ticks apart.
     * Melodies are keyed by the notes that play them, the songs (only picked from values()) by name.
     */
    private static void add(Map<String, Melody> map, String key, String name, String sequence,
                            QuadConsumer<ServerLevel, ServerPlayer, ItemStack, Boolean> onComplete) {
        int[] pitches = new int[sequence.length()];
        float[] volumes = new float[sequence.length()];
        int[] delays = new int[sequence.length()];
        for (int i = 0; i < sequence.length(); i++) {
            pitches[i] = switch (sequence.charAt(i)) {
                case 'L' -> 12;
                case 'M' -> 16;
                default -> 20;
            };
        }
        Arrays.fill(volumes, 1.5f);
        Arrays.fill(delays, 5);
        map.put(key, new Melody(name, sequence, pitches, volumes, delays, onComplete));
    }

    /**
     * Example: a radius of 8 and a multiplier of 1.5 give 12 when amplified.
     */
    private static double radius(boolean amplified) {
        double r = CommonConfig.RHYTHMWEAVER_MUSIC_RADIUS.get();
        return amplified ? r * CommonConfig.RHYTHMWEAVER_RESONANCE_RANGE_MULTIPLIER.get() : r;
    }

    /** The player and its party. */
    private static List<LivingEntity> allies(ServerPlayer player, boolean amplified) {
        // The caster is always included, so buffs still reach them when no party member is in
        // range.
        List<LivingEntity> allies = new ArrayList<>();
        allies.add(player);
        allies.addAll(MobUtil.getParty(player, radius(amplified)));
        return allies;
    }

    /**
     * Example: a configured amplifier of 1 plus a resonance bonus of 1 gives 2 when amplified.
     */
    private static int amp(ForgeConfigSpec.IntValue amp, boolean amplified) {
        return amp.get() + (amplified ? CommonConfig.RHYTHMWEAVER_RESONANCE_EFFECT_AMP_BONUS.get() : 0);
    }

    private static int enchant(ItemStack stack, Enchantment enchantment) {
        return EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack);
    }

    /** 1 + level × boost, the factor for percentage boosts. */
    private static double boost(ItemStack stack, Enchantment enchantment, ForgeConfigSpec.DoubleValue boost) {
        return 1 + enchant(stack, enchantment) * boost.get();
    }

    /**
     * The cooldown is set on RWItems.RHYTHMWEAVER_DUMMY rather than on the stack's item. When
     * amplified, 100 ticks × 0.75 rounds to 75.
     */
    private static void cooldown(ServerPlayer player, int ticks, boolean amplified) {
        if (amplified) ticks = (int) Math.round(ticks * CommonConfig.RHYTHMWEAVER_RESONANCE_COOLDOWN_MULTIPLIER.get());
        player.m_36335_().m_41524_(RWItems.RHYTHMWEAVER_DUMMY.get(), ticks);
    }
}
