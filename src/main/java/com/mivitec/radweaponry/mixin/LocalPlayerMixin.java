/*
 * Scales the client player's two f_108618_ movement input fields while an item is in use, with a
 * factor chosen by the item's class. The hook runs inside aiStep just after sprintTriggerTime is
 * written, so the rest of aiStep uses the scaled values. Nothing changes unless m_6117_ is true
 * and m_20159_ is false.
 */
package com.mivitec.radweaponry.mixin;

import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.Custom.GildedArmguard;
import com.mivitec.radweaponry.Items.Custom.Gunblade;
import com.mivitec.radweaponry.Items.Custom.RavenousMaw;
import com.mivitec.radweaponry.Items.Custom.RevenantsEdge;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {

    @Inject(method = "aiStep", at = @At(value = "FIELD", target = "Lnet/minecraft/client/player/LocalPlayer;sprintTriggerTime:I", opcode = Opcodes.PUTFIELD, shift = At.Shift.AFTER))
    private void radweaponry$reduceInUseSlowdown(CallbackInfo ci) {
        LocalPlayer player = (LocalPlayer) ((Object) this);
        if(player.m_6117_() && !player.m_20159_()) {
            ItemStack item = player.m_21211_();
            if(!player.m_6047_() && item.m_41720_() instanceof Gunblade) {
                // The factor is 5 times the configured rate. A rate of 0.2 gives 5 * 0.2 = 1.0 and
                // leaves the input unchanged, while 0.1 halves it. This is skipped while m_6047_
                // is true.
                player.f_108618_.f_108566_ *= 5 * CommonConfig.GUNBLADE_MOVEMENT_SPEED_RATE.get().floatValue();
                player.f_108618_.f_108567_ *= 5 * CommonConfig.GUNBLADE_MOVEMENT_SPEED_RATE.get().floatValue();
            }

            if(item.m_41720_() instanceof RevenantsEdge) {
                // The factor is 4 times the rate, so a rate of 0.25 leaves the input unchanged.
                // Unlike the Gunblade, this applies whatever m_6047_ returns.
                player.f_108618_.f_108566_ *= 4 * CommonConfig.REVENANTS_EDGE_MOVEMENT_SPEED_RATE.get().floatValue();
                player.f_108618_.f_108567_ *= 4 * CommonConfig.REVENANTS_EDGE_MOVEMENT_SPEED_RATE.get().floatValue();
            }

            if(item.m_41720_() instanceof RavenousMaw) {
                // Multiplying by zero zeroes both fields for any finite input, so this input gives
                // no movement while a RavenousMaw is in use.
                player.f_108618_.f_108566_ *= 0;
                player.f_108618_.f_108567_ *= 0;
            }

            if(item.m_41720_() instanceof GildedArmguard) {
                // A fixed factor of 5 with no config rate.
                player.f_108618_.f_108566_ *= 5;
                player.f_108618_.f_108567_ *= 5;
            }
        }
    }
}
