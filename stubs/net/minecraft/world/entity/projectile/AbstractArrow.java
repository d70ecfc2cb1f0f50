// Stand-in for Minecraft 1.20.1's AbstractArrow (SRG names): damage, knockback, crit, piercing and pickup, flying each tick.
package net.minecraft.world.entity.projectile;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import javax.annotation.Nullable;

public abstract class AbstractArrow extends Projectile {
    private double f_36698_ = 2.0D; // baseDamage
    private int f_36699_; // knockback
    private boolean crit, shotFromCrossbow;
    private byte pierceLevel;
    @Nullable protected IntOpenHashSet f_36701_; // piercingIgnoreEntityIds
    protected boolean f_36703_; // inGround
    protected int f_36704_; // inGroundTime
    public Pickup f_36705_ = Pickup.DISALLOWED; // pickup

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof net.minecraft.world.entity.player.Player) f_36705_ = Pickup.ALLOWED;
    }

    public double m_36789_() { return f_36698_; } // getBaseDamage
    public void m_36781_(double value) { f_36698_ = value; } // setBaseDamage
    public void m_36735_(int value) { f_36699_ = value; } // setKnockback
    public void m_36762_(boolean value) { crit = value; } // setCritArrow
    public void m_36793_(boolean value) { shotFromCrossbow = value; } // setShotFromCrossbow
    /**
     * Ignores the sound; Minecraft's arrow stores it for its hit sound.
     */
    public void m_36740_(net.minecraft.sounds.SoundEvent sound) {} // setSoundEvent
    public void m_36767_(byte value) { pierceLevel = value; } // setPierceLevel
    public byte m_36796_() { return pierceLevel; } // getPierceLevel
    protected void m_7761_(LivingEntity target) {} // doPostHurtEffects

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (f_36703_) { f_36704_++; return; }
        moveAndHit();
        if (!f_36703_) m_20256_(m_20184_().m_82490_(0.99D).m_82520_(0, -0.05D, 0));
    }

    @Override
    protected void m_5790_(EntityHitResult hit) { // onHitEntity
        Entity target = hit.m_82443_();
        int damage = (int) Math.ceil(Math.max(0.0D, Math.min(m_20184_().m_82553_() * f_36698_, Integer.MAX_VALUE)));
        if (pierceLevel > 0) {
            if (f_36701_ == null) f_36701_ = new IntOpenHashSet(5);
            if (f_36701_.size() >= pierceLevel + 1) { m_146870_(); return; }
            f_36701_.add(target.m_19879_());
        }
        if (crit) damage = (int) Math.min((long) f_19796_.m_188503_(damage / 2 + 2) + damage, Integer.MAX_VALUE);
        Entity owner = m_19749_();
        var source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (owner instanceof LivingEntity livingOwner) livingOwner.m_21335_(target);
        int fireTicks = target.m_20094_();
        if (m_6060_() && target.m_6095_() != EntityType.f_20566_) target.m_20254_(5); // not an enderman
        if (target.m_6469_(source, damage)) {
            if (target instanceof LivingEntity living) {
                if (f_36699_ > 0) {
                    Vec3 push = m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(f_36699_ * 0.6D);
                    // Minecraft scales this push by one minus the target's knockback resistance;
                    // here resistance is not counted.
                    if (push.m_82556_() > 0.0D) living.m_5997_(push.f_82479_, 0.1D, push.f_82481_);
                }
                m_7761_(living);
            }
            if (pierceLevel <= 0) m_146870_();
        } else {
            target.m_7311_(fireTicks);
            // Minecraft also turns the arrow around and, once it has nearly stopped, drops it as
            // an item if pickup is allowed and removes it.
            m_20256_(m_20184_().m_82490_(-0.1D));
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hit) { // onHitBlock
        f_36703_ = true;
        m_20256_(Vec3.f_82478_);
        m_36762_(false);
        m_36767_((byte) 0);
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
