/*
 * Implements a sword that also fires an instant hitscan shot while its use action is held, with a
 * magazine kept in the stack's tag. Holding use lets m_5929_ call tryShooting on a fixed tick
 * interval; each shot raycasts, draws particles, spends one round and, on a living hit, deals
 * damage and grants buffs. Running dry calls stopShooting, which refills the magazine and adds a
 * reload cooldown. m_6883_ runs every inventory tick on the server and handles the missing-tag
 * fill, forced reloads and the timed auto-reload of a partly spent magazine. The getters turn
 * config values and enchantment levels into ranges, rates and tick counts.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Gunblade extends BaseSwordWeapon {
    // NBT keys
    private static final String AMMO = "Ammo";
    /**
     * Both keys name int entries in the stack's tag. LastShot holds the holder's tick count at the
     * latest shot, or -1 when no auto-reload countdown is running.
     */
    private static final String LAST_SHOT = "LastShot";

    // reach modifier uuid
    private final static UUID reachUUID = UUID.fromString("7314755a-b27a-4f74-ad5e-56f7e44940ea");

    /**
     * All stat suppliers and tool actions are passed straight to BaseSwordWeapon.
     */
    public Gunblade(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Item.Properties pProperties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, pProperties);
    }

    // add reach uuid for non better combat
    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        // The reach modifier is added only when ModUtil reports bettercombat as not loaded. The
        // fixed UUID gives the modifier the same identity every time the attribute map is built.
        if (ModUtil.notLoaded("bettercombat"))
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", getReach(), AttributeModifier.Operation.ADDITION));
    }

    // use animation
    @NotNull
    @Override
    public UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.BOW;
    }

    // no re-equip animation
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    // no glint
    @Override
    public boolean m_41463_(@NotNull ItemStack pStack) {
        return false;
    }

    // not used
    @Override
    public void m_5551_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pEntityLiving, int pTimeLeft) {
    }

    // use duration
    @Override
    public int m_8105_(@NotNull ItemStack pStack) {
        // The use lasts this long, so it is m_5929_ that ends it early, through stopShooting, once
        // the magazine is empty.
        return 72000;
    }

    private void sendCooldown(ServerPlayer player) {
        // Tells the holder, on the action bar, that the reload cooldown is still running; m_6883_
        // calls this only for the selected stack.
        player.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(Component.m_237115_("tooltip.radweaponry.gunblade.reloading").m_130940_(ChatFormatting.AQUA)));
    }

    private void sendAmmoStatus(ServerPlayer player, ItemStack stack) {
        // Both values go through the same clamped getters as the rest of the class, so the bar
        // shows the magazine as it is after the latest change.
        int ammo = getAmmo(stack);
        int maxAmmo = getMaxAmmo(stack);
        player.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(Component.m_237110_("tooltip.radweaponry.gunblade.ammo", ammo, maxAmmo).m_130940_(ChatFormatting.AQUA)));
    }

    // use right-click
    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        // Use starts only with at least one round loaded; an empty stack fails the interaction, so
        // m_5929_ never begins without ammo.
        if (getAmmo(stack) > 0) {
            // start using item
            pPlayer.m_6672_(pUsedHand);
            return InteractionResultHolder.m_19096_(stack);
        } else {
            // no ammo; don't use
            return InteractionResultHolder.m_19100_(stack);
        }
    }

    // reload & auto-reload handling
    @Override
    public void m_6883_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        // All ammo and reload state is changed on the server side only; the client just reads it
        // for the tooltip.
        if (pLevel.f_46443_) {
            return;
        }
        if (!pStack.m_41784_().m_128425_(AMMO, Tag.TAG_INT)) {
            // no ammo tag yet, fill up instantly
            setAmmo(pStack, getMaxAmmo(pStack));
            // A stack that has never stored an ammo tag is filled to the current maximum and skips
            // the reload logic for this tick.
            return;
        }
        if (!(pEntity instanceof Player player)) {
            return; // only players reload
        }
        if (player.m_36335_().m_41519_(this)) {
            if (pIsSelected) {
                // The cast holds because this point is only reached on the server, where the
                // player entity is a ServerPlayer.
                sendCooldown((ServerPlayer) player);
            }
            return; // is on reload cooldown
        }
        ServerLevel level = (ServerLevel) pLevel;
        int ammo = getAmmo(pStack);
        int maxAmmo = getMaxAmmo(pStack);
        if (ammo >= maxAmmo) {
            // With a full magazine, the last-shot stamp is left as it is and nothing else is
            // computed.
            return; // fully reloaded, no need to calculate
        }
        int lastShotTick = getLastShot(pStack);
        // The stamp lives in the stack's tag but the counter belongs to the holder, so they can
        // disagree. For example, with a stamp of 5000 and a counter of 200, the elapsed time would
        // be negative and no refill would come until the counter passed 5000.
        if (lastShotTick > player.f_19797_) {
            // tick counter went backwards, reset
            setLastShot(pStack, -1);
            lastShotTick = -1;
        }
        // An empty magazine with no running countdown reloads at once. The rounds are restored
        // immediately and the cooldown added next to them is the wait the player sees.
        if (lastShotTick == -1 && ammo == 0) {
            // out of ammo, force reload
            level.m_6269_(null, player, SoundEvents.f_12088_, SoundSource.BLOCKS, 1.0f, 0.5f);
            player.m_36335_().m_41524_(this, getReloadTicks(pStack));
            setAmmo(pStack, maxAmmo);
            return;
        } else if (lastShotTick == -1 && ammo < maxAmmo) {
            // not shot recently, set last shot for auto reload calculation
            setLastShot(pStack, player.f_19797_);
            return;
        }
        int autoReloadTicks = getAutoReloadTicks(pStack);
        // Example: a last shot at tick 1000 with 60 auto-reload ticks refills on the first
        // inventory tick at 1060 or later. Because tryShooting re-stamps every shot, steady firing
        // keeps pushing the refill back.
        if (player.f_19797_ - lastShotTick >= autoReloadTicks) {
            // last shot is older than auto reload off cooldown, resupply & reset last shot
            level.m_6269_(null, player, SoundEvents.f_12088_, SoundSource.BLOCKS, 1.0f, 0.5f);
            setAmmo(pStack, getMaxAmmo(pStack));
            setLastShot(pStack, -1);
            // The refill clears the stamp, so the next partial magazine starts a fresh countdown.
            // Status is sent only for the stack in the selected slot.
            if (pIsSelected && player instanceof ServerPlayer) {
                sendAmmoStatus((ServerPlayer) player, pStack);
            }
        }
    }

    // shooting while the item is held in use
    @Override
    public void m_5929_(@NotNull Level pLevel, @NotNull LivingEntity pLivingEntity, @NotNull ItemStack pStack, int pRemainingUseDuration) {
        // Shooting happens only on the server, which also keeps the ammo count from being spent
        // twice.
        if (pLevel.f_46443_) {
            return;
        }
        ServerLevel level = (ServerLevel) pLevel;
        // get fire rate ticks
        int fireRate = getFireRateTicks(pStack);
        // try shooting every fire rate ticks
        if (pLivingEntity.m_21252_() != 0 && pLivingEntity.m_21252_() % fireRate == 0) {
            // The tag is filled before tryShooting reads the ammo, so a stack that somehow starts
            // use without a tag still fires from a full magazine.
            if (!pStack.m_41784_().m_128425_(AMMO, Tag.TAG_INT)) {
                // no ammo tag, fill up
                level.m_6269_(null, pLivingEntity, SoundEvents.f_12088_, SoundSource.BLOCKS, 1f, 0.5f);
                setAmmo(pStack, getMaxAmmo(pStack));
            }
            tryShooting(level, pLivingEntity, pStack);
            if (pLivingEntity instanceof ServerPlayer) {
                sendAmmoStatus((ServerPlayer) pLivingEntity, pStack);
                ((ServerPlayer) pLivingEntity).m_36334_();
            }
            // After the shot that spends the last round, the use is ended here instead of waiting
            // out the use duration.
            if (getAmmo(pStack) <= 0) {
                stopShooting(level, pLivingEntity, pStack);
            }
        }
    }

    /**
     * A reload is forced only for players, since the cooldown and reload sound need a Player. Any
     * living user still has its use stopped by the last line.
     */
    private void stopShooting(ServerLevel level, LivingEntity entity, ItemStack stack) {
        if (entity instanceof Player) {
            // give the player a cooldown, play a sound & reset last shot & ammo
            ((Player) entity).m_36335_().m_41524_(this, getReloadTicks(stack));
            level.m_6269_(null, entity, SoundEvents.f_12088_, SoundSource.BLOCKS, 1f, 0.5f);
            setLastShot(stack, -1);
            setAmmo(stack, getMaxAmmo(stack));
        }
        entity.m_5810_(); // stop using
    }

    private void tryShooting(ServerLevel level, LivingEntity shooter, ItemStack stack) {
        // The count read here is reused at the end for the decrement, so each call removes at most
        // one round.
        int ammo = getAmmo(stack); // get ammo
        if (ammo <= 0) {
            return;
        }
        // The stamp is set before anything can return early. Every shot that gets past the ammo
        // check restarts the auto-reload countdown in m_6883_.
        setLastShot(stack, shooter.f_19797_); // set last (in update-tick) shot tick
        level.m_6269_(null, shooter, SoundEvents.f_11687_, SoundSource.PLAYERS, 0.9f, 1.8f); // shoot sound
        // calculate beam range & raycast to determine hit position
        double distance = getProjectileRange(stack);
        Vec3 start = shooter.m_146892_();
        Vec3 look = shooter.m_20154_();
        // The ray runs from the shooter's eye position along its look vector for the full range
        // given by getProjectileRange.
        Vec3 end = start.m_82549_(look.m_82490_(distance));

        // raycast block
        ClipContext clipContext = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, shooter);
        // Only collision shapes stop the block ray, and fluids are ignored. When nothing is hit,
        // the block result's position marks where the ray ended and is used as the fallback hit
        // point.
        BlockHitResult blockHit = level.m_45547_(clipContext);

        // raycast entity
        AABB searchBox = shooter.m_20191_().m_82369_(look.m_82490_(distance)).m_82400_(1.0);
        // The entity search box is the shooter's box swept along the ray and grown by 1 on each
        // side. The filter accepts only living entities other than the shooter that pass m_6087_.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(level, shooter, start, end, searchBox, e -> e instanceof LivingEntity && e != shooter && e.m_6087_());

        // check what was hit first - block or entity
        double blockDist = blockHit.m_82450_().m_82557_(start);
        // With no entity hit, the entity distance is Double.MAX_VALUE, so the block always wins.
        // Both distances are measured from start the same way, so comparing them picks whichever
        // is nearer.
        double entityDist = entityHit != null ? entityHit.m_82450_().m_82557_(start) : Double.MAX_VALUE;
        Vec3 hitPos = blockHit.m_82450_();
        LivingEntity target = null;

        // An entity must be strictly nearer than the block point; on a tie the block wins and no
        // damage is dealt.
        if (entityHit != null && entityDist < blockDist) {
            // entity was hit first, update hit position to entity's center
            target = (LivingEntity) entityHit.m_82443_();
            // The hit point moves to the target's mid-height so the particle trail ends on its
            // body and not at the exact ray contact.
            hitPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_());
        }

        // entity heights for particle effects
        Vec3 startPos = shooter.m_20182_().m_82520_(0, shooter.m_20206_() / 2f, 0);

        // did we get flaming?
        boolean flame = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44990_, stack) > 0;
        // particle trail
        double spacing = 1.5;
        // The trail starts at the shooter's mid-height, not its eye, with one particle roughly
        // every 1.5 blocks. The count is clamped to 4..25 steps: range 30 gives 20 steps, range 60
        // is capped at 25, and range 3 is raised to 4.
        int steps = Mth.m_14045_((int)(distance / spacing), 4, 25);
        Vec3 dir = hitPos.m_82546_(startPos).m_82541_();

        // The loop includes both ends, so 20 steps place 21 particles with t running 0, 0.05,
        // through to 1. Each particle drifts slightly along the trail's normalised direction.
        for (int i = 0; i <= steps; i++) {
            double t = (double)i / steps;
            Vec3 pos = startPos.m_165921_(hitPos, t);
            level.m_8767_(flame ? ParticleTypes.f_175834_ : ParticleTypes.f_123808_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, dir.f_82479_ * 0.1, dir.f_82480_ * 0.1, dir.f_82481_ * 0.1, 0.05);
        }

        // The impact particles and sound play at the final hit point even when only a block, or
        // nothing, was hit.
        level.m_8767_(ParticleTypes.f_123790_, hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_, 2, 0, 0, 0, 0.1);
        level.m_6263_(null, hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_, SoundEvents.f_215778_, SoundSource.HOSTILE, 0.8f, 0.8f);

        // if we're not in creative, take one ammo
        if (!(shooter instanceof Player && ((Player) shooter).m_7500_())) {
            // A Player in creative mode keeps its rounds. Any other shooter, including non-player
            // entities, loses one.
            setAmmo(stack, ammo - 1);
        }

        // damage the item
        stack.m_41622_(1, shooter, p -> p.m_21190_(shooter.m_7655_()));

        // increment stat
        if (shooter instanceof ServerPlayer)
            ((ServerPlayer) shooter).m_36246_(Stats.f_12982_.m_12902_(this));

        // No damage or buffs apply without a target, or when the target is already dying or
        // removed by the time of the shot.
        if (target == null || target.m_21224_() || target.m_213877_()) {
            // no living target was hit, don't apply PVE buffs
            return;
        }

        // a living target was hit, apply PVE buffs
        shooter.m_7292_(new MobEffectInstance(MobEffects.f_19600_, CommonConfig.GUNBLADE_MELEE_DUR.get(), CommonConfig.GUNBLADE_STRENGTH_AMP.get()));
        // The shooter gets its buffs before damage is dealt. Duration and amplifiers come from
        // CommonConfig, and each new instance goes through m_7292_ on the shooter.
        shooter.m_7292_(new MobEffectInstance(MobEffects.f_19598_, CommonConfig.GUNBLADE_MELEE_DUR.get(), CommonConfig.GUNBLADE_HASTE_AMP.get()));

        // deal projectile damage
        float damage = getProjectileDamage(stack, target);
        // The damage type is looked up in the level's registry, and the shooter is both the direct
        // and the causing entity of the hit.
        DamageSource damageSource = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268739_), shooter, shooter);
        target.m_6469_(damageSource, damage);
        if (shooter instanceof Player) {
            // Only a Player shooter is handed to the target here.
            target.m_6598_((Player) shooter);
        }
        // flaming if needed
        if (flame) {
            // Fire is applied only when getTagEnchantmentLevel found the enchantment read for the
            // particle choice, with a fixed value of 5.
            target.m_20254_(5);
        }
        // knockback, scaled by knockback resistance
        double resistance = Math.max(0, 1 - target.m_21133_(Attributes.f_22278_));
        Vec3 push = look.m_82490_(getProjectileKnockback(stack) * 0.6 * resistance);
        // Example: knockback level 2 gives 2.1, times 0.6, times a resistance factor of 0.6
        // (attribute 0.4), so the look vector is scaled by 0.756. Only its horizontal parts are
        // used, with a fixed vertical push of 0.1.
        target.m_5997_(push.f_82479_, 0.1, push.f_82481_);
    }

    // PVE buffs on melee hit
    @Override
    public boolean m_7579_(@NotNull ItemStack pStack, @NotNull LivingEntity pTarget, @NotNull LivingEntity pAttacker) {
        // Every melee hit grants these two effects before the base class handles the hit, and the
        // base class's result is returned unchanged.
        pAttacker.m_7292_(new MobEffectInstance(MobEffects.f_19596_,  CommonConfig.GUNBLADE_RANGED_DUR.get(), CommonConfig.GUNBLADE_SPEED_AMP.get()));
        pAttacker.m_7292_(new MobEffectInstance(MobEffects.f_19603_,  CommonConfig.GUNBLADE_RANGED_DUR.get(), CommonConfig.GUNBLADE_JUMP_AMP.get()));
        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    // enchantability
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Each listed enchantment is accepted outright. RadEnchantsCompat.isMobile can add more,
        // and anything else falls back to BaseSwordWeapon's rule.
        if (enchantment.equals(Enchantments.f_44988_)) return true;
        if (enchantment.equals(Enchantments.f_44990_)) return true;
        if (enchantment.equals(Enchantments.f_44960_)) return true;
        if (enchantment.equals(Enchantments.f_44984_)) return true;
        if (enchantment.equals(Enchantments.f_44958_)) return true;
        if (enchantment.equals(Enchantments.f_44959_)) return true;
        if (enchantment.equals(Enchantments.f_44961_)) return true;
        if (RadEnchantsCompat.isMobile(enchantment)) return true;
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    // projectile range
    private double getProjectileRange(ItemStack stack) {
        double range = CommonConfig.GUNBLADE_BASE_RANGE.get();
        int piercing = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44961_, stack);
        // The range grows linearly with the enchantment level. Example: base 20 with level 2 and a
        // bonus of 0.25 gives 20 × 1.5 = 30 blocks.
        range *= 1 + piercing * CommonConfig.GUNBLADE_PIERCING_BONUS.get();
        return range;
    }

    // projectile knockback
    private double getProjectileKnockback(ItemStack stack) {
        // The base is 0.1, plus a full 1.0 for each enchantment level, before tryShooting scales
        // it by 0.6 and the target's resistance.
        return 0.1 + EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44989_, stack);
    }

    // projectile damage
    private float getProjectileDamage(ItemStack stack, LivingEntity victim) {
        float projectileDamage = CommonConfig.GUNBLADE_BASE_DAMAGE.get().floatValue();
        int power = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, stack);
        // Each level adds 0.5, so base 4 at level 3 gives 5.5. With a victim,
        // EnchantmentHelper.m_44833_ adds a bonus that depends on the victim's m_6336_ value.
        if (power > 0) projectileDamage += power * 0.5F;
        // The tooltip passes null, so the damage it shows never includes this victim-dependent
        // bonus.
        if (victim != null) projectileDamage += EnchantmentHelper.m_44833_(stack, victim.m_6336_());
        return projectileDamage;
    }

    // fire rate ticks (channeling enchant)
    private int getFireRateTicks(ItemStack stack) {
        int fireRate = CommonConfig.GUNBLADE_BASE_RATE.get();
        // Only the presence of the enchantment matters here, not its level. The base rate is cut
        // by the configured fraction and rounded with Mth.m_14165_. A result of 0 would make the
        // modulo in m_5929_ divide by zero, so base rate and bonus must keep it at 1 or more.
        if (EnchantmentHelper.m_44936_(stack)) fireRate = Mth.m_14165_(fireRate * (1 - CommonConfig.GUNBLADE_CHANNELING_BONUS.get()));
        return fireRate;
    }

    // reload ticks (efficiency enchant)
    private int getReloadTicks(ItemStack stack) {
        int reloadTime = CommonConfig.GUNBLADE_BASE_RELOAD.get();
        int efficiency = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44984_, stack);
        // Each efficiency level removes a fixed number of ticks. Example: base 40, level 3, bonus
        // 5 gives 25; a large enough level is held at 2.
        reloadTime = Math.max(2, reloadTime - (efficiency * CommonConfig.GUNBLADE_EFFICIENCY_BONUS.get()));
        // lowest possible is 2 ticks
        return reloadTime;
    }

    // set last shooting tick
    private void setLastShot(ItemStack stack, int tick) {
        // Writing -1 here is how the rest of the class marks that no auto-reload countdown is
        // running.
        stack.m_41784_().m_128405_(LAST_SHOT, tick);
    }

    // get last shooting tick
    private int getLastShot(ItemStack stack) {
        return stack.m_41784_().m_128451_(LAST_SHOT);
    }

    // auto-reload ticks (quick charge enchant)
    private int getAutoReloadTicks(ItemStack stack) {
        int autoReloadTime = CommonConfig.GUNBLADE_BASE_AUTO_RELOAD.get();
        int quickCharge = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44960_, stack);
        // Same pattern as the reload time, with a floor of 20. Example: base 100, level 3, bonus
        // 20 gives 40, while level 5 would reach 0 and is raised to 20.
        autoReloadTime = Math.max(20, autoReloadTime - quickCharge * CommonConfig.GUNBLADE_QUICK_CHARGE_BONUS.get());
        // lowest possible is 20 ticks
        return autoReloadTime;
    }

    // set ammo
    private void setAmmo(ItemStack stack, int ammo) {
        // The value is stored as given. The clamping happens only when it is read through getAmmo.
        stack.m_41784_().m_128405_(AMMO, ammo);
    }

    // get ammo (with safety)
    private int getAmmo(ItemStack stack) {
        // Reading through the clamp keeps every caller within 0..max. A stored count above a
        // lowered maximum, for example after losing the multishot enchantment, reads as the new
        // maximum.
        return Mth.m_14045_(stack.m_41784_().m_128451_(AMMO), 0, getMaxAmmo(stack));
    }

    // get max ammo (multishot enchant)
    private int getMaxAmmo(ItemStack stack) {
        int baseAmmo = CommonConfig.GUNBLADE_MAX_AMMO.get();
        // Any level of the enchantment adds the same flat bonus; higher levels do not add more.
        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44959_, stack) > 0) return baseAmmo + CommonConfig.GUNBLADE_MULTISHOT_BONUS.get();
        return baseAmmo;
    }

    // resupply ammo when crafted
    @Override
    public void m_7836_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull Player pPlayer) {
        super.m_7836_(pStack, pLevel, pPlayer);
        // A freshly crafted stack is filled after the base class's own handling, so it does not
        // wait for the missing-tag fill in m_6883_.
        setAmmo(pStack, getMaxAmmo(pStack));
    }

    // default stack starts with full ammo
    @Override
    @NotNull
    public ItemStack m_7968_() {
        ItemStack stack = super.m_7968_();
        // Stacks built from the default instance already carry a full magazine in their tag.
        setAmmo(stack, getMaxAmmo(stack));
        return stack;
    }

    // custom tooltip
    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gunblade.name").m_130948_(TextUtil.Gunblade.STYLE_GUNBLADE));
        // Each section's detail lines appear only while the check passes, and otherwise the single
        // hint line at the end is shown. The descriptions quote the base config values, not the
        // stack's enchanted ones.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gunblade.desc.1").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc.2", CommonConfig.GUNBLADE_MAX_AMMO.get()).m_130948_(TextUtil.STYLE_DESC));
            // Tick counts are divided by 20 to show seconds, so a base reload of 40 ticks reads as
            // "2.0".
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc.3", String.format("%.1f", CommonConfig.GUNBLADE_BASE_RELOAD.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc.4", String.format("%.1f", CommonConfig.GUNBLADE_BASE_AUTO_RELOAD.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
        }
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gunblade.name2").m_130948_(TextUtil.Gunblade.STYLE_RUN_AND_GUN));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gunblade.desc2.1").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc2.2",
                    TextUtil.getPotionAmplifierString(CommonConfig.GUNBLADE_SPEED_AMP.get()),
                    TextUtil.getPotionAmplifierString(CommonConfig.GUNBLADE_JUMP_AMP.get()),
                    String.format("%.1f", CommonConfig.GUNBLADE_RANGED_DUR.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc2.3",
                    TextUtil.getPotionAmplifierString(CommonConfig.GUNBLADE_STRENGTH_AMP.get()),
                    TextUtil.getPotionAmplifierString(CommonConfig.GUNBLADE_HASTE_AMP.get()),
                    String.format("%.1f", CommonConfig.GUNBLADE_MELEE_DUR.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
        }
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gunblade.name3").m_130948_(TextUtil.Gunblade.STYLE_GEARSHIFT));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.gunblade.desc3.6").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc3.1", CommonConfig.GUNBLADE_MULTISHOT_BONUS.get()).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc3.2", String.format("%.2f%%", CommonConfig.GUNBLADE_PIERCING_BONUS.get() * 100)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc3.3", String.format("%.2f%%", CommonConfig.GUNBLADE_CHANNELING_BONUS.get() * 100)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc3.4", String.format("%.1f", CommonConfig.GUNBLADE_EFFICIENCY_BONUS.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.desc3.5", String.format("%.1f", CommonConfig.GUNBLADE_QUICK_CHARGE_BONUS.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
        }
        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        // The colour follows how full the magazine is: aqua when empty, green when part-full, gold
        // when full. Since getAmmo is clamped to 0..max, one of these branches always applies.
        int ammo = getAmmo(pStack);
        int maxAmmo = getMaxAmmo(pStack);
        ChatFormatting ammoColor = ChatFormatting.WHITE;
        if (ammo == 0) {
            ammoColor = ChatFormatting.AQUA;
        } else if (ammo < maxAmmo) {
            ammoColor = ChatFormatting.GREEN;
        } else if (ammo == maxAmmo) {
            ammoColor = ChatFormatting.GOLD;
        }

        Component ammoComp = Component.m_237113_(String.valueOf(ammo)).m_130940_(ammoColor);
        Component maxAmmoComp = Component.m_237113_(String.valueOf(maxAmmo)).m_130940_(ChatFormatting.GREEN);

        // The stats lines use the stack's own enchanted values, unlike the descriptions above.
        // Damage is computed without a victim, so no victim-dependent bonus is included.
        double range = getProjectileRange(pStack);
        double damage = getProjectileDamage(pStack, null);
        int reload = getReloadTicks(pStack);
        int autoReload = getAutoReloadTicks(pStack);
        int fireRate = getFireRateTicks(pStack);

        pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.stats.1",
                ammoComp, maxAmmoComp, damage).m_130938_(style -> style.m_178520_(12165720)));
        pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.stats.2",
                String.format("%.2f", fireRate / 20f), range).m_130938_(style -> style.m_178520_(12165720)));
        pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.gunblade.stats.3",
                String.format("%.2f", reload / 20f), String.format("%.2f", autoReload / 20f)).m_130938_(style -> style.m_178520_(12165720)));

        // The shared lore lines for this weapon are appended by TextUtil after all the stats.
        TextUtil.addLore(pTooltipComponents, "gunblade");
    }
}
