// Stand-in for Minecraft 1.20.1's ThrowableProjectile: flies with gravity and hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        moveAndHit();
        // Minecraft uses 0.8 drag in water; here 0.99 applies everywhere.
        m_20256_(m_20184_().m_82490_(0.99D).m_82520_(0, -0.03D, 0));
    }
}
