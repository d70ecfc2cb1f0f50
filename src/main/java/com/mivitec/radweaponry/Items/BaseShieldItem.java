/*
 * Builds a shield item whose durability and enchantability come from suppliers rather than fixed
 * numbers, so they are read when needed instead of being stored once. Subclasses can supply their
 * own attribute modifiers for the main hand and the offhand; an empty map falls back to the
 * inherited shield behaviour. Only diamond-tagged gems are accepted as repair material.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseShieldItem extends ShieldItem
{
    /**
     * Both suppliers are kept instead of their values, so every read below calls get() again.
     */
    private final Supplier<Integer> maxDurability;
    private final Supplier<Integer> enchantability;

    public BaseShieldItem(Supplier<Integer> maxDurability,
                          Supplier<Integer> enchantability,
                          Item.Properties pProperties) {
        // The durability supplier must already return a value at construction time; the same
        // supplier is read again on each getMaxDamage call.
        super(pProperties.m_41503_(maxDurability.get())); // Max damage
        this.maxDurability = maxDurability;
        this.enchantability = enchantability;
    }

    /**
     * Can be overridden in subclasses to apply custom main hand modifiers.
     */
    protected Multimap<Attribute, AttributeModifier> getCustomModifiersMain()
    {
        return ImmutableMultimap.of();
    }

    /**
     * Offhand counterpart of getCustomModifiersMain; returning an empty map keeps the inherited
     * modifiers.
     */
    protected Multimap<Attribute, AttributeModifier> getCustomModifiersOff()
    {
        return ImmutableMultimap.of();
    }

    @NotNull
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot slot) {
        // A non-empty custom map replaces the inherited modifiers for that hand rather than
        // merging with them; other slots, or an empty map, fall through to the parent.
        if (slot == EquipmentSlot.MAINHAND)
        {
            Multimap<Attribute, AttributeModifier> cm = getCustomModifiersMain();
            if (!cm.isEmpty())
                return cm;
        }
        if (slot == EquipmentSlot.OFFHAND)
        {
            Multimap<Attribute, AttributeModifier> cm = getCustomModifiersOff();
            if (!cm.isEmpty())
                return cm;
        }
        return super.m_7167_(slot);
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    public int getMaxDamage(ItemStack stack)
    {
        return maxDurability.get();
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return enchantability.get();
    }

    @Override
    public boolean m_6832_(@NotNull ItemStack pStack, @NotNull ItemStack pRepairCandidate) {
        // Only the candidate's diamond gem tag decides; the shield stack being repaired is not
        // consulted.
        return pRepairCandidate.m_204117_(Tags.Items.GEMS_DIAMOND);
    }

}
