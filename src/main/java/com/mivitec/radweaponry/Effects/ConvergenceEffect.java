/*
 * Beneficial effect that, while active, scales two attributes through MULTIPLY_TOTAL modifiers
 * whose amounts come from CommonConfig. No item cures it.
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

public class ConvergenceEffect extends MobEffect
{
    /**
     * Each attribute gets its own fixed UUID, so each of the two modifiers keeps a stable identity
     * of its own.
     */
    private static final String ATTACK_SPEED_UUID = "01f8a00b-6e9f-485e-90b3-54f913e80d28";
    private static final String ATTACK_DAMAGE_UUID = "e0e1f9c3-b42f-4cc6-9804-6cb2b0123e63";


    @Override
    public List<ItemStack> getCurativeItems() {
        return Collections.emptyList();
    }

    public ConvergenceEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x000000); // Adjust color as needed

        // Amounts are read once, when the register's supplier builds the effect, so later config
        // edits don't change them. MULTIPLY_TOTAL scales the final value by 1 + amount, so 0.25
        // gives ×1.25.
        this.m_19472_(Attributes.f_22281_, ATTACK_DAMAGE_UUID, CommonConfig.RIFTWROUGHT_CONVERGENCE_ATTACK_DAMAGE.get(), AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, ATTACK_SPEED_UUID, CommonConfig.RIFTWROUGHT_CONVERGENCE_ATTACK_SPEED.get(), AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
