/*
 * Static registry of items: register adds an item to one shared set, and isStylized checks
 * membership.
 */
package com.mivitec.radweaponry.Items;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.item.Item;

public class StylizedItems {

    /**
     * Public and mutable; registering the same item twice leaves one entry.
     */
    public static final Set<Item> ALLOWED = new HashSet<>();

    public static void register(Item item) {
        ALLOWED.add(item);
    }

    public static boolean isStylized(Item item) {
        return ALLOWED.contains(item);
    }
}
