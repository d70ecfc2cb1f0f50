/*
 * Gives each arrow entity a field holding the stack of the weapon that fired it, reached through
 * the IArrowWeaponHolder setter and getter.
 */
package com.mivitec.radweaponry.mixin;

import com.mivitec.radweaponry.Interfaces.IArrowWeaponHolder;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AbstractArrow.class)
public class AbstractArrowMixin implements IArrowWeaponHolder {
    @Unique
    private ItemStack radWeaponry$shootingStack = ItemStack.f_41583_;

    @Override
    public void radweaponry$setWeapon(ItemStack stack) {
        // Storing a copy keeps later changes to the shooter's held stack from altering what this
        // arrow reports.
        radWeaponry$shootingStack = stack.m_41777_(); // .copy()
    }

    @Override
    public ItemStack radweaponry$getWeapon() {
        return radWeaponry$shootingStack;
    }
}
