// Stand-in for Better Combat: only what the mod calls.
package net.bettercombat.api;

/** Mixed into Player (see net.bettercombat.mixin.PlayerEntityMixin). */
public interface EntityPlayer_BetterCombat {
    /** The attack in progress, or null when the player is not attacking. */
    AttackHand getCurrentAttack();
}
