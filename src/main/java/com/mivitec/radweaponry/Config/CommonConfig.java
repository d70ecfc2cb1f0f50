/*
 * Declares the mod's common Forge configuration schema as a long chain of static field
 * initializers that all share one ForgeConfigSpec.Builder. Each initializer defines one typed
 * value (a range-checked number, a boolean, a validated string or a validated string list) under
 * whichever section was most recently pushed. Static fields initialize top to bottom, so
 * declaration order decides each key's section. Each weapon block begins by popping the previous
 * section and pushing its own, and COMMON_SPEC pops the last two levels before build() freezes the
 * schema. The public fields are the handles other code reads values through, and
 * isValidResourceLocation checks every string and list element.
 */
package com.mivitec.radweaponry.Config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "radweaponry", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonConfig {

    /**
     * This is the element validator shared by every defineList and string define in the class. The
     * instanceof test runs first, so a non-String entry read from the file (a number, a boolean,
     * or null, which fails instanceof) returns false instead of throwing ClassCastException. Only
     * strings reach ResourceLocation.m_135830_, and its result is returned unchanged. Entries for
     * which this returns false do not pass the spec's validation.
     */
    private static boolean isValidResourceLocation(Object itemId) {
        return itemId instanceof String && ResourceLocation.m_135830_((String) itemId);
    }

    /**
     * This single builder serves every field initializer and must be declared above all of them.
     * Static fields initialize in textual order, so if it came later it would still be null when
     * the first chain runs, and class initialization would fail with a NullPointerException. The
     * builder keeps a stack of pushed section names, and the push/pop calls chained below change
     * that stack as a side effect.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Opens the first section with push alone, because no section is open yet to pop. Every later
     * block instead starts with pop() followed by push(). The chained comment() attaches its text
     * to the very next define, so "Attack Damage" belongs to this key. The default of 7.0 lies
     * inside [0, 100000].
     */
    public static final ForgeConfigSpec.DoubleValue
            HUMMINGBIRD_FAN_DAMAGE = BUILDER
            .push("Hummingbird Fan")
            .comment("Attack Damage")
            .defineInRange("hummingbirdFanDamage", 7.0, 0, 100000d);

    /**
     * This chain has no push or pop, so the key lands in the same "Hummingbird Fan" section as the
     * damage value; the same is true of every field up to the next pop(). A key's full path in the
     * file is its section names plus the key string. Renaming either means a value already stored
     * under the old path is no longer read.
     */
    public static final ForgeConfigSpec.DoubleValue
            HUMMINGBIRD_FAN_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("hummingbirdFanSpeed", 1.8, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("hummingbirdFanDurability", 700, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("hummingbirdFanEnchantability", 35, 0, 100000);

    /**
     * Every reach bonus in this class uses the signed range [-2, 2], while damage and speed start
     * at 0. Negative entries are therefore accepted, as the Scorpion Blade default of -0.25 shows.
     */
    public static final ForgeConfigSpec.DoubleValue
            HUMMINGBIRD_FAN_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("hummingbirdFanReach", 0.0d, -2.0, 2.0d);

    //Hummingbird Fan Gust Values
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_GUST_DURATION = BUILDER
            .comment("Gust Duration")
            .defineInRange("hummingbirdFanGustDuration", 200, 0, 100000);

    /**
     * Amplifier-style values here are capped at 255, while counts and durations mostly use 100000
     * as the ceiling. The default is 9.
     */
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_GUST_MAX_AMPLIFIER = BUILDER
            .comment("Gust Max Amplifier")
            .defineInRange("hummingbirdFanGustMaxAmplifier", 9, 0, 255);

    /**
     * An IntValue with default 2; the range allows 0, so a file entry can set it to nothing.
     */
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_GUST_CRIT_STACKS = BUILDER
            .comment("Gust Crit Stacks")
            .defineInRange("hummingbirdFanGustCritStacks", 2, 0, 100000);

    /**
     * A DoubleValue, so fractional per-stack amounts are accepted. The default is 2.0, written as
     * 2d so the double overload of defineInRange is chosen.
     */
    public static final ForgeConfigSpec.DoubleValue
            HUMMINGBIRD_FAN_GUST_DAMAGE_PER_STACK = BUILDER
            .comment("Gust Damage per Stack")
            .defineInRange("hummingbirdFanGustDamagePerStack", 2d, 0, 100000);

    /**
     * The lower bound of 1 rules out a zero cooldown in the file. The expression 20 * 5 is an int
     * constant that evaluates to 100.
     */
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_GUST_COOLDOWN = BUILDER
            .comment("Gust Cooldown")
            .defineInRange("hummingbirdFanGustCooldown", 20 * 5, 1, 100000);

    /**
     * Integer arithmetic evaluates left to right: 20 * 5 = 100, then 100 / 2 = 50, with no
     * remainder to lose. A divisor of 3 would truncate 33.33 to 33.
     */
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_LAUNCH_COOLDOWN = BUILDER
            .comment("Launch Cooldown")
            .defineInRange("hummingbirdFanLaunchCooldown", 20 * 5 / 2, 1, 100000);

    //Hummingbird Fan Color Values
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_BLUE_SLOWNESS_AMP = BUILDER
            .comment("Blue Slowness Amp")
            .defineInRange("hummingbirdFanBlueSlownessAmp", 1, 0, 255);

    /**
     * Default 20 * 5 = 100 with a minimum of 1, so a zero duration is rejected even though the
     * amplifier beside it accepts 0.
     */
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_BLUE_SLOWNESS_DUR = BUILDER
            .comment("Blue Slowness Duration")
            .defineInRange("hummingbirdFanBlueSlownessDur", 20 * 5, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_ORANGE_WEAKNESS_AMP = BUILDER
            .comment("Orange Weakness Amp")
            .defineInRange("hummingbirdFanOrangeWeaknessAmp", 1, 0, 255);

    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_ORANGE_WEAKNESS_DUR = BUILDER
            .comment("Orange Weakness Duration")
            .defineInRange("hummingbirdFanOrangeWeaknessDur", 20 * 5, 1, 100000);

    /**
     * The pink colour defines only a duration and no amplifier, unlike blue, orange, purple and
     * snow. Default 20 * 2 = 40.
     */
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_PINK_LEVITATION_DUR = BUILDER
            .comment("Pink Levitation Duration")
            .defineInRange("hummingbirdFanPinkLevitationDur", 20 * 2, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_PURPLE_POISON_AMP = BUILDER
            .comment("Purple Poison Amp")
            .defineInRange("hummingbirdFanPurplePoisonAmp", 1, 0, 255);

    /**
     * Unlike the other colour durations, whose minimum is 1, this range starts at 0. Default 100.
     */
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_PURPLE_POISON_DUR = BUILDER
            .comment("Purple Poison Duration")
            .defineInRange("hummingbirdFanPurplePoisonDur", 20 * 5, 0, 100000);

    /**
     * Default 20 * 4 = 80, range [1, 100000].
     */
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_RED_IGNITE_DUR = BUILDER
            .comment("Red Ignite Duration")
            .defineInRange("hummingbirdFanRedIgniteDur", 20 * 4 , 1, 100000);

    /**
     * The snow amplifier and the duration that follows mirror the blue pair: amplifier 1 in [0,
     * 255], duration 100 in [1, 100000].
     */
    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_SNOW_SLOWNESS_AMP = BUILDER
            .comment("Snow Slowness Amp")
            .defineInRange("hummingbirdFanSnowSlownessAmp", 1, 0, 255);

    public static final ForgeConfigSpec.IntValue
            HUMMINGBIRD_FAN_SNOW_SLOWNESS_DUR = BUILDER
            .comment("Snow Slowness Duration")
            .defineInRange("hummingbirdFanSnowSlownessDur", 20 * 5, 1, 100000);

    /**
     * pop() closes "Hummingbird Fan" before push() opens "Hydra Scythe", so the two sections are
     * siblings rather than nested. Without the pop, this and every later section would sit one
     * level deeper and their file paths would change. The two pops before build() would also no
     * longer bring the stack back to the root.
     */
    public static final ForgeConfigSpec.DoubleValue
            HYDRA_SCYTHE_DAMAGE = BUILDER
            .pop()
            .push("Hydra Scythe")
            .comment("Attack Damage")
            .defineInRange("hydraScytheDamage", 12.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            HYDRA_SCYTHE_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("hydraScytheSpeed", 1.0, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            HYDRA_SCYTHE_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("hydraScytheDurability", 1200, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            HYDRA_SCYTHE_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("hydraScytheEnchantability", 35, 0, 100000);

    /**
     * Reach default 0.5, a positive bonus inside [-2, 2].
     */
    public static final ForgeConfigSpec.DoubleValue
            HYDRA_SCYTHE_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("hydraScytheReach", 0.5d, -2.0, 2.0d);

    /**
     * Default 20 * 5 = 100; the minimum of 0 lets this added duration be set to nothing.
     */
    public static final ForgeConfigSpec.IntValue
            HYDRA_SCYTHE_POISON_DUR = BUILDER
            .comment("Poison Duration Added")
            .defineInRange("hydraScythePoisonDur", 20 * 5, 0, 100000);

    /**
     * Default 4, capped at 255 like the other amplifiers in this section.
     */
    public static final ForgeConfigSpec.IntValue
            HYDRA_SCYTHE_MAX_POISON_AMP = BUILDER
            .comment("Max Poison Amp")
            .defineInRange("hydraScytheMaxPoisonAmp", 4, 0, 255);

    /**
     * Default 20 * 60 = 1200, range [1, 100000].
     */
    public static final ForgeConfigSpec.IntValue
            HYDRA_SCYTHE_MAX_POISON_TICKS = BUILDER
            .comment("Max Poison Duration")
            .defineInRange("hydraScytheMaxPoisonSeconds", 20 * 60, 1, 100000);

    /**
     * A fractional per-stack value, default 0.1, with no practical upper limit below 100000.
     */
    public static final ForgeConfigSpec.DoubleValue
            HYDRA_SCYTHE_BONUS_PER_POISON_STACK = BUILDER
            .comment("Poison Bonus")
            .defineInRange("hydraScytheBonusPerPoisonStack", 0.1, 0, 100000d);

    /**
     * Default 20 * 60 * 2 = 2400, well inside the ceiling; the largest accepted value is about
     * 41.7 times this default.
     */
    public static final ForgeConfigSpec.IntValue
            HYDRA_SCYTHE_SPIT_COOLDOWN = BUILDER
            .comment("Spit Cooldown")
            .defineInRange("hydraScytheSpitCooldown", 20 * 60 * 2, 1, 100000);

    /**
     * Closes "Hydra Scythe" and opens "Halbird" by the same pop-then-push pattern, so the next
     * fields until the following pop belong to the Halbird section.
     */
    public static final ForgeConfigSpec.DoubleValue
            HALBIRD_DAMAGE = BUILDER
            .pop()
            .push("Halbird")
            .comment("Attack Damage")
            .defineInRange("halbirdDamage", 10.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            HALBIRD_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("halbirdSpeed", 1.2, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            HALBIRD_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("halbirdDurability", 1600, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            HALBIRD_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("halbirdEnchantability", 35, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            HALBIRD_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("halbirdReach", 1.0d, -2.0, 2.0d);

    /**
     * Chance values in this class are bounded to [0, 1]; this one defaults to 0.25.
     */
    public static final ForgeConfigSpec.DoubleValue
            HALBIRD_CLUCKY_CHANCE = BUILDER
            .comment("Clucky Chance")
            .defineInRange("halbirdCluckyChance", 0.25d, 0, 1.0d);

    /**
     * A multiplier bounded only by the 100000 ceiling, default 2.0; the range allows 0.
     */
    public static final ForgeConfigSpec.DoubleValue
            HALBIRD_CLUCKY_MULTIPLIER = BUILDER
            .comment("Clucky Multiplier")
            .defineInRange("halbirdCluckyMultiplier", 2.0d, 0, 100000d);

    /**
     * Default 1.5; shares the same [0, 100000] range as the other Halbird multiplier.
     */
    public static final ForgeConfigSpec.DoubleValue
            HALBIRD_FLYING_MULTIPLIER = BUILDER
            .comment("Flying Bonus")
            .defineInRange("halbirdFlyingMultiplier", 1.5d, 0, 100000d);

    /**
     * Default 0.01 within the [0, 1] chance range.
     */
    public static final ForgeConfigSpec.DoubleValue
            HALBIRD_CHICKEN_CHANCE = BUILDER
            .comment("Chicken Chance")
            .defineInRange("halbirdChickenChance", 0.01d, 0, 1.0d);


    /**
     * The section is named "Sunspire", while the keys and field names use holySpear. The stored
     * path joins the section string and the key string, so both must stay unchanged for existing
     * files to keep their values.
     */
    public static final ForgeConfigSpec.DoubleValue
            HOLY_SPEAR_DAMAGE = BUILDER
            .pop()
            .push("Sunspire")
            .comment("Attack Damage")
            .defineInRange("holySpearDamage", 10.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            HOLY_SPEAR_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("holySpearSpeed", 1.0, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            HOLY_SPEAR_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("holySpearDurability", 1800, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            HOLY_SPEAR_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("holySpearEnchantability", 35, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            HOLY_SPEAR_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("holySpearReach", 0.75d, -2.0, 2.0d);

    /**
     * Allies and self get separate amplifiers, defaulting to 4 and 1, each checked against [0,
     * 255] on its own.
     */
    public static final ForgeConfigSpec.IntValue
            HOLY_SPEAR_ABSORPTION_ALLIES_AMP = BUILDER
            .comment("Absorption Allies Amp")
            .defineInRange("holySpearAbsorptionAlliesAmp", 4, 0, 255);

    public static final ForgeConfigSpec.IntValue
            HOLY_SPEAR_ABSORPTION_SELF_AMP = BUILDER
            .comment("Absorption Self Amp")
            .defineInRange("holySpearAbsorptionSelfAmp", 1, 0, 255);

    /**
     * Default 100, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            HOLY_SPEAR_ABSORPTION_DUR = BUILDER
            .comment("Absorption Duration")
            .defineInRange("holySpearAbsorptionDur", 20 * 5, 1, 100000);

    /**
     * Default 20 * 10 = 200, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            HOLY_SPEAR_GLOWING_DUR = BUILDER
            .comment("Glowing Duration")
            .defineInRange("holySpearGlowingDur", 20 * 10, 1, 100000);

    /**
     * A multiplier-style DoubleValue, default 1.25.
     */
    public static final ForgeConfigSpec.DoubleValue
            HOLY_SPEAR_UNDEAD_BOOST = BUILDER
            .comment("Undead Bonus")
            .defineInRange("holySpearUndeadBoost", 1.25, 0, 100000d);

    /**
     * Opens "Scorpion Blade" after closing "Sunspire"; default damage 6.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            SCORPION_BLADE_DAMAGE = BUILDER
            .pop()
            .push("Scorpion Blade")
            .comment("Attack Damage")
            .defineInRange("scorpionBladeDamage", 6.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            SCORPION_BLADE_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("scorpionBladeSpeed", 2.0, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("scorpionBladeDurability", 1100, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("scorpionBladeEnchantability", 35, 0, 100000);

    /**
     * The default of -0.25 is one of the negative reach values the [-2, 2] range allows.
     */
    public static final ForgeConfigSpec.DoubleValue
            SCORPION_BLADE_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("scorpionBladeReach", -0.25d, -2.0, 2.0d);

    /**
     * The Lethal Incision group defines two amplifier/duration pairs plus a cooldown. This poison
     * amplifier defaults to 3, and its duration to 20 * 10 = 200.
     */
    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_LETHAL_INCISION_POISON_AMP = BUILDER
            .comment("Lethal Incision Poison Amp")
            .defineInRange("scorpionBladeLethalIncisionPoisonAmp", 3, 0, 255);

    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_LETHAL_INCISION_POISON_DUR = BUILDER
            .comment("Lethal Incision Poison Duration")
            .defineInRange("scorpionBladeLethalIncisionPoisonDur", 20 * 10, 1, 100000);

    /**
     * The second pair of the group: amplifier 1 in [0, 255], and duration 100 with a minimum of 1
     * on the next field.
     */
    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_LETHAL_INCISION_LINGERING_AMP = BUILDER
            .comment("Lethal Incision Lingering Amp")
            .defineInRange("scorpionBladeLethalIncisionLingeringAmp", 1, 0, 255);

    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_LETHAL_INCISION_LINGERING_DUR = BUILDER
            .comment("Lethal Incision Lingering Duration")
            .defineInRange("scorpionBladeLethalIncisionLingeringDur", 20 * 5, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_LETHAL_INCISION_COOLDOWN = BUILDER
            .comment("Lethal Incision Cooldown")
            .defineInRange("scorpionBladeLethalIncisionCooldown", 20 * 5, 1, 100000);

    /**
     * The Way of the Spider pair uses amplifier 1 and duration 20 * 10 = 200.
     */
    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_WAY_OF_SPIDER_POISON_AMP = BUILDER
            .comment("Way of the Spider Poison Amp")
            .defineInRange("scorpionBladeWayOfSpiderPoisonAmp", 1, 0, 255);

    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_WAY_OF_SPIDER_POISON_DURATION = BUILDER
            .comment("Way of the Spider Poison Duration")
            .defineInRange("scorpionBladeWayOfSpiderPoisonDuration", 20 * 10, 1, 100000);

    /**
     * The bounds are int literals 0 and 100000; Java widens them to double to match the
     * DoubleValue overload, so the range is [0.0, 100000.0]. Default 1.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            SCORPION_BLADE_ANGEL_OF_DEATH_POISON_BONUS = BUILDER
            .comment("Angel of Death Poison Bonus")
            .defineInRange("scorpionBladeAngelOfDeathPoisonBonus", 1.5, 0, 100000);

    /**
     * Default 100 with a minimum of 1, so the charge count can never be zero.
     */
    public static final ForgeConfigSpec.IntValue
            SCORPION_BLADE_DEMON_CORE_CHARGES = BUILDER
            .comment("Demon Core Charges")
            .defineInRange("scorpionBladeDemonCoreCharges", 100, 1, 100000);

    /**
     * Opens "Hemovial" with an IntValue; the builder does not care which value type starts a
     * section.
     */
    public static final ForgeConfigSpec.IntValue
            HEMOVIAL_MAX_ESSENCE = BUILDER
            .pop()
            .push("Hemovial")
            .comment("Max Essence")
            .defineInRange("hemovialMaxEssence", 10, 0, 100000);

    /**
     * Default 0.5 per essence. With the default maximum of 10 essence above, this multiplies to a
     * total of 5.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            HEMOVIAL_MAX_HEALTH_PER_ESSENCE = BUILDER
            .comment("Max Health per Essence")
            .defineInRange("hemovialMaxHealthPerEssence", 0.5d, 0, 100000d);

    /**
     * Chance bounded to [0, 1], default 0.1.
     */
    public static final ForgeConfigSpec.DoubleValue
            HEMOVIAL_LIFE_LEECH_CHANCE = BUILDER
            .comment("Life Leech Chance")
            .defineInRange("hemovialLifeLeechChance", 0.1d, 0, 1.0d);

    /**
     * Default 0.02, capped at 10 rather than the usual 100000.
     */
    public static final ForgeConfigSpec.DoubleValue
            HEMOVIAL_HEAL_PER_ESSENCE = BUILDER
            .comment("Heal % per Essence")
            .defineInRange("hemovialHealPerEssence", 0.02d, 0, 10d);

    public static final ForgeConfigSpec.IntValue
            HEMOVIAL_REGEN_DUR_BASE = BUILDER
            .comment("Regen Duration Base")
            .defineInRange("hemovialRegenDurBase", 20 * 5, 1, 100000);

    /**
     * 20 * 5 / 10 evaluates to 100 / 10 = 10. The range starts at 0, so the per-charge increment
     * can be disabled while the base duration above stays at least 1.
     */
    public static final ForgeConfigSpec.IntValue
            HEMOVIAL_REGEN_DUR_CHARGE = BUILDER
            .comment("Regen Duration per Charge")
            .defineInRange("hemovialRegenDurCharge", 20 * 5 / 10, 0, 100000);

    /**
     * Base amplifier 0 and the next field's maximum amplifier 1 are each validated against [0,
     * 255] separately. The spec does not require base to be at most max.
     */
    public static final ForgeConfigSpec.IntValue
            HEMOVIAL_REGEN_AMP_BASE = BUILDER
            .comment("Regen Amp Base")
            .defineInRange("hemovialRegenAmpBase", 0, 0, 255);

    public static final ForgeConfigSpec.IntValue
            HEMOVIAL_REGEN_AMP_MAX = BUILDER
            .comment("Regen Amp with Max Charges")
            .defineInRange("hemovialRegenAmpMax", 1, 0, 255);

    /**
     * Default and minimum are both 1.
     */
    public static final ForgeConfigSpec.IntValue
            HEMOVIAL_SATURATION_DUR = BUILDER
            .comment("Saturation Duration per Charge")
            .defineInRange("hemovialSaturationDur", 1, 1, 100000);

    /**
     * The key is "hemovialBloodFeastCooldown" and differs from the field name; files store it
     * under the key. Default 10 * 20 = 200.
     */
    public static final ForgeConfigSpec.IntValue
            HEMOVIAL_DRINK_COOLDOWN = BUILDER
            .comment("Blood Feast Cooldown")
            .defineInRange("hemovialBloodFeastCooldown", 10 * 20, 1, 100000);

    /**
     * Default 60 * 20 = 1200, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            HEMOVIAL_UNDYING_COOLDOWN = BUILDER
            .comment("Undying Cooldown")
            .defineInRange("hemovialUndyingCooldown", 60 * 20, 1, 100000);

    /**
     * Opens "Starhawk"; default damage 9.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            STARHAWK_DAMAGE = BUILDER
            .pop()
            .push("Starhawk")
            .comment("Attack Damage")
            .defineInRange("starhawkDamage", 9.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            STARHAWK_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("starhawkSpeed", 1.4, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            STARHAWK_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("starhawkDurability", 1350, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            STARHAWK_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("starhawkEnchantability", 35, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            STARHAWK_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("starhawkReach", 0.5d, -2.0, 2.0d);

    /**
     * A count with a minimum of 1, default 3.
     */
    public static final ForgeConfigSpec.IntValue
            STARHAWK_HIT_COUNT = BUILDER
            .comment("Spiral Dance Hit Count")
            .defineInRange("starhawkHitCount", 3, 1, 100000);

    /**
     * Both Spiral Dance amplifiers here and below default to 0 within [0, 255]. Their keys carry a
     * "SpiralDance" suffix the field names lack.
     */
    public static final ForgeConfigSpec.IntValue
            STARHAWK_STRENGTH_AMP = BUILDER
            .comment("Spiral Dance Strength Amp")
            .defineInRange("starhawkStrengthAmpSpiralDance", 0, 0, 255);

    public static final ForgeConfigSpec.IntValue
            STARHAWK_SPEED_AMP = BUILDER
            .comment("Spiral Dance Speed Amp")
            .defineInRange("starhawkSpeedAmpSpiralDance", 0, 0, 255);

    public static final ForgeConfigSpec.IntValue
            STARHAWK_BUFF_DUR = BUILDER
            .comment("Spiral Dance Buff Duration")
            .defineInRange("starhawkSpiralDanceBuffDur", 20 * 5, 1, 100000);

    /**
     * Unlike most cooldowns here, the lower bound is 0. Default 20 * 3 = 60.
     */
    public static final ForgeConfigSpec.IntValue
            STARHAWK_COOLDOWN = BUILDER
            .comment("Spiral Dance Cooldown")
            .defineInRange("starhawkCooldown", 20 * 3, 0, 100000);

    /**
     * Int-literal bounds are widened to double; default 1.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            STARHAWK_NIGHT_HEALING_BONUS = BUILDER
            .comment("Night Healing Bonus")
            .defineInRange("starhawkHealingBonus", 1.5, 0, 100000);

    /**
     * The two night amplifiers default to 0 and are capped at 255.
     */
    public static final ForgeConfigSpec.IntValue
            STARHAWK_NIGHT_SPEED_AMP = BUILDER
            .comment("Night Speed Amp")
            .defineInRange("starhawkNightSpeedAmp", 0, 0, 255);

    public static final ForgeConfigSpec.IntValue
            STARHAWK_NIGHT_MANA_REGEN_AMP = BUILDER
            .comment("Night Mana Regen Amp")
            .defineInRange("starhawkNightManaRegenAmp", 0, 0, 255);

    /**
     * Opens "Cinderstorm", which, unlike the melee sections, defines no damage, speed or reach
     * keys; its first value is durability 850.
     */
    public static final ForgeConfigSpec.IntValue
            CINDERSTORM_DURABILITY = BUILDER
            .pop()
            .push("Cinderstorm")
            .comment("Durability")
            .defineInRange("cinderstormDurability", 850, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            CINDERSTORM_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("cinderstormEnchantability", 35, 0, 100000);

    /**
     * Velocity is held to [1.0, 10], default 2.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            CINDERSTORM_VELOCITY = BUILDER
            .comment("Projectile Velocity")
            .defineInRange("cinderstormVelocity", 2.5d, 1.0, 10d);

    /**
     * An IntValue with a minimum of 1, so zero cannot be entered; default 10.
     */
    public static final ForgeConfigSpec.IntValue
            CINDERSTORM_BASE_FIRERATE = BUILDER
            .comment("Base Fire Rate")
            .defineInRange("cinderstormBaseFireRate", 10, 1, 100000);

    /**
     * Default 0.1, fractional values allowed.
     */
    public static final ForgeConfigSpec.DoubleValue
            CINDERSTORM_QUICK_CHARGE_RATE = BUILDER
            .comment("Quick Charge Rate")
            .defineInRange("cinderstormQuickChargeRate", 0.1d, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            CINDERSTORM_SLOWNESS_AMP = BUILDER
            .comment("Slowness Amp")
            .defineInRange("cinderstormSlownessAmp", 1, 0, 255);

    /**
     * Default 20 * 2 = 40, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            CINDERSTORM_SLOWNESS_DUR = BUILDER
            .comment("Slowness Duration")
            .defineInRange("cinderstormSlownessDur", 20 * 2, 1, 100000);

    /**
     * The minimum of 0.01 keeps this percentage above zero; default 0.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            CINDERSTORM_EXPLOSION_DAMAGE_PERCENT = BUILDER
            .comment("Explosion Damage %")
            .defineInRange("cinderstormExplosionDamagePercent", 0.5d, 0.01, 100000d);

    /**
     * Opens "Power Pole"; default damage 6.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            POWER_POLE_DAMAGE = BUILDER
            .pop()
            .push("Power Pole")
            .comment("Attack Damage")
            .defineInRange("powerPoleDamage", 6.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            POWER_POLE_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("powerPoleSpeed", 1.5, 0, 100000d);

    /**
     * Default 3000, the highest durability default among the weapons here.
     */
    public static final ForgeConfigSpec.IntValue
            POWER_POLE_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("powerPoleDurability", 3000, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            POWER_POLE_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("powerPoleEnchantability", 35, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            POWER_POLE_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("powerPoleReach", 0d, -2.0d, 2.0d);

    /**
     * The d suffixes make this double division: 1.0d / 12.0d is about 0.08333. With plain int
     * literals, 1 / 12 would evaluate to 0.
     */
    public static final ForgeConfigSpec.DoubleValue
            POWER_POLE_ATTACK_SPEED_PER_STACK = BUILDER
            .comment("Attack Speed per Stack")
            .defineInRange("powerPoleAttackSpeedPerStack", (1.0d/12.0d), 0, 100000d);

    /**
     * 1.0d / 6.0d is about 0.16667, exactly twice the attack-speed step above.
     */
    public static final ForgeConfigSpec.DoubleValue
            POWER_POLE_ATTACK_REACH_PER_STACK = BUILDER
            .comment("Reach per Stack")
            .defineInRange("powerPoleReachPerStack", (1.0d/6.0d), 0, 100000d);

    /**
     * Chance in [0, 1], default 0.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            POWER_POLE_DURABILITY_IGNORE_CHANCE = BUILDER
            .comment("Durability Ignore Chance")
            .defineInRange("powerPoleDurabilityIgnoreChance", 0.5d, 0, 1.0d);


    /**
     * "Pitcher Canteen" holds only this key, because the next field pops the section straight
     * away. Default 20 * 60 = 1200.
     */
    public static final ForgeConfigSpec.IntValue
            PITCHER_CANTEEN_DRINK_TICKS = BUILDER
            .pop()
            .push("Pitcher Canteen")
            .comment("Drink Ticks")
            .defineInRange("pitcherCanteenDrinkTicks", 20*60, 1, 100000);

    /**
     * Opens "Heart of Fire"; the maximum charge count defaults to 12 and may be 0.
     */
    public static final ForgeConfigSpec.IntValue
            HEART_OF_FIRE_MAX_CHARGES = BUILDER
            .pop()
            .push("Heart of Fire")
            .comment("Max Charges")
            .defineInRange("heartOfFireMaxCharges", 12, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            HEART_OF_FIRE_CHARGES_PER_FIRE_PROT = BUILDER
            .comment("Charges per Fire Protection")
            .defineInRange("heartOfFireChargesPerFireProt", 2, 0, 100000);
    /**
     * The charge requirements default to 5 (ignite), 10 (fire resistance) and 12 (immolate), and
     * the maximum above also defaults to 12. Each range is checked independently, so the spec does
     * not keep a requirement at or below the maximum.
     */
    public static final ForgeConfigSpec.IntValue
            HEART_OF_FIRE_IGNITE_CHARGES = BUILDER
            .comment("Ignite Charge Requirement")
            .defineInRange("heartOfFireIgniteCharges", 5, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            HEART_OF_FIRE_FIRE_RES_CHARGES = BUILDER
            .comment("Fire Resistance Charge Requirement")
            .defineInRange("heartOfFireFireResCharges", 10, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            HEART_OF_FIRE_IMMOLATE_CHARGES = BUILDER
            .comment("Immolate Charge Requirement")
            .defineInRange("heartOfFireImmolateCharges", 12, 0, 100000);

    /**
     * Base 4.0 plus 1.0 per charge on the next field; the int bounds are widened to double.
     */
    public static final ForgeConfigSpec.DoubleValue
            HEART_OF_FIRE_BLAZING_BASE_DAMAGE = BUILDER
            .comment("Blazing Halo Base Damage")
            .defineInRange("heartOfFireDamageBase", 4d, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            HEART_OF_FIRE_BLAZING_DAMAGE_PER_CHARGE = BUILDER
            .comment("Blazing Halo Damage per Charge")
            .defineInRange("heartOfFireDamagePerCharge", 1d, 0, 100000);

    /**
     * Default 20 * 20 = 400, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            HEART_OF_FIRE_BLAZING_COOLDOWN = BUILDER
            .comment("Blazing Halo Cooldown")
            .defineInRange("heartOfFireCooldown", 20*20, 1, 100000);


    /**
     * 5 * 20d is computed in double and gives 100.0. This is a DoubleValue with a minimum of 1.
     */
    public static final ForgeConfigSpec.DoubleValue
            HEART_OF_FIRE_SEEKING_FREQUENCY = BUILDER
            .comment("Heatseeking Frequency")
            .defineInRange("heartOfFireFrequency", 5*20d, 1, 100000d);

    /**
     * At least one target; the bonus-per-flame field below adds on top of this default of 2.
     */
    public static final ForgeConfigSpec.IntValue
            HEART_OF_FIRE_SEEKING_TARGETS = BUILDER
            .comment("Heatseeking Targets")
            .defineInRange("heartOfFireTargets", 2, 1, 100000);

    /**
     * The lower bound .01 means 0.01, keeping this damage positive; default 4.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            HEART_OF_FIRE_SEEKING_DAMAGE = BUILDER
            .comment("Heatseeking Damage")
            .defineInRange("heartOfFireDamage", 4d, .01, 100000d);

    public static final ForgeConfigSpec.IntValue
            HEART_OF_FIRE_SEEKING_FLAME_BONUS = BUILDER
            .comment("Heatseeking Bonus Targets per Flame")
            .defineInRange("heartOfFireFlameTargets", 1, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            HEART_OF_FIRE_SEEKING_FLAME_DAMAGE = BUILDER
            .comment("Heatseeking Bonus Damage per Flame")
            .defineInRange("heartOfFireFlameDamage", 2d, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            HEART_OF_FIRE_FURY_BURNING_BONUS = BUILDER
            .comment("Fury of the Flame Burning Bonus")
            .defineInRange("heartOfFireBurningBonus", 0.2d, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            HEART_OF_FIRE_FURY_FIRE_ASPECT_BONUS = BUILDER
            .comment("Fury of the Flame Fire Aspect Bonus")
            .defineInRange("heartOfFireFireAspectBonus", 0.05d, 0, 100000d);

    /**
     * The minimum of 1 means a valid entry is never below 1; the default 2 is an int literal
     * widened to 2.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            HEART_OF_FIRE_FURY_IMMOLATED_BONUS = BUILDER
            .comment("Fury of the Flame Immolated Bonus")
            .defineInRange("heartOfFireImmolatedBonus", 2, 1, 100000d);

    /**
     * Default 1.25, lower bound 1, the same floor as the immolated bonus.
     */
    public static final ForgeConfigSpec.DoubleValue
            HEART_OF_FIRE_FURY_FIRE_SPELL_BONUS = BUILDER
            .comment("Fury of the Flame Fire Spell Bonus")
            .defineInRange("heartOfFireFireSpellBonus", 1.25d, 1, 100000d);


    /**
     * Opens "Soluna Blade"; default damage 9.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            SOLUNA_BLADE_DAMAGE = BUILDER
            .pop()
            .push("Soluna Blade")
            .comment("Attack Damage")
            .defineInRange("solunaBladeDamage", 9.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            SOLUNA_BLADE_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("solunaBladeSpeed", 1.4, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            SOLUNA_BLADE_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("solunaBladeDurability", 1900, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            SOLUNA_BLADE_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("solunaBladeEnchantability", 35, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            SOLUNA_BLADE_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("solunaBladeReach", 0.75d, -2.0, 2.0d);

    /**
     * Piercing bonuses per point: 0.01 for armor and 0.015 for toughness.
     */
    public static final ForgeConfigSpec.DoubleValue
            SOLUNA_BLADE_ARMOR_BONUS = BUILDER
            .comment("Piercing Armor Bonus")
            .defineInRange("solunaBladeArmorBonus", 0.01d, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            SOLUNA_BLADE_TOUGHNESS_BONUS = BUILDER
            .comment("Piercing Toughness Bonus")
            .defineInRange("solunaBladeToughnessBonus", 0.015d, 0, 100000d);

    /**
     * The 2H and 1H adjustments share the range [-10, 10]. Their defaults mirror each other: 2H is
     * +0.25 damage and -0.1 speed, and 1H is -0.1 damage and +0.25 speed.
     */
    public static final ForgeConfigSpec.DoubleValue
            SOLUNA_BLADE_2H_DMG = BUILDER
            .comment("2H Damage Bonus")
            .defineInRange("solunaBlade2hDmg", 0.25d, -10d, 10d);

    public static final ForgeConfigSpec.DoubleValue
            SOLUNA_BLADE_2H_SPEED = BUILDER
            .comment("2H Speed Bonus")
            .defineInRange("solunaBlade2hSpeed", -0.1d, -10d, 10d);

    public static final ForgeConfigSpec.DoubleValue
            SOLUNA_BLADE_1H_DMG = BUILDER
            .comment("1H Damage Bonus")
            .defineInRange("solunaBlade1hDmg", -0.1d, -10d, 10d);

    public static final ForgeConfigSpec.DoubleValue
            SOLUNA_BLADE_1H_SPEED = BUILDER
            .comment("1H Speed Bonus")
            .defineInRange("solunaBlade1hSpeed", 0.25d, -10d, 10d);

    /**
     * These amplifiers allow up to 100000, unlike the 255 cap in other sections. Defaults are 0
     * for strength and 1 for speed.
     */
    public static final ForgeConfigSpec.IntValue
            SOLUNA_BLADE_STRENGTH_AMP = BUILDER
            .comment("Strength Amp")
            .defineInRange("solunaBladeStrengthAmp", 0, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            SOLUNA_BLADE_SPEED_AMP = BUILDER
            .comment("Speed Amp")
            .defineInRange("solunaBladeSpeedAmp", 1, 0, 100000);

    /**
     * Opens "Rhythmweaver", the largest section. Every key from here to the next pop, including
     * the resonance values and the boolean flags, is stored under it.
     */
    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_DURABILITY = BUILDER
            .pop()
            .push("Rhythmweaver")
            .comment("Durability")
            .defineInRange("rhythmweaverDurability", 950, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("rhythmweaverEnchantability", 35, 0, 100000);

    /**
     * Low, mid and high multipliers default to 0.8, 1 and 1.2; the mid default is an int literal
     * widened to 1.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_LOW_MULT = BUILDER
            .comment("Low Multiplier")
            .defineInRange("rhythmweaverLowMult", 0.8, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_MID_MULT = BUILDER
            .comment("Mid Multiplier")
            .defineInRange("rhythmweaverMidMult", 1, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_HIGH_MULT = BUILDER
            .comment("High Multiplier")
            .defineInRange("rhythmweaverHighMult", 1.2, 0, 100000d);

    /**
     * Default 10 * 20 = 200, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_TIMEOUT_TICKS= BUILDER
            .comment("Timeout Ticks")
            .defineInRange("rhythmweaverTimeoutTicks", 10*20, 1, 100000);

    /**
     * The minimum of 5 is higher than the usual 0 or 1; default 15.
     */
    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_MUSIC_RADIUS = BUILDER
            .comment("Music Effect Radius")
            .defineInRange("rhythmweaverMusicRadius", 15, 5, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_STRENGTH_AMP = BUILDER
            .comment("Crescendo Strength Amp")
            .defineInRange("rhythmweaverStrengthAmp", 0, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_HASTE_AMP = BUILDER
            .comment("Crescendo Haste Amp")
            .defineInRange("rhythmweaverHasteAmp", 1, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_CRESCENDO_DUR = BUILDER
            .comment("Crescendo Buff Duration")
            .defineInRange("rhythmweaverBuffDur", 10*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_CRESCENDO_COOLDOWN = BUILDER
            .comment("Crescendo Cooldown")
            .defineInRange("rhythmweaverCrescendoCooldown", 5*20, 1, 100000);

    /**
     * A DoubleValue boost, default 0.20.
     */
    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_CRESCENDO_SHARPNESS_BOOST = BUILDER
            .comment("Crescendo Sharpness Duration Boost")
            .defineInRange("rhythmweaverCrescendoSharpnessBoost", 0.20, 0, 100000d);


    /**
     * The Decrescendo amplifiers for slowness and weakness both default to 0.
     */
    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_SLOW_AMP = BUILDER
            .comment("Decrescendo Slow Amp")
            .defineInRange("rhythmweaverSlowAmp", 0, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_WEAK_AMP = BUILDER
            .comment("Decrescendo Weak Amp")
            .defineInRange("rhythmweaverWeakAmp", 0, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_DECRESCENDO_DUR = BUILDER
            .comment("Decrescendo Debuff Duration")
            .defineInRange("rhythmweaverDebuffDur", 10*20, 1, 100000);

    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_DECRESCENDO_FROSTWALKER_BOOST = BUILDER
            .comment("Decrescendo Frost Walker Duration Boost")
            .defineInRange("rhythmweaverDecrescendoFrostWalkerBoost", 0.25, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_DECRESCENDO_COOLDOWN = BUILDER
            .comment("Decrescendo Cooldown")
            .defineInRange("rhythmweaverDecrescendoCooldown", 5*20, 1, 100000);

    /**
     * Default 0.25, capped at 10.
     */
    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_HARMONY_HEAL_PERCENT = BUILDER
            .comment("Harmony Heal %")
            .defineInRange("rhythmweaverHealPercent", 0.25, 0, 10d);

    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_HARMONY_SILKTOUCH_BOOST = BUILDER
            .comment("Harmony Silk Touch Heal Boost")
            .defineInRange("rhythmweaverHarmonySilkTouchBoost", 0.5, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_HARMONY_REGEN_AMP = BUILDER
            .comment("Harmony Regen Amp")
            .defineInRange("rhythmweaverRegenAmp", 2, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_HARMONY_REGEN_DUR = BUILDER
            .comment("Harmony Regen Duration")
            .defineInRange("rhythmweaverRegenDur", 10*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_HARMONY_COOLDOWN = BUILDER
            .comment("Harmony Cooldown")
            .defineInRange("rhythmweaverHarmonyCooldown", 10*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_DISCORDANCE_DISORIENT_DUR = BUILDER
            .comment("Discordance Disorient (Nausea & Blindness) Duration")
            .defineInRange("rhythmweaverDisorientDur", 5*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_DISCORDANCE_DISORIENT_AMP = BUILDER
            .comment("Discordance Disorient (Nausea & Blindness) Amp")
            .defineInRange("rhythmweaverDisorientAmp", 0, 0, 100000);

    /**
     * An IntValue default of 2, paired with the fractional knockback boost of 0.3 on the next
     * field.
     */
    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_DISCORDANCE_KNOCKBACK = BUILDER
            .comment("Discordance Knockback")
            .defineInRange("rhythmweaverKnockback", 2, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_DISCORDANCE_KNOCKBACK_BOOST = BUILDER
            .comment("Discordance Knockback Knockback Boost")
            .defineInRange("rhythmweaverDiscordanceKnockbackBoost", 0.3, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_DISCORDANCE_COOLDOWN = BUILDER
            .comment("Discordance Cooldown")
            .defineInRange("rhythmweaverDiscordanceCooldown", 5*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_STACCATO_SHOT_COUNT = BUILDER
            .comment("Staccato Shot Count")
            .defineInRange("rhythmweaverShotCount", 3, 1, 100000);

    /**
     * One of two values here bounded to [0, 10] instead of 100000; default 2.
     */
    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_STACCATO_MULTISHOT_BONUS = BUILDER
            .comment("Staccato Multishot Burst Boosts (Normal and Amplified)")
            .defineInRange("rhythmweaverStaccatoMultishotBoost", 2, 0, 10);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_STACCATO_COOLDOWN = BUILDER
            .comment("Staccato Cooldown")
            .defineInRange("rhythmweaverStaccatoCooldown", 5*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_LEGATO_RESISTANCE_AMP = BUILDER
            .comment("Legato Resistance Amp")
            .defineInRange("rhythmweaverResistanceAmp", 0, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_LEGATO_RESISTANCE_DUR = BUILDER
            .comment("Legato Resistance Duration")
            .defineInRange("rhythmweaverResistanceDur", 10*20, 1, 100000);

    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_LEGATO_PROTECTION_BOOST = BUILDER
            .comment("Legato Protection Duration Boost")
            .defineInRange("rhythmweaverLegatoProtectionBoost", 0.25, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_LEGATO_COOLDOWN = BUILDER
            .comment("Legato Cooldown")
            .defineInRange("rhythmweaverLegatoCooldown", 10*20, 1, 100000);

    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_CADENCE_MAGIC_DAMAGE= BUILDER
            .comment("Cadence Magic Damage")
            .defineInRange("rhythmweaverMagicDamage", 2.5, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_CADENCE_IMPALING_BOOST = BUILDER
            .comment("Cadence Impaling Damage Boost")
            .defineInRange("rhythmweaverCadenceImpalingBoost", 0.2, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_CADENCE_PULSE_COUNT = BUILDER
            .comment("Cadence Pulse Count")
            .defineInRange("rhythmweaverPulseCount", 3, 1, 100000);

    /**
     * The second [0, 10] bound, default 1.
     */
    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_CADENCE_CHANNELING_BOOST = BUILDER
            .comment("Cadence Channeling Pulse Count Boost (Normal and Amplified)")
            .defineInRange("rhythmweaverCadenceChannelingBoost", 1, 0, 10);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_CADENCE_COOLDOWN = BUILDER
            .comment("Cadence Cooldown")
            .defineInRange("rhythmweaverCadenceCooldown", 10*20, 1, 100000);

    //Resonance Values
    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_RESONANCE_EFFECT_AMP_BONUS = BUILDER
            .comment("Resonance Effect Amp Bonus")
            .defineInRange("rhythmweaverEffectAmpBonus", 1, 0, 100000);

    /**
     * The minimum of 1 means this bonus cannot be set to zero; default 3.
     */
    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_RESONANCE_STACCATO_BURST_BONUS = BUILDER
            .comment("Resonance Staccato Burst Bonus")
            .defineInRange("rhythmweaverBurstBonus", 3, 1, 100000);

    /**
     * Default 1.5 with a lower bound of 1, so a valid entry never falls below 1.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_RESONANCE_CADENCE_MAGIC_DAMAGE_MULT = BUILDER
            .comment("Resonance Cadence Magic Damage Multiplier")
            .defineInRange("rhythmweaverMagicDamageMultiplier", 1.5, 1, 100000d);

    public static final ForgeConfigSpec.IntValue
            RHYTHMWEAVER_RESONANCE_CADENCE_PULSE_COUNT_BONUS = BUILDER
            .comment("Resonance Cadence Pulse Count Bonus")
            .defineInRange("rhythmweaverPulseCountBonus", 2, 1, 100000);

    /**
     * Range multiplier default 1.5, minimum 0.1.
     */
    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_RESONANCE_RANGE_MULTIPLIER = BUILDER
            .comment("Resonance Range Multiplier")
            .defineInRange("rhythmweaverResonanceRangeMultiplier", 1.5, 0.1, 100000d);

    /**
     * Cooldown multiplier default 2.0, minimum 0.1.
     */
    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_RESONANCE_COOLDOWN_MULTIPLIER = BUILDER
            .comment("Resonance Cooldown Multiplier")
            .defineInRange("rhythmweaverResonanceCooldownMultiplier", 2.0, 0.1, 100000d);


    //Easter Egg related
    public static final ForgeConfigSpec.DoubleValue
            RHYTHMWEAVER_EASTER_EGG_CHANCE = BUILDER
            .comment("Easter Egg Effect Chance")
            .defineInRange("rhythmweaverEasterEggChance", 0.1d, 0, 1.0d);

    /**
     * This is the first of twelve boolean flags in this section, each created with define(key,
     * true). Booleans carry no range, so only a true or false value is accepted.
     */
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_MEGALOVANIA_EFFECT = BUILDER
            .comment("Megalovania Effect Enabled")
            .define("rhythmweaverMegalovania", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_POPIPO_EFFECT = BUILDER
            .comment("Popipo Effect Enabled")
            .define("rhythmweaverPopipo", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_SONG_OF_STORMS_EFFECT = BUILDER
            .comment("Song of Storms Effect Enabled")
            .define("rhythmweaverSongOfStorms", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_BAD_APPLE_EFFECT = BUILDER
            .comment("Bad Apple Effect Enabled")
            .define("rhythmweaverBadApple", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_DEARLY_BELOVED_EFFECT = BUILDER
            .comment("Dearly Beloved Effect Enabled")
            .define("rhythmweaverDearlyBeloved", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_UNRAVEL_EFFECT = BUILDER
            .comment("Unravel Effect Enabled")
            .define("rhythmweaverUnravel", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_TETRIS_EFFECT = BUILDER
            .comment("Tetris Effect Enabled")
            .define("rhythmweaverTetris", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_BABY_SHARK_EFFECT = BUILDER
            .comment("Baby Shark Effect Enabled")
            .define("rhythmweaverBabyShark", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_ANGEL_OF_DARKNESS_EFFECT = BUILDER
            .comment("Angel of Darkness Effect Enabled")
            .define("rhythmweaverAngelOfDarkness", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_KIMI_NO_TORIKO_EFFECT = BUILDER
            .comment("Kimi no Toriko Effect Enabled")
            .define("rhythmweaverKiminoToriko", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_GOLDEN_EFFECT = BUILDER
            .comment("Golden Effect Enabled")
            .define("rhythmweaverGolden", true);
    public static final ForgeConfigSpec.BooleanValue
            RHYTHMWEAVER_SONG_OF_HEALING_EFFECT = BUILDER
            .comment("Song of Healing Effect Enabled")
            .define("rhythmweaverSongOfHealing", true);

    /**
     * Opens "Stormcracker". Keys with both the lightningHammer and the thundercrack prefix are
     * stored in this one section.
     */
    public static final ForgeConfigSpec.DoubleValue
            LIGHTNING_HAMMER_DAMAGE = BUILDER
            .pop()
            .push("Stormcracker")
            .comment("Attack Damage")
            .defineInRange("lightningHammerDamage", 11.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            LIGHTNING_HAMMER_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("lightningHammerSpeed", 1.1, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            LIGHTNING_HAMMER_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("lightningHammerDurability", 2400, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            LIGHTNING_HAMMER_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("lightningHammerEnchantability", 35, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            LIGHTNING_HAMMER_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("lightningHammerReach", -0.25d, -2.0, 2.0d);

    /**
     * No pop occurs here, so the thundercrack keys stay in the "Stormcracker" section. Default
     * amplifier 1.
     */
    public static final ForgeConfigSpec.IntValue
            THUNDERCRACK_SLOWNESS_AMP = BUILDER
            .comment("Crushing Blow Slowness Amp")
            .defineInRange("thundercrackSlownessAmp", 1, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            THUNDERCRACK_SLOWNESS_DUR = BUILDER
            .comment("Crushing Blow Slowness Duration")
            .defineInRange("thundercrackSlownessDur", 5*20, 1, 100000);

    public static final ForgeConfigSpec.DoubleValue
            THUNDERCRACK_CRIT_MULT = BUILDER
            .comment("Crushing Blow Crit Multiplier")
            .defineInRange("thundercrackCritMult", 1.5, 0, 100000d);

    /**
     * Default 10, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            THUNDERCRACK_STRIKE_DELAY_TICKS = BUILDER
            .comment("Lightning Strikes Twice Delay Ticks")
            .defineInRange("thundercrackStrikeDelayTicks", 10, 1, 100000);

    /**
     * Fraction default 0.25.
     */
    public static final ForgeConfigSpec.DoubleValue
            THUNDERCRACK_STRIKE_PERCENT = BUILDER
            .comment("Lightning Strikes Twice Damage Percent")
            .defineInRange("thundercrackStrikePercent", 0.25, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            THUNDERCRACK_COOLDOWN = BUILDER
            .comment("Lightning Strikes Twice Cooldown")
            .defineInRange("thundercrackCooldown", 5*20, 1, 100000);

    public static final ForgeConfigSpec.DoubleValue
            THUNDERCRACK_CHANNELING_BOOST = BUILDER
            .comment("Lightning Strikes Twice Channeling Range Boost")
            .defineInRange("thundercrackChannelingBoost", 0.5, 0, 100000d);

    /**
     * Default 0.05.
     */
    public static final ForgeConfigSpec.DoubleValue
            THUNDERCRACK_HEALTH_PERCENT = BUILDER
            .comment("Aftershock Health %")
            .defineInRange("thundercrackHealthPercent", 0.05, 0, 100000d);

    /**
     * Default 20, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            THUNDERCRACK_SHOCK_DELAY_TICKS = BUILDER
            .comment("Aftershock Delay Ticks")
            .defineInRange("thundercrackDelayTicks", 20, 1, 100000);

    /**
     * Opens "Gunblade"; default damage 9.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            GUNBLADE_DAMAGE = BUILDER
            .pop()
            .push("Gunblade")
            .comment("Attack Damage")
            .defineInRange("gunbladeDamage", 9.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            GUNBLADE_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("gunbladeSpeed", 1.6, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("gunbladeDurability", 2300, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("gunbladeEnchantability", 35, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            GUNBLADE_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("gunbladeReach", 0.25d, -2.0, 2.0d);

    /**
     * Base ammo defaults to 12, the same as the multishot ammo bonus further down.
     */
    public static final ForgeConfigSpec.IntValue
            GUNBLADE_MAX_AMMO = BUILDER
            .comment("Base Max Ammo")
            .defineInRange("gunbladeMaxAmmo", 12, 1, 100000);

    /**
     * A rate with a minimum of 1, default 15.
     */
    public static final ForgeConfigSpec.IntValue
            GUNBLADE_BASE_RATE = BUILDER
            .comment("Base Fire Rate")
            .defineInRange("gunbladeBaseFireRate", 15, 1, 100000);

    /**
     * Unlike the attack damage value, this base damage has a lower bound of 1.
     */
    public static final ForgeConfigSpec.DoubleValue
            GUNBLADE_BASE_DAMAGE = BUILDER
            .comment("Base Damage")
            .defineInRange("gunbladeBaseDamage", 4.0, 1, 100000d);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_BASE_RANGE = BUILDER
            .comment("Base Range")
            .defineInRange("gunbladeBaseRange", 20, 1, 100000);

    /**
     * Default 3 * 20 = 60. The auto-reload default is 10 * 20 = 200, and the quick-charge bonus is
     * 2 * 20 = 40.
     */
    public static final ForgeConfigSpec.IntValue
            GUNBLADE_BASE_RELOAD = BUILDER
            .comment("Base Reload Speed")
            .defineInRange("gunbladeBaseReload", 3*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_BASE_AUTO_RELOAD = BUILDER
            .comment("Base Auto-Reload Speed")
            .defineInRange("gunbladeBaseAutoReload", 10*20, 1, 100000);

    /**
     * Default 0.75.
     */
    public static final ForgeConfigSpec.DoubleValue
            GUNBLADE_MOVEMENT_SPEED_RATE = BUILDER
            .comment("Run and Gun Movement Speed Rate")
            .defineInRange("gunbladeMovementSpeedRate", 0.75, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_SPEED_AMP = BUILDER
            .comment("Run and Gun Speed Amp")
            .defineInRange("gunbladeSpeedAmp", 1, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_JUMP_AMP = BUILDER
            .comment("Run and Gun Jump Boost Amp")
            .defineInRange("gunbladeJumpAmp", 0, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_RANGED_DUR = BUILDER
            .comment("Run and Gun Ranged Buff Duration")
            .defineInRange("gunbladeRangedBuffDur", 5*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_STRENGTH_AMP = BUILDER
            .comment("Run and Gun Strength Amp")
            .defineInRange("gunbladeStrengthAmp", 0, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_HASTE_AMP = BUILDER
            .comment("Run and Gun Haste Amp")
            .defineInRange("gunbladeHasteAmp", 1, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_MELEE_DUR = BUILDER
            .comment("Run and Gun Melee Buff Duration")
            .defineInRange("gunbladeMeleeBuffDur", 5*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_MULTISHOT_BONUS = BUILDER
            .comment("Multishot Ammo Bonus")
            .defineInRange("gunbladeMultishotBonus", 12, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            GUNBLADE_PIERCING_BONUS = BUILDER
            .comment("Piercing Range Bonus")
            .defineInRange("gunbladePiercingBonus", 0.1, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            GUNBLADE_CHANNELING_BONUS = BUILDER
            .comment("Channeling Attack Speed Bonus")
            .defineInRange("gunbladeChannelingBonus", 0.33, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_EFFICIENCY_BONUS = BUILDER
            .comment("Efficiency Reload Speed Bonus")
            .defineInRange("gunbladeEfficiencyBonus", 4, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            GUNBLADE_QUICK_CHARGE_BONUS = BUILDER
            .comment("Quick Charge Auto-Reload Speed Bonus")
            .defineInRange("gunbladeQuickChargeBonus", 2*20, 0, 100000);

    /**
     * Opens "Jade Void Core", whose two cooldowns take a minimum of 2 rather than 1.
     */
    public static final ForgeConfigSpec.IntValue
            JADE_VOID_CORE_PHASE_DURATION = BUILDER
            .pop()
            .push("Jade Void Core")
            .comment("Phase Duration")
            .defineInRange("jadeVoidCorePhaseDuration", 5*20, 1, 100000);

    /**
     * Default 10 * 20 = 200, minimum 2.
     */
    public static final ForgeConfigSpec.IntValue
            JADE_VOID_CORE_PHASE_COOLDOWN = BUILDER
            .comment("Phase Cooldown")
            .defineInRange("jadeVoidCorePhaseCooldown", 10*20, 2, 100000);

    public static final ForgeConfigSpec.IntValue
            JADE_VOID_CORE_SPEED_AMP = BUILDER
            .comment("Gaze Speed Amp")
            .defineInRange("jadeVoidCoreSpeedAmp", 4, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            JADE_VOID_CORE_STRENGTH_AMP = BUILDER
            .comment("Gaze Strength Amp")
            .defineInRange("jadeVoidCoreStrengthAmp", 1, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            JADE_VOID_CORE_SLOW_AMP = BUILDER
            .comment("Gaze Slow Amp")
            .defineInRange("jadeVoidCoreSlowAmp", 1, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            JADE_VOID_CORE_GAZE_DURATION = BUILDER
            .comment("Gaze Duration")
            .defineInRange("jadeVoidCoreGazeDuration", 10*20, 1, 100000);

    /**
     * Default 20 * 20 = 400, minimum 2.
     */
    public static final ForgeConfigSpec.IntValue
            JADE_VOID_CORE_GAZE_COOLDOWN = BUILDER
            .comment("Gaze Cooldown")
            .defineInRange("jadeVoidCoreGazeCooldown", 20*20, 2, 100000);

    /**
     * Default 2.0 and minimum 1; the int bounds are widened to double.
     */
    public static final ForgeConfigSpec.DoubleValue
            JADE_VOID_CORE_BAREHANDED_MULTIPLIER = BUILDER
            .comment("Gaze Barehanded Multiplier")
            .defineInRange("jadeVoidCoreBarehandedMultiplier", 2d, 1, 100000);

    /**
     * Opens "The Questing Sword"; default damage 8.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            QUESTING_SWORD_DAMAGE = BUILDER
            .pop()
            .push("The Questing Sword")
            .comment("Attack Damage")
            .defineInRange("questingSwordDamage", 8.0, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            QUESTING_SWORD_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("questingSwordSpeed", 1.6, 0, 100000d);

    public static final ForgeConfigSpec.IntValue
            QUESTING_SWORD_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("questingSwordDurability", 1650, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            QUESTING_SWORD_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("questingSwordEnchantability", 35, 0, 100000);

    public static final ForgeConfigSpec.DoubleValue
            QUESTING_SWORD_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("questingSwordReach", 0.0d, -2.0, 2.0d);

    /**
     * defineList returns a ConfigValue over a list of strings and checks each element with
     * isValidResourceLocation. The default is a List.of with three ids, which is immutable and
     * cannot hold null.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>>
            QUESTING_SWORD_BOSSES = BUILDER
            .comment("List of valid boss IDs for the Questing Sword to recognize")
            .defineList("questingSwordBosses",
                    List.of("minecraft:ender_dragon", "minecraft:wither", "minecraft:warden"),
                    CommonConfig::isValidResourceLocation);

    /**
     * Default 0.1, capped at 100.
     */
    public static final ForgeConfigSpec.DoubleValue
            QUESTING_SWORD_DAMAGE_BOSS = BUILDER
            .comment("Damage % bonus per boss killed")
            .defineInRange("questingSwordDamageBonus", 0.1d, 0, 100d);

    public static final ForgeConfigSpec.DoubleValue
            QUESTING_SWORD_DAMAGE_QUEST = BUILDER
            .comment("Base % Damage bonus per quest completed")
            .defineInRange("questingSwordDamageQuest", 0.01d, 0, 100d);

    /**
     * A flat amount per chapter, default 2.0, capped at 100.
     */
    public static final ForgeConfigSpec.DoubleValue
            QUESTING_SWORD_DAMAGE_CHAPTER = BUILDER
            .comment("Flat Damage bonus per chapter completed")
            .defineInRange("questingSwordDamageChapter", 2.0d, 0, 100d);

    public static final ForgeConfigSpec.BooleanValue
            QUESTING_SWORD_OPTIONAL_COUNTS = BUILDER
            .comment("Do optional quests contribute to boosts")
            .define("questingSwordOptional", true);

    /**
     * Default 300 * 20 = 6000. The cooldown below defaults to 1800 * 20 = 36000 with a minimum of
     * 2, and both stay under the 100000 ceiling.
     */
    public static final ForgeConfigSpec.IntValue
            QUESTING_SWORD_MARKER_DURATION = BUILDER
            .comment("Marker Duration")
            .defineInRange("questingSwordMarkerDuration", 300*20, 1, 100000);

    public static final ForgeConfigSpec.IntValue
            QUESTING_SWORD_MARKER_COOLDOWN = BUILDER
            .comment("Marker Cooldown")
            .defineInRange("questingSwordMarkerCooldown", 1800*20, 2, 100000);

    /**
     * Default 0.5, bounded at 100000.
     */
    public static final ForgeConfigSpec.DoubleValue
            QUESTING_SWORD_XP_CHANCE = BUILDER
            .comment("XP Chance")
            .defineInRange("questingSwordXpChance", 0.5d, 0, 100000d);

    /**
     * Default 2.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            QUESTING_SWORD_XP_MULTIPLIER = BUILDER
            .comment("XP Multiplier")
            .defineInRange("questingSwordXpMultiplier", 2d, 0, 100000d);

    /**
     * "Viper Amulet" holds this one key, which has a minimum of 0.01; default 0.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            VIPER_AMULET_AMP_BONUS = BUILDER
            .pop()
            .push("Viper Amulet")
            .comment("Additional Poison Damage per Amp Bonus")
            .defineInRange("viperAmuletAmpBonus", .5d, 0.01, 100000d);

    /**
     * Opens "Gilded Armguard"; durability 850, and enchantability 50 on the next field.
     */
    public static final ForgeConfigSpec.IntValue
            GILDED_ARMGUARD_DURABILITY = BUILDER
            .pop()
            .push("Gilded Armguard")
            .comment("Durability")
            .defineInRange("gildedArmguardDurability", 850, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            GILDED_ARMGUARD_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("gildedArmguardEnchantability", 50, 0, 100000);

    /**
     * Default 30, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            GILDED_ARMGUARD_REBUKE_DURATION = BUILDER
            .comment("Rebuke Duration")
            .defineInRange("gildedArmguardRebukeDuration", 30, 1, 100000);

    /**
     * Both rebuke multipliers default to 1.5 and have a lower bound of 1.
     */
    public static final ForgeConfigSpec.DoubleValue
            GILDED_ARMGUARD_REBUKE_BONUS = BUILDER
            .comment("Rebuke Bonus Damage")
            .defineInRange("gildedArmguardRebukeBonus", 1.5d, 1, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            GILDED_ARMGUARD_REBUKE_GOLD_BONUS = BUILDER
            .comment("Rebuke Piglin/Gold Bonus Damage")
            .defineInRange("gildedArmguardGoldBonus", 1.5d, 1, 100000d);
    /**
     * Default 0.9, minimum 0.1.
     */
    public static final ForgeConfigSpec.DoubleValue
            GILDED_ARMGUARD_DEFLECTION_VELOCITY_MULT = BUILDER
            .comment("Deflection Velocity Mult")
            .defineInRange("gildedArmguardDeflectionVelocityMult", 0.9d, 0.1, 100000d);

    public static final ForgeConfigSpec.IntValue
            GILDED_ARMGUARD_BRACER_SPEED_AMP = BUILDER
            .comment("Battle Bracer Speed Amp")
            .defineInRange("gildedArmguardSpeedAmp", 1, 0, 255);

    /**
     * Default 20 * 5 = 100; the range starts at 0.
     */
    public static final ForgeConfigSpec.IntValue
            GILDED_ARMGUARD_BRACER_SPEED_DURATION = BUILDER
            .comment("Battle Bracer Speed Duration")
            .defineInRange("gildedArmguardSpeedDuration", 20*5, 0, 100000);

    /**
     * Armor and toughness bonuses each default to 2.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            GILDED_ARMGUARD_BASTION_ARMOR_BONUS= BUILDER
            .comment("Armor Bonus")
            .defineInRange("gildedArmguardArmorBonus", 2d, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            GILDED_ARMGUARD_BASTION_TOUGH_BONUS = BUILDER
            .comment("Toughness Bonus")
            .defineInRange("gildedArmguardToughBonus", 2d, 0, 100000d);

    /**
     * Protection boosts default to 1.0 for armor and 0.5 for toughness.
     */
    public static final ForgeConfigSpec.DoubleValue
            GILDED_ARMGUARD_BASTION_PROTECTION_ARMOR_BONUS = BUILDER
            .comment("Golden Bastion Protection Armor Boost")
            .defineInRange("gildedArmguardProtectionArmorBoost", 1d, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            GILDED_ARMGUARD_BASTION_PROTECTION_TOUGH_BONUS = BUILDER
            .comment("Golden Bastion Protection Toughness Boost")
            .defineInRange("gildedArmguardProtectionToughBoost", 0.5d, 0, 100000d);

    /**
     * The default holds eight entity ids, and each element is checked by isValidResourceLocation
     * in the same way as the other lists.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>>
            GILDED_ARMGUARD_DEFLECT_BLACKLIST = BUILDER
            .comment("List of entity IDs Deflect does not work on")
            .defineList("gildedArmguardDeflectBlacklist",
                    List.of("minecraft:fireball", "minecraft:dragon_fireball", "minecraft:small_fireball", "minecraft:firework_rocket",
                            "minecraft:llama_spit", "minecraft:ender_pearl", "minecraft:wither_skull", "minecraft:potion"),
                    CommonConfig::isValidResourceLocation);
    
    /**
     * The section name "Revenant's Edge" includes the apostrophe, which is stored verbatim in the
     * section path.
     */
    public static final ForgeConfigSpec.DoubleValue
            REVENANTS_EDGE_DAMAGE = BUILDER
            .pop()
            .push("Revenant's Edge")
            .comment("Attack Damage")
            .defineInRange("revenantsEdgeDamage", 9.0, 0, 100000d);
    public static final ForgeConfigSpec.DoubleValue
            REVENANTS_EDGE_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("revenantsEdgeSpeed", 1.5, 0, 100000d);
    public static final ForgeConfigSpec.IntValue
            REVENANTS_EDGE_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("revenantsEdgeDurability", 2300, 0, 100000);
    public static final ForgeConfigSpec.IntValue
            REVENANTS_EDGE_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("revenantsEdgeEnchantability", 35, 0, 100000);
    public static final ForgeConfigSpec.DoubleValue
            REVENANTS_EDGE_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("revenantsEdgeReach", 0.25d, -2.0, 2.0d);

    /**
     * Maximum stacks and the movement-speed stacks below both default to 8, and each is validated
     * on its own.
     */
    public static final ForgeConfigSpec.IntValue
            REVENANTS_EDGE_MOMENTUM_MAX_STACKS = BUILDER
            .comment("Maximum Momentum Stacks")
            .defineInRange("revenantsEdgeMomentumMaxStacks", 8, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            REVENANTS_EDGE_MOMENTUM_BONUS_STACKS = BUILDER
            .comment("Momentum Quick Charge Bonus")
            .defineInRange("revenantsEdgeMomentumBonusStacks", 1, 0, 100000);
    /**
     * Per-stack attack speed is 0.05, capped at 10.
     */
    public static final ForgeConfigSpec.DoubleValue
            REVENANTS_EDGE_MOMENTUM_ATTACK_SPEED = BUILDER
            .comment("Momentum Attack Speed per stack")
            .defineInRange("revenantsEdgeMomentumAttackSpeed", .05d, 0, 10d);
    public static final ForgeConfigSpec.IntValue
            REVENANTS_EDGE_MOMENTUM_SPEED_STACKS = BUILDER
            .comment("Momentum Movement Speed Stacks")
            .defineInRange("revenantsEdgeMomentumSpeedStacks", 8, 0, 100000);

    /**
     * Default 0.5, capped at 10.
     */
    public static final ForgeConfigSpec.DoubleValue
            REVENANTS_EDGE_MOMENTUM_MOVE_SPEED = BUILDER
            .comment("Momentum Movement Speed Bonus")
            .defineInRange("revenantsEdgeMomentumMoveSpeed", .5d, 0, 10d);

    /**
     * Default 0.8, capped at 10.
     */
    public static final ForgeConfigSpec.DoubleValue
            REVENANTS_EDGE_MOVEMENT_SPEED_RATE = BUILDER
            .comment("Riposte Movement Speed Rate")
            .defineInRange("revenantsEdgeRiposteMoveSpeed", 0.8, 0, 10d);

    /**
     * Default 3, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            REVENANTS_EDGE_HATRED_STRIKES = BUILDER
            .comment("Unending Hatred Strikes")
            .defineInRange("revenantsEdgeHatredStrikes", 3, 1, 100000);

    /**
     * Default 25 * 20 = 500.
     */
    public static final ForgeConfigSpec.IntValue
            REVENANTS_EDGE_HATRED_COOLDOWN = BUILDER
            .comment("Unending Hatred Cooldown")
            .defineInRange("revenantsEdgeHatredCooldown", 25*20, 1, 100000);

    /**
     * The range starts at 0, so a valid entry can remove the immunity window; default 10.
     */
    public static final ForgeConfigSpec.IntValue
            REVENANTS_EDGE_HATRED_TICKS = BUILDER
            .comment("Immunity duration in ticks after activating")
            .defineInRange("revenantsEdgeHatredTicks", 10, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            REVENANTS_EDGE_MOMENTUM_MULTISHOT = BUILDER
            .comment("Unending Hatred Multishot Strike Bonus")
            .defineInRange("revenantsEdgeMomentumMultishot", 1, 0, 100000);



    //Ravenous Maw
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_DURABILITY = BUILDER
            .pop()
            .push("Ravenous Maw")
            .comment("Durability")
            .defineInRange("ravenousMawDurability", 1550, 0, 100000);
    /**
     * This value sits in "Ravenous Maw", pushed in the chain just above, with default 50.
     */
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("ravenousMawEnchantability", 50, 0, 100000);

    /**
     * Base damage 2.0, with health, armor and toughness rates of 0.1 each on the following fields.
     */
    public static final ForgeConfigSpec.DoubleValue
            RAVENOUS_MAW_BASE_DAMAGE = BUILDER
            .comment("Devouring Base Damage")
            .defineInRange("ravenousBaseDamage", 2d, 0, 100000d);
    public static final ForgeConfigSpec.DoubleValue
            RAVENOUS_MAW_HEALTH_RATE = BUILDER
            .comment("Devouring Health Rate")
            .defineInRange("ravenousHealthBonus", 0.1d, 0, 100000d);
    public static final ForgeConfigSpec.DoubleValue
            RAVENOUS_MAW_ARMOR_RATE = BUILDER
            .comment("Devouring Armor Rate")
            .defineInRange("ravenousArmorBonus", 0.1d, 0, 100000d);
    public static final ForgeConfigSpec.DoubleValue
            RAVENOUS_MAW_TOUGH_RATE = BUILDER
            .comment("Devouring Tough Rate")
            .defineInRange("ravenousToughBonus", 0.1d, 0, 100000d);
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_DEVOUR_STRENGTH = BUILDER
            .comment("Devouring Strength Amp")
            .defineInRange("ravenousDevourStrengthAmp", 0, 0, 255);
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_DEVOUR_DURATION = BUILDER
            .comment("Devouring Strength Duration")
            .defineInRange("ravenousDevourStrengthDur", 5*20, 0, 100000);
    /**
     * Default 4, minimum 1, far smaller than the other cooldown defaults.
     */
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_DEVOUR_COOLDOWN = BUILDER
            .comment("Devouring Cooldown")
            .defineInRange("ravenousDevourCooldown", 4, 1, 100000);
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_SPICE_REGEN_AMP = BUILDER
            .comment("Spice of Life Regeneration Amp")
            .defineInRange("ravenousSpiceRegenAmp", 1, 0, 255);
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_SPICE_RESIST_AMP = BUILDER
            .comment("Spice of Life Resistance Amp")
            .defineInRange("ravenousSpiceResistAmp", 2, 0, 255);
    /**
     * Default 5 * 60 * 20 = 6000; the range starts at 0.
     */
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_SPICE_BUFF_DUR = BUILDER
            .comment("Spice of Life Buff Duration")
            .defineInRange("ravenousSpiceBuffDur", 5*60*20, 0, 100000);
    /**
     * Default 5.0. The armor and toughness bonuses that follow default to 0.5 and 0.25.
     */
    public static final ForgeConfigSpec.DoubleValue
            RAVENOUS_MAW_SPICE_HEALTH_BONUS = BUILDER
            .comment("Spice of Life Max Health Bonus")
            .defineInRange("ravenousSpiceMaxHealthBonus", 5d, 0, 100000d);
    public static final ForgeConfigSpec.DoubleValue
            RAVENOUS_MAW_SPICE_ARMOR_BONUS = BUILDER
            .comment("Spice of Life Armor Bonus")
            .defineInRange("ravenousSpiceArmorBonus", 0.5d, 0, 100000d);
    public static final ForgeConfigSpec.DoubleValue
            RAVENOUS_MAW_SPICE_TOUGH_BONUS = BUILDER
            .comment("Spice of Life Tough Bonus")
            .defineInRange("ravenousSpiceToughBonus", 0.25d, 0, 100000d);
    public static final ForgeConfigSpec.DoubleValue
            RAVENOUS_MAW_SPICE_NUTRITION_RATE = BUILDER
            .comment("Spice of Life Nutrition Rate")
            .defineInRange("ravenousSpiceNutritionRate", 0.5d, 0, 100000d);
    /**
     * Default 1.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            RAVENOUS_MAW_HELPING_BOOST = BUILDER
            .comment("Second Helping Damage Multiplier")
            .defineInRange("ravenousSpiceHelpingBonus", 1.5d, 0, 100000d);

    /**
     * Int bases of 4 for armor and 2 for toughness.
     */
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_BULWARK_BASE_ARMOR = BUILDER
            .comment("Spice of Life Bulwark Armor Base")
            .defineInRange("ravenousBulwarkArmor", 4, 0, 100000);
    public static final ForgeConfigSpec.IntValue
            RAVENOUS_MAW_BULWARK_BASE_TOUGH = BUILDER
            .comment("Spice of Life Bulwark Tough Base")
            .defineInRange("ravenousBulwarkTough", 2, 0, 100000);

    /**
     * The default menu holds 36 entity ids, each checked by isValidResourceLocation.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>>
            RAVENOUS_MAW_MENU = BUILDER
            .comment("List of mob IDs the shield can pick for its meal")
            .defineList("ravenousMenu",
                    List.of("minecraft:bee", "minecraft:blaze", "minecraft:cave_spider", "minecraft:drowned",
                            "minecraft:elder_guardian", "minecraft:ender_dragon", "minecraft:enderman",
                            "minecraft:endermite", "minecraft:goat", "minecraft:husk", "minecraft:iron_golem",
                            "minecraft:llama", "minecraft:magma_cube", "minecraft:phantom","minecraft:piglin",
                            "minecraft:piglin_brute", "minecraft:pillager", "minecraft:polar_bear",
                            "minecraft:ravager", "minecraft:shulker", "minecraft:silverfish", "minecraft:skeleton",
                            "minecraft:slime", "minecraft:spider","minecraft:stray", "minecraft:trader_llama",
                            "minecraft:vex", "minecraft:vindicator", "minecraft:warden", "minecraft:wither",
                            "minecraft:wither_skeleton", "minecraft:wolf", "minecraft:zoglin", "minecraft:zombie",
                            "minecraft:zombie_villager", "minecraft:zombified_piglin"),
                    CommonConfig::isValidResourceLocation);

    //Bloodthorn
    public static final ForgeConfigSpec.IntValue
            BLOODTHORN_DURABILITY = BUILDER
            .pop()
            .push("Bloodthorn")
            .comment("Durability")
            .defineInRange("bloodthornDurability", 1350, 0, 100000);
    /**
     * This value sits in "Bloodthorn", pushed in the chain just above.
     */
    public static final ForgeConfigSpec.IntValue
            BLOODTHORN_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("bloodthornEnchantability", 35, 0, 100000);
    /**
     * Fraction in [0, 1], default 0.20.
     */
    public static final ForgeConfigSpec.DoubleValue
            BLOODTHORN_BLOODLETTING_MAX_HEALTH_CONSUMED = BUILDER
            .comment("Bloodletting Percent of Max Health per Fully Charged Shot")
            .defineInRange("bloodthornBloodlettingHealth", 0.20d, 0, 1.0d);

    /**
     * The "+" concatenation and "\n" breaks make the stored comment span several lines. By its
     * formula with base 2 and the default 0.5, full charge gives 2 × (1 + 1 × 0.5) = 3, and half
     * charge gives 2 × 1.25 = 2.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            BLOODTHORN_BLOODLETTING_CHARGE_MULTIPLIER = BUILDER
            .comment("Bloodletting Charge Percentage Damage Multiplier\n" +
                    "Default Base Damage = 2\n" +
                    "Arrow Base Damage (Post Power) = ArrowBaseDamage * (1 + (ChargePercent * This))")
            .defineInRange("bloodthornBloodlettingChargeDamage", 0.5d, 0, 10d);

    /**
     * Default 20 * 2 = 40, minimum 20.
     */
    public static final ForgeConfigSpec.IntValue
            BLOODTHORN_OVERDRAW_START_TIME= BUILDER
            .comment("Vital Overdraw Start Time")
            .defineInRange("bloodthornVitalOverdrawStartTime", 20*2, 20, 100000);

    /**
     * Default 30, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            BLOODTHORN_OVERDRAW_CHARGE_TICKS = BUILDER
            .comment("Vital Overdraw Max Bonus Ticks")
            .defineInRange("bloodthornVitalOverdrawTicks", 30, 1, 100000);

    /**
     * By the stated formula with the default 0.5, full overcharge multiplies damage by 1.5; for
     * example, 3 becomes 4.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            BLOODTHORN_OVERDRAW_MAX_DAMAGE = BUILDER
            .comment("Vital Overdraw Max Bonus Damage\n" +
                    "Arrow Base Damage (Post Bloodletting) = Damage * (1 + (This * OverchargePercent)")
            .defineInRange("bloodthornVitalOverdrawDamage", 0.5d, 0, 100000d);

    /**
     * The refunds are fractions in [0, 1]: 0.5 on hit, and 1.0 on kill on the next field.
     */
    public static final ForgeConfigSpec.DoubleValue
            BLOODTHORN_HEMORRHAGE_REFUND_HIT = BUILDER
            .comment("Hemorrhage Health Cost Refund on Hit")
            .defineInRange("bloodthornHemorrhageRefundHit", 0.5d, 0, 1.0d);

    public static final ForgeConfigSpec.DoubleValue
            BLOODTHORN_HEMORRHAGE_REFUND_KILL = BUILDER
            .comment("Hemorrhage Health Cost Refund on Kill")
            .defineInRange("bloodthornHemorrhageRefundKill", 1.0d, 0, 1.0d);

    /**
     * 1.0d / 100d evaluates to 0.01 in double arithmetic.
     */
    public static final ForgeConfigSpec.DoubleValue
            BLOODTHORN_HEMORRHAGE_HEALTH_DAMAGE = BUILDER
            .comment("Hemorrhage Current Health Damage")
            .defineInRange("bloodthornHemorrhageDamageBonus", 1.0d / 100d, 0, 1.0d);

    public static final ForgeConfigSpec.IntValue
            BLOODTHORN_HEMORRHAGE_DEBUFF_AMP= BUILDER
            .comment("Hemorrhage Debuff Amplifier")
            .defineInRange("bloodthornHemorrhageDebuffAmplifier", 0, 0, 255);

    /**
     * The minimum of 0.01 keeps the multiplier positive; the cap is 10.
     */
    public static final ForgeConfigSpec.DoubleValue
            BLOODTHORN_HEMORRHAGE_DEBUFF_MULTIPLIER = BUILDER
            .comment("Hemorrhage Debuff Multiplier")
            .defineInRange("bloodthornHemorrhageDebuffMultiplier", 0.1d, 0.01d, 10d);

    /**
     * Default 10 * 20 = 200, minimum 20.
     */
    public static final ForgeConfigSpec.IntValue
            BLOODTHORN_HEMORRHAGE_DEBUFF_DURATION = BUILDER
            .comment("Hemorrhage Debuff Duration")
            .defineInRange("bloodthornHemorrhageDebuffDuration", 10*20, 20, 100000);

    /**
     * Opens "Fortune's Folly"; default durability 777.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_DURABILITY = BUILDER
            .pop()
            .push("Fortune's Folly")
            .comment("Durability")
            .defineInRange("follyDurability", 777, 0, 100000);
    public static final ForgeConfigSpec.IntValue
            FOLLY_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("follyEnchantability", 35, 0, 100000);
    /**
     * Default 3.15, range [1, 10].
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_VELOCITY = BUILDER
            .comment("Projectile Velocity")
            .defineInRange("follyVelocity", 3.15d, 1, 10d);

    /**
     * The default has 27 effect ids; 25 are in the minecraft namespace and two in radweaponry.
     * Each element is checked by isValidResourceLocation.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>>
            FOLLY_WHEEL_EFFECTS = BUILDER
            .comment("Spin the Wheel MobEffect IDs")
            .defineList("follyWheelEffectList",
                    List.of("minecraft:blindness", "minecraft:darkness", "minecraft:fire_resistance", "minecraft:glowing",
                            "minecraft:haste", "minecraft:hunger", "minecraft:instant_damage", "minecraft:instant_health",
                            "minecraft:invisibility", "minecraft:jump_boost", "minecraft:levitation", "minecraft:luck",
                            "minecraft:mining_fatigue", "minecraft:nausea", "minecraft:night_vision", "minecraft:poison",
                            "minecraft:regeneration", "minecraft:resistance", "minecraft:slow_falling", "minecraft:slowness",
                            "minecraft:speed", "minecraft:strength", "minecraft:unluck", "minecraft:weakness",
                            "minecraft:wither", "radweaponry:gust", "radweaponry:hemorrhage"),
                    CommonConfig::isValidResourceLocation);

    /**
     * Default 100, minimum 20.
     */
    public static final ForgeConfigSpec.IntValue FOLLY_WHEEL_EFFECT_DURATION = BUILDER
            .comment("Spin the Wheel Effect Duration")
            .defineInRange("follyWheelEffectDuration", 5*20, 20, 100000);

    /**
     * The seven weights default to 1, 2, 5, 16, 2, 2 and 3, which sum to 31. Each is validated
     * independently with a minimum of 0.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_WHEEL_WEIGHT_JACKPOT = BUILDER
            .comment("Jackpot Weight")
            .defineInRange("follyWeightJackpot", 1, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            FOLLY_WHEEL_WEIGHT_ALLIN = BUILDER
            .comment("All In Weight")
            .defineInRange("follyWeightAllIn", 2, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            FOLLY_WHEEL_WEIGHT_DOUBLEDOWN = BUILDER
            .comment("Double Down Weight")
            .defineInRange("follyWeightDoubleDown", 5, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            FOLLY_WHEEL_WEIGHT_WOF = BUILDER
            .comment("Wheel of Fortune Weight")
            .defineInRange("follyWeightWheel", 16, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            FOLLY_WHEEL_WEIGHT_BUST = BUILDER
            .comment("Bust Weight")
            .defineInRange("follyWeightBust", 2, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            FOLLY_WHEEL_WEIGHT_FOLD = BUILDER
            .comment("Fold Weight")
            .defineInRange("follyWeightFold", 2, 0, 100000);

    public static final ForgeConfigSpec.IntValue
            FOLLY_WHEEL_WEIGHT_SNAKEEYES = BUILDER
            .comment("Snake Eyes Weight")
            .defineInRange("follyWeightSnakeEyes", 3, 0, 100000);

    /**
     * Default 2.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_JACKPOT_DAMAGE = BUILDER
            .comment("Jackpot Damage Multiplier")
            .defineInRange("follyJackpotDamage", 2.0d, 0, 100000d);

    /**
     * A ConfigValue<String> with validator, using the define overload that takes a default and a
     * predicate. The value passes only when isValidResourceLocation accepts it.
     */
    public static final ForgeConfigSpec.ConfigValue<String>
            FOLLY_JACKPOT_ITEM = BUILDER
            .comment("Jackpot Item\nBlank to disable feature")
            .define("follyJackpotItem","minecraft:emerald",
                    CommonConfig::isValidResourceLocation);

    /**
     * Range [0, 64], default 7.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_JACKPOT_COUNT = BUILDER
            .comment("Jackpot Item Quantity")
            .defineInRange("follyJackpotQuantity", 7, 0, 64);

    public static final ForgeConfigSpec.BooleanValue
            FOLLY_JACKPOT_RANDOM = BUILDER
            .comment("Jackpot Random Item Quantity")
            .define("follyJackpotRandom", true);

    public static final ForgeConfigSpec.BooleanValue
            FOLLY_JACKPOT_LUCKY_BASED = BUILDER
            .comment("Jackpot Item Quantity Based on Lucky Number\nIf no Lucky Number is set, uses follyJackpotQuantity")
            .define("follyJackpotUseLucky", true);

    public static final ForgeConfigSpec.BooleanValue
            FOLLY_JACKPOT_EXP_ORBS = BUILDER
            .comment("Jackpot Spawns 1 Exp Orb per Item Drop")
            .define("follyJackpotExpOrb", true);

    public static final ForgeConfigSpec.BooleanValue
            FOLLY_JACKPOT_EVERY_ARROW = BUILDER
            .comment("Jackpot Drops From Every Arrow")
            .define("follyJackpotAllArrows", true);

    /**
     * Range [1, 64], default 8.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_ALLIN_MAX = BUILDER
            .comment("All In Max Arrows")
            .defineInRange("follyAllInArrows", 8, 1, 64);

    /**
     * Minimum 0.01, default 0.1.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_ALLIN_DAMAGE = BUILDER
            .comment("All In Max Damage Per Arrow Multiplier")
            .defineInRange("follyAllInDamage", 0.1d, 0.01d, 100000d);

    /**
     * Minimum and maximum multipliers default to 0.5 and 2.0, each checked separately.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_WHEEL_MIN_DAMAGE = BUILDER
            .comment("Wheel of Fortune Min Damage Multiplier")
            .defineInRange("follyWheelMinDamage", 0.5d, 0, 100000d);

    public static final ForgeConfigSpec.DoubleValue
            FOLLY_WHEEL_MAX_DAMAGE = BUILDER
            .comment("Wheel of Fortune Max Damage Multiplier")
            .defineInRange("follyWheelMaxDamage", 2d, 0, 100000d);

    /**
     * Range [1, 5], default 1.2.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_WHEEL_LUCK_CURVE = BUILDER
            .comment("Wheel of Fortune Damage Luck Influence Curve\n" +
                    "Curve: 1 = no effect, higher = stronger effect\n" +
                    "Multiplier: MinDamage + ((Roll 0~1)^Curve^-Luck) * (MaxDamage - MinDamage)\n" +
                    "Desmos: https://www.desmos.com/calculator/bsyxcuwbvx\n" +
                    "L = MinDamage, H = MaxDamage, R = 0~1 Roll, C = Curve")
            .defineInRange("follyWheelDamageCurve", 1.2d, 1d, 5d);

    /**
     * The minimum arrow count is bounded to [1, 6] and the maximum to [1, 7]. Defaults are 1 and
     * 7, and the two are validated independently.
     */
    public static final ForgeConfigSpec.IntValue FOLLY_WHEEL_MIN_ARROW = BUILDER
            .comment("Wheel of Fortune Min Arrows")
            .defineInRange("follyWheelMinArrows", 1, 1, 6);

    public static final ForgeConfigSpec.IntValue FOLLY_WHEEL_MAX_ARROW = BUILDER
            .comment("Wheel of Fortune Max Arrows")
            .defineInRange("follyWheelMaxArrows", 7, 1, 7);

    /**
     * Fraction in [0, 1], default 0.2.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_BUST_DAMAGE = BUILDER
            .comment("Bust Damage Multiplier")
            .defineInRange("follyBustDamage", 0.2d, 0d, 1.0d);

    /**
     * Capped at 10000 rather than 100000.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_BUST_DURABILITY = BUILDER
            .comment("Bust Durability Loss")
            .defineInRange("follyBustDurability", 5, 0, 10000);

    public static final ForgeConfigSpec.IntValue
            FOLLY_FOLD_COOLDOWN = BUILDER
            .comment("Fold Cooldown")
            .defineInRange("follyFoldCooldown", 3*20, 0, 10000);

    public static final ForgeConfigSpec.DoubleValue
            FOLLY_SNAKEEYES_DAMAGE = BUILDER
            .comment("Snake Eyes Damage Multiplier")
            .defineInRange("follySnakeEyesDamage", 0.5d, 0d, 1.0d);

    /**
     * Range [0.01, 1], default 0.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_GAMBLER_HOT_RATE = BUILDER
            .comment("Gambler's High Hot Streak Chance\n" +
                    "Cold Streak Chance is 1 minus this")
            .defineInRange("follyGamblerHotChance", 0.5d, 0.01d, 1.0d);
    /**
     * By the stated formula with defaults, a luck of 2 gives 0.5 × (1 + 2 × 0.1) = 0.6.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_GAMBLER_LUCK_MODIFIER = BUILDER
            .comment("Gambler's High Hot Streak Luck Modifier\n" +
                    "Hot Streak Chance= HotChance * (1 + (Luck * This))")
            .defineInRange("follyGamblerLuckModifier", 0.1d, 0.01d, 1.0d);
    /**
     * The floor defaults to 0.05. The ceiling on the next field defaults to 0.777 and its own
     * bound stops at 0.9.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_GAMBLER_HOT_MIN_CHANCE = BUILDER
            .comment("Gambler's High Hot Streak Minimum Chance")
            .defineInRange("follyGamblerHotMinimumChance", 0.05d, 0.0d, 1.0d);
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_GAMBLER_HOT_MAX_CHANCE = BUILDER
            .comment("Gambler's High Hot Streak Maximum Chance")
            .defineInRange("follyGamblerHotMaximumChance", 0.777d, 0.0d, 0.9d);
    /**
     * The hot and cold per-stack damages both default to 0.05.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_GAMBLER_HOT_DAMAGE = BUILDER
            .comment("Gambler's High Hot Streak Damage Per")
            .defineInRange("follyGamblerHotDamage", 0.05d, 0.0d, 10.0d);
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_GAMBLER_COLD_DAMAGE = BUILDER
            .comment("Gambler's High Cold Streak Damage Per")
            .defineInRange("follyGamblerColdDamage", 0.05d, 0.0d, 10.0d);
    /**
     * Range [1, 255], default 9.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_GAMBLER_STREAK_MAX = BUILDER
            .comment("Gambler's High Streak Max Amplifier")
            .defineInRange("follyGamblerMaxStreak", 9, 1, 255);
    /**
     * The upper bound 20 * 60 * 60 equals 72000, and the lower bound is -1.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_GAMBLER_STREAK_DURATION = BUILDER
            .comment("Gambler's High Streak Duration\n" +
                    "-1 is Infinite")
            .defineInRange("follyGamblerDuration", -1, -1, 20*60*60);

    /**
     * Default 6 * 6 = 36. The minimum of 2 keeps MaxNumber - 1 at least 1 in the curve formula
     * below.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_LUCKYNUMBER_MAX = BUILDER
            .comment("Lucky Number Max Roll")
            .defineInRange("follyLuckyNumberMax", 6*6, 2, 10000);
    public static final ForgeConfigSpec.ConfigValue<String>
            FOLLY_LUCKYNUMBER_ITEM = BUILDER
            .comment("Lucky Number Selection Item\n" +
                    "Blank to disable ability")
            .define("follyLuckyNumberItem", "minecraft:emerald_block",
                    CommonConfig::isValidResourceLocation);
    /**
     * Default 7, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_LUCKYNUMBER_TRIGGERS = BUILDER
            .comment("Lucky Number Triggers per Selection")
            .defineInRange("follyLuckyNumberTriggers", 7, 1, 10000);
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_LUCKYNUMBER_CHANCE_MIN = BUILDER
            .comment("Lucky Number Minimum Chance")
            .defineInRange("follyLuckyNumberChanceMin", 0.05d, 0d, 1.0d);
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_LUCKYNUMBER_CHANCE_MAX = BUILDER
            .comment("Lucky Number Maximum Chance")
            .defineInRange("follyLuckyNumberChanceMax", 0.5d, 0d, 1.0d);
    /**
     * By the stated formula with defaults (0.05, 0.5, curve 0.5, maximum 36), lucky number 1 gives
     * 0.05 and 36 gives 0.5. Number 18 gives (17/35)^1.5 ≈ 0.339, which leads to about 0.202.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_LUCKYNUMBER_CHANCE_CURVE = BUILDER
            .comment("Lucky Number Chance Curve\n" +
                    "Curve: 0 = linear, higher = favors maximum numbers, lower = favors lower numbers\n" +
                    "Chance = MinChance + (MaxChance - MinChance) * ((LuckyNumber-1)/(MaxNumber-1))^(1+Curve)\n" +
                    "Desmos: https://www.desmos.com/calculator/lep0vzqnir\n" +
                    "L = ChanceMin, H = ChanceMax, M = MaxNumber, C = Curve")
            .defineInRange("follyLuckyNumberCurve", 0.5d, 0d, 1.0d);


    /**
     * A validated string again, default "minecraft:gold_block".
     */
    public static final ForgeConfigSpec.ConfigValue<String>
            FOLLY_LOADEDDICE_UPGRADE_ITEM = BUILDER
            .comment("Loaded Dice Upgrade Item\n" +
                    "Blank to disable feature")
            .define("follyLoadedItem", "minecraft:gold_block",
                    CommonConfig::isValidResourceLocation);
    /**
     * Range [1, 64], default 64.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_LOADEDDICE_UPGRADE_QUANTITY = BUILDER
            .comment("Loaded Dice Upgrade Item Quantity")
            .defineInRange("follyLoadedQuantity", 64, 1, 64);
    /**
     * Range [1, 10000], default 5.
     */
    public static final ForgeConfigSpec.IntValue
            FOLLY_LOADEDDICE_UPGRADE_AMOUNT = BUILDER
            .comment("Loaded Dice Upgrade Luck Amount (1 to This)")
            .defineInRange("follyLoadedUpgradeAmount", 5, 1, 10000);


    /**
     * Per-luck bonus in [0, 1], default 0.05.
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_LOADEDDICE_DAMAGE = BUILDER
            .comment("Loaded Dice Damage Bonus per Luck")
            .defineInRange("follyLoadedDamage", 0.05d, 0d, 1.0d);
    /**
     * The Fortune and Luck of the Sea bonuses both default to 0.5 in [0, 1].
     */
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_LOADEDDICE_FORTUNE = BUILDER
            .comment("Loaded Dice Fortune Luck Bonus")
            .defineInRange("follyLoadedFortune", 0.5d, 0d, 1.0d);
    public static final ForgeConfigSpec.DoubleValue
            FOLLY_LOADEDDICE_LOTS = BUILDER
            .comment("Loaded Dice Luck of the Sea Luck Bonus")
            .defineInRange("follyLoadedLOTS", 0.5d, 0d, 1.0d);

    //Riftwrought Values
    public static final ForgeConfigSpec.DoubleValue
            RIFTWROUGHT_DAMAGE = BUILDER
            .pop()
            .push("Riftwrought")
            .comment("Attack Damage")
            .defineInRange("riftwroughtDamage", 7.0, 0, 100000d);
    /**
     * This value sits in "Riftwrought", pushed in the chain just above.
     */
    public static final ForgeConfigSpec.DoubleValue
            RIFTWROUGHT_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("riftwroughtSpeed", 1.7, 0, 100000d);
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("riftwroughtDurability", 1900, 0, 100000);
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("riftwroughtEnchantability", 35, 0, 100000);
    /**
     * Default -0.5, the most negative reach default in this class.
     */
    public static final ForgeConfigSpec.DoubleValue
            RIFTWROUGHT_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("riftwrough tReach", -0.5d, -2.0, 2.0d);

    /**
     * Damage and speed boosts both default to 0.25, bounded at 10000.
     */
    public static final ForgeConfigSpec.DoubleValue
            RIFTWROUGHT_CONVERGENCE_ATTACK_DAMAGE = BUILDER
            .comment("Convergence Attack Damage Boost")
            .defineInRange("riftwroughtConvergenceAttackDamage", 0.25d, 0, 10000d);
    public static final ForgeConfigSpec.DoubleValue
            RIFTWROUGHT_CONVERGENCE_ATTACK_SPEED = BUILDER
            .comment("Convergence Attack Speed Boost")
            .defineInRange("riftwroughtConvergenceAttackSpeed", 0.25d, 0, 10000d);
    /**
     * Default 20 * 20 = 400; the upper bound 60 * 60 * 20 equals 72000.
     */
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_FRACTURED_DURATION = BUILDER
            .comment("Fracturing Debuff Duration")
            .defineInRange("riftwroughtFracturingDebuffDuration", 20 * 20, 1, 60 * 60 * 20);
    /**
     * Default 4, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_FRACTURED_MAX_STACKS = BUILDER
            .comment("Fracturing Debuff Max Amplifier")
            .defineInRange("riftwroughtFracturedMaxStacks", 4, 1, 10000);
    /**
     * Armor and toughness reductions per stack are fractions in [0, 1], each 0.1.
     */
    public static final ForgeConfigSpec.DoubleValue
            RIFTWROUGHT_FRACTURED_ARMOR_REDUCTION = BUILDER
            .comment("Fractured Armor Reduction per Stack")
            .defineInRange("riftwroughtFracturedArmorReduction", 0.1d, 0, 1d);
    public static final ForgeConfigSpec.DoubleValue
            RIFTWROUGHT_FRACTURED_TOUGH_REDUCTION = BUILDER
            .comment("Fractured Armor Toughness Reduction per Stack")
            .defineInRange("riftwroughtFracturedToughnessReduction", 0.1d, 0, 1d);
    /**
     * Default 10, minimum 1.
     */
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_FRACTURED_MAX_CHARGES = BUILDER
            .comment("Fracturing Maximum Fracture Charges")
            .defineInRange("riftwroughtMaximumFractureCharges", 10, 1, 10000);
    /**
     * The default and the minimum are both 5.
     */
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_SINGULARITY_DURATION_PER_CHARGE = BUILDER
            .comment("Singularity Duration per Charge")
            .defineInRange("riftwroughtSingularityDuration", 5, 5, 60 * 60 * 20);
    /**
     * The default and the minimum are both 5.
     */
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_SINGULARITY_TICK_RATE = BUILDER
            .comment("Singularity Activation Rate")
            .defineInRange("riftwroughtSingularityRate", 5, 5, 60 * 60 * 20);
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_SINGULARITY_FRACTURED_AMPLIFIER = BUILDER
            .comment("Singularity Fractured Amplifier")
            .defineInRange("riftwroughtSingularityFracturedAmp", 1, 0, 255);
    /**
     * Default 400, bounded to [20, 10000].
     */
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_SINGULARITY_COOLDOWN = BUILDER
            .comment("Singularity Cooldown")
            .defineInRange("riftwroughtSingularityCooldown", 20 * 20, 20, 10000);
    /**
     * Default 20, minimum 5.
     */
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_RIFTWALKING_DURATION_PER_CHARGE = BUILDER
            .comment("Rift Walking Duration per Charge")
            .defineInRange("riftwroughtRiftWalkingDuration", 20, 5, 60 * 60 * 20);
    public static final ForgeConfigSpec.DoubleValue
            RIFTWROUGHT_RIFTSTEP_ATTACK_SPEED = BUILDER
            .comment("Riftstep Attack Speed Boost")
            .defineInRange("riftwroughtRiftstepAttackSpeed", 0.25d, 0, 10000d);
    public static final ForgeConfigSpec.DoubleValue
            RIFTWROUGHT_RIFTSTEP_MOVEMENT_SPEED = BUILDER
            .comment("Riftstep Movement Speed Boost")
            .defineInRange("riftwroughtRiftstepMoveSpeed", 0.5d, 0, 10000d);
    /**
     * Default 10 * 20 = 200, minimum 20.
     */
    public static final ForgeConfigSpec.IntValue
            RIFTWROUGHT_RIFTWALKING_COOLDOWN = BUILDER
            .comment("Rift Walking Cooldown")
            .defineInRange("riftwroughtRiftWalkingCooldown", 10 * 20, 20, 10000);
    public static final ForgeConfigSpec.BooleanValue
            RIFTWROUGHT_RIFTWALKING_PARTICLES = BUILDER
            .comment("Rift Walking Unique Footstep Particle")
            .define("riftwroughtRiftWalkingParticle", true);

    //The Pearlescent Needle Values
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_DAMAGE = BUILDER
            .pop()
            .push("Pearlescent Needle}")
            .comment("Attack Damage")
            .defineInRange("pearlSwordDamage", 8.5, 0, 100000d);
    /**
     * This value sits in the Pearlescent Needle section, pushed just above with the section string
     * as it stands.
     */
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_SPEED = BUILDER
            .comment("Attack Speed")
            .defineInRange("pearlSwordSpeed", 1.6, 0, 100000d);
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_DURABILITY = BUILDER
            .comment("Durability")
            .defineInRange("pearlSwordDurability", 1400, 0, 100000);
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_ENCHANTABILITY = BUILDER
            .comment("Enchantability")
            .defineInRange("pearlSwordEnchantability", 35, 0, 100000);
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_REACH = BUILDER
            .comment("Attack Reach Bonus")
            .defineInRange("pearlSwordReach", 0.5d, -2.0, 2.0d);
    /**
     * Fraction in [0, 1], default 0.5.
     */
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_SEVERANCE_PERCENT = BUILDER
            .comment("Severance Damage Bypass Percent")
            .defineInRange("pearlSwordSeverancePercent", 0.5d, 0d, 1.0d);
    /**
     * This is one of only three booleans in the class whose default is false; the other two are
     * the logging flags.
     */
    public static final ForgeConfigSpec.BooleanValue
            PEARL_SWORD_RENEWAL_SELECTED = BUILDER
            .comment("Renewal Requires Item Selected")
            .define("pearlSwordRenewalSelected", false);
    /**
     * Default 5 * 20 = 100, minimum 10.
     */
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_RENEWAL_RATE = BUILDER
            .comment("Renewal Frequency")
            .defineInRange("pearlSwordRenewalRate", 5*20, 10, 100000);
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_RENEWAL_AMOUNT = BUILDER
            .comment("Renewal Repair Amount")
            .defineInRange("pearlSwordRenewAmount", 5, 1, 100000);
    /**
     * By its text, at default 0.75 each lower quarter of durability adds a step: 0.75, 1.5, 2.25,
     * then 3.0 below 25%.
     */
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_RENEWAL_BOOST = BUILDER
            .comment("Renewal Low Durability Bonus Amount\n" +
                    "Rounds down, 100~75% = This*1, 75%~50% = This*2, 50%~25% = This*3, 25%~0% = This*4")
            .defineInRange("pearlSwordRenewBonus", .75d, 0, 100000d);
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_RENEWAL_CORRUPTION_CHANCE = BUILDER
            .comment("Renewal Mental Corruption Chance\n" +
                    "Consists of visual potion effects, client-side sounds and particles\n" +
                    "0 to Disable")
            .defineInRange("pearlSwordRenewCorruption", 0.1d, 0, 1.0d);
    /**
     * Default 5.0, bounded at 10000.
     */
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_RESONANCE_DAMAGE = BUILDER
            .comment("Resonance Damage\n" +
                    "Affected by Attack Damage attribute")
            .defineInRange("pearlSwordResonanceDamage", 5d, 0, 10000d);
    /**
     * Range [0.5, 8], default 3.0.
     */
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_RESONANCE_RADIUS = BUILDER
            .comment("Resonance Radius")
            .defineInRange("pearlSwordResonanceRadius", 3d, 0.5d, 8d);
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_RESONANCE_WEAK_AMP = BUILDER
            .comment("Resonance Weakness Amplifier")
            .defineInRange("pearlSwordResonanceWeaknessAmp", 1, 0, 255);
    /**
     * Default 20, minimum 5, maximum 72000.
     */
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_RESONANCE_WEAK_DUR = BUILDER
            .comment("Resonance Weakness Duration")
            .defineInRange("pearlSwordResonanceWeaknessDuration", 20, 5, 60*60*20);
    /**
     * Default 5 * 20 = 100, minimum 10.
     */
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_RESONANCE_COOLDOWN = BUILDER
            .comment("Resonance Cooldown")
            .defineInRange("pearlSwordResonanceCooldown", 5*20, 10, 60*60*20);
    public static final ForgeConfigSpec.BooleanValue
            PEARL_SWORD_RESONANCE_DISPEL_ENABLED = BUILDER
            .comment("Resonance Dispel Enabled")
            .define("pearlSwordResonanceDispelEnabled", true);
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_RESONANCE_DISPEL_BONUS = BUILDER
            .comment("Resonance Dispel Bonus Damage")
            .defineInRange("pearlSwordResonanceDispelBonus", 0.2d, 0d, 10000d);
    /**
     * Default 60 * 20 = 1200, minimum 100, maximum 72000.
     */
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_IMPLOSION_COOLDOWN = BUILDER
            .comment("Implosion Cooldown")
            .defineInRange("pearlSwordImplosionCooldown", 60*20, 100, 60*60*20);
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_IMPLOSION_SLOW_AMP = BUILDER
            .comment("Implosion Slownes Amplifier")
            .defineInRange("pearlSwordImplosionSlownessAmp", 0, 0, 255);
    /**
     * Default 40, minimum 20.
     */
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_IMPLOSION_SLOW_DUR = BUILDER
            .comment("Implosion Slownes Duration")
            .defineInRange("pearlSwordImplosionSlownessDuration", 40, 20, 60*60*20);
    /**
     * By its text, the default 20.0 splits into 10.0 at once and 10.0 over time.
     */
    public static final ForgeConfigSpec.DoubleValue
            PEARL_SWORD_IMPLOSION_DAMAGE = BUILDER
            .comment("Implosion Damage\n" +
                    "Indirect Magic Damage, 50% on implosion, 50% over time")
            .defineInRange("pearlSwordImplosionDamage", 20d, 0d, 10000d);
    /**
     * Default 5 * 20 = 100, minimum 20.
     */
    public static final ForgeConfigSpec.IntValue
            PEARL_SWORD_IMPLOSION_DURATION = BUILDER
            .comment("Implosion Potion Effect Duration")
            .defineInRange("pearlSwordImplosionEffectDuration", 5*20, 20, 60*60*20);




    //Logging
    public static final ForgeConfigSpec.BooleanValue
            DAMAGE_LOGGING = BUILDER
            .pop()
            .push("Logging")
            .push("Damage Logging")
            .comment("Logs Living Attack/Hurt/Damage Event entity/source/amount with HIGHEST and LOWEST priority for each event")
            .define("damageLogging", false);
    /**
     * pop() closes only "Damage Logging" and leaves "Logging" open. The push then makes "Dev
     * Logging" a sibling under it, so the stack is again two levels deep.
     */
    public static final ForgeConfigSpec.BooleanValue
            DEV_LOGGING = BUILDER
            .pop()
            .push("Dev Logging")
            .comment("Logs a bunch of random things I use for testing")
            .define("devLogging", false);


    /**
     * The stack at this point is Logging > Dev Logging, so two pops return to the root before
     * build(). build() turns every definition collected above into the spec object.
     */
    public static final ForgeConfigSpec COMMON_SPEC = BUILDER.pop().pop().build();

    /**
     * A handler typed to the base ModConfigEvent receives both its loading and reloading
     * subclasses from the MOD bus that the class annotation selects.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent configEvent) {
    }

}
