/*
 * Classifies an item stack as a weapon by whether its main-hand modifiers contain the f_22281_
 * attribute, caching each verdict per Item in two static sets so later stacks of the same Item
 * skip the check.
 */
package com.mivitec.radweaponry.Utils;

import com.google.common.collect.Multimap;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

// Util class for checking weapon status
public class WeaponUtil {
    /**
     * Each Item lands in at most one set, because isWeapon adds only after both lookups miss;
     * entries are never removed.
     */
    private static final Set<Item> confirmedWeapons = new HashSet<>();
    private static final Set<Item> confirmedNonWeapons = new HashSet<>();

    public static boolean isWeapon(ItemStack stack) {
        Item item = stack.m_41720_();

        if (confirmedWeapons.contains(item)) return true;
        if (confirmedNonWeapons.contains(item)) return false;

        // Check if item provides attack damage
        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(EquipmentSlot.MAINHAND);
        // An empty modifier map yields false before containsKey is reached.
        boolean isWeapon = !modifiers.isEmpty() && modifiers.containsKey(Attributes.f_22281_);

        // The first stack checked decides the cached answer for its whole Item.
        if (isWeapon) {
            confirmedWeapons.add(item);
        } else {
            confirmedNonWeapons.add(item);
        }
        return isWeapon;
    }
}
