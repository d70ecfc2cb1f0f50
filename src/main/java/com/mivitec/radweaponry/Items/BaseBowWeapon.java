/*
 * Bow item whose maximum damage and enchantment value come from suppliers that are read on each
 * query, so later supplier values take effect without a new item. The constructor stores both
 * suppliers and then builds customModifiers through rebuildModifiers. That method hands an empty
 * immutable builder to the addExtraModifiers hook, so the map holds only what a subclass override
 * adds.
 */
package com.mivitec.radweaponry.Items;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseBowWeapon extends BowItem {

    /**
     * Stays empty unless addExtraModifiers is overridden; it is public, so outside code can also
     * replace it.
     */
    public Multimap<Attribute, AttributeModifier> customModifiers;
    private final Supplier<Integer> durabilitySupplier;
    private final Supplier<Integer> enchantSupplier;

    public BaseBowWeapon(Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Item.Properties pProperties) {
        super(pProperties);
        this.durabilitySupplier = maxDurability;
        this.enchantSupplier = enchantability;
        rebuildModifiers();
    }

    /**
     * Hook called by rebuildModifiers; it also runs from the constructor, before any subclass
     * field initializers, so an override must not rely on subclass fields.
     */
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {}

    /**
     * Builds a new immutable map each time and replaces the old one; call it again after the
     * hook's inputs change.
     */
    public void rebuildModifiers() {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        addExtraModifiers(builder);

        this.customModifiers = builder.build();
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) { super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced); }

    // Repairable with diamonds
    @Override public boolean m_6832_(@NotNull ItemStack pStack, @NotNull ItemStack pRepairCandidate) { return pRepairCandidate.m_204117_(Tags.Items.GEMS_DIAMOND); }

    /**
     * The stack is ignored, so every stack of this item reports the supplier's current value.
     */
    @Override
    public int getMaxDamage(ItemStack stack) { return this.durabilitySupplier.get(); }

    @Override
    public int getEnchantmentValue(ItemStack stack) { return this.enchantSupplier.get(); }
}
