// Stand-in for Minecraft 1.20.1's ThrownEnderpearl (SRG names): teleports its owner where it lands.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownEnderpearl extends ThrowableItemProjectile {
    public ThrownEnderpearl(EntityType<? extends ThrownEnderpearl> type, Level level) { super(type, level); }
    public ThrownEnderpearl(Level level, LivingEntity shooter) { super(EntityType.f_20484_, shooter, level); }

    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        Entity owner = m_19749_();
        // Minecraft also deals 5 fall damage to a teleported player; here none.
        if (owner != null && !m_9236_().m_5776_()) owner.m_6021_(m_20185_(), m_20186_(), m_20189_());
        m_146870_();
    }
}
