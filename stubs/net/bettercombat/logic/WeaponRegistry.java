// Stand-in for Better Combat: only what the mod calls.
package net.bettercombat.logic;

import java.util.HashMap;
import java.util.Map;

import net.bettercombat.api.WeaponAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Weapon attributes by item; an item without an entry is no Better Combat weapon. */
public final class WeaponRegistry {
    private static final Map<Item, WeaponAttributes> ATTRIBUTES = new HashMap<>();

    private WeaponRegistry() {}

    public static void register(Item item, WeaponAttributes attributes) {
        ATTRIBUTES.put(item, attributes);
    }

    public static WeaponAttributes getAttributes(ItemStack stack) {
        if (stack == null) return null;
        return ATTRIBUTES.get(stack.m_41720_());
    }
}
