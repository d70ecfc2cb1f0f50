/*
 * Tests item stacks against the vanilla tag f_13161_ and, when spartanweaponry is loaded, against
 * that mod's bolts tag.
 */
package com.mivitec.radweaponry.Compat;

import com.oblivioussp.spartanweaponry.api.tags.ModItemTags;
import com.mivitec.radweaponry.Utils.ModUtil;

import java.util.function.Predicate;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

public class SWCompat {

    public static final Predicate<ItemStack> ARROWS_OR_BOLTS = aStack -> aStack.m_204117_(ItemTags.f_13161_) || isBolt(aStack);
	
	public static boolean isBolt(ItemStack stack) {
		// ModItemTags.BOLTS is read only when ModUtil.isLoaded reports spartanweaponry; otherwise
		// no stack counts as a bolt.
		if(ModUtil.isLoaded("spartanweaponry")) {
			return stack.m_204117_(ModItemTags.BOLTS);
		}
		
		return false;
	}
}
