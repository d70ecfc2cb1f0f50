// Stand-in for Minecraft 1.20.1's Player (SRG names): inventory, cooldowns, food, stats and the melee attack
// as Minecraft runs it (AttackEntityEvent, critical hit through ForgeHooks, hurt, sweep, hurtEnemy).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.ForgeEventFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class Player extends LivingEntity {
    private final Inventory f_36093_ = new Inventory(this);
    private final ItemCooldowns f_36100_ = createItemCooldowns();
    private final Abilities f_36077_ = new Abilities();
    protected FoodData f_36097_ = new FoodData();
    private final ServerStatsCounter stats = new ServerStatsCounter();
    public int f_36081_; // attackStrengthTicker
    /** Host: messages shown to this player (chat and action bar). */
    public final List<Component> messages = new ArrayList<>();
    private final String name;

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        f_19820_ = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        m_21051_(Attributes.f_22281_).m_22100_(1.0D);
        m_21051_(Attributes.f_22279_).m_22100_(0.1D);
        m_21204_().add(ForgeMod.ENTITY_REACH.get(), 3.0D);
        m_21204_().add(ForgeMod.BLOCK_REACH.get(), 4.5D);
    }

    protected ItemCooldowns createItemCooldowns() { return new ItemCooldowns(); }

    public Inventory m_150109_() { return f_36093_; } // getInventory
    public ItemCooldowns m_36335_() { return f_36100_; } // getCooldowns
    public Abilities m_150110_() { return f_36077_; } // getAbilities
    public FoodData m_36324_() { return f_36097_; } // getFoodData
    /**
     * Unlike Minecraft, which adds exhaustion only on the server side, this adds it on either
     * side.
     */
    public void m_36399_(float exhaustion) { if (!f_36077_.f_35934_) f_36097_.m_38703_(exhaustion); } // causeFoodExhaustion
    public boolean m_36391_(boolean canAlwaysEat) { return f_36077_.f_35934_ || canAlwaysEat || f_36097_.m_38721_(); } // canEat
    /**
     * Minecraft's Player leaves this abstract for the game mode to decide; here the instabuild
     * ability answers.
     */
    public boolean m_7500_() { return f_36077_.f_35937_; } // isCreative
    @Override public Component m_7755_() { return Component.m_237113_(name); } // getName
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }
    public ServerStatsCounter m_8951_() { return stats; } // getStats
    public void m_36246_(Stat<?> stat) { stats.m_13023_(this, stat, 1); } // awardStat
    public void m_6278_(Stat<?> stat, int amount) { stats.m_13023_(this, stat, amount); } // awardStat
    /**
     * Records every message and ignores the action-bar flag; Minecraft's Player does nothing here
     * and its server player sends a packet.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); } // displayClientMessage
    public void m_36320_() { fallFlying = true; } // startFallFlying
    /**
     * Always false here, so a team never spares a mob from the sweep; Minecraft compares
     * scoreboard teams.
     */
    @Override public boolean m_7307_(Entity other) { return false; } // isAlliedTo

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        if (slot == EquipmentSlot.MAINHAND) return f_36093_.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return f_36093_.f_35976_.get(0);
        return f_36093_.f_35975_.get(slot.m_20749_());
    }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        if (slot == EquipmentSlot.MAINHAND) f_36093_.f_35974_.set(f_36093_.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) f_36093_.f_35976_.set(0, stack);
        else f_36093_.f_35975_.set(slot.m_20749_(), stack);
    }
    @Override
    public ItemStack m_6298_(ItemStack weapon) { // getProjectile
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem bow)) return ItemStack.f_41583_;
        ItemStack held = ProjectileWeaponItem.m_43010_(this, bow.m_6442_());
        if (!held.m_41619_()) return held;
        Predicate<ItemStack> all = bow.m_6437_();
        for (int i = 0; i < f_36093_.m_6643_(); i++) if (all.test(f_36093_.m_8020_(i))) return f_36093_.m_8020_(i);
        return m_7500_() ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    // attack
    public float m_36333_() { return (float) (1.0D / m_21133_(Attributes.f_22283_) * 20.0D); } // getCurrentItemAttackStrengthDelay
    public float m_36403_(float adjust) { return Math.max(0, Math.min(1, (f_36081_ + adjust) / m_36333_())); } // getAttackStrengthScale
    public void m_36334_() { f_36081_ = 0; } // resetAttackStrengthTicker

    public void m_5706_(Entity target) { // attack
        if (!ForgeHooks.onPlayerAttackTarget(this, target)) return;
        if (!target.m_6097_()) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        float bonus = target instanceof LivingEntity living ? EnchantmentHelper.m_44833_(m_21205_(), living.m_6336_()) : 0.0F;
        float strength = m_36403_(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        bonus *= strength;
        m_36334_();
        if (damage <= 0.0F && bonus <= 0.0F) return;
        boolean strong = strength > 0.9F;
        boolean sprintHit = m_20142_() && strong;
        boolean crit = strong && f_19789_ > 0.0F && !m_20096_() && !m_20069_() && !m_21023_(MobEffects.f_19610_) && !m_20159_() && target instanceof LivingEntity && !m_20142_();
        var critEvent = ForgeHooks.getCriticalHit(this, target, crit, crit ? 1.5F : 1.0F);
        crit = critEvent != null;
        if (crit) damage *= critEvent.getDamageModifier();
        damage += bonus;
        // Minecraft also requires the player to move slower than its speed attribute before it
        // sweeps; that check is absent here.
        boolean sweep = strong && !crit && !sprintHit && m_20096_() && m_21120_(InteractionHand.MAIN_HAND).canPerformAction(ToolActions.SWORD_SWEEP);
        float targetHealth = target instanceof LivingEntity living ? living.m_21223_() : 0;
        if (!target.m_6469_(m_269291_().m_269075_(this), damage)) return;
        // Minecraft adds the Knockback enchantment level to this push, slows the attacker and
        // stops its sprint; here only the sprint's 0.5 push applies.
        if (sprintHit && target instanceof LivingEntity living) living.m_147240_(0.5F, Math.sin(m_146908_() * 0.017453292F), -Math.cos(m_146908_() * 0.017453292F));
        if (sweep) {
            float sweepDamage = 1.0F + EnchantmentHelper.m_44821_(this) * damage;
            for (LivingEntity near : m_9236_().m_45976_(LivingEntity.class, target.m_20191_().m_82377_(1.0D, 0.25D, 1.0D))) {
                if (near != this && near != target && !m_7307_(near) && m_20280_(near) < 9.0D) {
                    near.m_147240_(0.4F, Math.sin(m_146908_() * 0.017453292F), -Math.cos(m_146908_() * 0.017453292F));
                    near.m_6469_(m_269291_().m_269075_(this), sweepDamage);
                }
            }
        }
        ItemStack weapon = m_21205_();
        if (!m_9236_().m_5776_() && !weapon.m_41619_() && target instanceof LivingEntity living) {
            weapon.m_41640_(living, this);
            if (weapon.m_41619_()) m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
        m_36399_(0.1F);
    }

    @Override
    protected void m_6728_(LivingEntity attacker) { // blockUsingShield: a weapon that disables shields (Forge's item hook) takes this one down
        super.m_6728_(attacker);
        if (attacker.m_21205_().canDisableShield(f_20935_, this, attacker)) m_36384_(true);
    }
    public void m_36384_(boolean sprinting) { // disableShield (shield Efficiency not counted)
        float chance = 0.25F + (sprinting ? 0.75F : 0.0F);
        if (f_19796_.m_188501_() < chance) {
            f_36100_.m_41524_(f_20935_.m_41720_(), 100);
            m_5810_();
            m_9236_().m_7605_(this, (byte) 30);
        }
    }

    @Override
    public void m_5993_(Entity killed, int score, net.minecraft.world.damagesource.DamageSource source) { // awardKillScore
        m_36246_(Stats.f_12986_.m_12902_(killed.m_6095_()));
    }

    @Override
    public void m_8119_() { // tick
        // Minecraft ticks the food data on the server each tick; this tick never does, so
        // exhaustion only accumulates.
        ForgeEventFactory.onPlayerPreTick(this);
        f_36081_++;
        super.m_8119_();
        f_36100_.m_41518_();
        ForgeEventFactory.onPlayerPostTick(this);
    }
    @Override public void m_8107_() { f_36093_.m_36068_(); super.m_8107_(); } // aiStep: inventory tick, then the living entity's
}
