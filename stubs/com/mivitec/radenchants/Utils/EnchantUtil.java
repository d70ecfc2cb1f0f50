// Stand-in for the mod with id "radenchants": only what the mod calls, written from its calls.
package com.mivitec.radenchants.Utils;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class EnchantUtil {
    /** The enchantment's level in the stack's enchantment tag, 0 when absent. */
    public static int getEnchantLevel(Enchantment enchantment, ItemStack stack) {
        return EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack);
    }
}
