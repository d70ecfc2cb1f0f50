/*
 * Trident item whose damage, speed, durability, enchantability and reach come from suppliers.
 * Unlike the sword, its main-hand attribute map is built once into customModifiers by
 * rebuildModifiers during construction. m_7167_ then returns that same map until rebuildModifiers
 * is called again. Durability, enchantment value and reach are still read from their suppliers on
 * every call.
 */
package com.mivitec.radweaponry.Items;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseTridentWeapon extends TridentItem {

    /**
     * Returned as is for the main hand, so it goes stale after supplier changes until
     * rebuildModifiers runs again.
     */
    public Multimap<Attribute, AttributeModifier> customModifiers;
    private final Supplier<Double> attackDamageSupplier, attackSpeedSupplier;
    private final Supplier<Integer> durabilitySupplier;
    private final Supplier<Integer> enchantSupplier;
    private final Supplier<Double> reachSupplier;

    public int throwThresholdTime = 10;
    public float shootPower = 2.5f;

    public BaseTridentWeapon(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Item.Properties pProperties) {
        super(pProperties);
        this.attackDamageSupplier = attackDamage;
        this.attackSpeedSupplier = attackSpeed;
        this.durabilitySupplier = maxDurability;
        this.enchantSupplier = enchantability;
        this.reachSupplier = reach;
        // Fills customModifiers before first use; without this call, m_7167_ would return null for
        // the main hand.
        rebuildModifiers();
    }

    public double getReach() {return this.reachSupplier.get();}

    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {}

    /**
     * Replaces customModifiers as a whole; call it after supplier values or hook inputs change so
     * the main-hand map matches them.
     */
    public void rebuildModifiers() {

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Supplier value minus 1, so 9.0 adds 8.0; speed below uses minus 4, so 1.1 adds -2.9.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", this.attackDamageSupplier.get() - 1, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", this.attackSpeedSupplier.get() - 4, AttributeModifier.Operation.ADDITION));
        addExtraModifiers(builder);

        this.customModifiers = builder.build();
    }

    @NotNull
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot slot) {
        // Other slots fall back to the parent's modifiers.
        return slot == EquipmentSlot.MAINHAND ? this.customModifiers : super.m_7167_(slot);
    }

    /**
     * Accepts any repair candidate in the Forge diamond gem tag, the same rule the bow and sword
     * use.
     */
    @Override
    public boolean m_6832_(@NotNull ItemStack pStack, @NotNull ItemStack pRepairCandidate) {
        return pRepairCandidate.m_204117_(Tags.Items.GEMS_DIAMOND);
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * The stack is ignored; all stacks share the supplier's current value.
     */
    @Override
    public int getMaxDamage(ItemStack stack) { return this.durabilitySupplier.get(); }

    @Override
    public int getEnchantmentValue(ItemStack stack) { return this.enchantSupplier.get(); }
}
