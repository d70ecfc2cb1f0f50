/*
 * Harmful effect that lowers the attributes f_22284_ and f_22285_ by configured fractions through
 * MULTIPLY_TOTAL modifiers; no item cures it.
 */
package com.mivitec.radweaponry.Effects;

import com.mivitec.radweaponry.Config.CommonConfig;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class FracturedEffect extends MobEffect
{
    private static final String ARMOR_UUID = "af075c28-b91f-4eba-850d-9bbf8c1f87e2";
    private static final String TOUGHNESS_UUID = "382ca349-aeda-4759-b8fe-05b6a01715d6";


    @Override
    public List<ItemStack> getCurativeItems() {
        return Collections.emptyList();
    }

    public FracturedEffect() {
        super(MobEffectCategory.HARMFUL, 0x59368E); // Adjust color as needed
        // The configured reduction is negated, so 0.3 becomes -0.3 and multiplies the final value
        // by 0.7, and 1 would bring it to zero. The amounts are fixed when the effect is
        // constructed.
        this.m_19472_(Attributes.f_22284_, ARMOR_UUID, -CommonConfig.RIFTWROUGHT_FRACTURED_ARMOR_REDUCTION.get(), AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22285_, TOUGHNESS_UUID, -CommonConfig.RIFTWROUGHT_FRACTURED_TOUGH_REDUCTION.get(), AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
