/*
 * Collects shared text styling and tooltip helpers for the mod's items. These are fixed TextColor
 * and Style pairs, a color derived from any string's hash, and small lookups that turn amplifiers,
 * entity ids, enchantments and item cooldowns into display text or numbers. Every member is static
 * and no method keeps state between calls, so the helpers can be called in any order. Each text
 * lookup builds a Component from a key when called and reads it back. Only addLore is restricted
 * to the client and reads the client config. Below the shared helpers, one nested class per item
 * holds that item's colors, each paired with a Style built from it.
 */
package com.mivitec.radweaponry.Utils;

import com.mivitec.radweaponry.Config.ClientConfig;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Has no instance fields, so callers use the static members directly and never need an object of
 * this class.
 */
public class TextUtil {
    /**
     * Each TextColor is created once from a 24-bit RGB literal by m_131266_. getColorForString
     * feeds that same call with a computed value, so a literal color and a hashed color are the
     * same kind of object.
     */
    public static final TextColor COLOR_UNIQUE = TextColor.m_131266_(0xEAA744);

    /**
     * Each Style is Style.f_131099_ with m_131148_ applied to the color declared just above it.
     * The style must stay below its color, because a static initializer may not read a later field
     * by its simple name. Editing a hex value also changes the paired Style.
     */
    public static final Style STYLE_UNIQUE = Style.f_131099_.m_131148_(COLOR_UNIQUE);
    public static final TextColor COLOR_DESC = TextColor.m_131266_(0xB49AB7);
    public static final Style STYLE_DESC = Style.f_131099_.m_131148_(COLOR_DESC);
    public static final TextColor COLOR_SHIFT = TextColor.m_131266_(0x465454);
    public static final Style STYLE_SHIFT = Style.f_131099_.m_131148_(COLOR_SHIFT);
    public static final TextColor COLOR_LORE = TextColor.m_131266_(0xA56300);
    /**
     * STYLE_LORE chains one more call, m_131155_(true), after the color, so it is the only
     * top-level style that differs from a plain color style; addLore puts it on every lore line it
     * adds.
     */
    public static final Style STYLE_LORE = Style.f_131099_.m_131148_(COLOR_LORE).m_131155_(true);

    /**
     * Returns the localized potency text for the given amplifier,
     * prefixed with a space when it is not empty.
     */
    public static String getPotionAmplifierString(int amplifier) {
        // The key is built by plain concatenation, so amplifier 1 looks up "potion.potency.1" and
        // -1 looks up "potion.potency.-1"; the integer is neither clamped nor checked.
        Component comp = Component.m_237115_("potion.potency." + amplifier);
        String string = comp.getString();
        // The space is added only when the resolved text is non-empty. Callers can then append the
        // result straight after a name: an empty result adds nothing, not even a trailing space.
        if (!string.isEmpty())
            string = " " + string;
        return string;
    }

    /**
     * Derives a stable color from the hash of the lower-cased input.
     */
    public static TextColor getColorForString(String input) {
        // Lower-casing first makes "Zombie" and "zombie" hash alike and so share one color.
        // String.hashCode is fixed by the Java specification, so the same text gives the same
        // color on every run. A null input throws NullPointerException here.
        int hash = input.toLowerCase().hashCode();

        // hue from the lower 24 bits of the hash
        float hue = (hash & 0xFFFFFF) / 16777215f;

        // saturation and brightness
        Color color = Color.getHSBColor(hue, 0.65f, 0.95f);

        // strip alpha
        int rgb = color.getRGB() & 0xFFFFFF;

        return TextColor.m_131266_(rgb);
    }

    /**
     * Adds lore to the tooltip, starting with an empty line, then the lore item.
     * <p>Adds lore if it is enabled in the config, and shift is held</p>
     */
    @OnlyIn(Dist.CLIENT)
    public static void addLore(List<Component> tooltip, String itemId) {
        // The config is checked first. When LORE_TOOLTIPS is off, the method returns before
        // touching the tooltip, so nothing is added, not even the blank line.
        if (!ClientConfig.LORE_TOOLTIPS.get()) return;
        // Screen.m_96638_ is the second gate, and both gates must pass before any line is appended
        // to the list the caller passed in.
        if (!Screen.m_96638_()) return;

        // The blank separator is added before the lore text is checked. If the lore key resolves
        // to an empty string, the tooltip still ends with this one blank line.
        tooltip.add(Component.m_237119_());
        // itemId is embedded unchanged, so "example_item" reads
        // "tooltip.radweaponry.example_item.lore". STYLE_LORE is set on the Component before the
        // emptiness test, so the test reads only its text.
        Component lore = Component.m_237115_("tooltip.radweaponry." + itemId + ".lore")
                .m_130948_(STYLE_LORE);
        // An empty resolved text is dropped rather than shown as an empty styled line.
        if (lore.getString().isEmpty()) return;
        tooltip.add(lore);
    }

    /**
     * Reads the player's cooldown tracker through m_36335_ and its fields without changing it, so
     * calling it any number of times has no side effects. An item without an entry gives 0.
     */
    public static int getCooldownTicksLeft(Player player, Item item) {
        ItemCooldowns cooldowns = player.m_36335_();
        // The lookup is keyed by the Item itself, so every stack of the same item shares one
        // result.
        ItemCooldowns.CooldownInstance instance = cooldowns.f_41515_.get(item);
        if (instance == null) {
            return 0;
        }

        // Worked example: with f_41534_ at 120 and f_41516_ at 110, the difference is 10 and the
        // method returns 8. A difference of 2 or less, including a negative one, returns 0.
        int ticksLeft = instance.f_41534_ - cooldowns.f_41516_;
        // report two ticks less, never below zero
        return Math.max(ticksLeft - 2, 0);
    }

    /**
     * Gets the entity type's display name for a ResourceLocation string if possible.
     */
    public static Component getEntityTypeDescriptionFromString(String value) {
        // The string is parsed only after m_135830_ accepts it. Text that fails the check skips
        // the registry entirely and goes straight to the fallback at the end.
        if (ResourceLocation.m_135830_(value)) {
            ResourceLocation resourceLocation = ResourceLocation.m_135820_(value);
            // The null check guards the parsed id before it is used as a registry key, so a null
            // parse also falls through to the fallback.
            if (resourceLocation != null) {
                EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(resourceLocation);
                // An unregistered id falls back to the raw string too (the registry would answer it
                // with its default type), so the caller always gets a non-null Component.
                if (entityType != null && ForgeRegistries.ENTITY_TYPES.containsKey(resourceLocation)) {
                    // For a registered id such as "minecraft:zombie", the result is that entity
                    // type's own m_20676_ Component instead of the input text.
                    return entityType.m_20676_();
                }
            }
        }
        // fall back to the raw string
        return Component.m_237113_(value);
    }

    /**
     * <p>Gets the localized name of an enchant.</p>
     */
    public static String getLocalEnchant(Enchantment enchantment) {
        // m_44704_ supplies the key, which is then resolved with m_237115_ and getString, the same
        // pattern getPotionAmplifierString uses for potency text.
        String descId = enchantment.m_44704_();
        // A plain String comes back, so any color or style is lost and must be applied by the
        // caller if it wraps the text in a Component again.
        return Component.m_237115_(descId).getString();
    }

    //////////////////////////////////////////////
    // everything after this is per-item colors and styles
    //////////////////////////////////////////////

    public static class HummingbirdFan {
        /**
         * The same pattern repeats in every group below: a COLOR_ literal, then a STYLE_ that is
         * Style.f_131099_ with m_131148_ of that color and nothing else. Code outside TextUtil
         * reads them as, for example, TextUtil.HummingbirdFan.STYLE_GUST.
         */
        public static final TextColor COLOR_GUST = TextColor.m_131266_(0xA8EFFF);
        public static final Style STYLE_GUST = Style.f_131099_.m_131148_(COLOR_GUST);
        public static final TextColor COLOR_CHROMATIC = TextColor.m_131266_(0xFF99D6);
        public static final Style STYLE_CHROMATIC = Style.f_131099_.m_131148_(COLOR_CHROMATIC);
    }

    public static class HydraScythe {
        public static final TextColor COLOR_HYDRA_POISON = TextColor.m_131266_(0x5BEF6F);
        public static final Style STYLE_HYDRA_POISON = Style.f_131099_.m_131148_(COLOR_HYDRA_POISON);
        public static final TextColor COLOR_POISON_ABSORPTION = TextColor.m_131266_(0x9BFF7C);
        public static final Style STYLE_POISON_ABSORPTION = Style.f_131099_.m_131148_(COLOR_POISON_ABSORPTION);
        /**
         * 0x3CB567 is also declared as ViperAmulet.COLOR_IMMUNITY. The two are separate fields, so
         * editing one value leaves the other unchanged.
         */
        public static final TextColor COLOR_VENOM_SPIT = TextColor.m_131266_(0x3CB567);
        public static final Style STYLE_VENOM_SPIT = Style.f_131099_.m_131148_(COLOR_VENOM_SPIT);
    }

    public static class Halbird {
        public static final TextColor COLOR_CLUCKY_STRIKE = TextColor.m_131266_(0xE9C34E);
        public static final Style STYLE_CLUCKY_STRIKE = Style.f_131099_.m_131148_(COLOR_CLUCKY_STRIKE);
        public static final TextColor COLOR_WINGBREAKER = TextColor.m_131266_(0x66D7C3);
        public static final Style STYLE_WINGBREAKER = Style.f_131099_.m_131148_(COLOR_WINGBREAKER);
    }

    public static class HolySpear {
        public static final TextColor COLOR_DIVINE_BLESSING = TextColor.m_131266_(0xFFE66D);
        public static final Style STYLE_DIVINE_BLESSING = Style.f_131099_.m_131148_(COLOR_DIVINE_BLESSING);
        public static final TextColor COLOR_ENDLESS_RADIANCE = TextColor.m_131266_(0xFFF8D9);
        public static final Style STYLE_ENDLESS_RADIANCE = Style.f_131099_.m_131148_(COLOR_ENDLESS_RADIANCE);
        public static final TextColor COLOR_JUDGMENT_OF_LIGHT = TextColor.m_131266_(0xFFD24A);
        public static final Style STYLE_JUDGMENT_OF_LIGHT = Style.f_131099_.m_131148_(COLOR_JUDGMENT_OF_LIGHT);
    }

    public static class ScorpionBlade {
        public static final TextColor COLOR_LETHAL_INCISION = TextColor.m_131266_(0xC8963B);
        public static final Style STYLE_LETHAL_INCISION = Style.f_131099_.m_131148_(COLOR_LETHAL_INCISION);
        public static final TextColor COLOR_WAY_OF_THE_SPIDER = TextColor.m_131266_(0x7052A3);
        public static final Style STYLE_WAY_OF_THE_SPIDER = Style.f_131099_.m_131148_(COLOR_WAY_OF_THE_SPIDER);
        public static final TextColor COLOR_ANGEL_OF_DEATH = TextColor.m_131266_(0xE74C3C);
        public static final Style STYLE_ANGEL_OF_DEATH = Style.f_131099_.m_131148_(COLOR_ANGEL_OF_DEATH);
        public static final TextColor COLOR_DEMON_CORE = TextColor.m_131266_(0x912626);
        public static final Style STYLE_DEMON_CORE = Style.f_131099_.m_131148_(COLOR_DEMON_CORE);
    }

    public static class Hemovial {
        public static final TextColor COLOR_LIFE_SIPHON = TextColor.m_131266_(0xC8243F);
        public static final Style STYLE_LIFE_SIPHON = Style.f_131099_.m_131148_(COLOR_LIFE_SIPHON);
        public static final TextColor COLOR_BLOOD_FEAST = TextColor.m_131266_(0xE53C3C);
        public static final Style STYLE_BLOOD_FEAST = Style.f_131099_.m_131148_(COLOR_BLOOD_FEAST);
        public static final TextColor COLOR_FINAL_TRANSFUSION = TextColor.m_131266_(0x9A3434);
        public static final Style STYLE_FINAL_TRANSFUSION = Style.f_131099_.m_131148_(COLOR_FINAL_TRANSFUSION);
    }

    public static class Starhawk {
        /**
         * COLOR_MOON_BLADE shares 0x8FB3FF with Soluna.COLOR_LUNAS_BLESSING, and
         * COLOR_SPIRAL_DANCE below shares 0xC7A0FF with LightningHammer.COLOR_AFTERSHOCK. Each is
         * its own field and must be edited on its own.
         */
        public static final TextColor COLOR_MOON_BLADE = TextColor.m_131266_(0x8FB3FF);
        public static final Style STYLE_MOON_BLADE = Style.f_131099_.m_131148_(COLOR_MOON_BLADE);
        public static final TextColor COLOR_SPIRAL_DANCE = TextColor.m_131266_(0xC7A0FF);
        public static final Style STYLE_SPIRAL_DANCE = Style.f_131099_.m_131148_(COLOR_SPIRAL_DANCE);
        public static final TextColor COLOR_MANTLE_OF_STARS = TextColor.m_131266_(0xA8E9FF);
        public static final Style STYLE_MANTLE_OF_STARS = Style.f_131099_.m_131148_(COLOR_MANTLE_OF_STARS);
    }

    public static class Cinderstorm {
        public static final TextColor COLOR_NEEDLE_FURY = TextColor.m_131266_(0xBF8A7A);
        public static final Style STYLE_NEEDLE_FURY = Style.f_131099_.m_131148_(COLOR_NEEDLE_FURY);
        public static final TextColor COLOR_FLAMEBURST = TextColor.m_131266_(0xF57F32);
        public static final Style STYLE_FLAMEBURST = Style.f_131099_.m_131148_(COLOR_FLAMEBURST);
        public static final TextColor COLOR_MARKSMANS_EYE = TextColor.m_131266_(0xC4E0BA);
        public static final Style STYLE_MARKSMANS_EYE = Style.f_131099_.m_131148_(COLOR_MARKSMANS_EYE);
        /**
         * COLOR_GEARSHIFT is declared with 0xA2835C here and again in Gunblade and RevenantsEdge,
         * so keeping the three alike takes three edits.
         */
        public static final TextColor COLOR_GEARSHIFT = TextColor.m_131266_(0xA2835C);
        public static final Style STYLE_GEARSHIFT = Style.f_131099_.m_131148_(COLOR_GEARSHIFT);
    }

    public static class PowerPole {
        public static final TextColor COLOR_EXTENDING = TextColor.m_131266_(0xE6C24A);
        public static final Style STYLE_EXTENDING = Style.f_131099_.m_131148_(COLOR_EXTENDING);

        public static final TextColor COLOR_FLEXIBLE = TextColor.m_131266_(0x6CD9E2);
        public static final Style STYLE_FLEXIBLE = Style.f_131099_.m_131148_(COLOR_FLEXIBLE);

        public static final TextColor COLOR_STURDY = TextColor.m_131266_(0xC25A46);
        public static final Style STYLE_STURDY = Style.f_131099_.m_131148_(COLOR_STURDY);
    }

    /**
     * The only group with a single color and style pair.
     */
    public static class PitcherCanteen {
        public static final TextColor COLOR_POTION_STORAGE = TextColor.m_131266_(0x62B2E8);
        public static final Style STYLE_POTION_STORAGE = Style.f_131099_.m_131148_(COLOR_POTION_STORAGE);
    }

    public static class BestiaryCharm {
        public static final TextColor COLOR_EXPLOIT_WEAKNESS = TextColor.m_131266_(0xF4A6A6);
        public static final Style STYLE_EXPLOIT_WEAKNESS = Style.f_131099_.m_131148_(COLOR_EXPLOIT_WEAKNESS);
        public static final TextColor COLOR_PATTERN_RECOGNITION = TextColor.m_131266_(0x83F99B);
        public static final Style STYLE_PATTERN_RECOGNITION = Style.f_131099_.m_131148_(COLOR_PATTERN_RECOGNITION);
        public static final TextColor COLOR_DISMANTLING_PROFICIENCY = TextColor.m_131266_(0xC47C47);
        public static final Style STYLE_DISMANTLING_PROFICIENCY = Style.f_131099_.m_131148_(COLOR_DISMANTLING_PROFICIENCY);
    }

    public static class OrbFire {
        public static final TextColor COLOR_REKINDLING = TextColor.m_131266_(0xFF7A2F);
        public static final Style STYLE_REKINDLING = Style.f_131099_.m_131148_(COLOR_REKINDLING);
        public static final TextColor COLOR_BLAZING_HALO = TextColor.m_131266_(0xFFB347);
        public static final Style STYLE_BLAZING_HALO = Style.f_131099_.m_131148_(COLOR_BLAZING_HALO);
        public static final TextColor COLOR_HEATSEEKING = TextColor.m_131266_(0xFF6633);
        public static final Style STYLE_HEATSEEKING = Style.f_131099_.m_131148_(COLOR_HEATSEEKING);
        public static final TextColor COLOR_FURY_OF_THE_FLAME = TextColor.m_131266_(0xFF3232);
        public static final Style STYLE_FURY_OF_THE_FLAME = Style.f_131099_.m_131148_(COLOR_FURY_OF_THE_FLAME);
    }

    public static class Soluna {
        public static final TextColor COLOR_PIERCING = TextColor.m_131266_(0xFF5555);
        public static final Style STYLE_PIERCING = Style.f_131099_.m_131148_(COLOR_PIERCING);
        public static final TextColor COLOR_HAND_AND_A_HALF = TextColor.m_131266_(0x55FFAA);
        public static final Style STYLE_HAND_AND_A_HALF = Style.f_131099_.m_131148_(COLOR_HAND_AND_A_HALF);
        /**
         * 0xFFD700 here matches GildedArmguard.COLOR_GOLDEN_BASTION, and COLOR_LUNAS_BLESSING
         * below matches Starhawk.COLOR_MOON_BLADE; each is an independent constant.
         */
        public static final TextColor COLOR_SOLS_BLESSING = TextColor.m_131266_(0xFFD700);
        public static final Style STYLE_SOLS_BLESSING = Style.f_131099_.m_131148_(COLOR_SOLS_BLESSING);
        public static final TextColor COLOR_LUNAS_BLESSING = TextColor.m_131266_(0x8FB3FF);
        public static final Style STYLE_LUNAS_BLESSING = Style.f_131099_.m_131148_(COLOR_LUNAS_BLESSING);
    }

    public static class Rhythmweaver {
        public static final TextColor COLOR_TEMPO_RELEASE = TextColor.m_131266_(0x4DEEDD);
        public static final Style STYLE_TEMPO_RELEASE = Style.f_131099_.m_131148_(COLOR_TEMPO_RELEASE);
        public static final TextColor COLOR_TUNING = TextColor.m_131266_(0xFFD666);
        public static final Style STYLE_TUNING = Style.f_131099_.m_131148_(COLOR_TUNING);
        public static final TextColor COLOR_MONOPHONIC_MELODY = TextColor.m_131266_(0xB384FF);
        public static final Style STYLE_MONOPHONIC_MELODY = Style.f_131099_.m_131148_(COLOR_MONOPHONIC_MELODY);
        public static final TextColor COLOR_MODULATION = TextColor.m_131266_(0xE879B9);
        public static final Style STYLE_MODULATION = Style.f_131099_.m_131148_(COLOR_MODULATION);
    }

    public static class LightningHammer {
        public static final TextColor COLOR_CRUSHING_BLOW = TextColor.m_131266_(0xE8C36C);
        public static final Style STYLE_CRUSHING_BLOW = Style.f_131099_.m_131148_(COLOR_CRUSHING_BLOW);
        public static final TextColor COLOR_LIGHTNING_STRIKES_TWICE = TextColor.m_131266_(0xA6E4FF);
        public static final Style STYLE_LIGHTNING_STRIKES_TWICE = Style.f_131099_.m_131148_(COLOR_LIGHTNING_STRIKES_TWICE);
        /**
         * Same value as Starhawk.COLOR_SPIRAL_DANCE, held in a separate field.
         */
        public static final TextColor COLOR_AFTERSHOCK = TextColor.m_131266_(0xC7A0FF);
        public static final Style STYLE_AFTERSHOCK = Style.f_131099_.m_131148_(COLOR_AFTERSHOCK);
    }

    public static class Gunblade {
        public static final TextColor COLOR_GUNBLADE = TextColor.m_131266_(0xC8C8C8);
        public static final Style STYLE_GUNBLADE = Style.f_131099_.m_131148_(COLOR_GUNBLADE);
        public static final TextColor COLOR_RUN_AND_GUN = TextColor.m_131266_(0xFFAE42);
        public static final Style STYLE_RUN_AND_GUN = Style.f_131099_.m_131148_(COLOR_RUN_AND_GUN);
        /**
         * Same value as the Cinderstorm and RevenantsEdge COLOR_GEARSHIFT fields. Changing only
         * this one would make this group's gear-shift text differ from theirs.
         */
        public static final TextColor COLOR_GEARSHIFT = TextColor.m_131266_(0xA2835C);
        public static final Style STYLE_GEARSHIFT = Style.f_131099_.m_131148_(COLOR_GEARSHIFT);
    }

    public static class VoidCore {
        public static final TextColor COLOR_PHASING = TextColor.m_131266_(0x00FFBF);
        public static final Style STYLE_PHASING = Style.f_131099_.m_131148_(COLOR_PHASING);
        public static final TextColor COLOR_ABYSSAL_GAZE = TextColor.m_131266_(0x7B2FFF);
        public static final Style STYLE_ABYSSAL_GAZE = Style.f_131099_.m_131148_(COLOR_ABYSSAL_GAZE);
        public static final TextColor COLOR_INTO_THE_VOID = TextColor.m_131266_(0x3F8FFF);
        public static final Style STYLE_INTO_THE_VOID = Style.f_131099_.m_131148_(COLOR_INTO_THE_VOID);
        public static final TextColor COLOR_EERIE = TextColor.m_131266_(0xA07CFF);
        public static final Style STYLE_EERIE = Style.f_131099_.m_131148_(COLOR_EERIE);
    }

    public static class QuestingSword {
        public static final TextColor COLOR_RESOLVES_EDGE = TextColor.m_131266_(0xE8C872);
        public static final Style STYLE_RESOLVES_EDGE = Style.f_131099_.m_131148_(COLOR_RESOLVES_EDGE);

        public static final TextColor COLOR_PILGRIMS_REST = TextColor.m_131266_(0x9ED6C2);
        public static final Style STYLE_PILGRIMS_REST = Style.f_131099_.m_131148_(COLOR_PILGRIMS_REST);

        public static final TextColor COLOR_WISDOM_SEEKER = TextColor.m_131266_(0xB89EFF);
        public static final Style STYLE_WISDOM_SEEKER = Style.f_131099_.m_131148_(COLOR_WISDOM_SEEKER);

        public static final TextColor COLOR_CARTOGRAPHERS_MARK = TextColor.m_131266_(0x6BBFFF);
        public static final Style STYLE_CARTOGRAPHERS_MARK = Style.f_131099_.m_131148_(COLOR_CARTOGRAPHERS_MARK);
    }

    public static class ViperAmulet {
        public static final TextColor COLOR_ACCELERANT = TextColor.m_131266_(0x4EF59C);
        public static final Style STYLE_ACCELERANT = Style.f_131099_.m_131148_(COLOR_ACCELERANT);
        /**
         * Same value as HydraScythe.COLOR_VENOM_SPIT, held in a separate field.
         */
        public static final TextColor COLOR_IMMUNITY = TextColor.m_131266_(0x3CB567);
        public static final Style STYLE_IMMUNITY = Style.f_131099_.m_131148_(COLOR_IMMUNITY);
    }

    public static class GildedArmguard {
        public static final TextColor COLOR_BRUTES_REBUKE = TextColor.m_131266_(0xFF9933);
        public static final Style STYLE_BRUTES_REBUKE = Style.f_131099_.m_131148_(COLOR_BRUTES_REBUKE);
        public static final TextColor COLOR_DEFLECTOR = TextColor.m_131266_(0x66FFFF);
        public static final Style STYLE_DEFLECTOR = Style.f_131099_.m_131148_(COLOR_DEFLECTOR);
        public static final TextColor COLOR_BATTLE_BRACER = TextColor.m_131266_(0xC99753);
        public static final Style STYLE_BATTLE_BRACER = Style.f_131099_.m_131148_(COLOR_BATTLE_BRACER);
        /**
         * Same value as Soluna.COLOR_SOLS_BLESSING, held in a separate field.
         */
        public static final TextColor COLOR_GOLDEN_BASTION = TextColor.m_131266_(0xFFD700);
        public static final Style STYLE_GOLDEN_BASTION = Style.f_131099_.m_131148_(COLOR_GOLDEN_BASTION);
    }

    public static class RevenantsEdge {
        public static final TextColor COLOR_MOMENTUM_STRIKE = TextColor.m_131266_(0xFF6F61);
        public static final Style STYLE_MOMENTUM_STRIKE = Style.f_131099_.m_131148_(COLOR_MOMENTUM_STRIKE);
        public static final TextColor COLOR_SWIFT_RIPOSTE = TextColor.m_131266_(0x61D4FF);
        public static final Style STYLE_SWIFT_RIPOSTE = Style.f_131099_.m_131148_(COLOR_SWIFT_RIPOSTE);
        public static final TextColor COLOR_UNENDING_HATRED = TextColor.m_131266_(0xD94141);
        public static final Style STYLE_UNENDING_HATRED = Style.f_131099_.m_131148_(COLOR_UNENDING_HATRED);
        /**
         * The third copy of COLOR_GEARSHIFT with 0xA2835C, alongside Cinderstorm and Gunblade.
         */
        public static final TextColor COLOR_GEARSHIFT = TextColor.m_131266_(0xA2835C);
        public static final Style STYLE_GEARSHIFT = Style.f_131099_.m_131148_(COLOR_GEARSHIFT);
    }

    public static class RavenousMaw {
        public static final TextColor COLOR_DEVOURING = TextColor.m_131266_(0xB73232);
        public static final Style STYLE_DEVOURING = Style.f_131099_.m_131148_(COLOR_DEVOURING);
        public static final TextColor COLOR_SPICE_OF_LIFE = TextColor.m_131266_(0xE8A84F);
        public static final Style STYLE_SPICE_OF_LIFE = Style.f_131099_.m_131148_(COLOR_SPICE_OF_LIFE);
        public static final TextColor COLOR_SECOND_HELPING = TextColor.m_131266_(0xC44D5A);
        public static final Style STYLE_SECOND_HELPING = Style.f_131099_.m_131148_(COLOR_SECOND_HELPING);
        public static final TextColor COLOR_LIVING_BULWARK = TextColor.m_131266_(0x6C9F8C);
        public static final Style STYLE_LIVING_BULWARK = Style.f_131099_.m_131148_(COLOR_LIVING_BULWARK);
    }

    public static class Bloodthorn {
        public static final TextColor COLOR_BLOODLETTING = TextColor.m_131266_(0xAD1111);
        public static final Style STYLE_BLOODLETTING = Style.f_131099_.m_131148_(COLOR_BLOODLETTING);
        public static final TextColor COLOR_VITAL_OVERDRAW = TextColor.m_131266_(0xBE5555);
        public static final Style STYLE_VITAL_OVERDRAW = Style.f_131099_.m_131148_(COLOR_VITAL_OVERDRAW);
        public static final TextColor COLOR_HEMORRHAGE = TextColor.m_131266_(0xE90909);
        public static final Style STYLE_HEMORRHAGE = Style.f_131099_.m_131148_(COLOR_HEMORRHAGE);
    }

    /**
     * Holds six color and style pairs, the most of any group in this class.
     */
    public static class FortunesFolly {
        public static final TextColor COLOR_SPIN_THE_WHEEL = TextColor.m_131266_(0xFFCC33);
        public static final Style STYLE_SPIN_THE_WHEEL = Style.f_131099_.m_131148_(COLOR_SPIN_THE_WHEEL);
        public static final TextColor COLOR_GAMBLERS_HIGH = TextColor.m_131266_(0xBBBB22);
        public static final Style STYLE_GAMBLERS_HIGH = Style.f_131099_.m_131148_(COLOR_GAMBLERS_HIGH);
        public static final TextColor COLOR_LUCKY_NUMBER = TextColor.m_131266_(0x33AA22);
        public static final Style STYLE_LUCKY_NUMBER = Style.f_131099_.m_131148_(COLOR_LUCKY_NUMBER);
        public static final TextColor COLOR_LOADED_DICE = TextColor.m_131266_(0xBBDDFF);
        public static final Style STYLE_LOADED_DICE = Style.f_131099_.m_131148_(COLOR_LOADED_DICE);
        public static final TextColor COLOR_CHOSEN_NUMBER = TextColor.m_131266_(0x11FF11);
        public static final Style STYLE_CHOSEN_NUMBER = Style.f_131099_.m_131148_(COLOR_CHOSEN_NUMBER);
        public static final TextColor COLOR_WOF_ROLL = TextColor.m_131266_(0xDDCC66);
        public static final Style STYLE_WOF_ROLL = Style.f_131099_.m_131148_(COLOR_WOF_ROLL);
    }

    public static class Riftwrought {
        public static final TextColor COLOR_CONVERGENCE = TextColor.m_131266_(0x7E10FF);
        public static final Style STYLE_CONVERGENCE = Style.f_131099_.m_131148_(COLOR_CONVERGENCE);
        public static final TextColor COLOR_FRACTURING = TextColor.m_131266_(0x59368E);
        public static final Style STYLE_FRACTURING = Style.f_131099_.m_131148_(COLOR_FRACTURING);
        public static final TextColor COLOR_SINGULARITY = TextColor.m_131266_(0x7654AD);
        public static final Style STYLE_SINGULARITY = Style.f_131099_.m_131148_(COLOR_SINGULARITY);
        public static final TextColor COLOR_RIFTWALKING = TextColor.m_131266_(0x9C2AF1);
        public static final Style STYLE_RIFTWALKING = Style.f_131099_.m_131148_(COLOR_RIFTWALKING);
    }

    /**
     * The last group follows the same COLOR_ then STYLE_ order as every other group. A pair added
     * here must keep that order, so that each style reads a color that is already declared.
     */
    public static class PearlSword {
        public static final TextColor COLOR_REALITY_SEVERANCE = TextColor.m_131266_(0xB8B8C8);
        public static final Style STYLE_REALITY_SEVERANCE = Style.f_131099_.m_131148_(COLOR_REALITY_SEVERANCE);
        public static final TextColor COLOR_INSIDIOUS_RENEWAL = TextColor.m_131266_(0x79C99E);
        public static final Style STYLE_INSIDIOUS_RENEWAL = Style.f_131099_.m_131148_(COLOR_INSIDIOUS_RENEWAL);
        public static final TextColor COLOR_PRIMORDIAL_RESONANCE = TextColor.m_131266_(0xB66BDB);
        public static final Style STYLE_PRIMORDIAL_RESONANCE = Style.f_131099_.m_131148_(COLOR_PRIMORDIAL_RESONANCE);
        public static final TextColor COLOR_FLUX_IMPLOSION = TextColor.m_131266_(0x8B0D65);
        public static final Style STYLE_FLUX_IMPLOSION = Style.f_131099_.m_131148_(COLOR_FLUX_IMPLOSION);
    }
}
