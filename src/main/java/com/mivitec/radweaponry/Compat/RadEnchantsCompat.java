/*
 * Wraps RadEnchants so the rest of the mod can query it without checking for the mod itself. The
 * is* methods compare an enchantment with one RadEnchants registry entry, the get*Level methods
 * read that enchantment's level from a stack through EnchantUtil, and giveHidden applies the
 * HIDDEN effect. Without RadEnchants loaded, the is* methods return false, the level methods
 * return 0 and giveHidden does nothing.
 */
package com.mivitec.radweaponry.Compat;

import com.mivitec.radenchants.Effects.REEffects;
import com.mivitec.radenchants.Enchantment.REEnchants;
import com.mivitec.radenchants.Utils.EnchantUtil;
import com.mivitec.radweaponry.Utils.ModUtil;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class RadEnchantsCompat {
    public static int getLifeLeechLevel(ItemStack stack) {
        // Returning 0 without the mod lets callers treat the stack as if it lacked the
        // enchantment.
        if (ModUtil.notLoaded("radenchants")) return 0;

        return EnchantUtil.getEnchantLevel(REEnchants.LIFE_LEECH.get(), stack);
    }

    public static boolean isMagicalBlade(Enchantment enchantment) {
        // The loaded check comes first so REEnchants is only read when RadEnchants is present.
        if (ModUtil.isLoaded("radenchants"))
            return enchantment.equals(REEnchants.MAGICAL_BLADE.get());

        return false;
    }

    public static boolean isLifeLeech(Enchantment enchantment) {
        if (ModUtil.isLoaded("radenchants"))
            return enchantment.equals(REEnchants.LIFE_LEECH.get());

        return false;
    }

    public static boolean isImpenetrable(Enchantment enchantment) {
        if (ModUtil.isLoaded("radenchants"))
            return enchantment.equals(REEnchants.IMPENETRABLE.get());

        return false;
    }

    public static boolean isGunner(Enchantment enchantment) {
        if (ModUtil.isLoaded("radenchants"))
            return enchantment.equals(REEnchants.GUNNER.get());

        return false;
    }

    public static boolean isMobile(Enchantment enchantment) {
        if (ModUtil.isLoaded("radenchants"))
            return enchantment.equals(REEnchants.MOBILE.get());

        return false;
    }

    public static boolean isGluttony(Enchantment enchantment) {
        if (ModUtil.isLoaded("radenchants"))
            return enchantment.equals(REEnchants.GLUTTONY.get());

        return false;
    }

    public static int getGluttonyLevel(ItemStack stack) {
        if (ModUtil.notLoaded("radenchants")) return 0;

        return EnchantUtil.getEnchantLevel(REEnchants.GLUTTONY.get(), stack);
    }

    public static int getImpenetrableLevel(ItemStack stack) {
        if (ModUtil.notLoaded("radenchants")) return 0;

        return EnchantUtil.getEnchantLevel(REEnchants.IMPENETRABLE.get(), stack);
    }

    public static boolean isAppetite(Enchantment enchantment) {
        if (ModUtil.isLoaded("radenchants"))
            return enchantment.equals(REEnchants.APPETITE.get());

        return false;
    }

    public static int getAppetiteLevel(ItemStack stack) {
        if (ModUtil.notLoaded("radenchants")) return 0;

        return EnchantUtil.getEnchantLevel(REEnchants.APPETITE.get(), stack);
    }

    public static void giveHidden(LivingEntity entity, int duration) {
        // The effect lasts duration ticks at amplifier 0, the base level, with the ambient and
        // visible flags both false.
        if (ModUtil.isLoaded("radenchants"))
            entity.m_7292_(new MobEffectInstance(REEffects.HIDDEN.get(), duration, 0, false, false));
    }
}
