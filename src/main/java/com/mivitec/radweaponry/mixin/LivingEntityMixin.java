/*
 * Adds two behaviours to LivingEntity. The first wraps the armor-reduced damage in
 * getDamageAfterArmorAbsorb: when the hit's direct entity is a living entity whose m_21205_ stack
 * holds a PearlSword, it blends pre-armor and post-armor damage by a configured fraction. The
 * second cancels addEffect at its head, returning false, when the effect comes from an
 * AreaEffectCloud whose m_19749_ is this same entity and EffectUtil.shouldIgnoreOwner agrees.
 */
package com.mivitec.radweaponry.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.Custom.PearlSword;
import com.mivitec.radweaponry.Utils.EffectUtil;
import com.mivitec.radweaponry.Utils.LogUtil;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {

    /**
     * reducedDmg is the value returned by CombatRules.getDamageAfterAbsorb. pDamageSource and
     * originalDmg are the enclosing method's own arguments, captured after the wrapped value.
     */
    @ModifyExpressionValue(method = "getDamageAfterArmorAbsorb",  at = @At(value = "INVOKE",target = "Lnet/minecraft/world/damagesource/CombatRules;getDamageAfterAbsorb(FFF)F"))
    private float radweaponry$realitySeverance(float reducedDmg, DamageSource pDamageSource, float originalDmg) {
        float darkDamageBypassMultiplier = CommonConfig.PEARL_SWORD_SEVERANCE_PERCENT.get().floatValue();

        // Disable the damage bypass logic if the config is set to 0
        if(darkDamageBypassMultiplier == 0) {
            return reducedDmg;
        }

        Entity directEntity = pDamageSource.m_7640_();
        LogUtil.info("directEntity ({}) / causingEntity ({})", pDamageSource.m_7640_(), pDamageSource.m_7639_());
        // The blend needs m_269014_ to be false and the direct entity, not m_7639_, to be the
        // PearlSword holder. Hits from a projectile therefore keep normal armor reduction, because
        // the projectile is the direct entity.
        if(!pDamageSource.m_269014_() && directEntity instanceof LivingEntity livingEntity && livingEntity.m_21205_().m_41720_() instanceof PearlSword) {
            // Example: multiplier 0.5, original 10, after armor 6 gives 10 * 0.5 + 6 * 0.5 = 8.
            // Multiplier 1.0 gives 10.
            float calculatedDamage = originalDmg * darkDamageBypassMultiplier + reducedDmg * (1 - darkDamageBypassMultiplier);

            LogUtil.info("  Original Damage (100%): {}", originalDmg);
            LogUtil.info("  Normal Damage after Armor (100%): {}", reducedDmg);
            LogUtil.info("  Normal Damage after Armor (50%): {}", reducedDmg * 0.5F);
            LogUtil.info("  Bypass Damage (50%): {}", originalDmg * 0.5F);
            LogUtil.info("  Final Damage: {}", calculatedDamage);
            return calculatedDamage;
        }

        // Every other hit, including any source where m_269014_ is true, keeps the vanilla
        // armor-reduced value.
        return reducedDmg;
    }

    /**
     * Setting the return value on this cancellable head injection skips the whole vanilla
     * addEffect body, so no effect is applied.
     */
    @Inject(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
    private void radweaponry$ignoreCloudOwner(MobEffectInstance pEffectInstance, Entity pEntity, CallbackInfoReturnable<Boolean> cir) {
        if (pEntity instanceof AreaEffectCloud areaEffectCloud) {
            // The (Object) cast lets this be compared by reference with the cloud's m_19749_
            // result, since the mixin class is not a LivingEntity at compile time.
            if (EffectUtil.shouldIgnoreOwner(areaEffectCloud) && (Object) this == areaEffectCloud.m_19749_()) {
                cir.setReturnValue(false);
            }
        }
    }
}
