/*
 * Makes TargetingConditions.test fail at its head when the attacker is a Mob and the target is a
 * player who has both RWEffects.RIFTSTEP and MobEffects.f_19609_, so this check never lets such a
 * mob target that player.
 */
package com.mivitec.radweaponry.mixin;

import com.mivitec.radweaponry.Effects.RWEffects;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TargetingConditions.class)
public abstract class TargetingConditionsMixin {

    @Inject(method = "test",at = @At("HEAD"), cancellable = true)
    private void radweaponry$ignoreProtectedPlayers(@Nullable LivingEntity pAttacker, LivingEntity pTarget, CallbackInfoReturnable<Boolean> cir) {
        // A null attacker fails the instanceof check too, so null and non-Mob attackers, players
        // included, go on to the vanilla test unchanged.
        if (!(pAttacker instanceof Mob)) {
            return;
        }

        if (pTarget instanceof Player player) {
            if (player.m_21023_(RWEffects.RIFTSTEP.get()) && player.m_21023_(MobEffects.f_19609_)) {
                // Both effects are required. With only one of them, the vanilla test runs as
                // usual.
                cir.setReturnValue(false);
            }
        }
    }
}
