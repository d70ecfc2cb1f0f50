/*
 * Holds shared text-styling constants for item text. Each pair is a TextColor made by m_131266_
 * from a hex literal, plus a Style obtained by calling m_131148_ on the static Style f_131099_
 * with that color. The pairs declared directly in Colors are general-purpose. Each static nested
 * class groups the pairs for one item's named abilities. No methods are declared; every value is
 * fixed once, during static initialization of the class that declares it.
 */
package com.mivitec.radweaponry.Utils;

import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * Callers read these public static final fields directly. The class keeps no instance state, so
 * nothing here needs an object or any setup call first.
 */
public class Colors {
    /**
     * The top-level pairs are initialized together, in declaration order, the first time Colors
     * itself is initialized. Reading a nested group does not trigger this.
     */
    public static final TextColor COLOR_UNIQUE = TextColor.m_131266_(0xEAA744);
    /**
     * Each STYLE field must stay below the COLOR field it reads, because static initializers run
     * top to bottom. A forward read by simple name is rejected by the compiler.
     */
    public static final Style STYLE_UNIQUE = Style.f_131099_.m_131148_(COLOR_UNIQUE);

    public static final TextColor COLOR_DESC = TextColor.m_131266_(0xB49AB7);
    public static final Style STYLE_DESC = Style.f_131099_.m_131148_(COLOR_DESC);

    /**
     * Like every pair here, this STYLE is derived only from its own COLOR. Changing the hex
     * literal above updates both fields together.
     */
    public static final TextColor COLOR_SHIFT = TextColor.m_131266_(0x465454);
    public static final Style STYLE_SHIFT = Style.f_131099_.m_131148_(COLOR_SHIFT);

    /**
     * The fields here are set by method calls, so they are not compile-time constants. Reading any
     * one of them initializes this nested class alone, not Colors or the other groups.
     */
    public static class Cinderstorm {
        public static final TextColor COLOR_NEEDLE_FURY = TextColor.m_131266_(0xBF8A7A);
        public static final Style STYLE_NEEDLE_FURY = Style.f_131099_.m_131148_(COLOR_NEEDLE_FURY);
        public static final TextColor COLOR_FLAMEBURST = TextColor.m_131266_(0xF57F32);
        public static final Style STYLE_FLAMEBURST = Style.f_131099_.m_131148_(COLOR_FLAMEBURST);
        public static final TextColor COLOR_MARKSMANS_EYE = TextColor.m_131266_(0xC4E0BA);
        public static final Style STYLE_MARKSMANS_EYE = Style.f_131099_.m_131148_(COLOR_MARKSMANS_EYE);
        public static final TextColor COLOR_GEARSHIFT = TextColor.m_131266_(0xA2835C);
        public static final Style STYLE_GEARSHIFT = Style.f_131099_.m_131148_(COLOR_GEARSHIFT);
    }

    /**
     * A new ability needs both a COLOR and a STYLE field, with the STYLE built from the matching
     * COLOR of this same class.
     */
    public static class Starhawk{
        public static final TextColor COLOR_MOON_BLADE = TextColor.m_131266_(0x8FB3FF);
        public static final Style STYLE_MOON_BLADE = Style.f_131099_.m_131148_(COLOR_MOON_BLADE);
        public static final TextColor COLOR_SPIRAL_DANCE = TextColor.m_131266_(0xC7A0FF);
        public static final Style STYLE_SPIRAL_DANCE = Style.f_131099_.m_131148_(COLOR_SPIRAL_DANCE);
        public static final TextColor COLOR_MANTLE_OF_STARS = TextColor.m_131266_(0xA8E9FF);
        public static final Style STYLE_MANTLE_OF_STARS = Style.f_131099_.m_131148_(COLOR_MANTLE_OF_STARS);
    }

    /**
     * Each STYLE names its COLOR by simple name. A line copied into another group compiles only if
     * the referenced name also exists in that class.
     */
    public static class Hemovial {
        public static final TextColor COLOR_LIFE_SIPHON = TextColor.m_131266_(0xC8243F);
        public static final Style STYLE_LIFE_SIPHON = Style.f_131099_.m_131148_(COLOR_LIFE_SIPHON);
        public static final TextColor COLOR_BLOOD_FEAST = TextColor.m_131266_(0xE53C3C);
        public static final Style STYLE_BLOOD_FEAST = Style.f_131099_.m_131148_(COLOR_BLOOD_FEAST);
        public static final TextColor COLOR_FINAL_TRANSFUSION = TextColor.m_131266_(0x9A3434);
        public static final Style STYLE_FINAL_TRANSFUSION = Style.f_131099_.m_131148_(COLOR_FINAL_TRANSFUSION);
    }

    /**
     * Group sizes range from one to four pairs across these nested classes. This one has two.
     */
    public static class Halbird{
        public static final TextColor COLOR_CLUCKY_STRIKE = TextColor.m_131266_(0xE9C34E);
        public static final Style STYLE_CLUCKY_STRIKE = Style.f_131099_.m_131148_(COLOR_CLUCKY_STRIKE);
        public static final TextColor COLOR_WINGBREAKER = TextColor.m_131266_(0x66D7C3);
        public static final Style STYLE_WINGBREAKER = Style.f_131099_.m_131148_(COLOR_WINGBREAKER);
    }

    /**
     * Names pair COLOR_X with STYLE_X. Keep the suffixes matched so a caller holding one name can
     * find the other.
     */
    public static class HydraScythe{
        public static final TextColor COLOR_HYDRA_POISON = TextColor.m_131266_(0x5BEF6F);
        public static final Style STYLE_HYDRA_POISON = Style.f_131099_.m_131148_(COLOR_HYDRA_POISON);
        public static final TextColor COLOR_POISON_ABSORPTION = TextColor.m_131266_(0x9BFF7C);
        public static final Style STYLE_POISON_ABSORPTION = Style.f_131099_.m_131148_(COLOR_POISON_ABSORPTION);
        public static final TextColor COLOR_VENOM_SPIT = TextColor.m_131266_(0x3CB567);
        public static final Style STYLE_VENOM_SPIT = Style.f_131099_.m_131148_(COLOR_VENOM_SPIT);
    }

    /**
     * Nothing here checks that hex literals are unique, within this group or across groups. Two
     * abilities can be given the same value without any error.
     */
    public static class HolySpear{
        public static final TextColor COLOR_DIVINE_BLESSING = TextColor.m_131266_(0xFFE66D);
        public static final Style STYLE_DIVINE_BLESSING = Style.f_131099_.m_131148_(COLOR_DIVINE_BLESSING);
        public static final TextColor COLOR_ENDLESS_RADIANCE = TextColor.m_131266_(0xFFF8D9);
        public static final Style STYLE_ENDLESS_RADIANCE = Style.f_131099_.m_131148_(COLOR_ENDLESS_RADIANCE);
        public static final TextColor COLOR_JUDGMENT_OF_LIGHT = TextColor.m_131266_(0xFFD24A);
        public static final Style STYLE_JUDGMENT_OF_LIGHT = Style.f_131099_.m_131148_(COLOR_JUDGMENT_OF_LIGHT);
    }

    /**
     * At four pairs, this is one of the three largest groups, alongside Cinderstorm and OrbFire.
     */
    public static class ScorpionBlade{
        public static final TextColor COLOR_LETHAL_INCISION = TextColor.m_131266_(0xC8963B);
        public static final Style STYLE_LETHAL_INCISION = Style.f_131099_.m_131148_(COLOR_LETHAL_INCISION);
        public static final TextColor COLOR_WAY_OF_THE_SPIDER = TextColor.m_131266_(0x7052A3);
        public static final Style STYLE_WAY_OF_THE_SPIDER = Style.f_131099_.m_131148_(COLOR_WAY_OF_THE_SPIDER);
        public static final TextColor COLOR_ANGEL_OF_DEATH = TextColor.m_131266_(0xE74C3C);
        public static final Style STYLE_ANGEL_OF_DEATH = Style.f_131099_.m_131148_(COLOR_ANGEL_OF_DEATH);
        public static final TextColor COLOR_DEMON_CORE = TextColor.m_131266_(0x912626);
        public static final Style STYLE_DEMON_CORE = Style.f_131099_.m_131148_(COLOR_DEMON_CORE);
    }

    /**
     * Both of this group's styles come from the same f_131099_ base as every other group. They
     * differ only in the color passed to m_131148_.
     */
    public static class HummingbirdFan{
        public static final TextColor COLOR_GUST = TextColor.m_131266_(0xA8EFFF);
        public static final Style STYLE_GUST = Style.f_131099_.m_131148_(COLOR_GUST);
        public static final TextColor COLOR_CHROMATIC = TextColor.m_131266_(0xFF99D6);
        public static final Style STYLE_CHROMATIC = Style.f_131099_.m_131148_(COLOR_CHROMATIC);
    }

    /**
     * This is the only group with a single pair. Its first field sits on the class declaration
     * line, which changes nothing about how it is initialized.
     */
    public static class PitcherCanteen{public static final TextColor COLOR_POTION_STORAGE = TextColor.m_131266_(0x62B2E8);
        public static final Style STYLE_POTION_STORAGE = Style.f_131099_.m_131148_(COLOR_POTION_STORAGE);
    }
    /**
     * Four pairs, declared in the same COLOR-then-STYLE order that the initialization rule above
     * requires.
     */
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

    /**
     * The fields are final, so none of them can be reassigned after this class is initialized. Any
     * change to a value means editing its literal here.
     */
    public static class PowerPole{
        public static final TextColor COLOR_EXTENDING = TextColor.m_131266_(0xE6C24A);
        public static final Style STYLE_EXTENDING = Style.f_131099_.m_131148_(COLOR_EXTENDING);
        public static final TextColor COLOR_FLEXIBLE = TextColor.m_131266_(0x6CD9E2);
        public static final Style STYLE_FLEXIBLE = Style.f_131099_.m_131148_(COLOR_FLEXIBLE);
        public static final TextColor COLOR_STURDY = TextColor.m_131266_(0xC25A46);
        public static final Style STYLE_STURDY = Style.f_131099_.m_131148_(COLOR_STURDY);
    }

    /**
     * This is the last group. Adding a group after it follows the same pattern: a public static
     * nested class holding COLOR and STYLE pairs in declaration order.
     */
    public static class BestiaryCharm{
        public static final TextColor COLOR_EXPLOIT_WEAKNESS = TextColor.m_131266_(0xF4A6A6);
        public static final Style STYLE_EXPLOIT_WEAKNESS = Style.f_131099_.m_131148_(COLOR_EXPLOIT_WEAKNESS);
        public static final TextColor COLOR_PATTERN_RECOGNITION = TextColor.m_131266_(0x83F99B);
        public static final Style STYLE_PATTERN_RECOGNITION = Style.f_131099_.m_131148_(COLOR_PATTERN_RECOGNITION);
        public static final TextColor COLOR_DISMANTLING_PROFICIENCY = TextColor.m_131266_(0xC47C47);
        public static final Style STYLE_DISMANTLING_PROFICIENCY = Style.f_131099_.m_131148_(COLOR_DISMANTLING_PROFICIENCY);
    }
}
