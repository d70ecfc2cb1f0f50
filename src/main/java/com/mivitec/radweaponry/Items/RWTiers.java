/*
 * Single tool tier, used by BaseSwordWeapon, that holds fixed values given in the constant's
 * constructor and returns them through the Tier methods.
 */
package com.mivitec.radweaponry.Items;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public enum RWTiers implements Tier {
    /**
     * Values in order: 1000 uses, speed 1.0, attack bonus 0.0, enchantment value 20, and a repair
     * ingredient made from Items.f_42415_.
     */
    RAD_TIER(1000, 1.0f, 0.0f, 20, Ingredient.m_43929_(Items.f_42415_));

    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;
    private final Ingredient repairIngredient;

    RWTiers(int pUses, float pSpeed, float pAttackDamageBonus, int pEnchantmentValue, Ingredient pRepairIngredient) {
        this.uses = pUses;
        this.speed = pSpeed;
        this.attackDamageBonus = pAttackDamageBonus;
        this.enchantmentValue = pEnchantmentValue;
        this.repairIngredient = pRepairIngredient;
    }

    @Override public int m_6609_() { return this.uses; }
    @Override public float m_6624_() { return this.speed; }
    @Override public float m_6631_() { return this.attackDamageBonus; }
    /**
     * Returns a constant 0 with no backing field, unlike the other Tier methods here.
     */
    @Override public int m_6604_() { return 0; }
    @Override public int m_6601_() {
        return this.enchantmentValue;
    }
    @Override
    @NotNull
    public Ingredient m_6282_() { return this.repairIngredient; }
}
