// Stand-in for Forge 47's ForgeHooks: posts the combat and item events on MinecraftForge.EVENT_BUS and returns what Minecraft's flow needs.
package net.minecraftforge.common;

import com.google.common.collect.Multimap;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

public final class ForgeHooks {
    private ForgeHooks() {
    }

    private static <E extends Event> E post(E event) {
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    // ---- player attack ----

    /** False when a listener cancelled the attack (AttackEntityEvent): the player's attack stops. */
    public static boolean onPlayerAttackTarget(Player player, Entity target) {
        return !post(new AttackEntityEvent(player, target)).isCanceled();
    }

    /**
     * The event when the hit is critical, null when it is not. ALLOW makes it critical, DENY not,
     * DEFAULT keeps vanillaCritical. The damage multiplier to use is getDamageModifier().
     */
    public static CriticalHitEvent getCriticalHit(Player player, Entity target, boolean vanillaCritical, float damageModifier) {
        CriticalHitEvent event = post(new CriticalHitEvent(player, target, damageModifier, vanillaCritical));
        Event.Result result = event.getResult();
        if (result == Event.Result.ALLOW || (vanillaCritical && result == Event.Result.DEFAULT)) return event;
        return null;
    }

    // ---- damage, in the order LivingEntity.hurt runs them ----

    /** False when cancelled: hurt() returns false at once. Posted at the start of hurt(). */
    public static boolean onLivingAttack(LivingEntity entity, DamageSource source, float amount) {
        return !post(new LivingAttackEvent(entity, source, amount)).isCanceled();
    }

    /**
     * Posted when a blocking entity's shield would stop the hit. Cancelled: the block fails and the
     * full damage goes on. Otherwise getBlockedDamage() is taken off the damage and the shield is
     * damaged when shieldTakesDamage().
     */
    public static ShieldBlockEvent onShieldBlock(LivingEntity blocker, DamageSource source, float blocked) {
        return post(new ShieldBlockEvent(blocker, source, blocked));
    }

    /** The damage to go on with before armor; 0 when cancelled (actuallyHurt then stops). */
    public static float onLivingHurt(LivingEntity entity, DamageSource source, float amount) {
        LivingHurtEvent event = post(new LivingHurtEvent(entity, source, amount));
        return event.isCanceled() ? 0.0F : event.getAmount();
    }

    /** The damage taken off health, after armor, enchantments and absorption; 0 when cancelled. */
    public static float onLivingDamage(LivingEntity entity, DamageSource source, float amount) {
        LivingDamageEvent event = post(new LivingDamageEvent(entity, source, amount));
        return event.isCanceled() ? 0.0F : event.getAmount();
    }

    /** True when a listener cancelled the death: die() must do nothing. */
    public static boolean onLivingDeath(LivingEntity entity, DamageSource source) {
        return post(new LivingDeathEvent(entity, source)).isCanceled();
    }

    // ---- ticks, targets, loot ----

    /** True when cancelled: the entity skips this tick. */
    public static boolean onLivingTick(LivingEntity entity) {
        return post(new LivingEvent.LivingTickEvent(entity)).isCanceled();
    }

    /**
     * Posted before a mob takes a new target. Cancelled: the target stays as it was. Otherwise
     * getNewTarget() is the target to set.
     */
    public static LivingChangeTargetEvent onLivingChangeTarget(LivingEntity entity, LivingEntity originalTarget, LivingChangeTargetEvent.ILivingTargetType targetType) {
        return post(new LivingChangeTargetEvent(entity, originalTarget, targetType));
    }

    /** The looting level for drops of the killed entity: the killer's Looting, then LootingLevelEvent. */
    public static int getLootingLevel(LivingEntity target, Entity killer, DamageSource cause) {
        int looting = killer instanceof LivingEntity living ? EnchantmentHelper.m_44930_(living) : 0;
        return post(new LootingLevelEvent(target, cause, looting)).getLootingLevel();
    }

    // ---- items ----

    /** A right click in the air (RightClickItem): null to go on with the use, else the result of the cancelled use. */
    public static InteractionResult onItemRightClick(Player player, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = post(new PlayerInteractEvent.RightClickItem(player, hand));
        return event.isCanceled() ? event.getCancellationResult() : null;
    }

    /** The stack's attribute modifiers for the slot after ItemAttributeModifierEvent listeners ran. */
    public static Multimap<Attribute, AttributeModifier> getAttributeModifiers(ItemStack stack, EquipmentSlot slot, Multimap<Attribute, AttributeModifier> modifiers) {
        return post(new ItemAttributeModifierEvent(stack, slot, modifiers)).getModifiers();
    }

    /**
     * Posted when the anvil's inputs change. Cancelled: no output at all. getOutput() not empty:
     * that output, getCost() levels and getMaterialCost() items of the right stack. Otherwise the
     * vanilla anvil recipe runs.
     */
    public static AnvilUpdateEvent onAnvilChange(ItemStack left, ItemStack right, String name, int baseCost, Player player) {
        return post(new AnvilUpdateEvent(left, right, name, baseCost, player));
    }
}
