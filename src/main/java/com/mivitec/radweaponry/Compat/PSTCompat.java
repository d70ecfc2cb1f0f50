/*
 * Tests whether a damage source is Passive Skill Tree's poison type, but only when that mod is
 * loaded at version 0.7 or later.
 */
package com.mivitec.radweaponry.Compat;

import com.mivitec.radweaponry.Utils.ModUtil;

import daripher.skilltree.init.PSTDamageTypes;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;

public class PSTCompat {
    public static boolean isNewerVersion() {
        ModContainer mod = ModList.get().getModContainerById("skilltree").orElse(null);
        if (mod == null) return false;

        String versionStr = mod.getModInfo().getVersion().toString();
        try {
            String[] versionParts = versionStr.split("\\.");
            int major = Integer.parseInt(versionParts[0]);
            int minor = versionParts.length > 1 ? Integer.parseInt(versionParts[1]) : 0;
            // Examples: "0.7.2" gives major 0, minor 7 and passes; "0.6.9" fails; "1" gets minor 0
            // but passes on major 1.
            return major > 0 || (major == 0 && minor >= 7);
        } catch (NumberFormatException ignored) {}

        return false;
    }

    public static boolean isPoisonDamage(DamageSource src) {
        if (ModUtil.notLoaded("skilltree") || !isNewerVersion()) return false;

        return src.m_276093_(PSTDamageTypes.POISON);
    }
}
