/*
 * Implements a thrown spear built on ThrownTrident that damages each entity it touches at most
 * once, and deals less damage with each target it has already hit. The second constructor stores
 * the thrown stack in f_37555_, which the hit handler m_5790_ reads for base damage and the
 * enchantment bonus. The hit handler and the field hits share state: each accepted hit raises
 * hits, which lowers damage to later targets. m_8119_ calls m_146870_ once f_36704_ passes 20.
 */
package com.mivitec.radweaponry.Entity.Projectile;

import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.init.RWEntityRegistry;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class EntityHolySpear extends ThrownTrident {
    /**
     * Counts only hits where m_6469_ returned true, so a rejected hit does not reduce damage to
     * later targets.
     */
    private int hits = 0;

    public EntityHolySpear(EntityType<EntityHolySpear> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        m_36767_((byte) -96);
    }

    public EntityHolySpear(Level level, LivingEntity shooter, ItemStack stack) {
        super(RWEntityRegistry.HOLY_SPEAR.get(), level);
        // f_37555_ is read in m_5790_ for both the base damage and the enchantment bonus, so this
        // stack sets the spear's damage.
        this.f_37555_ = stack.m_41777_();
        this.f_19804_.m_135381_(f_37558_, (byte) EnchantmentHelper.m_44928_(stack));
        this.f_19804_.m_135381_(f_37554_, stack.m_41790_());
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1f, shooter.m_20189_());
        this.m_5602_(shooter);
        m_36767_((byte) -96);
    }

    protected void m_5790_(@NotNull EntityHitResult pResult) {
        // Returns at once when m_5776_ is true, so the hit set and damage are handled only where
        // it is false.
        if (m_9236_().m_5776_()) return;

        Entity hit = pResult.m_82443_();
        Entity thrower = this.m_19749_();
        DamageSource damageSource = m_269291_().m_269525_(this, thrower == null ? this : thrower);

        // The set is created on first use, and the hit entity's m_19879_ value is recorded before
        // damage is tried, so that entity is skipped on later contacts even if its first m_6469_
        // call returned false.
        if (f_36701_ == null) f_36701_ = new IntOpenHashSet();
        if (f_36701_.contains(hit.m_19879_())) return;
        f_36701_.add(hit.m_19879_());

        // Stays 8 when the stack has no main-hand modifier for Attributes.f_22281_; otherwise it
        // is 1 plus the summed modifier amounts, e.g. modifiers of 5 and 2 give 8.
        float damage = 8F;
        ItemStack tridentStack = this.f_37555_;
        if (tridentStack.m_41638_(EquipmentSlot.MAINHAND).containsKey(Attributes.f_22281_)) {
            damage = 1F + (float) tridentStack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).stream().mapToDouble(AttributeModifier::m_22218_).sum();
            LogUtil.info("trident dmg base mod:" + damage);
        }

        if (hit instanceof LivingEntity victim) {
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19619_, CommonConfig.HOLY_SPEAR_GLOWING_DUR.get(), 0));
            // The bonus depends on the victim's m_6336_ value, and MobType.f_21641_ scales the
            // total afterwards, e.g. 8 + 2.5 = 10.5, times 1.25 gives 13.125.
            damage += EnchantmentHelper.m_44833_(tridentStack, victim.m_6336_());
            LogUtil.info("trident dmg ench:" + damage);
            if (victim.m_6336_() == MobType.f_21641_) {
                damage *= 1.25F;
                LogUtil.info("trident dmg undead boost:" + damage);
            }
        }

        // Damage falls with the number of entities already hit by this spear
        float finalDamage = damage * (hits == 0 ? 1 : 1F / (1F + hits / 2F));
        // With hits at 0, 1 and 2 the factor is 1, 1/1.5 ≈ 0.667 and 1/2 = 0.5, so 12 damage
        // becomes 12, 8 and 6; hits / 2F is float division, so odd counts are not rounded down.
        LogUtil.info("trident dmg final:" + finalDamage);
        // hits grows, and the enchantment hooks, sound and packet run, only when m_6469_ returns
        // true.
        if (hit.m_6469_(damageSource, finalDamage)) {
            hits++;

            // The two EnchantmentHelper hooks and m_7761_ run only for a living victim whose type
            // is not EntityType.f_20566_, and only when the thrower is living.
            if (hit.m_6095_() != EntityType.f_20566_ && hit instanceof LivingEntity victim && thrower instanceof LivingEntity shooter) {
                EnchantmentHelper.m_44823_(victim, shooter);
                EnchantmentHelper.m_44896_(shooter, victim);
                this.m_7761_(victim);
            }

            hit.m_5496_(SoundEvents.f_11705_, 0.5F, 1.5F);

            // Sent only to a throwing player who hit another player, and only while m_20067_ is false.
            if (hit instanceof Player && thrower instanceof ServerPlayer serverPlayer && (thrower != hit && !m_20067_()))
                serverPlayer.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132159_, 0.0F));

        }

    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Checked on every tick after the super call; once f_36704_ exceeds 20, m_146870_ is
        // called.
        if (this.f_36704_ > 20) this.m_146870_();
    }

    @NotNull
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Returns Forge's NetworkHooks spawning packet in place of the one from the superclass.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
