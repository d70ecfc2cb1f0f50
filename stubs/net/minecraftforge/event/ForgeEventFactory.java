// Stand-in for Forge 47's ForgeEventFactory: posts events on MinecraftForge.EVENT_BUS and returns what the caller needs.
package net.minecraftforge.event;

import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.PotionColorCalculationEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.entity.EquipmentSlot;

import java.util.Collection;

public final class ForgeEventFactory {
    private ForgeEventFactory() {
    }

    private static <E extends Event> E post(E event) {
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    // ---- bows ----

    /** The use result a listener set, or null to let the item go on. */
    public static InteractionResultHolder<ItemStack> onArrowNock(ItemStack bow, Level level, Player player, InteractionHand hand, boolean hasAmmo) {
        return post(new ArrowNockEvent(player, bow, hand, level, hasAmmo)).getAction();
    }

    /** The (possibly changed) charge, or -1 when a listener cancelled the shot. */
    public static int onArrowLoose(ItemStack bow, Level level, Player player, int charge, boolean hasAmmo) {
        ArrowLooseEvent event = post(new ArrowLooseEvent(player, bow, level, charge, hasAmmo));
        return event.isCanceled() ? -1 : event.getCharge();
    }

    // ---- projectiles ----

    /** What the projectile must do with this hit (see ProjectileImpactEvent.ImpactResult). */
    public static ProjectileImpactEvent.ImpactResult onProjectileImpactResult(Projectile projectile, HitResult ray) {
        return post(new ProjectileImpactEvent(projectile, ray)).getImpactResult();
    }

    // ---- living ----

    /** The heal amount to apply; 0 when cancelled. */
    public static float onLivingHeal(LivingEntity entity, float amount) {
        LivingHealEvent event = post(new LivingHealEvent(entity, amount));
        return event.isCanceled() ? 0.0F : event.getAmount();
    }

    /** The experience to drop; 0 when cancelled. */
    public static int getExperienceDrop(LivingEntity entity, Player attackingPlayer, int originalExperience) {
        LivingExperienceDropEvent event = post(new LivingExperienceDropEvent(entity, attackingPlayer, originalExperience));
        return event.isCanceled() ? 0 : event.getDroppedExperience();
    }

    public static void onLivingEquipmentChange(LivingEntity entity, EquipmentSlot slot, ItemStack from, ItemStack to) {
        post(new LivingEquipmentChangeEvent(entity, slot, from, to));
    }

    // ---- mob effects ----

    /** ALLOW: apply; DENY: refuse; DEFAULT: the entity's own canBeAffected decides. */
    public static Event.Result onMobEffectApplicable(LivingEntity entity, MobEffectInstance effect) {
        return post(new MobEffectEvent.Applicable(entity, effect)).getResult();
    }

    /** After the effect was added or merged; oldEffect is the instance present before, or null. */
    public static void onMobEffectAdded(LivingEntity entity, MobEffectInstance oldEffect, MobEffectInstance newEffect, Entity source) {
        post(new MobEffectEvent.Added(entity, oldEffect, newEffect, source));
    }

    /** True when a listener keeps the effect (removal cancelled). */
    public static boolean onMobEffectRemove(LivingEntity entity, MobEffect effect, MobEffectInstance instance) {
        return post(new MobEffectEvent.Remove(entity, effect, instance)).isCanceled();
    }

    public static void onMobEffectExpired(LivingEntity entity, MobEffectInstance effect) {
        post(new MobEffectEvent.Expired(entity, effect));
    }

    /** The event after listeners ran: read getColor() and areParticlesHidden(). */
    public static PotionColorCalculationEvent onPotionColorCalculation(LivingEntity entity, int color, boolean hideParticles, Collection<MobEffectInstance> effects) {
        return post(new PotionColorCalculationEvent(entity, color, hideParticles, effects));
    }

    // ---- ticks, level, server ----

    public static void onPreServerTick(BooleanSupplier haveTime, MinecraftServer server) {
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, haveTime, server));
    }

    public static void onPostServerTick(BooleanSupplier haveTime, MinecraftServer server) {
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, haveTime, server));
    }

    public static void onPlayerPreTick(Player player) {
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
    }

    public static void onPlayerPostTick(Player player) {
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    public static void onPreClientTick() {
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
    }

    public static void onPostClientTick() {
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static void onLevelUnload(Level level) {
        post(new LevelEvent.Unload(level));
    }

    public static void onServerStopped(MinecraftServer server) {
        post(new ServerStoppedEvent(server));
    }
}
