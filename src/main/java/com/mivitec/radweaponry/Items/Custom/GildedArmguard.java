/*
 * Defines a gold-repaired shield item whose effects run through static handlers that take Forge
 * events. handleAttributes adds flat modifiers while the stack is in either hand. handleBlocking
 * and handleDeflect act only while the holder is blocking with it. handleRebukeDamage boosts the
 * holder's next qualifying hit. handleBlocking and handleRebukeDamage share the static
 * gildedAttacks map, so a block has to be recorded before a later hurt event can read it, and both
 * time the window with the entity's own f_19797_ counter.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Compat.BetterCombatCompat;
import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseShieldItem;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GildedArmguard extends BaseShieldItem {

    /**
     * Fixed UUIDs, one per modifier, so that the four modifiers added in handleAttributes stay
     * distinct from each other and are built the same way on every event.
     */
    private static final UUID armorUUID = UUID.fromString("0bd5be81-7a54-4da4-9ac8-c8b0dac7ee74");
    private static final UUID toughUUID = UUID.fromString("3da7dcfb-a619-4a5d-ada3-653dafcef3f2");
    private static final UUID protArmorUUID = UUID.fromString("397e9a78-1d75-41b8-a4d7-1b82e28182c6");
    private static final UUID protToughUUID = UUID.fromString("a4636c18-6730-4bb1-a6b2-64a548e28dd2");
    /**
     * Maps an entity UUID to that entity's f_19797_ value at its last qualifying block. A later
     * block overwrites the entry, a rebuke hit removes it, in its window or not, and unload()
     * clears everything.
     */
    private static final Map<UUID, Integer> gildedAttacks = new HashMap<>();

    public GildedArmguard(Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Properties properties) {
        // The durability supplier is read once here and passed into the properties through
        // m_41503_, and it is also handed to the base class unchanged.
        super(maxDurability, enchantability, properties.m_41503_(maxDurability.get()));
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // This check runs first, so an enchantment that RadEnchantsCompat flags is refused even
        // when it is Enchantments.f_44965_ or when the base class would allow it.
        if (RadEnchantsCompat.isImpenetrable(enchantment)) return false;
        if (enchantment.equals(Enchantments.f_44965_)) return true;
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean m_6832_(@NotNull ItemStack pToRepair, @NotNull ItemStack pRepair) {
        return pRepair.m_204117_(Tags.Items.INGOTS_GOLD);
    }

    /**
     * Returns true only when m_6117_ holds, the m_21211_ stack is not m_41619_, and that stack
     * supports ToolActions.SHIELD_BLOCK. It checks nothing else. Both block handlers use it as
     * their gate before looking at the item type.
     */
    private static boolean isBlockingNoDelay(LivingEntity entity) {
        ItemStack stack = entity.m_21211_();
        if (entity.m_6117_() && !stack.m_41619_()) {
            return stack.canPerformAction(ToolActions.SHIELD_BLOCK);
        } else {
            return false;
        }
    }

    /**
     * Adds two flat ADDITION modifiers, on Attributes.f_22284_ and f_22285_, for any
     * GildedArmguard in a hand slot. When the stack carries Enchantments.f_44965_, it adds two
     * more whose amounts scale with that level.
     */
    public static void handleAttributes(ItemAttributeModifierEvent event) {
        // Armour and other slots get nothing, so the bonus applies only while the item is held.
        if (!event.getSlotType().equals(EquipmentSlot.MAINHAND) && !event.getSlotType().equals(EquipmentSlot.OFFHAND))
            return;
        if (!(event.getItemStack().m_41720_() instanceof GildedArmguard)) return;
        ItemStack stack = event.getItemStack();

        // Bastian
        event.addModifier(
            Attributes.f_22284_,
            new AttributeModifier(
                armorUUID,
                "Golden Bastian Armor Bonus",
                CommonConfig.GILDED_ARMGUARD_BASTION_ARMOR_BONUS.get(),
                AttributeModifier.Operation.ADDITION));

        event.addModifier(
            Attributes.f_22285_,
            new AttributeModifier(
                toughUUID,
                "Golden Bastian Tough Bonus",
                CommonConfig.GILDED_ARMGUARD_BASTION_TOUGH_BONUS.get(),
                AttributeModifier.Operation.ADDITION)
        );

        // Bastion-Protection
        int protection = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44965_, stack);
        // With no f_44965_ level, only the base pair is added. For example, level 3 with a
        // per-level bonus of 0.5 adds 1.5 to each attribute.
        if (protection == 0) return;

        event.addModifier(
            Attributes.f_22284_,
            new AttributeModifier(
                protArmorUUID,
                "Golden Bastion Protection Armor Bonus",
                (protection * CommonConfig.GILDED_ARMGUARD_BASTION_PROTECTION_ARMOR_BONUS.get()),
                AttributeModifier.Operation.ADDITION));

        event.addModifier(
            Attributes.f_22285_,
            new AttributeModifier(
                protToughUUID,
                "Golden Bastion Protection Tough Bonus",
                (protection * CommonConfig.GILDED_ARMGUARD_BASTION_PROTECTION_TOUGH_BONUS.get()),
                AttributeModifier.Operation.ADDITION));
    }

    /**
     * Runs on LivingAttackEvent. It returns early when the level's f_46443_ flag is set, when the
     * victim is not blocking, or when the blocking stack is not this item.
     */
    public static void handleBlocking(LivingAttackEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().f_46443_) return;
        if (!isBlockingNoDelay(victim)) return;

        ItemStack shieldStack = victim.m_21211_();
        InteractionHand hand = victim.m_7655_();
        if (!(shieldStack.m_41720_() instanceof GildedArmguard)) return;

        LogUtil.info("BlockAttack with Gilded Armguard");

        DamageSource source = event.getSource();
        float damage = event.getAmount();

        // A source whose m_7639_ is null, or one flagged by m_269014_, leaves the event
        // uncancelled, so that damage goes through as normal.
        if (source.m_7639_() == null || source.m_269014_()) return;

        // For players only, a block puts a 50-tick cooldown on the RWItems armguard, calls
        // m_5810_, sends entity event byte 30 and applies MobEffects.f_19596_ with the configured
        // duration and amplifier.
        if (victim instanceof Player player) {
            player.m_36335_().m_41524_(RWItems.GILDED_ARMGUARD.get(), 50);
            player.m_5810_();
            player.m_9236_().m_7605_(player, (byte) 30);
            player.m_7292_(new MobEffectInstance(
                MobEffects.f_19596_,
                CommonConfig.GILDED_ARMGUARD_BRACER_SPEED_DURATION.get(),
                CommonConfig.GILDED_ARMGUARD_BRACER_SPEED_AMP.get()
            ));
        }

        // Only these three damage types open a rebuke window and cost durability. Every other
        // source that passed the checks above is still cancelled below, at no durability cost.
        if (source.m_276093_(DamageTypes.f_268464_)
            || source.m_276093_(DamageTypes.f_268566_)
            || source.m_276093_(DamageTypes.f_268511_)) {

            // The stamp is keyed by the blocker's UUID because the blocker becomes the attacker
            // that handleRebukeDamage looks up later.
            gildedAttacks.put(victim.m_20148_(), victim.f_19797_);

            // Rounds to the nearest whole point with a floor of 1. For example, 3.4 damage costs
            // 3, 3.6 costs 4 and 0.3 costs 1. The hand is captured before the call so the m_21190_
            // callback refers to the hand that was blocking.
            int durDamage = Math.max(1, Math.round(damage));
            shieldStack.m_41622_(durDamage, victim, e -> e.m_21190_(hand));
        }

        // Cancelling the attack event stops the hit from happening at all for every source that
        // reached this point.
        event.setCanceled(true);
    }

    /**
     * Runs on LivingHurtEvent. It multiplies a melee-type hit when the attacker holds an armguard
     * in either hand and has an unexpired stamp in gildedAttacks, and a gold weapon adds a second
     * multiplier.
     */
    public static void handleRebukeDamage(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (!(source.m_7640_() instanceof LivingEntity attacker)) return;
        // The direct entity and the m_7639_ entity must be the same object, so a hit delivered
        // through another entity does not qualify.
        if (attacker != source.m_7639_()) return;
        if (!(attacker.m_21205_().m_41720_() instanceof GildedArmguard)
            && !(attacker.m_21206_().m_41720_() instanceof GildedArmguard)) {
            return;
        }

        if (source.m_276093_(DamageTypes.f_268464_)
            || source.m_276093_(DamageTypes.f_268566_)
            || source.m_276093_(DamageTypes.f_268511_)) {
            // An attacker with no recorded block gets no bonus.
            if (!gildedAttacks.containsKey(attacker.m_20148_())) {
                return;
            }
            int tickTimestamp = gildedAttacks.get(attacker.m_20148_());
            int currentTick = attacker.f_19797_;
            // The window is exclusive. With a block at tick 1000 and a duration of 60, tick 1059
            // is boosted and tick 1060 is not. A stamp ahead of the counter, left by an earlier
            // entity with the same UUID, opens no window; like a spent one, it is dropped.
            if (currentTick < tickTimestamp || currentTick - tickTimestamp >= CommonConfig.GILDED_ARMGUARD_REBUKE_DURATION.get()) {
                gildedAttacks.remove(attacker.m_20148_());
                return;
            }
            // 1 use only
            gildedAttacks.remove(attacker.m_20148_());

            float damage = event.getAmount();
            // With the same example window, a hit of 8 and a bonus of 1.5 gives 12. A gold bonus
            // of 1.25 on top of that turns it into 15.
            float newDamage = damage * CommonConfig.GILDED_ARMGUARD_REBUKE_BONUS.get().floatValue();

            ItemStack weaponStack = attacker.m_21205_();
            // By default the weapon checked is the m_21205_ stack. For players, an offhand swing
            // reported by BetterCombatCompat makes the m_21206_ stack count instead.
            if (attacker instanceof Player player) {
                if (BetterCombatCompat.isOffhandAttack(player)) {
                    weaponStack = attacker.m_21206_();
                }
            }
            // A weapon counts as gold if it is in the ItemTags.f_13151_ tag, or if its own m_6832_
            // repair check accepts the default Items.f_42417_ stack.
            if (weaponStack.m_204117_(ItemTags.f_13151_)
                || weaponStack.m_41720_().m_6832_(weaponStack, Items.f_42417_.m_7968_())) {
                newDamage *= CommonConfig.GILDED_ARMGUARD_REBUKE_GOLD_BONUS.get().floatValue();
            }

            event.setAmount(newDamage);
        }
    }

    /**
     * Runs on ProjectileImpactEvent. When a non-blacklisted projectile hits a living entity that
     * is blocking with this item, it charges durability, applies the same player effects as
     * handleBlocking, skips the entity hit and redirects the projectile.
     */
    public static void handleDeflect(ProjectileImpactEvent event) {
        Projectile projectile = event.getProjectile();
        HitResult hitResult = event.getRayTraceResult();
        if (!(projectile instanceof Projectile)) return;
        ResourceLocation resourceLocation = ForgeRegistries.ENTITY_TYPES.getKey(projectile.m_6095_());
        if (resourceLocation == null) return;
        // The blacklist is matched against the full "namespace:path" string of the projectile's
        // registry key, so entries need both parts.
        if (CommonConfig.GILDED_ARMGUARD_DEFLECT_BLACKLIST.get().contains(resourceLocation.toString())) return;

        if (hitResult.m_6662_() != HitResult.Type.ENTITY) return;
        EntityHitResult entityHit = (EntityHitResult) hitResult;
        Entity target = entityHit.m_82443_();
        if (!(target instanceof LivingEntity victim)) return;

        if (!isBlockingNoDelay(victim)) return;

        ItemStack shieldStack = victim.m_21211_();
        InteractionHand hand = victim.m_7655_();
        if (!(shieldStack.m_41720_() instanceof GildedArmguard)) return;

        if (victim instanceof Player player) {
            player.m_36335_().m_41524_(RWItems.GILDED_ARMGUARD.get(), 50);
            player.m_5810_();
            player.m_9236_().m_7605_(player, (byte) 30);
            player.m_7292_(new MobEffectInstance(
                MobEffects.f_19596_,
                CommonConfig.GILDED_ARMGUARD_BRACER_SPEED_DURATION.get(),
                CommonConfig.GILDED_ARMGUARD_BRACER_SPEED_AMP.get()
            ));
        }

        // Non-arrow projectiles always cost 1 durability. Arrows cost their rounded m_36789_
        // value, minimum 1, so 2.0 costs 2 and 0.4 costs 1.
        int damage = 1;
        if (event.getProjectile() instanceof AbstractArrow arrow) {
            damage = Math.max(1, Math.round((float) arrow.m_36789_()));
        }

        shieldStack.m_41622_(damage, victim, e -> e.m_21190_(hand));

        // SKIP_ENTITY stops the projectile from hitting the blocker, which leaves it free to
        // travel on with the new velocity.
        event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);

        // Send the projectile along the victim's look direction
        Vec3 oldVel = projectile.m_20184_();
        Vec3 lookDir = victim.m_20154_();
        // Keeps the old speed scaled by the configured multiplier. For example, a speed of 3 with
        // a multiplier of 1.5 sends the projectile at 4.5 along the normalised look vector.
        double speed = oldVel.m_82553_() * CommonConfig.GILDED_ARMGUARD_DEFLECTION_VELOCITY_MULT.get();
        Vec3 newVel = lookDir.m_82541_().m_82490_(speed);

        projectile.m_20256_(newVel);
        projectile.f_19864_ = true;
    }

    /**
     * Drops all pending rebuke windows. Otherwise an entry only leaves the map when a rebuke hit
     * finds it.
     */
    public static void unload() {
        gildedAttacks.clear();
    }

    /**
     * Builds four named sections. Their descriptions are added only when Screen.m_96638_ is true;
     * otherwise a single shift hint is added. Lore goes last.
     */
    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gilded_armguard.name").m_130948_(TextUtil.GildedArmguard.STYLE_BRUTES_REBUKE));
        if (Screen.m_96638_()) {
            // Tick counts are shown as seconds with one decimal, so a duration of 60 ticks reads
            // "3.0".
            pTooltipComponents.add(Component.m_237110_(
                "tooltip.radweaponry.gilded_armguard.desc.1",
                String.format("%.1f", CommonConfig.GILDED_ARMGUARD_REBUKE_DURATION.get() / 20F),
                CommonConfig.GILDED_ARMGUARD_REBUKE_BONUS.get()).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_(
                "tooltip.radweaponry.gilded_armguard.desc.2",
                CommonConfig.GILDED_ARMGUARD_REBUKE_GOLD_BONUS.get()).m_130948_(TextUtil.STYLE_DESC));
        }
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gilded_armguard.name2").m_130948_(TextUtil.GildedArmguard.STYLE_DEFLECTOR));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gilded_armguard.desc2").m_130948_(TextUtil.STYLE_DESC));
        }
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gilded_armguard.name3").m_130948_(TextUtil.GildedArmguard.STYLE_BATTLE_BRACER));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gilded_armguard.desc3.1").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gilded_armguard.desc3.2").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_(
                "tooltip.radweaponry.gilded_armguard.desc3.3",
                TextUtil.getPotionAmplifierString(CommonConfig.GILDED_ARMGUARD_BRACER_SPEED_AMP.get()),
                String.format("%.1f", CommonConfig.GILDED_ARMGUARD_BRACER_SPEED_DURATION.get() / 20F)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gilded_armguard.desc3.4").m_130948_(TextUtil.STYLE_DESC));
            // The extra bettercombat line appears only when that mod is loaded, matching the
            // offhand check in handleRebukeDamage.
            if (ModUtil.isLoaded("bettercombat")) {
                pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gilded_armguard.desc3.4.bettercombat").m_130948_(TextUtil.STYLE_DESC));
            }
        }
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gilded_armguard.name4").m_130948_(TextUtil.GildedArmguard.STYLE_GOLDEN_BASTION));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_(
                "tooltip.radweaponry.gilded_armguard.desc4.1",
                CommonConfig.GILDED_ARMGUARD_BASTION_ARMOR_BONUS.get()
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_(
                "tooltip.radweaponry.gilded_armguard.desc4.2",
                CommonConfig.GILDED_ARMGUARD_BASTION_TOUGH_BONUS.get()
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_(
                "tooltip.radweaponry.gilded_armguard.desc4.3",
                CommonConfig.GILDED_ARMGUARD_BASTION_PROTECTION_ARMOR_BONUS.get(),
                CommonConfig.GILDED_ARMGUARD_BASTION_PROTECTION_TOUGH_BONUS.get()
            ).m_130948_(TextUtil.STYLE_DESC));
        }
        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }
        TextUtil.addLore(pTooltipComponents, "gilded_armguard");
    }
}
