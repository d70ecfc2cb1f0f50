/*
 * Harmful effect that periodically pushes the bearer upward, with a stronger push at higher
 * amplifiers; no item cures it.
 */
package com.mivitec.radweaponry.Effects;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class GustEffect extends MobEffect {

	public GustEffect() {
		super(MobEffectCategory.HARMFUL, 0xffffff);
	}
	
    @Override
    public List<ItemStack> getCurativeItems() {
        return Collections.emptyList();
    }
    
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True only when the duration is a multiple of 20, so the push below happens once every 20
        // ticks.
        return duration % 20 == 0;
    }

	
	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		MobEffectInstance MEI = entity.m_21124_(this);
		
		if(MEI != null) {
			if(MEI.m_19557_() < 190 && !entity.m_21224_()) {
				int currentAmp = MEI.m_19564_();
				// The push uses the instance's own amplifier: 0.3 + 0.05 × (amp + 1). Amp 0 adds
				// 0.35 and amp 2 adds 0.45 to the y of the current motion.
				entity.m_20256_(entity.m_20184_().m_82520_(0, (0.3 + (0.05F * (currentAmp + 1))), 0));
			}
		}
	}
}
