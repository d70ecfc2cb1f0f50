/*
 * Crossbow item whose maximum damage and enchantment value are read from suppliers each time they
 * are asked for, rather than fixed at construction. Unlike the bow, it overrides neither the
 * repair check nor attribute modifiers, and its m_7373_ override only passes through to the
 * parent.
 */
package com.mivitec.radweaponry.Items;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseCrossbowWeapon extends CrossbowItem {

    private final Supplier<Integer> maxDurability;
    private final Supplier<Integer> enchantability;

    public BaseCrossbowWeapon(Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Item.Properties pProperties) {
        super(pProperties);
        this.maxDurability = maxDurability;
        this.enchantability = enchantability;
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * The stack is ignored; every stack reports the supplier's current value.
     */
    @Override
    public int getMaxDamage(ItemStack stack) {
        return this.maxDurability.get();
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return this.enchantability.get();
    }

}
