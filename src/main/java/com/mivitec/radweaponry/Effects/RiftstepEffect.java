/*
 * Beneficial effect that raises two attributes through MULTIPLY_TOTAL modifiers set at
 * construction. When the config allows, every fifth tick it spawns one particle near the bearer on
 * the server. Modifier amounts are read once in the constructor, but the particle toggle is read
 * on every call, so changing it takes effect without rebuilding the effect.
 */
package com.mivitec.radweaponry.Effects;

import com.mivitec.radweaponry.Config.CommonConfig;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class RiftstepEffect extends MobEffect
{
	private static final String ATTACK_SPEED_UUID = "4613e08e-73fd-4dc9-b99c-7b48ec62f0dd";
	private static final String MOVEMENT_SPEED_UUID = "6894ab0e-5423-4165-9676-fe6a1bd767c4";

	@Override
	public List<ItemStack> getCurativeItems() {
		return Collections.emptyList();
	}

	@Override
	public boolean m_6584_(int aDuration, int aAmplifier) {
		// True when the duration is a multiple of 5, so the particle method below runs every 5
		// ticks.
		return aDuration % 5 == 0;
	}

	@Override
	public void m_6742_(@NotNull LivingEntity livingEntity, int amplifier)
	{
		// The ServerLevel cast further down is reached only when m_5776_ returned false.
		if(livingEntity.m_9236_().m_5776_())
			return;

		if(!CommonConfig.RIFTWROUGHT_RIFTWALKING_PARTICLES.get())
			return;

		var pos = livingEntity.m_20182_();

		// just spawn 1 particle at a random location sorta
		double size = livingEntity.m_20205_() / 2.0;
		// random offset
		double x = pos.f_82479_ + (livingEntity.m_217043_().m_188500_() * 2 - 1) * size;
		// Each offset is (r × 2 − 1) × size, so r = 0.75 with size 0.3 gives +0.15. y stays at the
		// position's own height.
		double z = pos.f_82481_ + (livingEntity.m_217043_().m_188500_() * 2 - 1) * size;

		((ServerLevel)livingEntity.m_9236_()).m_8767_(ParticleTypes.f_123771_, x, pos.f_82480_, z, 1, 0, 0, 0, 0);
	}

	public RiftstepEffect() {
		super(MobEffectCategory.BENEFICIAL, 0x9C2AF1); // Adjust color as needed

		this.m_19472_(Attributes.f_22283_, ATTACK_SPEED_UUID, CommonConfig.RIFTWROUGHT_RIFTSTEP_ATTACK_SPEED.get(), AttributeModifier.Operation.MULTIPLY_TOTAL);
		this.m_19472_(Attributes.f_22279_, MOVEMENT_SPEED_UUID, CommonConfig.RIFTWROUGHT_RIFTSTEP_MOVEMENT_SPEED.get(), AttributeModifier.Operation.MULTIPLY_TOTAL);
	}
}
