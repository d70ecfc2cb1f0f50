// Stand-in for Minecraft 1.20.1's LightningBolt (SRG names): strikes once, hurting and igniting the entities near it.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import javax.annotation.Nullable;

public class LightningBolt extends Entity {
    private boolean f_20860_; // visualOnly
    @Nullable private ServerPlayer f_20862_; // cause
    private float damage = 5.0F;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void m_20874_(boolean value) { f_20860_ = value; } // setVisualOnly
    public void m_20879_(@Nullable ServerPlayer cause) { f_20862_ = cause; } // setCause
    public void setDamage(float value) { damage = value; }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (f_19797_ == 1 && !f_20860_ && !m_9236_().m_5776_()) {
            // Hurts and ignites directly, where Minecraft calls each entity's own thunderHit hook
            // and also lights fire blocks.
            for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(3.0D, 3.0D, 3.0D), Entity::m_6084_)) {
                if (damage > 0) e.m_6469_(m_269291_().m_269298_(DamageTypes.f_268450_, null, null), damage);
                e.m_20254_(8);
            }
        }
        if (f_19797_ >= 3) m_146870_();
    }
}
