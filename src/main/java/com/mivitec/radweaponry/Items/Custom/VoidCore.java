/*
 * Implements a held item with three abilities whose state lives in the item stack's tag. doPhasing
 * and doAbyssalGaze apply effects, start the item's cooldown for players, schedule clearAbility
 * and record which ability ran under ABILITY_USED; the gaze also stores the target's UUID under
 * TARGET. The per-tick inventory hook wipes that record once the cooldown ends and, while no
 * cooldown runs, scans for an entity the player looks in the eyes to trigger the gaze.
 * handlePunchBonus reads the recorded target and ability to scale damage dealt to that target.
 * intoTheVoidTick pushes a player along their look vector while they are below the level's
 * m_141937_ value, subject to further checks.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Client.ClientKeybinds;
import com.mivitec.radweaponry.Compat.BetterCombatCompat;
import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpyglassItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VoidCore extends Item {
    /**
     * Tag keys: ABILITY_USED holds PHASING, GAZE or an empty string after clearAbility, and TARGET
     * holds a UUID that only doAbyssalGaze writes and clearTarget removes.
     */
    public static final String ABILITY_USED = "AbilityUsed";
    public static final String TARGET = "Target";
    public static final String PHASING = "Phasing";
    public static final String GAZE = "Gaze";

    public VoidCore(Item.Properties pProperties) {
        super(pProperties.m_41503_(0).m_41487_(1));
    }

    /**
     * Returns with no effect when the level's f_46443_ flag is set, when either entity state check
     * holds, or when a player already has the item on cooldown, so a repeat call during the
     * cooldown does nothing.
     */
    public static void doPhasing(LivingEntity entity, ItemStack stack) {
        if (entity.m_9236_().f_46443_) return;
        if (entity.m_21224_() || entity.m_213877_()) return;
        if (entity instanceof Player player && player.m_36335_().m_41519_(RWItems.VOID_CORE.get())) return;

        // The cast relies on the f_46443_ check above having passed.
        ServerLevel level = (ServerLevel) entity.m_9236_();
        level.m_6269_(null, entity, SoundEvents.f_11852_, SoundSource.HOSTILE, 0.8f, 1.4f);
        int duration = CommonConfig.JADE_VOID_CORE_PHASE_DURATION.get();
        // The amplifiers are fixed; only the shared duration comes from config, and giveHidden
        // below gets the same duration.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, duration, 9, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, duration, 0, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, 4, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, duration, 4, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 2, false, false));
        RadEnchantsCompat.giveHidden(entity, duration);
        // Only players get a cooldown and a scheduled clearAbility; for other entities the PHASING
        // mark stays on the stack until something else clears it.
        if (entity instanceof Player player) {
            player.m_36335_().m_41524_(RWItems.VOID_CORE.get(), CommonConfig.JADE_VOID_CORE_PHASE_COOLDOWN.get());
            // The scheduled clear is given the effect duration; separately, the inventory tick
            // clears the mark as soon as the cooldown is no longer active.
            DelayedTaskHandler.schedule(level, duration, () -> clearAbility(stack, player));
        }
        setAbilityUsed(stack, PHASING);
    }

    @Override
    public void m_6883_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        // The rest runs only for a player whose offStack equals this stack and whose level flag
        // f_46443_ is unset.
        if (!(pEntity instanceof Player player)) return;

        ItemStack offStack = player.m_21206_();
        if (!offStack.equals(pStack)) return;
        if (player.m_9236_().f_46443_) return;

        // When the cooldown has ended but an ability is still recorded, the record and target are
        // wiped, which also ends the punch bonus that handlePunchBonus grants only while the
        // cooldown runs.
        if (!player.m_36335_().m_41519_(this) && !getAbilityUsed(offStack).isEmpty()) clearAbility(offStack, player);
        // While the cooldown is active no gaze is looked for, so the gaze cannot retrigger before
        // it expires.
        if (player.m_36335_().m_41519_(this)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();

        doGazeCheck(level, player, offStack);
    }

    /**
     * Scans living entities in the player's bounding box grown by range, excluding the player and
     * keeping only those passing m_142582_, then fires the gaze on the first one that passes both
     * the aim test and the facing test.
     */
    private void doGazeCheck(ServerLevel level, Player player, ItemStack stack) {
        int range = 30;
        boolean spying = false;
        // Using a SpyglassItem doubles the range from 30 to 60 and marks the scan so that a
        // successful gaze also launches a pearl.
        if (player.m_6117_() && player.m_21211_().m_41720_() instanceof SpyglassItem) {
            range *= 2;
            spying = true;
        }
        AABB box = player.m_20191_().m_82400_(range);
        Vec3 playerDir = player.m_20154_().m_82541_();
        Vec3 playerEyes = player.m_146892_();
        for (LivingEntity target : level.m_6443_(LivingEntity.class, box, t -> t != player && player.m_142582_(t))) {
            // The vector runs from the player's eyes to the target's m_20185_, m_20188_, m_20189_
            // point, so the aim test is made against that point.
            Vec3 toTarget = new Vec3(target.m_20185_() - playerEyes.f_82479_, target.m_20188_() - playerEyes.f_82480_, target.m_20189_() - playerEyes.f_82481_);
            double distance = toTarget.m_82553_();
            // Dividing by distance gives a unit vector, so the dot product below is the cosine of
            // the angle between view and target; a zero distance would give NaN, the comparison
            // would fail and the target would be skipped.
            Vec3 toTargetNorm = toTarget.m_82490_(1 / distance);
            double dot = playerDir.m_82526_(toTargetNorm);
            // The tolerance tightens with distance: at distance 10 the dot product must exceed
            // 0.9975 and at 30 it must exceed about 0.99917, so farther targets need finer aim.
            boolean lookingAtEyes = dot > 1.0 - (0.025 / distance);
            if (!lookingAtEyes) continue;
            // the target has to be roughly facing the player
            double yawDiff = Mth.m_14145_(target.m_146908_(), player.m_146908_());
            // The result of Mth.m_14145_ for the two yaws must be 135 or more; any smaller value
            // skips this target.
            if (yawDiff < 135) continue;
            doAbyssalGaze(player, target, stack);
            // With the spyglass, a pearl owned by the player is spawned and launched from the
            // player's m_146909_ and m_146908_ angles.
            if (spying) {
                ThrownEnderpearl thrownenderpearl = new ThrownEnderpearl(level, player);
                thrownenderpearl.m_37446_(new ItemStack(Items.f_42584_));
                thrownenderpearl.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 5.0F, 0.0F);
                level.m_7967_(thrownenderpearl);
            }
            // At most one entity is affected per call: the first in list order that qualifies.
            break;
        }
    }

    /**
     * Uses the same early returns as doPhasing except the entity state check. The user gets three
     * effects and the target two, all lasting the configured gaze duration, with amplifiers read
     * from config.
     */
    public static void doAbyssalGaze(LivingEntity entity, LivingEntity target, ItemStack stack) {
        if (entity.m_9236_().f_46443_) return;
        if (entity instanceof Player player && player.m_36335_().m_41519_(RWItems.VOID_CORE.get())) return;

        ServerLevel level = (ServerLevel) entity.m_9236_();
        level.m_6269_(null, entity, SoundEvents.f_11900_, SoundSource.HOSTILE, 0.6f, 0.9f);
        int dur = CommonConfig.JADE_VOID_CORE_GAZE_DURATION.get();
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, dur, 0));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, dur, CommonConfig.JADE_VOID_CORE_SPEED_AMP.get()));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, dur, CommonConfig.JADE_VOID_CORE_STRENGTH_AMP.get()));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, dur, 0));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, dur, CommonConfig.JADE_VOID_CORE_SLOW_AMP.get()));

        if (entity instanceof Player player) {
            player.m_36335_().m_41524_(RWItems.VOID_CORE.get(), CommonConfig.JADE_VOID_CORE_GAZE_COOLDOWN.get());
            DelayedTaskHandler.schedule(level, dur, () -> clearAbility(stack, player));
        }
        // The target UUID is stored before the GAZE mark. handlePunchBonus needs both, and for
        // non-players both stay set because no clear is scheduled.
        setTarget(stack, target.m_20148_());
        setAbilityUsed(stack, GAZE);
    }

    /**
     * Returns unless m_20186_ is below the level's m_141937_ and m_7500_, m_5833_ and m_21255_ are
     * all false. These repeat intoTheVoidTick's checks, so direct callers are gated the same way.
     */
    public static void doIntoTheVoid(Player player) {
        Level level = player.m_9236_();
        if (player.m_20186_() >= level.m_141937_()) return;
        if (player.m_7500_() || player.m_5833_()) return;
        if (player.m_21255_()) return;
        LogUtil.info("intothevoid starting");
        player.m_36320_();
        // Reapplied on every call with duration 20 and amplifier 9, so it stays active while the
        // player keeps meeting the conditions.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 20, 9));
        // The push happens only on ticks where f_19797_ is a multiple of 20.
        if (player.f_19797_ % 20 == 0) {
            Vec3 look = player.m_20154_();
            double targetSpeed = 2.5D;
            double baseImpulse = 0.5D;
            double velocityBlend = 0.5D;
            Vec3 vel = player.m_20184_();
            // Each axis gains look*0.5 plus half the gap between look*2.5 and the current
            // velocity. With look x 1 and velocity x 0 it adds 0.5 + 1.25 = 1.75; at velocity x
            // 2.5 only the base 0.5 is added, giving 3.0.
            player.m_20256_(vel.m_82520_(
                    look.f_82479_ * baseImpulse + (look.f_82479_ * targetSpeed - vel.f_82479_) * velocityBlend,
                    look.f_82480_ * baseImpulse + (look.f_82480_ * targetSpeed - vel.f_82480_) * velocityBlend,
                    look.f_82481_ * baseImpulse + (look.f_82481_ * targetSpeed - vel.f_82481_) * velocityBlend
            ));
            player.f_19864_ = true;
        }
    }

    /**
     * Does nothing on a null or empty stack.
     */
    public static void clearAbility(ItemStack stack, Player player) {
        // The mark is overwritten with an empty string rather than removed, which is the state the
        // inventory tick tests with isEmpty.
        if (stack == null || stack.m_41619_()) return;
        stack.m_41784_().m_128359_(ABILITY_USED, "");
        clearTarget(stack);
    }

    /**
     * Like every tag helper here, ignores a null or empty stack, so callers need not check.
     */
    public static void setAbilityUsed(ItemStack stack, String ability) {
        if (stack == null || stack.m_41619_()) return;
        stack.m_41784_().m_128359_(ABILITY_USED, ability);
    }

    public static String getAbilityUsed(ItemStack stack) {
        // An empty string for a null or empty stack lets callers use equals or isEmpty without a
        // null check.
        if (stack == null || stack.m_41619_()) return "";
        return stack.m_41784_().m_128461_(ABILITY_USED);
    }

    public static void clearTarget(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        stack.m_41784_().m_128473_(TARGET);
    }

    public static void setTarget(ItemStack stack, UUID uuid) {
        if (stack == null || stack.m_41619_()) return;
        stack.m_41784_().m_128362_(TARGET, uuid);
    }

    @Nullable
    public static UUID getTarget(ItemStack stack) {
        // Returns null for a null or empty stack or when the TARGET key is absent, and
        // handlePunchBonus treats null as no bonus.
        if (stack == null || stack.m_41619_()) return null;
        if (!stack.m_41784_().m_128441_(TARGET)) return null;
        return stack.m_41784_().m_128342_(TARGET);
    }

    public static void intoTheVoidTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each tick triggers doIntoTheVoid at most once.
        if (event.phase.equals(TickEvent.Phase.START)) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.f_46443_) return;
        ItemStack offStack = player.m_21206_();
        // Requires a VoidCore in offStack; the item's cooldown does not gate this ability.
        if (!(offStack.m_41720_() instanceof VoidCore)) return;
        if (player.m_21255_()) return;
        if (player.m_20186_() >= level.m_141937_()) return;
        doIntoTheVoid(player);
    }

    /**
     * Scales damage only when every check passes: damage type f_268464_, a living source whose
     * offStack is a VoidCore holding the victim's UUID as TARGET, an empty m_21205_ stack, and
     * GAZE as the recorded ability. For example, 6 damage with a multiplier of 1.5 becomes 9.
     */
    public static void handlePunchBonus(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!event.getSource().m_276093_(DamageTypes.f_268464_)) return;
        if (!(event.getSource().m_7640_() instanceof LivingEntity attacker)) return;
        LivingEntity victim = event.getEntity();
        UUID victimUUID = victim.m_20148_();
        ItemStack offStack = attacker.m_21206_();
        // getTarget accepts any stack, so the VoidCore type check can safely come after it.
        UUID targetUUID = getTarget(offStack);
        if (targetUUID == null) return;
        if (!victimUUID.equals(targetUUID)) return;
        if (!(offStack.m_41720_() instanceof VoidCore)) return;
        if (attacker.m_21224_() || attacker.m_213877_()) return;
        if (!attacker.m_21205_().m_41619_()) return;
        // For players, an offhand attack per BetterCombatCompat cancels the bonus, and the item's
        // cooldown must still be running, so the bonus window follows the gaze cooldown rather
        // than the effect duration.
        if (attacker instanceof Player player) {
            if (BetterCombatCompat.isOffhandAttack(player)) return;
            if (!player.m_36335_().m_41519_(RWItems.VOID_CORE.get())) return;
        }
        if (getAbilityUsed(offStack).equals(GAZE))
            event.setAmount(event.getAmount() * CommonConfig.JADE_VOID_CORE_BAREHANDED_MULTIPLIER.get().floatValue());
    }

    /**
     * Adds a header per ability and its detail lines only when Screen.m_96638_() is true;
     * otherwise one line keyed tooltip.radweaponry.shift is added, and the lore always comes last.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.void_core.name").m_130948_(TextUtil.VoidCore.STYLE_PHASING));
        if (Screen.m_96638_()) {
            Component keyName = ClientKeybinds.USE_ARTIFACT_KEY.m_90863_();
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.void_core.desc.1", keyName).m_130948_(TextUtil.STYLE_DESC));
            // Config values are divided by 20 and shown with one decimal, so a value of 100
            // appears as 5.0.
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.void_core.desc.2", String.format("%.1f", CommonConfig.JADE_VOID_CORE_PHASE_DURATION.get() / 20.0F), String.format("%.1f", CommonConfig.JADE_VOID_CORE_PHASE_COOLDOWN.get() / 20.0F)).m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.void_core.name2").m_130948_(TextUtil.VoidCore.STYLE_ABYSSAL_GAZE));
        if (Screen.m_96638_()) {
            // Amplifiers are formatted by TextUtil.getPotionAmplifierString, and the argument
            // order must match the placeholders in the desc2.1 translation.
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.void_core.desc2.1", TextUtil.getPotionAmplifierString(CommonConfig.JADE_VOID_CORE_SPEED_AMP.get()), TextUtil.getPotionAmplifierString(CommonConfig.JADE_VOID_CORE_STRENGTH_AMP.get()), String.format("%.1f", CommonConfig.JADE_VOID_CORE_GAZE_DURATION.get() / 20.0F), TextUtil.getPotionAmplifierString(CommonConfig.JADE_VOID_CORE_SLOW_AMP.get()), String.format("%.1f", CommonConfig.JADE_VOID_CORE_GAZE_COOLDOWN.get() / 20.0F)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.void_core.desc2.2", CommonConfig.JADE_VOID_CORE_BAREHANDED_MULTIPLIER.get()).m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.void_core.name3").m_130948_(TextUtil.VoidCore.STYLE_INTO_THE_VOID));
        if (Screen.m_96638_())
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.void_core.desc3").m_130948_(TextUtil.STYLE_DESC));

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.void_core.name4").m_130948_(TextUtil.VoidCore.STYLE_EERIE));
        if (Screen.m_96638_())
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.void_core.desc4").m_130948_(TextUtil.STYLE_DESC));

        if (!Screen.m_96638_())
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));

        TextUtil.addLore(pTooltipComponents, "void_core");
    }
}
