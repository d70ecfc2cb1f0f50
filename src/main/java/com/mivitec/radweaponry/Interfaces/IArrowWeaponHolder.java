/*
 * Lets an object store and hand back the ItemStack of a weapon.
 */
package com.mivitec.radweaponry.Interfaces;

import net.minecraft.world.item.ItemStack;

public interface IArrowWeaponHolder {

    public void radweaponry$setWeapon(ItemStack weapon);
    public ItemStack radweaponry$getWeapon();
}
