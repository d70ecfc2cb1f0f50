// Stand-in for Minecraft 1.20.1's AreaEffectCloud (SRG names): applies its effects to the living entities inside it
// every reapplication delay, shrinking as it lives.
package net.minecraft.world.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import javax.annotation.Nullable;
import java.util.*;

public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> f_19685_ = new ArrayList<>(); // effects
    private final Map<Entity, Integer> f_19686_ = new HashMap<>(); // victims
    private int f_19687_ = 600, f_19688_ = 20, f_19689_ = 20; // duration, waitTime, reapplicationDelay
    private float radius = 3.0F, f_19692_, f_19693_; // radiusOnUse, radiusPerTick
    private int color;
    @Nullable private LivingEntity f_19695_; // owner
    @Nullable private ParticleOptions particle;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) { super(type, level); }
    public AreaEffectCloud(Level level, double x, double y, double z) { this(EntityType.f_20476_, level); m_6034_(x, y, z); }

    public void m_19712_(float value) { radius = value; } // setRadius
    public float m_19743_() { return radius; } // getRadius
    public void m_19714_(int value) { color = value; } // setFixedColor
    public void m_19716_(MobEffectInstance effect) { f_19685_.add(effect); } // addEffect
    public void m_19718_(@Nullable LivingEntity owner) { f_19695_ = owner; } // setOwner
    @Nullable public LivingEntity m_19749_() { return f_19695_; } // getOwner
    public void m_19724_(ParticleOptions value) { particle = value; } // setParticle
    public void m_19732_(float value) { f_19692_ = value; } // setRadiusOnUse
    public void m_19734_(int value) { f_19687_ = value; } // setDuration
    public int m_19748_() { return f_19687_; } // getDuration
    public void m_19738_(float value) { f_19693_ = value; } // setRadiusPerTick
    @Override public float m_20205_() { return radius * 2.0F; }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        // The client side does nothing here, whereas Minecraft spawns the cloud's particles there.
        if (m_9236_().m_5776_()) return;
        if (f_19797_ >= f_19688_ + f_19687_) { m_146870_(); return; }
        if (f_19797_ < f_19688_) return;
        radius += f_19693_;
        if (radius < 0.5F) { m_146870_(); return; }
        if (f_19797_ % 5 != 0) return;
        f_19686_.entrySet().removeIf(e -> f_19797_ >= e.getValue());
        for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_())) {
            // Entities that are not affected by potions are not skipped here, unlike Minecraft.
            if (f_19686_.containsKey(e)) continue;
            double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
            if (dx * dx + dz * dz > radius * radius) continue;
            f_19686_.put(e, f_19797_ + f_19689_);
            // Instantaneous effects are added like any other here, where Minecraft applies them at
            // once through the effect's instantaneous hook; no potion contents are mixed into the
            // list either.
            for (MobEffectInstance effect : f_19685_) e.m_147207_(new MobEffectInstance(effect), this);
            if (f_19692_ != 0.0F) { radius += f_19692_; if (radius < 0.5F) { m_146870_(); return; } }
        }
    }
}
