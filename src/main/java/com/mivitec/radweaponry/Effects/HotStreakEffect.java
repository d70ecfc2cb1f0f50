/*
 * Beneficial effect with red colour 0xff0000 and no tick logic here. An empty curative list means
 * no item, milk included, clears it.
 */
package com.mivitec.radweaponry.Effects;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

public class HotStreakEffect extends MobEffect {

	public HotStreakEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xff0000);
	}
	
    @Override
    public List<ItemStack> getCurativeItems() {
        return Collections.emptyList();
    }
}
