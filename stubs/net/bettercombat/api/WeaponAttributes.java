// Stand-in for Better Combat: only what the mod calls.
package net.bettercombat.api;

/** The attributes a weapon is registered with: its attack range and whether it takes both hands. */
public record WeaponAttributes(double attackRange, boolean isTwoHanded) {}
