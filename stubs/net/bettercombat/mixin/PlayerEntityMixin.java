// Stand-in for Better Combat: only what the mod calls.
package net.bettercombat.mixin;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.EntityPlayer_BetterCombat;
import net.bettercombat.logic.PlayerAttackHelper;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;

/** Makes every Player an EntityPlayer_BetterCombat (config net/bettercombat/bettercombat.mixins.json). */
@Mixin(Player.class)
public abstract class PlayerEntityMixin implements EntityPlayer_BetterCombat {
    @Override
    public AttackHand getCurrentAttack() {
        return PlayerAttackHelper.getCurrentAttack((Player) (Object) this);
    }
}
