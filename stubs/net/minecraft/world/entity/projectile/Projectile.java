// Stand-in for Minecraft 1.20.1's Projectile (SRG names): owner, shooting and the hit flow with ProjectileImpactEvent first.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import javax.annotation.Nullable;

public abstract class Projectile extends Entity {
    @Nullable private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) { this.owner = owner; } // setOwner
    @Nullable public Entity m_19749_() { return owner; } // getOwner

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy), f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy), f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy)).m_82490_(velocity);
        m_20256_(v);
        m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 57.2957763671875D));
        m_146926_((float) (Math.atan2(v.f_82480_, v.m_165924_()) * 57.2957763671875D));
    }
    /**
     * Minecraft adds the shooter's own motion to the shot (vertical only when airborne); this
     * ignores the shooter argument.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) { // shootFromRotation
        float x = -(float) Math.sin(yRot * 0.017453292F) * (float) Math.cos(xRot * 0.017453292F);
        float y = -(float) Math.sin((xRot + zOffset) * 0.017453292F);
        float z = (float) Math.cos(yRot * 0.017453292F) * (float) Math.cos(xRot * 0.017453292F);
        m_6686_(x, y, z, velocity, inaccuracy);
    }
    /**
     * The owner is never hittable here; Minecraft lets a projectile hit its owner once it has
     * moved clear of the owner.
     */
    protected boolean m_5603_(Entity target) { // canHitEntity
        return target.m_6087_() && target != owner && !target.m_5833_();
    }

    /** Moves one step, finds what the step hits (block first, then the nearest entity) and hands it to the hit flow. */
    protected void moveAndHit() {
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        HitResult hit = m_9236_().m_45547_(new net.minecraft.world.level.ClipContext(from, to, net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(m_20184_()).m_82400_(1.0D), this::m_5603_);
        if (entityHit != null) hit = entityHit;
        if (hit.m_6662_() != HitResult.Type.MISS && !m_213877_()) {
            ProjectileImpactEvent.ImpactResult result = ForgeEventFactory.onProjectileImpactResult(this, hit);
            if (result != ProjectileImpactEvent.ImpactResult.SKIP_ENTITY) m_6532_(hit);
        }
        if (!m_213877_()) m_146884_(hit.m_6662_() == HitResult.Type.BLOCK ? hit.m_82450_() : to);
    }
    protected void m_6532_(HitResult hit) { // onHit
        if (hit instanceof EntityHitResult e) m_5790_(e);
        else if (hit instanceof BlockHitResult b) m_8060_(b);
    }
    protected void m_5790_(EntityHitResult hit) {} // onHitEntity
    protected void m_8060_(BlockHitResult hit) {} // onHitBlock
}
