/*
 * Beneficial effect with colour 0xff and no tick behaviour of its own. The empty curative list
 * means no item, milk included, removes it.
 */
package com.mivitec.radweaponry.Effects;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

public class ColdStreakEffect extends MobEffect {

	public ColdStreakEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xff);
	}
	
    @Override
    public List<ItemStack> getCurativeItems() {
        return Collections.emptyList();
    }
}
