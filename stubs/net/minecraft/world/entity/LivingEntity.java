// Stand-in for Minecraft 1.20.1's LivingEntity (SRG names): health, attributes, equipment, effects, item use
// and the damage flow with Forge's events in Minecraft's order.
package net.minecraft.world.entity;

import com.google.common.collect.Multimap;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.eventbus.api.Event;
import javax.annotation.Nullable;
import java.util.*;

public abstract class LivingEntity extends Entity {
    private final AttributeMap f_20943_ = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> f_20945_ = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    protected ItemStack f_20935_ = ItemStack.f_41583_; // useItem
    protected int f_20936_; // useItemRemaining
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private float health, absorption;
    protected float f_20898_; // lastHurt
    public int f_20919_; // deathTime
    protected boolean f_20890_; // dead
    @Nullable protected Player f_20888_; // lastHurtByPlayer
    protected int f_20889_; // lastHurtByPlayerTime
    @Nullable private LivingEntity f_20949_; // lastHurtByMob
    private int f_20950_; // lastHurtByMobTimestamp
    public int effectColor;
    public boolean effectParticlesHidden;
    /** Host: the looting level of the last death's drops, as LootingLevelEvent left it. */
    public int lastLootingLevel = -1;
    /** Host: the experience the last death dropped, after LivingExperienceDropEvent. */
    public int lastExperienceDrop = -1;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        f_20943_.add(Attributes.f_22276_, 20.0D);
        f_20943_.add(Attributes.f_22278_, 0.0D);
        f_20943_.add(Attributes.f_22279_, 0.7D);
        f_20943_.add(Attributes.f_22284_, 0.0D);
        f_20943_.add(Attributes.f_22285_, 0.0D);
        f_20943_.add(Attributes.f_22281_, 2.0D);
        f_20943_.add(Attributes.f_22283_, 4.0D);
        f_20943_.add(Attributes.f_22282_, 0.0D);
        f_20943_.add(Attributes.f_22286_, 0.0D);
        health = m_21233_();
    }

    // attributes
    public AttributeMap m_21204_() { return f_20943_; } // getAttributes
    @Nullable public AttributeInstance m_21051_(Attribute a) { return f_20943_.m_22146_(a); } // getAttribute
    public double m_21133_(Attribute a) { return f_20943_.m_22181_(a); } // getAttributeValue
    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); } // getArmorValue

    // health
    public float m_21223_() { return health; } // getHealth
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); } // setHealth
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); } // getMaxHealth
    public float m_6103_() { return absorption; } // getAbsorptionAmount
    public void m_7911_(float value) { absorption = Math.max(0, value); } // setAbsorptionAmount
    public boolean m_21224_() { return health <= 0.0F; } // isDeadOrDying
    @Override public boolean m_6084_() { return !m_213877_() && health > 0.0F; } // isAlive
    public void m_5634_(float amount) { // heal
        amount = ForgeEventFactory.onLivingHeal(this, amount);
        if (amount <= 0) return;
        if (health > 0.0F) m_21153_(health + amount);
    }
    public MobType m_6336_() { return MobType.f_21640_; } // getMobType

    // equipment
    public abstract ItemStack m_6844_(EquipmentSlot slot); // getItemBySlot
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack); // setItemSlot
    public Iterable<ItemStack> m_20158_() { List<ItemStack> all = new ArrayList<>(); for (EquipmentSlot s : EquipmentSlot.values()) all.add(m_6844_(s)); return all; } // getAllSlots
    public ItemStack m_5584_(Level level, ItemStack food) { // eat
        var props = food.m_41720_().m_41473_();
        if (props != null && this instanceof Player p) p.m_36324_().m_38712_(props);
        // Shrinks even for creative players and applies no food effects or eating sound, unlike
        // Minecraft.
        food.m_41774_(1);
        return food;
    }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); } // getMainHandItem
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); } // getOffhandItem
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); } // getItemInHand
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); } // setItemInHand
    public void m_21190_(InteractionHand hand) {} // broadcastBreakEvent
    /** Forge: the arrows for a bow, from the hands (a Player searches its inventory too). */
    public ItemStack m_6298_(ItemStack weapon) { return ItemStack.f_41583_; } // getProjectile

    /** detectEquipmentUpdates: fires LivingEquipmentChangeEvent and swaps the stacks' attribute modifiers. */
    protected void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack old = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (ItemStack.m_41728_(old, now)) continue;
            ForgeEventFactory.onLivingEquipmentChange(this, slot, old, now);
            if (!old.m_41619_()) f_20943_.m_22161_(old.m_41638_(slot));
            if (!now.m_41619_()) f_20943_.m_22178_(now.m_41638_(slot));
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    // effects
    public Collection<MobEffectInstance> m_21220_() { return f_20945_.values(); } // getActiveEffects
    public boolean m_21023_(MobEffect effect) { return f_20945_.containsKey(effect); } // hasEffect
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return f_20945_.get(effect); } // getEffect
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); } // addEffect
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) { // addEffect
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = f_20945_.get(effect.m_19544_());
        ForgeEventFactory.onMobEffectAdded(this, old, effect, source);
        if (old == null) {
            f_20945_.put(effect.m_19544_(), effect);
            effect.m_19544_().m_6386_(this, f_20943_, effect.m_19564_());
        } else if (old.m_19558_(effect)) {
            old.m_19544_().m_6385_(this, f_20943_, old.m_19564_());
            old.m_19544_().m_6386_(this, f_20943_, old.m_19564_());
        } else return false;
        updateEffectVisibility();
        return true;
    }
    public boolean m_7301_(MobEffectInstance effect) { // canBeAffected
        Event.Result result = ForgeEventFactory.onMobEffectApplicable(this, effect);
        if (result != Event.Result.DEFAULT) return result == Event.Result.ALLOW;
        return !(m_6336_() == MobType.f_21641_ && (effect.m_19544_() == MobEffects.f_19605_ || effect.m_19544_() == MobEffects.f_19614_));
    }
    public boolean m_21195_(MobEffect effect) { // removeEffect
        if (ForgeEventFactory.onMobEffectRemove(this, effect, f_20945_.get(effect))) return false;
        MobEffectInstance removed = f_20945_.remove(effect);
        if (removed == null) return false;
        effect.m_6385_(this, f_20943_, removed.m_19564_());
        updateEffectVisibility();
        return true;
    }
    protected void m_21217_() { // tickEffects
        for (MobEffectInstance effect : new ArrayList<>(f_20945_.values())) {
            if (f_20945_.get(effect.m_19544_()) != effect) continue;
            // The update callback does nothing here, where Minecraft reapplies attribute modifiers
            // when a hidden effect takes over.
            if (!effect.m_19552_(this, () -> {})) {
                ForgeEventFactory.onMobEffectExpired(this, effect);
                f_20945_.remove(effect.m_19544_());
                effect.m_19544_().m_6385_(this, f_20943_, effect.m_19564_());
                updateEffectVisibility();
            }
        }
    }
    /** updateInvisibilityStatus: the particle colour of the effects, through PotionColorCalculationEvent. */
    protected void updateEffectVisibility() {
        int color = 0;
        // Averages the packed colour integers pairwise, which Minecraft does not do: it averages
        // the red, green and blue channels, weighting each visible effect by its amplifier plus
        // one.
        for (MobEffectInstance e : f_20945_.values()) if (e.m_19572_()) color = color == 0 ? e.m_19544_().m_19484_() : (color + e.m_19544_().m_19484_()) / 2;
        var event = ForgeEventFactory.onPotionColorCalculation(this, color, f_20945_.isEmpty(), f_20945_.values());
        effectColor = event.getColor();
        effectParticlesHidden = event.areParticlesHidden();
        m_6842_(m_21023_(MobEffects.f_19609_));
    }

    // item use
    public boolean m_6117_() { return !f_20935_.m_41619_(); } // isUsingItem
    public ItemStack m_21211_() { return f_20935_; } // getUseItem
    public int m_21252_() { return m_6117_() ? f_20935_.m_41779_() - f_20936_ : 0; } // getTicksUsingItem
    public InteractionHand m_7655_() { return usedHand; } // getUsedItemHand
    public void m_6672_(InteractionHand hand) { // startUsingItem
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        f_20935_ = stack;
        // No Forge use-start event can change the duration here, unlike Forge.
        f_20936_ = stack.m_41779_();
        usedHand = hand;
    }
    public void m_5810_() { f_20935_ = ItemStack.f_41583_; f_20936_ = 0; } // stopUsingItem
    public void m_21253_() { // releaseUsingItem
        if (!f_20935_.m_41619_()) f_20935_.m_41674_(m_9236_(), this, f_20936_);
        m_5810_();
    }
    protected void m_21329_() { // updatingUsingItem
        if (!m_6117_()) return;
        ItemStack inHand = m_21120_(usedHand);
        if (inHand != f_20935_ && !ItemStack.m_41656_(inHand, f_20935_)) { m_5810_(); return; }
        f_20935_ = inHand;
        // No Forge use-tick event can change the remaining count here, unlike Forge.
        if (f_20936_ > 0) f_20935_.m_41731_(m_9236_(), this, f_20936_);
        if (--f_20936_ == 0 && !m_9236_().m_5776_() && !f_20935_.m_41781_() && m_6117_()) m_8095_();
    }
    protected void m_8095_() { // completeUsingItem
        // Forge's use-finish event is not fired on the result here.
        ItemStack result = f_20935_.m_41671_(m_9236_(), this);
        if (result != f_20935_) m_21008_(usedHand, result);
        m_5810_();
    }
    public boolean m_21254_() { // isBlocking
        return m_6117_() && f_20935_.canPerformAction(ToolActions.SHIELD_BLOCK) && f_20935_.m_41779_() - f_20936_ >= 5;
    }
    public boolean m_21275_(DamageSource source) { // isDamageSourceBlocked
        Entity direct = source.m_7640_();
        if (direct instanceof AbstractArrow arrow && arrow.m_36796_() > 0) return false;
        if (!m_21254_() || isBypassingArmor(source)) return false;
        Vec3 from = source.m_7270_();
        if (from == null) return false;
        // Uses the full view vector with pitch and keeps the height difference, where Minecraft
        // compares only horizontal directions from the head's yaw.
        Vec3 view = m_20252_(1.0F);
        Vec3 to = from.m_82546_(m_20182_()).m_82541_();
        return to.m_82526_(view) > 0.0D;
    }
    protected void m_6728_(LivingEntity attacker) { attacker.m_147240_(0.5F, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_()); } // blockUsingShield
    protected void m_7909_(float amount) { // hurtCurrentlyUsedShield
        // Wears the shield of any living entity here; in Minecraft only Player overrides this, so
        // other mobs' shields take no damage.
        if (amount >= 3.0F && f_20935_.canPerformAction(ToolActions.SHIELD_BLOCK)) f_20935_.m_41622_(1 + (int) Math.floor(amount), this, e -> e.m_21190_(usedHand));
    }

    // damage
    protected static boolean isBypassingArmor(DamageSource s) {
        return s.m_276093_(DamageTypes.f_268515_) || s.m_276093_(DamageTypes.f_268530_) || s.m_276093_(DamageTypes.f_268526_)
                || s.m_276093_(DamageTypes.f_268631_) || s.m_276093_(DamageTypes.f_268612_) || s.m_276093_(DamageTypes.f_268641_);
    }
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (!ForgeHooks.onLivingAttack(this, source, amount)) return false;
        // Minecraft also rejects damage the entity is invulnerable to at this point; no such check
        // exists here.
        if (m_9236_().m_5776_() || m_21224_()) return false;
        if ((source.m_276093_(DamageTypes.f_268684_) || source.m_276093_(DamageTypes.f_268631_)) && m_21023_(MobEffects.f_19607_)) return false;
        float blocked = 0.0F;
        boolean wasBlocked = false;
        if (amount > 0.0F && m_21275_(source)) {
            var event = ForgeHooks.onShieldBlock(this, source, amount);
            if (!event.isCanceled()) {
                if (event.shieldTakesDamage()) m_7909_(amount);
                blocked = event.getBlockedDamage();
                amount -= blocked;
                if (source.m_7640_() instanceof LivingEntity attacker && !source.m_269014_()) m_6728_(attacker);
                wasBlocked = amount <= 0;
            }
        }
        boolean fullHit = true;
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            m_6475_(source, amount - f_20898_);
            f_20898_ = amount;
            fullHit = false;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player player) m_6598_(player);
        if (fullHit && !wasBlocked && source.m_7640_() != null && !source.m_276093_(DamageTypes.f_268565_)) {
            Entity by = source.m_7640_();
            m_147240_(0.4F, by.m_20185_() - m_20185_(), by.m_20189_() - m_20189_());
        }
        // No totem check comes before death here, unlike Minecraft.
        if (m_21224_()) m_6667_(source);
        return !wasBlocked;
    }
    protected void m_6475_(DamageSource source, float amount) { // actuallyHurt
        amount = ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0) return;
        amount = m_21161_(source, amount);
        amount = m_6515_(source, amount);
        float afterAbsorb = Math.max(amount - m_6103_(), 0.0F);
        m_7911_(m_6103_() - (amount - afterAbsorb));
        amount = ForgeHooks.onLivingDamage(this, source, afterAbsorb);
        if (amount != 0.0F) m_21153_(m_21223_() - amount);
    }
    protected float m_21161_(DamageSource source, float amount) { // getDamageAfterArmorAbsorb
        // Armour takes no durability damage here, where Minecraft calls hurtArmor before the
        // reduction.
        if (isBypassingArmor(source)) return amount;
        return CombatRules.m_19272_(amount, m_21230_(), (float) m_21133_(Attributes.f_22285_));
    }
    protected float m_6515_(DamageSource source, float amount) { // getDamageAfterMagicAbsorb
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null && !source.m_276093_(DamageTypes.f_268612_)) amount = Math.max(amount * (25 - (resistance.m_19564_() + 1) * 5) / 25.0F, 0.0F);
        // Protection enchantments on armour are not applied here, unlike Minecraft.
        return amount;
    }
    public void m_147240_(double strength, double x, double z) { // knockback
        // No Forge knockback event can cancel or rescale this, unlike Forge.
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        f_19812_ = true;
        Vec3 v = m_20184_();
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        m_20334_(v.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, v.f_82480_ / 2.0D + strength) : v.f_82480_, v.f_82481_ / 2.0D - push.f_82481_);
    }
    public void m_6598_(@Nullable Player player) { f_20888_ = player; f_20889_ = player == null ? 0 : 100; } // setLastHurtByPlayer
    public void m_6703_(@Nullable LivingEntity mob) { f_20949_ = mob; f_20950_ = f_19797_; } // setLastHurtByMob
    @Nullable public LivingEntity m_21188_() { return f_20949_; } // getLastHurtByMob
    @Nullable public LivingEntity m_21232_() { // getKillCredit
        if (f_20888_ != null) return f_20888_;
        return f_20949_;
    }
    public boolean m_142582_(Entity other) { // hasLineOfSight
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        return from.m_82554_(to) <= 128.0D && m_9236_().m_45547_(new net.minecraft.world.level.ClipContext(from, to, net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, this)).m_6662_() == net.minecraft.world.phys.HitResult.Type.MISS;
    }
    public boolean m_6147_() { return false; } // onClimbable
    public void m_21335_(Entity target) {} // setLastHurtMob
    public boolean m_21255_() { return fallFlying; } // isFallFlying
    protected boolean fallFlying;
    public float m_6100_() { return 1.0F + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F; } // getVoicePitch
    protected int m_213860_() { return 0; } // getExperienceReward
    public boolean m_6149_() { return f_20889_ > 0 && m_213860_() > 0; } // shouldDropExperience

    public void m_6667_(DamageSource source) { // die
        if (ForgeHooks.onLivingDeath(this, source)) return;
        if (m_213877_() || f_20890_) return;
        LivingEntity credit = m_21232_();
        if (credit != null) credit.m_5993_(this, 0, source);
        f_20890_ = true;
        if (!m_9236_().m_5776_()) {
            // Only the looting level is worked out here; no loot table or equipment is dropped,
            // unlike Minecraft.
            lastLootingLevel = ForgeHooks.getLootingLevel(this, source.m_7639_(), source);
            if (m_6149_()) {
                lastExperienceDrop = ForgeEventFactory.getExperienceDrop(this, f_20888_, m_213860_());
                // One orb carries the whole amount here, where Minecraft splits the experience
                // into several orbs of standard sizes.
                if (lastExperienceDrop > 0) m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(), lastExperienceDrop));
            }
        }
    }
    public void m_5993_(Entity killed, int score, DamageSource source) {} // awardKillScore

    // ticking
    @Override
    public void m_8119_() { // tick
        if (ForgeHooks.onLivingTick(this)) return;
        super.m_8119_();
        if (!m_9236_().m_5776_()) detectEquipmentUpdates();
        m_21329_();
        m_8107_();
        if (f_19802_ > 0) f_19802_--;
        if (f_20889_ > 0 && --f_20889_ == 0) f_20888_ = null;
        if (m_21224_()) m_6153_();
    }
    @Override public void m_6075_() { super.m_6075_(); if (!m_9236_().m_5776_()) m_21217_(); }
    public void m_8107_() { m_21323_(); } // aiStep: of its steps only updateFallFlying is played
    private void m_21323_() { // updateFallFlying: stops on the ground, riding, levitating or without an elytra that can fly
        ItemStack chest = m_6844_(EquipmentSlot.CHEST);
        // No elytra flight tick runs here, so gliding causes no elytra wear, unlike Forge's
        // elytraFlightTick.
        boolean flying = fallFlying && !m_20096_() && !m_20159_() && !m_21023_(MobEffects.f_19620_) && chest.m_41720_().canElytraFly(chest, this);
        if (!m_9236_().m_5776_()) fallFlying = flying;
    }
    protected void m_6153_() { if (++f_20919_ >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED); } // tickDeath
    @Override protected void m_6088_() { m_6469_(m_269291_().m_269341_(), 4.0F); } // onBelowWorld
}
