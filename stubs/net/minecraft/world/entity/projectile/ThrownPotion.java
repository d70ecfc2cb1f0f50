// Stand-in for Minecraft 1.20.1's ThrownPotion (SRG names): splashes its potion's effects on the entities near where it lands.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }
    public ThrownPotion(Level level, LivingEntity shooter) { super(EntityType.f_20486_, shooter, level); }

    @Override
    protected void m_6532_(HitResult hit) { // onHit: splash
        super.m_6532_(hit);
        if (m_9236_().m_5776_()) return;
        var direct = hit instanceof EntityHitResult entityHit ? entityHit.m_82443_() : null;
        var box = m_20191_().m_82377_(4.0D, 2.0D, 4.0D);
        for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, box)) {
            double distanceSqr = m_20280_(e);
            if (distanceSqr >= 16.0D) continue;
            double scale = e == direct ? 1.0D : 1.0D - Math.sqrt(distanceSqr) / 4.0D;
            for (MobEffectInstance effect : PotionUtils.m_43547_(m_7846_())) {
                int duration = (int) (scale * effect.m_19557_() + 0.5D);
                // Minecraft applies instant effects at once and skips entities immune to potions;
                // here every effect becomes a timed instance.
                if (duration > 20) e.m_147207_(new MobEffectInstance(effect.m_19544_(), duration, effect.m_19564_(), effect.m_19571_(), effect.m_19572_()), m_19749_());
            }
        }
        m_146870_();
    }
}
