/*
 * Harmful effect with colour 0xB32D00 and no tick behaviour of its own. Its empty curative list
 * leaves it immune to milk and every other item.
 */
package com.mivitec.radweaponry.Effects;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

public class HemorrhageEffect extends MobEffect {

	public HemorrhageEffect() {
		super(MobEffectCategory.HARMFUL, 0xB32D00);
	}
	
    @Override
    public List<ItemStack> getCurativeItems() {
        return Collections.emptyList();
    }
}
