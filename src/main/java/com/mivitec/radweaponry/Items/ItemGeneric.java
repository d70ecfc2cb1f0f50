/*
 * Plain item with no behaviour beyond the parent, built from the given properties.
 */
package com.mivitec.radweaponry.Items;

import net.minecraft.world.item.Item;

public class ItemGeneric extends Item {
    public ItemGeneric(Properties pProperties) {
        super(pProperties);
    }
}
