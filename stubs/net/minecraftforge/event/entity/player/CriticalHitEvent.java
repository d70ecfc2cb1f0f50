// Stand-in for Forge 47's CriticalHitEvent: posted to decide whether a player's hit is critical. Result ALLOW: critical; DENY: not; DEFAULT: the vanilla check decides.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

@Event.HasResult
public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private final float oldDamageModifier;
    private final boolean vanillaCritical;
    private float damageModifier;

    public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) {
        super(player);
        this.target = target;
        this.damageModifier = damageModifier;
        this.oldDamageModifier = damageModifier;
        this.vanillaCritical = vanillaCritical;
    }

    public Entity getTarget() {
        return target;
    }

    public float getDamageModifier() {
        return damageModifier;
    }
}
