/*
 * Implements a blocking sword that keeps a decaying momentum counter in its stack tag and performs
 * a dash strike when a held use is released. Melee hits in m_7579_ raise the counter up to a cap
 * from config and enchantment level. The per-tick m_6883_ lowers it on the server at an interval
 * that grows with the count, and the static handleAttributes turns the count into speed modifiers.
 * While the use is held, the client ray-casts to preview a target; on release the server repeats
 * the cast, starts the shared dummy-item cooldown, dashes the player past the target and queues
 * the strike through DelayedTaskHandler. The static handleDeflect redirects arrows that hit an
 * entity using this item.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.ClientUtil;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RevenantsEdge extends BaseSwordWeapon {
    /**
     * A fixed identity, so every rebuild of the modifier map produces the same reach modifier.
     */
    private static final UUID reachUUID = UUID.fromString("560a1312-34e8-46e9-a3b3-4f85b62c68c3");
    /**
     * Constant identities for the two momentum modifiers built in handleAttributes.
     */
    private static final UUID ATTACK_SPEED_MODIFIER_UUID = UUID.fromString("44171165-ee9e-4a37-9a53-a8690b3ae3e2");
    private static final UUID MOVE_SPEED_MODIFIER_UUID = UUID.fromString("67e81f27-bf4a-4eb4-851c-0a7ada0c54b0");
    /**
     * Tag key holding the momentum count; read and written only through the two helpers below.
     */
    private static final String TAG_MOMENTUM_STACKS = "MomentumStacks";
    /**
     * Ray length in blocks, shared by the client preview in m_5929_ and the server cast in
     * m_5551_.
     */
    private static final int hatredDistance = 10;

    /**
     * Decay base: with n stacks, one is removed when the tick counter is a multiple of 20 + 10n,
     * so 3 stacks decay every 50 ticks.
     */
    private static final int baseMomentumTicks = 20;
    private static final int stackMomentumTicks = 10;

    public RevenantsEdge(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Item.Properties properties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, properties);
    }

    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        if (ModUtil.notLoaded("bettercombat")) {
            // Adds the configured reach as a flat ADDITION, but only when ModUtil.notLoaded
            // reports the checked id absent.
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", this.getReach(), AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    @ParametersAreNonnullByDefault
    @NotNull
    public UseAnim m_6164_(ItemStack stack) {
        // A held use shows the BLOCK animation; handleDeflect acts only while the victim reports
        // m_21254_ with this item in use.
        return UseAnim.BLOCK;
    }

    @Override
    @ParametersAreNonnullByDefault
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    @ParametersAreNonnullByDefault
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemstack = player.m_21120_(usedHand);
        // Begins the held use that m_5929_ previews each call and that m_5551_ ends with the dash.
        player.m_6672_(usedHand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public boolean m_6832_(@NotNull ItemStack stack, @NotNull ItemStack repairCandidate) {
        // Accepts whatever the parent accepts, plus Items.f_42586_.
        return super.m_6832_(stack, repairCandidate) || repairCandidate.m_41720_().equals(Items.f_42586_);
    }

    @Override
    @ParametersAreNonnullByDefault
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Ignores the stack and reports every default sword and every default shield action.
        return ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }

    /**
     * Null and empty stacks are skipped, so no tag is written to them.
     */
    private static void setMomentumStacks(ItemStack stack, int stacks) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        stack.m_41784_().m_128405_(TAG_MOMENTUM_STACKS, stacks);
    }

    /**
     * Returns 0 for null or empty stacks, so callers need no separate check.
     */
    private static int getMomentumStacks(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0;
        }

        return stack.m_41784_().m_128451_(TAG_MOMENTUM_STACKS);
    }

    /**
     * Cap = configured max + level of Enchantments.f_44960_ × configured bonus; e.g. max 5, level
     * 3, bonus 1 gives 8.
     */
    private static int getMaxMomentumStacks(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0;
        }

        int base = CommonConfig.REVENANTS_EDGE_MOMENTUM_MAX_STACKS.get();
        int bonus = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44960_, stack) * CommonConfig.REVENANTS_EDGE_MOMENTUM_BONUS_STACKS.get();
        return base + bonus;
    }

    /**
     * Strikes = configured base + level of Enchantments.f_44959_ × configured per-level value;
     * e.g. 1 + 2 × 1 = 3. Unlike the momentum helpers, it has no null check, so callers must pass
     * a real stack.
     */
    private static int getHatredStrikes(ItemStack stack) {
        int base = CommonConfig.REVENANTS_EDGE_HATRED_STRIKES.get();
        int bonus = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44959_, stack) * CommonConfig.REVENANTS_EDGE_MOMENTUM_MULTISHOT.get();
        return base + bonus;
    }

    @Override
    @ParametersAreNonnullByDefault
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // One durability point is spent on every hit, even when momentum is already full.
        stack.m_41622_(1, attacker, e -> e.m_21190_(attacker.m_7655_()));

        int stacks = getMomentumStacks(stack);
        int maxStacks = getMaxMomentumStacks(stack);
        // At the cap nothing more happens, so the count never exceeds getMaxMomentumStacks; a cap
        // of 0 means hits never add momentum.
        if (stacks >= maxStacks) return true;

        if (target instanceof Player player) {
            // Only when momentum is gained does a player target get a 1-tick cooldown on the
            // RevenantsEdge item in their own cooldown list.
            player.m_36335_().m_41524_(RWItems.REVENANTS_EDGE.get(), 1);
        }
        // Example: 2 stacks with a cap of 5 become 3; the next decay interval then lengthens from
        // 40 to 50 ticks.
        setMomentumStacks(stack, stacks + 1);

        return true;
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        int stacks = getMomentumStacks(stack);
        // Runs only when f_46443_ is false and keys off the holder's f_19797_ counter; with 2
        // stacks the interval is 40, so a stack drops whenever that counter is a multiple of 40.
        // More stacks decay more slowly. The check ignores isSelected and slotId.
        if (stacks > 0 && !level.f_46443_ && entity.f_19797_ % (baseMomentumTicks + stacks * stackMomentumTicks) == 0) {
            setMomentumStacks(stack, stacks - 1);
        }

        // Everything below runs only when f_46443_ is true.
        if (!level.f_46443_) return;

        if (entity instanceof Player player && isSelected) {
            // Shows the dummy item's cooldown, the one m_5551_ starts, only while the sword is in
            // the selected slot.
            ClientUtil.showCooldown(player, RWItems.REVENANTS_EDGE_DUMMY.get());
        }
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The momentum tag changes on hits and decay; returning false keeps those edits from
        // replaying the equip animation.
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // The two enchantments that feed getHatredStrikes and getMaxMomentumStacks are allowed at
        // the table in addition to the parent's list.
        if (enchantment.equals(Enchantments.f_44959_)) return true;
        if (enchantment.equals(Enchantments.f_44960_)) return true;

        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public void m_5929_(@NotNull Level level, @NotNull LivingEntity livingEntity, @NotNull ItemStack stack, int remainingUseDuration) {
        super.m_5929_(level, livingEntity, stack, remainingUseDuration);

        // While the dummy cooldown runs, the preview is skipped and any earlier message is left as
        // it was.
        if (livingEntity instanceof Player player && player.m_36335_().m_41519_(RWItems.REVENANTS_EDGE_DUMMY.get())) return;
        if (!level.f_46443_) return;

        // Casts a 10-block ray from the eyes along the look vector and takes the hit chosen by
        // ProjectileUtil among entities that are living, not the player and pass m_6087_.
        if (livingEntity instanceof LocalPlayer localPlayer) {
            double distance = hatredDistance;
            Vec3 start = localPlayer.m_146892_();
            Vec3 look = localPlayer.m_20154_();
            Vec3 end = start.m_82549_(look.m_82490_(distance));
            // The box is the player's bounds stretched along the look ray and grown by 1, the same
            // box m_5551_ searches on release.
            AABB searchBox = localPlayer.m_20191_()
                    .m_82369_(look.m_82490_(distance))
                    .m_82400_(1);

            var entityHit = ProjectileUtil.m_37304_(
                    level,
                    livingEntity,
                    start, end,
                    searchBox,
                    e -> e instanceof LivingEntity && e != localPlayer && e.m_6087_()
            );

            if (entityHit != null && entityHit.m_82443_() instanceof LivingEntity target
                    && !target.m_21224_()
                    && !target.m_213877_()
                    && localPlayer.m_142582_(target)
            ) {
                // Shows the target's name in red through m_5661_ with true; the empty message in
                // the else branch replaces a stale name once the ray loses the target.
                localPlayer.m_5661_(Component.m_237110_("tooltip.radweaponry.revenants_edge.target", target.m_5446_().getString()).m_130940_(ChatFormatting.RED), true);
            } else {
                localPlayer.m_5661_(Component.m_237113_(""), true);
            }
            return;
        }
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity livingEntity, int timeCharged) {
        super.m_5551_(stack, level, livingEntity, timeCharged);

        // The dash is decided only on the server, so the client preview above never triggers it.
        if (level.f_46443_) return;

        if (livingEntity instanceof ServerPlayer player) {
            // A running dummy cooldown cancels the release before any ray cast.
            if (player.m_36335_().m_41519_(RWItems.REVENANTS_EDGE_DUMMY.get())) return;

            int strikes = getHatredStrikes(stack);
            // A strike count of zero or less does nothing and spends no cooldown.
            if (strikes <= 0) return;

            // Reached only when f_46443_ is false; performHatredDash takes the ServerLevel.
            ServerLevel serverLevel = (ServerLevel)level;

            double distance = hatredDistance;
            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();
            Vec3 end = start.m_82549_(look.m_82490_(distance));
            AABB searchBox = player.m_20191_()
                    .m_82369_(look.m_82490_(distance))
                    .m_82400_(1);

            var entityHit = ProjectileUtil.m_37304_(
                    level,
                    livingEntity,
                    start, end,
                    searchBox,
                    e -> e instanceof LivingEntity && e != player && e.m_6087_()
            );

            // No entity on the ray means no cooldown and no dash.
            if (entityHit == null) return;

            // The filter passed above admits only LivingEntity, so this cast matches it.
            LivingEntity target = (LivingEntity)entityHit.m_82443_();

            // These checks repeat those in the client preview, so a target shown there is judged
            // the same way here.
            if (target.m_21224_()
                    || target.m_213877_()
                    || !player.m_142582_(target)
            ) {
                return;
            }

            // The cooldown starts before the dash, so it stays spent even if the delayed strike
            // later cancels itself.
            player.m_36335_().m_41524_(RWItems.REVENANTS_EDGE_DUMMY.get(), CommonConfig.REVENANTS_EDGE_HATRED_COOLDOWN.get());
            performHatredDash(player, target, serverLevel, stack);
        }
    }

    private void performHatredDash(ServerPlayer player, LivingEntity target, ServerLevel level, ItemStack stack) {
        // Both ends are taken at mid-height, so the distance is measured body centre to body
        // centre.
        Vec3 startPos = player.m_20182_().m_82520_(0, player.m_20206_() / 2, 0);
        double dashDistance = startPos.m_82554_(target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0));
        double spacing = 1.0;
        // One step per block, clamped to 4..25: 2.5 blocks give 4 steps, 12.7 give 12 and 40 give
        // 25.
        int steps = Mth.m_14045_((int) (dashDistance / spacing), 4, 25);

        // Adds the configured hatred tick count to the player's f_19802_ counter on each dash.
        player.f_19802_ += CommonConfig.REVENANTS_EDGE_HATRED_TICKS.get();

        Vec3 hitPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0, target.m_20189_());
        Vec3 particleDir = hitPos.m_82546_(startPos).m_82541_();
        // Feet-to-feet direction, unlike particleDir, which runs centre to centre.
        Vec3 moveDir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        final double offset = -1.5;
        // Subtracting moveDir scaled by -1.5 adds it, so the player lands 1.5 blocks beyond the
        // target on the far side; a target 6 blocks east puts the player 7.5 blocks east.
        Vec3 teleportPos = target.m_20182_().m_82546_(moveDir.m_82490_(offset));

        level.m_6269_(null, player, SoundEvents.f_12554_, SoundSource.PLAYERS, 0.5f, 0.8f);

        // The whole loop runs in one call, so every particle and sound is sent at once; t =
        // i/steps runs from just past the start up to the hit point itself.
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 pos = startPos.m_165921_(hitPos, t);

            // Particles along the dash line
            level.m_8767_(
                    ParticleTypes.f_123766_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    1,
                    particleDir.f_82479_ * 0.1, particleDir.f_82480_ * 0.1, particleDir.f_82481_ * 0.1,
                    0.05
            );
            level.m_8767_(
                    ParticleTypes.f_123746_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    2,
                    particleDir.f_82479_ * 0.1, particleDir.f_82480_ * 0.1, particleDir.f_82481_ * 0.1,
                    0.05
            );

            level.m_6263_(
                    null,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    SoundEvents.f_12450_,
                    SoundSource.PLAYERS,
                    1.0f, 1.3f
            );

            // Only the last step moves the player, after the full trail has been emitted.
            if (i == steps) {
                // Move player to the position behind the enemy
                player.m_6021_(teleportPos.f_82479_, teleportPos.f_82480_, teleportPos.f_82481_);
                // Set together with the new position.
                player.f_19864_ = true;

                // Queue the enemy hit 4 ticks later
                DelayedTaskHandler.schedule(level, 4, () -> {
                    // The captured target, player and stack are used 4 ticks later, so
                    // doHatredStrike has to check them all again.
                    doHatredStrike(target, player, stack);
                });
            }
        }
    }

    private static void doHatredStrike(LivingEntity victim, ServerPlayer attacker, ItemStack stack) {
        // Death, removal or an emptied stack during the delay cancels the strike silently, with
        // the cooldown already spent.
        if (victim.m_21224_()
                || victim.m_213877_()
                || attacker.m_21224_()
                || attacker.m_213877_()
                || stack == null
                || stack.m_41619_()) {

            return;
        }

        // The strike count is read again at strike time, so enchantment changes during the delay
        // take effect.
        int strikes = getHatredStrikes(stack);
        if (strikes <= 0) return;

        // Uses a damage type looked up from the level's registry, with the attacker as both the
        // direct and the causing entity.
        var damageSource = new DamageSource(
                attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                        .m_246971_(DamageTypes.f_268464_),
                attacker, attacker
        );

        // Total = (attacker's attribute value + enchantment bonus for the victim's m_6336_) ×
        // strikes, dealt as a single hit; e.g. (7 + 2.5) × 3 = 28.5.
        float attackDamage = (float)attacker.m_21133_(Attributes.f_22281_);
        float enchantmentDamage = EnchantmentHelper.m_44833_(stack, victim.m_6336_());

        float totalDamage = (attackDamage + enchantmentDamage) * strikes;

        // Nothing happens for a total of zero or below, for example when the attribute value is
        // negative.
        if (totalDamage <= 0) return;

        // Called before damage with the attacker as its argument.
        victim.m_6598_(attacker);
        victim.m_6469_(damageSource, totalDamage);

        ServerLevel level = (ServerLevel)attacker.m_9236_();
        level.m_6269_(null, attacker, SoundEvents.f_12554_, SoundSource.PLAYERS, 0.5f, 0.8f);

        Vec3 pos = victim.m_20182_().m_82520_(0, victim.m_20206_() / 2, 0);

        // One cut sound per strike at ticks 0, 2, 4 and so on, although damage was already dealt
        // once above; the level's random adds up to ±0.1 pitch and ±0.05 volume.
        for (int i = 0; i < strikes; i++) {
            int delayTicks = i * 2;
            DelayedTaskHandler.schedule(level, delayTicks, () -> {
                // random-ish cut sound on server so all clients hear it
                float pitch = 0.9f + (delayTicks * 0.1f) % 0.2f + (level.f_46441_.m_188501_() * 0.2f - 0.1f);
                float volume = 0.85f + (delayTicks * 0.05f) % 0.1f + (level.f_46441_.m_188501_() * 0.1f - 0.05f);

                level.m_6263_(
                        null,
                        pos.f_82479_, pos.f_82480_, pos.f_82481_,
                        SoundEvents.f_12317_,
                        SoundSource.PLAYERS,
                        volume, pitch
                );
            });
        }

        // A single burst of 5 particles at the victim's mid-height, with zero spread and zero
        // speed.
        level.m_8767_(
                ParticleTypes.f_235898_,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                5, 0, 0, 0, 0
        );
    }

    /**
     * Handles attribute queries only for main-hand RevenantsEdge stacks with momentum; at zero
     * stacks no modifier is added.
     */
    public static void handleAttributes(ItemAttributeModifierEvent event) {
        if (!event.getSlotType().equals(EquipmentSlot.MAINHAND)) return;
        if (!(event.getItemStack().m_41720_() instanceof RevenantsEdge)) return;

        int momentumStacks = getMomentumStacks(event.getItemStack());
        if (momentumStacks <= 0) return;

        if (CommonConfig.REVENANTS_EDGE_MOMENTUM_ATTACK_SPEED.get() > 0 && CommonConfig.REVENANTS_EDGE_MOMENTUM_ATTACK_SPEED.get() > 0) {
            // Attack speed grows linearly: n stacks × the configured fraction, as MULTIPLY_BASE;
            // e.g. 4 × 0.05 adds 20% of base attack speed.
            event.addModifier(Attributes.f_22283_, new AttributeModifier(
                    ATTACK_SPEED_MODIFIER_UUID,
                    "RevenantsEdgeAttackSpeed",
                    momentumStacks * CommonConfig.REVENANTS_EDGE_MOMENTUM_ATTACK_SPEED.get(),
                    AttributeModifier.Operation.MULTIPLY_BASE
            ));
        }

        // Movement speed is all or nothing: the configured fraction once the count reaches the
        // threshold, the same however far past it.
        if (momentumStacks >= CommonConfig.REVENANTS_EDGE_MOMENTUM_SPEED_STACKS.get()
                && CommonConfig.REVENANTS_EDGE_MOMENTUM_MOVE_SPEED.get() > 0) {
            event.addModifier(Attributes.f_22279_, new AttributeModifier(
                    MOVE_SPEED_MODIFIER_UUID,
                    "RevenantsEdgeMoveSpeed",
                    CommonConfig.REVENANTS_EDGE_MOMENTUM_MOVE_SPEED.get(),
                    AttributeModifier.Operation.MULTIPLY_BASE
            ));
        }
    }

    /**
     * Acts only on arrows that hit an entity; other projectiles and block hits are left alone.
     */
    public static void handleDeflect(ProjectileImpactEvent event) {
        Projectile projectile = event.getProjectile();
        HitResult hitResult = event.getRayTraceResult();

        if (!(projectile instanceof AbstractArrow)) return;
        if (hitResult.m_6662_() != HitResult.Type.ENTITY) return;

        EntityHitResult entityHit = (EntityHitResult)hitResult;
        Entity target = entityHit.m_82443_();

        if (target instanceof LivingEntity victim) {
            // The victim must report m_21254_ and hold a RevenantsEdge in the stack from m_21211_;
            // otherwise the event is left unchanged.
            if (!victim.m_21254_()) return;

            ItemStack shieldStack = victim.m_21211_();
            InteractionHand hand = victim.m_7655_();

            if (!(shieldStack.m_41720_() instanceof RevenantsEdge)) return;

            int damage = 1;

            if (event.getProjectile() instanceof AbstractArrow arrow) {
                // Durability cost is the arrow's base damage rounded, at least 1: 2.0 costs 2 and
                // 0.4 costs 1.
                damage = Math.max(1, Math.round((float)arrow.m_36789_()));
            }

            shieldStack.m_41622_(
                    damage,
                    victim,
                    e -> e.m_21190_(hand)
            );

            // SKIP_ENTITY stops the arrow from hitting the victim.
            event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);

            Vec3 oldVel = projectile.m_20184_();
            Vec3 lookDir = victim.m_20154_();

            // Sends the arrow along the victim's look at half its old speed; a speed of 3.0
            // becomes 1.5.
            double speed = oldVel.m_82553_() * 0.5;
            Vec3 newVel = lookDir.m_82541_().m_82490_(speed);

            projectile.m_20256_(newVel);
            projectile.f_19864_ = true;
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.revenants_edge.name").m_130948_(TextUtil.RevenantsEdge.STYLE_MOMENTUM_STRIKE));

        // Each ability heading is always shown; its detail lines appear only while Screen.m_96638_
        // is true.
        if (Screen.m_96638_()) {
            // Config fractions are shown as percentages with two decimals: 0.05 becomes "5.00%".
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.revenants_edge.desc.1", CommonConfig.REVENANTS_EDGE_MOMENTUM_MAX_STACKS.get(), String.format("%.2f%%", CommonConfig.REVENANTS_EDGE_MOMENTUM_ATTACK_SPEED.get() * 100)).m_130948_(TextUtil.STYLE_DESC));
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.revenants_edge.desc.2", CommonConfig.REVENANTS_EDGE_MOMENTUM_SPEED_STACKS.get(), String.format("%.2f%%", CommonConfig.REVENANTS_EDGE_MOMENTUM_MOVE_SPEED.get() * 100)).m_130948_(TextUtil.STYLE_DESC));
        }

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.revenants_edge.name2").m_130948_(TextUtil.RevenantsEdge.STYLE_SWIFT_RIPOSTE));

        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.revenants_edge.desc2.1").m_130948_(TextUtil.STYLE_DESC));
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.revenants_edge.desc2.2").m_130948_(TextUtil.STYLE_DESC));
        }

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.revenants_edge.name3").m_130948_(TextUtil.RevenantsEdge.STYLE_UNENDING_HATRED));

        if (Screen.m_96638_()) {
            // Tick values from config are divided by 20 and shown with one decimal as seconds: 100
            // becomes "5.0".
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.revenants_edge.desc3.1", String.format("%.1f", (CommonConfig.REVENANTS_EDGE_HATRED_COOLDOWN.get() / 20.0f))).m_130948_(TextUtil.STYLE_DESC));
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.revenants_edge.desc3.2", String.format("%.1f", (CommonConfig.REVENANTS_EDGE_HATRED_TICKS.get() / 20.0f))).m_130948_(TextUtil.STYLE_DESC));
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.revenants_edge.desc3.3", CommonConfig.REVENANTS_EDGE_HATRED_STRIKES.get()).m_130948_(TextUtil.STYLE_DESC));
        }

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.revenants_edge.name4").m_130948_(TextUtil.RevenantsEdge.STYLE_GEARSHIFT));

        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.revenants_edge.desc4.1", CommonConfig.REVENANTS_EDGE_MOMENTUM_BONUS_STACKS.get()).m_130948_(TextUtil.STYLE_DESC));
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.revenants_edge.desc4.2", CommonConfig.REVENANTS_EDGE_MOMENTUM_MULTISHOT.get()).m_130948_(TextUtil.STYLE_DESC));
        }

        // The hint line appears only when the detail lines are hidden.
        if (!Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }
        // Lore is always appended last, after every section.
        TextUtil.addLore(tooltipComponents, "revenants_edge");
    }
}
