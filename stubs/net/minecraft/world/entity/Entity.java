// Stand-in for Minecraft 1.20.1's Entity (SRG names): position, motion, level, identity and the hooks the mod and the host use.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import javax.annotation.Nullable;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> f_19847_;
    private final int f_19848_ = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    private Level f_19853_;
    private Vec3 f_19825_ = Vec3.f_82478_, f_19827_ = Vec3.f_82478_; // position, deltaMovement
    private float f_19857_, f_19858_; // yRot, xRot
    public float f_19859_, f_19860_; // yRotO, xRotO
    public int f_19797_; // tickCount
    public float f_19789_; // fallDistance
    public boolean f_19864_, f_19812_; // hurtMarked, hasImpulse
    public int f_19802_; // invulnerableTime
    protected boolean f_19861_; // onGround
    /**
     * Nothing here ever sets the water, lava or sprint flags, so their getters stay false, unlike
     * Minecraft.
     */
    protected boolean wasInWater, inLava, sprinting, shiftKeyDown, invisible;
    private int f_19831_; // remainingFireTicks
    private RemovalReason f_146795_;
    private CompoundTag persistentData;
    @Nullable private Entity f_19824_; // vehicle
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final net.minecraft.network.syncher.SynchedEntityData f_19804_ = new net.minecraft.network.syncher.SynchedEntityData(); // entityData
    private boolean silent;

    public Entity(EntityType<?> type, Level level) { f_19847_ = type; f_19853_ = level; }

    // identity
    public int m_19879_() { return f_19848_; } // getId
    public UUID m_20148_() { return f_19820_; } // getUUID
    public EntityType<?> m_6095_() { return f_19847_; } // getType
    public Level m_9236_() { return f_19853_; } // level
    public void setLevel(Level level) { f_19853_ = level; }
    @Nullable public MinecraftServer m_20194_() { return f_19853_.m_7654_(); } // getServer
    public DamageSources m_269291_() { return f_19853_.m_269111_(); } // damageSources
    public RandomSource m_217043_() { return f_19796_; } // getRandom
    /**
     * Skips any custom name, unlike Minecraft.
     */
    public Component m_7755_() { return Component.m_237115_(f_19847_.m_20675_()); } // getName
    public Component m_5446_() { return m_7755_(); } // getDisplayName
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; } // getSoundSource
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    public boolean m_20067_() { return silent; } // isSilent
    public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) { // playSound
        if (!silent) f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }
    /**
     * Null here; Minecraft gives each entity a spawn packet.
     */
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() { return null; } // getAddEntityPacket
    public void m_6053_(float yaw) {} // animateHurt

    // position and rotation
    public double m_20185_() { return f_19825_.f_82479_; } // getX
    public double m_20186_() { return f_19825_.f_82480_; } // getY
    public double m_20189_() { return f_19825_.f_82481_; } // getZ
    public Vec3 m_20182_() { return f_19825_; } // position
    public BlockPos m_20183_() { return BlockPos.m_274446_(f_19825_); } // blockPosition
    public BlockPos m_20097_() { return BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_()); } // getOnPos
    /**
     * Here 0.2 below the feet; Minecraft's legacy variant uses 1.0E-5.
     */
    public BlockPos m_216999_() { return m_20097_(); } // getOnPosLegacy
    public double m_20188_() { return m_20186_() + m_20192_(); } // getEyeY
    public float m_20192_() { return m_20206_() * 0.85F; } // getEyeHeight
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); } // getEyePosition
    public float m_20205_() { return f_19847_.m_20678_(); } // getBbWidth
    public float m_20206_() { return f_19847_.m_20679_(); } // getBbHeight
    public AABB m_20191_() { // getBoundingBox
        double w = m_20205_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w);
    }
    public void m_6034_(double x, double y, double z) { f_19825_ = new Vec3(x, y, z); } // setPos
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); } // setPos
    public void m_20219_(Vec3 pos) { m_146884_(pos); } // moveTo
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); m_146922_(yRot); m_146926_(xRot); } // moveTo
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); } // teleportTo
    public float m_146908_() { return f_19857_; } // getYRot
    public float m_146909_() { return f_19858_; } // getXRot
    public void m_146922_(float yRot) { f_19857_ = yRot; } // setYRot
    public void m_146926_(float xRot) { f_19858_ = xRot; } // setXRot
    public Vec3 m_20154_() { return m_20252_(1.0F); } // getLookAngle
    /**
     * Ignores the partial tick, as does the up vector below, unlike Minecraft.
     */
    public Vec3 m_20252_(float partial) { return Vec3.m_82498_(f_19858_, f_19857_); } // getViewVector
    public Vec3 m_20289_(float partial) { return Vec3.m_82498_(f_19858_ - 90.0F, f_19857_); } // getUpVector
    public double m_20238_(Vec3 v) { return f_19825_.m_82557_(v); } // distanceToSqr
    public double m_20280_(Entity e) { return m_20238_(e.m_20182_()); } // distanceToSqr
    public double m_20275_(double x, double y, double z) { return m_20238_(new Vec3(x, y, z)); } // distanceToSqr

    // motion
    public Vec3 m_20184_() { return f_19827_; } // getDeltaMovement
    public void m_20256_(Vec3 v) { f_19827_ = v; } // setDeltaMovement
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); } // setDeltaMovement
    public void m_5997_(double x, double y, double z) { m_20256_(f_19827_.m_82520_(x, y, z)); f_19812_ = true; } // push
    public boolean m_20096_() { return f_19861_; } // onGround
    public void m_6853_(boolean onGround) { f_19861_ = onGround; } // setOnGround
    public boolean m_20069_() { return wasInWater; } // isInWater
    public boolean m_20077_() { return inLava; } // isInLava
    public boolean m_20142_() { return sprinting; } // isSprinting
    public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown
    public void m_20260_(boolean value) { shiftKeyDown = value; } // setShiftKeyDown
    /**
     * Reads the shift key here; Minecraft checks the crouching pose instead.
     */
    public boolean m_6047_() { return shiftKeyDown; } // isCrouching
    public boolean m_20159_() { return f_19824_ != null; } // isPassenger
    @Nullable public Entity m_20202_() { return f_19824_; } // getVehicle
    public void m_6842_(boolean value) { invisible = value; } // setInvisible
    public boolean m_5833_() { return false; } // isSpectator
    public boolean m_7306_(Entity other) { return this == other; } // is
    /**
     * Always false here; Minecraft returns the entity's invulnerable flag.
     */
    public boolean m_20147_() { return false; } // isInvulnerable
    /**
     * Minecraft's base Entity is not pickable; this one is until removed.
     */
    public boolean m_6087_() { return !m_213877_(); } // isPickable
    public boolean m_6084_() { return !m_213877_(); } // isAlive
    /**
     * Always false here; Minecraft compares teams.
     */
    public boolean m_7307_(Entity other) { return false; } // isAlliedTo
    public boolean m_6097_() { return true; } // isAttackable

    // fire
    public void m_20254_(int seconds) { m_7311_(Math.max(f_19831_, seconds * 20)); } // setSecondsOnFire
    public void m_7311_(int ticks) { f_19831_ = ticks; } // setRemainingFireTicks
    public int m_20094_() { return f_19831_; } // getRemainingFireTicks
    public boolean m_6060_() { return f_19831_ > 0; } // isOnFire
    /**
     * Always false here, where Minecraft asks the entity type.
     */
    public boolean m_5825_() { return false; } // fireImmune

    // life cycle
    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt
    public void m_8119_() { m_6075_(); } // tick
    public void m_6075_() { // baseTick
        f_19859_ = f_19857_; f_19860_ = f_19858_;
        f_19797_++;
        // Minecraft drains four fire ticks per tick from fire-immune entities and skips this
        // damage in lava; neither happens here.
        if (f_19831_ > 0) {
            if (f_19831_ % 20 == 0 && !m_5825_()) m_6469_(m_269291_().m_269387_(), 1.0F);
            f_19831_--;
        }
        if (m_20186_() < f_19853_.m_141937_() - 64) m_6088_();
    }
    protected void m_6088_() { m_146870_(); } // onBelowWorld
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); } // discard
    public void m_142687_(RemovalReason reason) { if (f_146795_ == null) f_146795_ = reason; } // remove
    public boolean m_213877_() { return f_146795_ != null; } // isRemoved

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    @Override public String toString() { return getClass().getSimpleName() + "[" + m_19879_() + " @ " + f_19825_ + "]"; }
}
