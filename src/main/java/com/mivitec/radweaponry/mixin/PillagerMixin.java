/*
 * Alters the arm pose a pillager reports when its main-hand item is a Cinderstorm, editing the
 * result after vanilla getArmPose has computed it.
 */
package com.mivitec.radweaponry.mixin;

import com.mivitec.radweaponry.Items.Custom.Cinderstorm;

import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Pillager.class)
public abstract class PillagerMixin {
    @Inject(method = "getArmPose", at = @At("RETURN"), cancellable = true)
    private void radweaponry$modifyCinderstormArmPose(CallbackInfoReturnable<AbstractIllager.IllagerArmPose> cir) {
        Pillager pillager = (Pillager)(Object)this;
        ItemStack mainHand = pillager.m_21205_();

        if (mainHand.m_41720_() instanceof Cinderstorm) {
            // Because the hook runs at RETURN, the vanilla pose is already set and can be read
            // before replacement.
            AbstractIllager.IllagerArmPose original = cir.getReturnValue();

            // Swaps the two crossbow poses, so charging shows as holding and holding as charging;
            // every other pose stays unchanged.
            if (original == AbstractIllager.IllagerArmPose.CROSSBOW_CHARGE) {
                cir.setReturnValue(AbstractIllager.IllagerArmPose.CROSSBOW_HOLD);
            } else if (original == AbstractIllager.IllagerArmPose.CROSSBOW_HOLD) {
                cir.setReturnValue(AbstractIllager.IllagerArmPose.CROSSBOW_CHARGE);
            }
        }
    }
}
