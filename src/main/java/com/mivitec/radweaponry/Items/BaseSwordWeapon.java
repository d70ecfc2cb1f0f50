/*
 * Sword item configured by suppliers and a set of ToolAction values instead of fixed numbers.
 * Damage and speed come from the suppliers and become main-hand attribute modifiers, which are
 * rebuilt on every m_7167_ call. The actions set switches other behaviour: SWORD_DIG, PICKAXE_DIG
 * and RWItems.WEAPON_BREACH each turn on branches in the digging, drop and shield methods, and
 * canPerformAction reports exactly the set's contents.
 */
package com.mivitec.radweaponry.Items;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseSwordWeapon extends SwordItem {

    private final Supplier<Double> attackDamageSupplier, attackSpeedSupplier;
    private final Supplier<Integer> durabilitySupplier;
    private final Supplier<Integer> enchantSupplier;
    private final Supplier<Double> reachSupplier;

    /**
     * Stored by reference, so later changes to the passed set show up in every action check.
     */
    private final Set<ToolAction> actions;

    public BaseSwordWeapon(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Item.Properties pProperties) {
        // Both numbers passed to SwordItem are zero; main-hand modifiers come from
        // rebuildModifiers through the m_7167_ override instead.
        super(RWTiers.RAD_TIER, 0, 0, pProperties);
        this.attackDamageSupplier = attackDamage;
        this.attackSpeedSupplier = attackSpeed;
        this.durabilitySupplier = maxDurability;
        this.enchantSupplier = enchantability;
        this.reachSupplier = reach;
        this.actions = actions;
        // The result is discarded; the call only runs the suppliers and the hook once, so a
        // failing supplier or hook fails at construction.
        rebuildModifiers();
    }

    /**
     * Read from the supplier on each call; nothing in this class applies it.
     */
    public double getReach() { return this.reachSupplier.get(); }

    /**
     * Hook for subclasses to add modifiers after the two base ones; it also runs during
     * construction, before subclass fields are set.
     */
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {}

    /**
     * Unlike the bow and trident, this returns a new map instead of storing one, so each call
     * reflects current supplier values.
     */
    public Multimap<Attribute, AttributeModifier> rebuildModifiers() {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Stored as the supplied value minus 1: a supplier giving 7.0 adds 6.0.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", this.attackDamageSupplier.get() - 1, AttributeModifier.Operation.ADDITION));
        // Stored as the supplied value minus 4: a supplier giving 1.6 adds -2.4.
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", this.attackSpeedSupplier.get() - 4, AttributeModifier.Operation.ADDITION));
        addExtraModifiers(builder);

        return builder.build();
    }

    @NotNull
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot slot) {
        // The main hand gets a freshly built map on every call, so supplier changes apply at once;
        // other slots use the parent's result.
        return slot == EquipmentSlot.MAINHAND ? rebuildModifiers() : super.m_7167_(slot);

    }

    @Override
    public boolean m_6832_(@NotNull ItemStack pStack, @NotNull ItemStack pRepairCandidate) { return pRepairCandidate.m_204117_(Tags.Items.GEMS_DIAMOND); }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) { super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced); }

    @Override
    public int getMaxDamage(ItemStack stack) { return this.durabilitySupplier.get(); }

    @Override
    public int getEnchantmentValue(ItemStack stack) { return this.enchantSupplier.get(); }


    /**
     * Reports only the configured actions and adds nothing from the parent.
     */
    @Override
    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) { return this.actions.contains(toolAction); }

    /**
     * True only when SWORD_DIG is configured and the block is Blocks.f_50033_.
     */
    @Override
    public boolean m_8096_(@NotNull BlockState pBlock) { return this.actions.contains(ToolActions.SWORD_DIG) && pBlock.m_60713_(Blocks.f_50033_); }

    /**
     * Branch order matters: PICKAXE_DIG is checked first, so a set holding both actions never
     * reaches the sword branches. With PICKAXE_DIG, a block in tag f_144282_ gets
     * Tiers.DIAMOND.m_6624_() and any other block gets 1.0.
     */
    @Override
    public float m_8102_(@NotNull ItemStack pStack, @NotNull BlockState pState) {
        if (this.actions.contains(ToolActions.PICKAXE_DIG))
            return pState.m_204336_(BlockTags.f_144282_) ? Tiers.DIAMOND.m_6624_() : 1.0F;

        if (!this.actions.contains(ToolActions.SWORD_DIG))
            return 1.0F;

        // With SWORD_DIG, Blocks.f_50033_ gets 15.0, blocks tagged f_278398_ get 1.5, and
        // everything else gets 1.0.
        if (pState.m_60713_(Blocks.f_50033_))
            return 15.0F;

        return pState.m_204336_(BlockTags.f_278398_) ? 1.5F : 1.0F;
    }

    /**
     * With PICKAXE_DIG, a block must carry tag f_144282_ and pass TierSortingRegistry's check for
     * the diamond tier; without that action, the parent's rule decides.
     */
    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return this.actions.contains(ToolActions.PICKAXE_DIG)
                ? state.m_204336_(BlockTags.f_144282_) && TierSortingRegistry.isCorrectTierForDrops(Tiers.DIAMOND, state)
                : super.isCorrectToolForDrops(stack, state);
    }

    /**
     * WEAPON_BREACH in the set forces true; otherwise the parent decides.
     */
    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) { return this.actions.contains(RWItems.WEAPON_BREACH) || super.canDisableShield(stack, shield, entity, attacker); }
}
