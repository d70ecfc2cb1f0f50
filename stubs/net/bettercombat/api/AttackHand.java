// Stand-in for Better Combat: only what the mod calls.
package net.bettercombat.api;

import net.minecraft.world.item.ItemStack;

/** One attack in progress: the attributes it uses, the hand, and the stack that hand holds. */
public record AttackHand(WeaponAttributes attributes, boolean isOffHand, ItemStack itemStack) {}
