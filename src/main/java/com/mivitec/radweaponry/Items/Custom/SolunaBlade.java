/*
 * Defines a sword item whose bonuses come from shared config values and from how it is held. While
 * the sword is selected, a per-tick hook periodically grants one of two effect pairs, chosen by
 * the server level's m_46461_ check. Two static event handlers do the rest. One rebuilds
 * multiplicative damage and speed modifiers whenever a hand slot changes, picking a pair by what
 * the offhand holds. The other scales hurt damage by values read from the target. The tooltip
 * reads the same config values, so its percentages follow the behavior.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.tags.RWTags;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SolunaBlade extends BaseSwordWeapon {

    /**
     * Fixed identity for the reach modifier that addExtraModifiers builds.
     */
    private static final UUID reachUUID = UUID.fromString("5da04022-e47b-4f19-a5a1-ce5891d1aeb2");

    /**
     * handleAttributes removes all four of these identities before it adds any, so at most one
     * damage and one speed modifier from this class sit on an entity at once.
     */
    private static final UUID SOLUNA_2H_DAMAGE_MODIFIER_UUID = UUID.fromString("1f9659f2-915f-486b-b5ec-2f3c66534c4b");
    private static final UUID SOLUNA_2H_SPEED_MODIFIER_UUID = UUID.fromString("df9f37d0-d35a-4b37-9a23-bdd74b1412d0");
    private static final UUID SOLUNA_1H_DAMAGE_MODIFIER_UUID = UUID.fromString("066b24e3-2b46-4572-993f-05d122b23e3e");
    private static final UUID SOLUNA_1H_SPEED_MODIFIER_UUID = UUID.fromString("31e2dad6-d7a6-4350-9b0e-874bffa908fb");

    public SolunaBlade(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Item.Properties pProperties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, pProperties);
    }

    /**
     * Adds getReach() as a flat addition to entity reach only when bettercombat is not loaded.
     * When it is loaded, no reach modifier is added here, and the tooltip shows an extra
     * bettercombat line instead.
     */
    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        if(ModUtil.notLoaded("bettercombat")) {
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", this.getReach(), AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    @ParametersAreNonnullByDefault
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        // Effects can only be applied to a LivingEntity, so other holders get only the superclass
        // behavior.
        if(!(pEntity instanceof LivingEntity)) return;
        LivingEntity e = (LivingEntity) pEntity;

        // This runs only while the stack is selected, only when the entity's f_19797_ counter is a
        // multiple of 100, and only when f_46443_ is false. Each effect lasts 200, twice the
        // interval, so a new application arrives before the last one would end.
        if(pIsSelected && e.f_19797_ % 100 == 0 && !pLevel.f_46443_) {
            // The cast depends on the f_46443_ check above being false.
            ServerLevel level = (ServerLevel) pLevel;
            if(level.m_46461_()) {
                // Only the first effect in each branch takes a configured amplifier; the second
                // always uses amplifier 0.
                e.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, CommonConfig.SOLUNA_BLADE_STRENGTH_AMP.get()));
                e.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0));
            }
            else {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, CommonConfig.SOLUNA_BLADE_SPEED_AMP.get()));
                e.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 200, 0));
            }
        }
    }

    /**
     * The handler is static, so it acts on any entity whose mainhand or offhand changes, whatever
     * item triggered the change. Other slots return at once.
     */
    public static void handleAttributes(LivingEquipmentChangeEvent event) {
        if(event.getSlot() != EquipmentSlot.MAINHAND && event.getSlot() != EquipmentSlot.OFFHAND) return;

        LivingEntity entity = event.getEntity();
        ItemStack mainhand = entity.m_21205_();
        ItemStack offhand = entity.m_21206_();

        // Both attributes must exist on the entity
        if(!entity.m_21204_().m_22171_(Attributes.f_22281_)) return;
        if(!entity.m_21204_().m_22171_(Attributes.f_22283_)) return;

        AttributeInstance damageInstance = entity.m_21051_(Attributes.f_22281_);
        AttributeInstance speedInstance = entity.m_21051_(Attributes.f_22283_);

        if (damageInstance == null) return;
        if (speedInstance == null) return;

        // All four modifiers are stripped first, so switching hands or swapping items never stacks
        // them. If the mainhand no longer holds a SolunaBlade, the entity is simply left without
        // them.
        damageInstance.m_22120_(SOLUNA_2H_DAMAGE_MODIFIER_UUID);
        speedInstance.m_22120_(SOLUNA_2H_SPEED_MODIFIER_UUID);

        damageInstance.m_22120_(SOLUNA_1H_DAMAGE_MODIFIER_UUID);
        speedInstance.m_22120_(SOLUNA_1H_SPEED_MODIFIER_UUID);

        if (mainhand.m_41720_() instanceof SolunaBlade) {
            float damageBonus1H = CommonConfig.SOLUNA_BLADE_1H_DMG.get().floatValue();
            float speedBonus1H = CommonConfig.SOLUNA_BLADE_1H_SPEED.get().floatValue();
            float damageBonus2H = CommonConfig.SOLUNA_BLADE_2H_DMG.get().floatValue();
            float speedBonus2H = CommonConfig.SOLUNA_BLADE_2H_SPEED.get().floatValue();

            // An offhand holding an item outside ALLOW_WITH_TWO_HANDED gets the config's 1H
            // bonuses. An empty offhand or a tagged item gets the 2H bonuses. MULTIPLY_TOTAL
            // scales the final value by one plus the amount, so a bonus of 0.2 turns attack damage
            // 10 into 12.
            if(!offhand.m_41619_() && !offhand.m_204117_(RWTags.Items.ALLOW_WITH_TWO_HANDED)) {
                damageInstance.m_22118_(new AttributeModifier(SOLUNA_1H_DAMAGE_MODIFIER_UUID, "Soluna1HDamage", damageBonus1H, AttributeModifier.Operation.MULTIPLY_TOTAL));
                speedInstance.m_22118_(new AttributeModifier(SOLUNA_1H_SPEED_MODIFIER_UUID, "Soluna1HSpeed", speedBonus1H, AttributeModifier.Operation.MULTIPLY_TOTAL));
            } else {
                damageInstance.m_22118_(new AttributeModifier(SOLUNA_2H_DAMAGE_MODIFIER_UUID, "Soluna2HDamage", damageBonus2H, AttributeModifier.Operation.MULTIPLY_TOTAL));
                speedInstance.m_22118_(new AttributeModifier(SOLUNA_2H_SPEED_MODIFIER_UUID, "Soluna2HSpeed", speedBonus2H, AttributeModifier.Operation.MULTIPLY_TOTAL));
            }
        }
    }

    /**
     * Only the attacker's mainhand is checked, so the bonus applies to any hurt event whose
     * m_7639_ entity is living and holds this sword.
     */
    public static void handlePiercing(LivingHurtEvent event) {
        DamageSource source = event.getSource();

        // A non-living or null source entity fails the instanceof test, and the damage is left
        // unchanged.
        if (!(source.m_7639_() instanceof LivingEntity)) return;

        LivingEntity attacker = (LivingEntity) source.m_7639_();
        ItemStack weapon = attacker.m_21205_();

        if (!(weapon.m_41720_() instanceof SolunaBlade)) return;

        LivingEntity target = event.getEntity();

        // Get common config values
        double armorRate = CommonConfig.SOLUNA_BLADE_ARMOR_BONUS.get();
        // Both rates are fractions per point, and the tooltip shows them multiplied by 100.
        double toughRate = CommonConfig.SOLUNA_BLADE_TOUGHNESS_BONUS.get();

        // Calculate the bonus multiplier for armor
        double armorBonus = target.m_21230_() * armorRate;

        LogUtil.info("SolunaBlade: Target Armor = " + target.m_21230_() + ", Armor bonus multiplier = " + armorBonus);

        // This stays 0 when the target lacks the f_22285_ attribute, so only the m_21230_ term
        // counts.
        double toughnessBonus = 0;

        // Check if the target has armor toughness and calculate the toughness bonus multiplier
        if(target.m_21051_(Attributes.f_22285_) != null) {
            // Floor the toughness value before multiplying it
            double armorToughness = Math.floor(target.m_21133_(Attributes.f_22285_));
            // Flooring drops fractions, so 8.7 counts as 8; with a rate of 0.02 that gives 0.16.
            toughnessBonus = armorToughness * toughRate;

            LogUtil.info("SolunaBlade: Target Armor Toughness = " + target.m_21133_(Attributes.f_22285_)
                    + ", Toughness bonus multiplier = " + toughnessBonus);
        }

        // Get the current damage of the event
        double baseDamage = event.getAmount();
        // The amount already includes any changes made by earlier listeners of this event.
        LogUtil.info("SolunaBlade: Base damage = " + baseDamage);

        // Calculate the total damage bonus multiplier, adding the armor bonus and the toughness bonus
        double bonusDamage = baseDamage * (armorBonus + toughnessBonus);
        // With m_21230_ 20 at rate 0.01 (0.2) and floored toughness 8 at 0.02 (0.16), a base of 10
        // gains 10 × 0.36 = 3.6 and becomes 13.6. The bonus grows linearly with no cap.
        LogUtil.info("SolunaBlade: Calculated bonus damage = " + bonusDamage);

        // Set the total damage to the sum of the base damage and the bonus damage
        event.setAmount((float) (baseDamage + bonusDamage));

        // This logs the value read back after the float cast.
        LogUtil.info("SolunaBlade: Final damage applied = " + event.getAmount());
    }


    /**
     * The tooltip lists four named abilities in a fixed order, each followed by its description
     * only when Screen.m_96638_ is true.
     */
    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel,
                        @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.soluna_blade.name").m_130948_(TextUtil.Soluna.STYLE_PIERCING));

        // Rates are shown with two decimals and no sign, so a rate of 0.015 reads 1.50%.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.soluna_blade.desc.1",
                            String.format("%.2f%%", CommonConfig.SOLUNA_BLADE_ARMOR_BONUS.get() * 100))
                    .m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.soluna_blade.desc.2",
                            String.format("%.2f%%", CommonConfig.SOLUNA_BLADE_TOUGHNESS_BONUS.get() * 100))
                    .m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.soluna_blade.name2").m_130948_(TextUtil.Soluna.STYLE_HAND_AND_A_HALF));

        if (Screen.m_96638_()) {
            // Config fractions become percentages before formatting, so 0.25 turns into 25 and
            // prints as +25.00%.
            double twoHDmg = CommonConfig.SOLUNA_BLADE_2H_DMG.get() * 100;
            double twoHSpd = CommonConfig.SOLUNA_BLADE_2H_SPEED.get() * 100;
            double oneHDmg = CommonConfig.SOLUNA_BLADE_1H_DMG.get() * 100;
            double oneHSpd = CommonConfig.SOLUNA_BLADE_1H_SPEED.get() * 100;

            String fmt2HDmg = formatSignedPercent(twoHDmg);
            String fmt2HSpd = formatSignedPercent(twoHSpd);
            String fmt1HDmg = formatSignedPercent(oneHDmg);
            String fmt1HSpd = formatSignedPercent(oneHSpd);

            pTooltipComponents.add(Component.m_237110_(
                            "tooltip.radweaponry.soluna_blade.desc2.1", fmt2HDmg, fmt2HSpd)
                    .m_130948_(TextUtil.STYLE_DESC));

            pTooltipComponents.add(Component.m_237110_(
                            "tooltip.radweaponry.soluna_blade.desc2.2", fmt1HDmg, fmt1HSpd)
                    .m_130948_(TextUtil.STYLE_DESC));

            // This matches the condition in addExtraModifiers: the note appears only when the
            // reach modifier was skipped.
            if(ModUtil.isLoaded("bettercombat")) pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.soluna_blade.desc2.bettercombat").m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.soluna_blade.name3").m_130948_(TextUtil.Soluna.STYLE_SOLS_BLESSING));

        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.soluna_blade.desc3", TextUtil.getPotionAmplifierString(CommonConfig.SOLUNA_BLADE_STRENGTH_AMP.get()))
                    .m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.soluna_blade.name4").m_130948_(TextUtil.Soluna.STYLE_LUNAS_BLESSING));

        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.soluna_blade.desc4", TextUtil.getPotionAmplifierString(CommonConfig.SOLUNA_BLADE_SPEED_AMP.get()))
                    .m_130948_(TextUtil.STYLE_DESC));
        }

        // A single hint line stands in for all the hidden descriptions when m_96638_ is false.
        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }
        // Lore is always added last, after every ability line.
        TextUtil.addLore(pTooltipComponents, "soluna_blade");
    }

    /**
     * The input is already a percentage. Positive values get an explicit plus sign, so 25 gives
     * +25.00% and -10 gives -10.00%.
     */
    private static String formatSignedPercent(double value) {
        // Magnitudes below 0.005 would round to +0.00% or -0.00%, so they print as 0% instead; for
        // example, 0.003 gives 0%.
        if (Math.abs(value) < 0.005) {
            return "0%";
        }
        return String.format("%+.2f%%", value);
    }
}
