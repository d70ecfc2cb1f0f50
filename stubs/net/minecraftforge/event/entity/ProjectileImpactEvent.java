// Stand-in for Forge 47's ProjectileImpactEvent: posted before a projectile handles a hit; the result tells the flow what to do.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
    /**
     * DEFAULT: the hit is handled as usual. SKIP_ENTITY: an entity hit is ignored and the projectile
     * flies on (a block hit is handled as DEFAULT). STOP_AT_CURRENT: the hit is handled, then the
     * projectile is removed. STOP_AT_CURRENT_NO_DAMAGE: the projectile is removed without handling the hit.
     */
    public enum ImpactResult { DEFAULT, SKIP_ENTITY, STOP_AT_CURRENT, STOP_AT_CURRENT_NO_DAMAGE }

    private final HitResult ray;
    private final Projectile projectile;
    private ImpactResult result = ImpactResult.DEFAULT;

    public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
        super(projectile);
        this.ray = ray;
        this.projectile = projectile;
    }

    public HitResult getRayTraceResult() {
        return ray;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public ImpactResult getImpactResult() {
        return result;
    }

    public void setImpactResult(ImpactResult result) {
        this.result = result == null ? ImpactResult.DEFAULT : result;
    }

    /** Cancelling is the old way of saying SKIP_ENTITY. */
    @Override
    public void setCanceled(boolean cancel) {
        super.setCanceled(cancel);
        result = cancel ? ImpactResult.SKIP_ENTITY : ImpactResult.DEFAULT;
    }
}
