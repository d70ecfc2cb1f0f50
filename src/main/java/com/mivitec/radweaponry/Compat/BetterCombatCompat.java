/*
 * Connects this mod to Better Combat. init registers an attack-range hook that lengthens the
 * current attack of a player swinging an extended PowerPole, while isOffhandAttack and
 * hasWeaponProperties answer queries about the current attack and a stack's weapon attributes. The
 * two query methods return false when Better Combat is not loaded, but init assumes the mod is
 * present, and its caller in common setup checks for it first.
 */
package com.mivitec.radweaponry.Compat;

import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.Custom.PowerPole;
import com.mivitec.radweaponry.Utils.ModUtil;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.EntityPlayer_BetterCombat;
import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.api.client.AttackRangeExtensions;
import net.bettercombat.logic.WeaponRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BetterCombatCompat {

    public static boolean isLoaded() {
        return ModUtil.isLoaded("bettercombat");
    }

    public static void init() {
        // Extended power poles add extra attack range per extension stack
        AttackRangeExtensions.register(context -> {
            Player contextPlayer = context.player();
            if (contextPlayer instanceof EntityPlayer_BetterCombat) {
                EntityPlayer_BetterCombat player = (EntityPlayer_BetterCombat)contextPlayer;
                if (player.getCurrentAttack() != null) {
                    ItemStack stack = player.getCurrentAttack().itemStack();
                    if (stack.m_41720_() instanceof PowerPole) {
                        CompoundTag nbt = stack.m_41784_();
                        int extend = nbt.m_128451_("Extend");
                        if (extend > 0) {
                            // Example: Extend 2 with a configured reach per stack of 0.5 adds 2 ×
                            // 0.5 × 1.5 = 1.5 to the attack range.
                            double extraReach = extend * CommonConfig.POWER_POLE_ATTACK_REACH_PER_STACK.get() * 1.5;
                            return new AttackRangeExtensions.Modifier(extraReach, AttackRangeExtensions.Operation.ADD);
                        }
                    }
                }
            }

            // Any other case, including a player with no current attack or an Extend of zero or
            // below, adds 0.0 and leaves range unchanged.
            return new AttackRangeExtensions.Modifier(0.0, AttackRangeExtensions.Operation.ADD);
        });
    }

    public static boolean isOffhandAttack(Player player) {
        if (ModUtil.notLoaded("bettercombat")) return false;

        if (player instanceof EntityPlayer_BetterCombat) {
            EntityPlayer_BetterCombat bcPlayer = (EntityPlayer_BetterCombat) player;
            AttackHand attack = bcPlayer.getCurrentAttack();
            // With no attack in progress there is no hand to report, so the result falls through
            // to false.
            if (attack != null) return attack.isOffHand();
        }

        return false;
    }

    public static boolean hasWeaponProperties(ItemStack stack) {
        if (ModUtil.notLoaded("bettercombat")) return false;

        WeaponAttributes attributes = WeaponRegistry.getAttributes(stack);
        return attributes != null;
    }
}
