/*
 * Defines a sword weapon whose static handler, doCluckyStrike, changes melee damage on
 * LivingHurtEvent. The handler applies a fixed multiplier against FlyingMob victims. A random roll
 * can then add a second multiplier, and a further roll can spawn a chicken at the victim's
 * position. The reach modifier and the tooltip draw on the same CommonConfig values.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Halbird extends BaseSwordWeapon {

    /**
     * Fixed UUID for the reach modifier, so that the same modifier is produced each time the
     * attribute set is built.
     */
    private static final UUID reachUUID = UUID.fromString("3e1c473f-be04-4935-8a27-8a941807b1e3");

    public Halbird(Supplier<Double> attackDamage, Supplier<Double> attackSpeed,
        Supplier<Integer> maxDurability, Supplier<Integer> enchantability,
        Supplier<Double> reach, Set<ToolAction> toolActions, Item.Properties properties) {
            super(attackDamage, attackSpeed, maxDurability, enchantability,
                reach, toolActions, properties);
    }

    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        // The reach modifier is added only when bettercombat is absent, so reach never comes from
        // both this item and that mod.
        if (ModUtil.notLoaded("bettercombat")) {
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", getReach(), AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    public boolean m_6832_(@NotNull ItemStack pToRepair, @NotNull ItemStack pRepair) {
        // Items.f_42402_ always repairs this weapon; any other material falls back to the base
        // class rule.
        if (pRepair.m_41720_().equals(Items.f_42402_)) {
            return true;
        } else {
            return super.m_6832_(pToRepair, pRepair);
        }
    }

    /**
     * Acts only when the direct entity is a LivingEntity, the damage type is f_268464_ and that
     * entity's m_21205_ stack is a Halbird. The multipliers compound: a flying multiplier of 2 and
     * a clucky multiplier of 3 turn 10 damage into 60.
     */
    public static void doCluckyStrike(LivingHurtEvent event) {
        if (!(event.getSource().m_7640_() instanceof LivingEntity attacker)) return;
        if (!event.getSource().m_276093_(DamageTypes.f_268464_)) return;
        if (!(attacker.m_21205_().m_41720_() instanceof Halbird)) return;

        LivingEntity victim = event.getEntity();
        if (victim instanceof FlyingMob) {
            event.setAmount(event.getAmount() * CommonConfig.HALBIRD_FLYING_MULTIPLIER.get().floatValue());
        }

        // Each roll is compared with <= against its configured chance, so the chicken roll happens
        // only after the clucky roll has already passed.
        if (attacker.m_217043_().m_188500_() <= CommonConfig.HALBIRD_CLUCKY_CHANCE.get()) {
            event.setAmount(event.getAmount() * CommonConfig.HALBIRD_CLUCKY_MULTIPLIER.get().floatValue());
            event.getEntity().m_5496_(SoundEvents.f_11753_, 0.75F, 1);

            if (attacker.m_217043_().m_188500_() <= CommonConfig.HALBIRD_CHICKEN_CHANCE.get()) {
                // The chicken is placed at the victim's m_20182_ position in the attacker's level
                // and is given MobEffects.f_19615_ for 1,200 ticks at amplifier 1 before it is
                // added.
                Chicken chicken = new Chicken(EntityType.f_20555_, attacker.m_9236_());
                chicken.m_20219_(event.getEntity().m_20182_());
                chicken.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 1_200, 1 ));
                attacker.m_9236_().m_7967_(chicken);
            }
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.halbird.name").m_130948_(TextUtil.Halbird.STYLE_CLUCKY_STRIKE));
        if (Screen.m_96638_()) {
            // The chance is shown as a percentage with two decimals, so a chance of 0.05 reads
            // "5.00%".
            pTooltipComponents.add(Component.m_237110_(
            "tooltip.radweaponry.halbird.desc",
            String.format("%.2f%%", CommonConfig.HALBIRD_CLUCKY_CHANCE.get() * 100), CommonConfig.HALBIRD_CLUCKY_MULTIPLIER.get()).m_130948_(TextUtil.STYLE_DESC));
        }
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.halbird.name2").m_130948_(TextUtil.Halbird.STYLE_WINGBREAKER));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_(
                "tooltip.radweaponry.halbird.desc2", CommonConfig.HALBIRD_FLYING_MULTIPLIER.get()).m_130948_(TextUtil.STYLE_DESC));
        }
        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }
        TextUtil.addLore(pTooltipComponents, "halbird");
    }
}
