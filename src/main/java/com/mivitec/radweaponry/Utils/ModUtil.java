/*
 * Holds the ids of mods this mod checks for, and wraps the Forge ModList lookup so callers can
 * test whether an optional mod is present.
 */
package com.mivitec.radweaponry.Utils;

import net.minecraftforge.fml.ModList;

public class ModUtil {
    /**
     * Each id must match the other mod's declared id exactly. A mismatch makes isLoaded report the
     * mod absent, so, for example, MobUtil then accepts every player as an ally.
     */
    public static final String Self = "radweaponry";
    public static final String RadEnchants = "radenchants";
    public static final String BetterCombat = "bettercombat";
    public static final String Curios = "curios";
    public static final String OPAC = "openpartiesandclaims";
    public static final String ArsElemental = "ars_elemental";
    public static final String ArsNouveau = "ars_nouveau";
    public static final String XaeroMinimap = "xaerominimapfair";
    public static final String FTBQuests = "ftbquests";
    public static final String PassiveSkillTree = "skilltree";
    public static final String EnigmaticLegacy = "enigmaticlegacy";
    public static final String SpartanWeaponry = "spartanweaponry";

    public static boolean isLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    /**
     * Simple negation of isLoaded for the same id.
     */
    public static boolean notLoaded(String modId) {
        return !isLoaded(modId);
    }

}
