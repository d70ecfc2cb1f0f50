/*
 * A sword item whose behaviour all runs on the server side of the level and reads its numbers from
 * CommonConfig each time they are needed. While the sword is carried, the per-tick callback slowly
 * restores the stack's durability and may roll a random "mental corruption" event that only the
 * holding player's client sees or hears. Using the item ray-casts up to 10 blocks ahead and
 * schedules a staged implosion through DelayedTaskHandler: vortex pulls, shrinking particle
 * pulses, layered AreaEffectCloud entities, burst damage and then damage pulses. The static
 * resonance handler reacts to damage events from a sword wielder and, after a cooldown, hits
 * nearby entities; mob wielders' cooldowns live in the static mobCooldowns map, which unload()
 * empties.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.EffectUtil;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.MobUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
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
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class PearlSword extends BaseSwordWeapon {
    /**
     * Fixed identifier for the reach modifier, so every stack contributes the same modifier id
     * instead of a new one per call.
     */
    private static final UUID reachUUID = UUID.fromString("5fbe3abf-bcf6-4126-983f-192b94c0b3c7");

    /**
     * Pool for the default branch of applyMentalCorruption, which picks one entry uniformly by
     * index; growing or shrinking the list changes the odds with no other edits.
     */
    private static final List<SoundEvent> corruptionSounds= List.of(
        SoundEvents.f_11689_.get(),
        SoundEvents.f_215750_,
        SoundEvents.f_12227_,
        SoundEvents.f_11851_,
        SoundEvents.f_11837_,
        SoundEvents.f_12549_,
        SoundEvents.f_12311_,
        SoundEvents.f_12312_,
        SoundEvents.f_11757_,
        SoundEvents.f_11894_,
        SoundEvents.f_215672_,
        SoundEvents.f_12253_
    );

    /**
     * Empties the static mob cooldown table; entries are otherwise only overwritten, never
     * removed, so this is the only point at which it shrinks.
     */
    public static void unload() {
        mobCooldowns.clear();
    }

    public PearlSword(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Item.Properties pProperties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, pProperties);
    }

    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        // Reach is only added through ENTITY_REACH when the bettercombat mod is absent, so the two
        // never stack; the value is added flat to the attribute via ADDITION.
        if (ModUtil.notLoaded("bettercombat"))
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", this.getReach(), AttributeModifier.Operation.ADDITION));
    }

    /**
     * Per-tick callback for a stack held in an inventory slot: it repairs the stack on a fixed
     * tick interval, repairs faster the more worn it is, and on each repair may trigger a
     * corruption event for a player holder.
     */
    @ParametersAreNonnullByDefault
    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        
        // Only the server changes the stack, so client and server do not both repair it and drift
        // apart.
        if (pLevel.m_5776_()) // client
            return;

        // Holders that are not living or not alive (m_6084_) get no repair.
        if (!(pEntity instanceof LivingEntity entity) || !entity.m_6084_()) 
            return;

        // respect selected condition if enabled
        if (CommonConfig.PEARL_SWORD_RENEWAL_SELECTED.get() && !pIsSelected)
            return;
        
        // tickRate must be positive, because it is used as the divisor of the modulo below and a
        // zero would throw.
        int tickRate = CommonConfig.PEARL_SWORD_RENEWAL_RATE.get();
        int renewalAmount = CommonConfig.PEARL_SWORD_RENEWAL_AMOUNT.get();

        int missingDurability = pStack.m_41773_();
        int maxDurability = pStack.m_41776_();

        // A stack with no missing durability stops here, so neither repair nor a corruption roll
        // happens at full durability.
        if (missingDurability <= 0) {
            return;
        }

        // Repair fires only when the holder's own counter f_19797_ is a multiple of tickRate, so
        // timing is per entity and is not tied to when the stack was picked up.
        if (entity.f_19797_ % tickRate == 0) {
            double durabilityPercent = (double)(maxDurability - missingDurability) / maxDurability;
            // Tier is the missing fraction split into quarters and capped at 3. For example, with
            // max 1000 and missing 600, the remaining fraction is 0.4, so 0.6 × 4 = 2.4 and the
            // tier is 2. A fully worn stack would give 4, which the cap turns into 3.
            int durabilityTier = Math.min(3, (int)((1.0 - durabilityPercent) * 4));
            
            // Continuing the example with a boost of 0.5: 1 + round(2 × 0.5) = 2. With a renewal
            // amount of 3, that makes 6 points this interval.
            int renewalMultiplier = 1 + Math.round(durabilityTier * CommonConfig.PEARL_SWORD_RENEWAL_BOOST.get().floatValue());
            
            // The clamp at 0 keeps the stored missing durability from going negative when the
            // repair exceeds what is missing, for example 4 missing minus 6 gives 0.
            pStack.m_41721_(Math.max(0, missingDurability - renewalAmount * renewalMultiplier));

            ServerLevel serverLevel = (ServerLevel)pLevel;

            // Only server players can receive the packets the corruption events send. The roll
            // compares a random float with the configured chance using <=, so a chance of 0 or
            // below almost never triggers.
            if (entity instanceof ServerPlayer serverPlayer && serverLevel.m_213780_().m_188501_() <= CommonConfig.PEARL_SWORD_RENEWAL_CORRUPTION_CHANCE.get()) {
                applyMentalCorruption(serverPlayer, serverLevel);
            }
        }
    }

    /**
     * Suppresses the held-item re-equip animation when the only difference between the stacks is
     * their durability value, which the repair in the tick callback changes regularly.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        if (oldStack.m_41773_() != newStack.m_41773_()) {
            // Works on copies so that zeroing the durability value for the comparison does not
            // alter the real stacks.
            ItemStack _oldStack = oldStack.m_41777_();
            _oldStack.m_41721_(0);
            ItemStack _newStack = newStack.m_41777_();
            _newStack.m_41721_(0);
            // If the zeroed copies compare equal via ItemStack.m_150942_, the durability change
            // was the only difference; everything else falls through to the parent's rule.
            if (ItemStack.m_150942_(_oldStack, _newStack)) {
                return false;
            }
        }

        return super.shouldCauseReequipAnimation(oldStack, newStack, slotChanged);
    }

    /**
     * Right-click ability: it checks the item and its cooldown, starts the cooldown, ray-casts 10
     * blocks from the eye position, aims at the nearer of a living entity or a block surface, and
     * on the server starts the flux implosion there.
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        // Any other item in the used hand is passed to the parent behaviour untouched.
        if (!pPlayer.m_21120_(pUsedHand).m_150930_(this)) {
            return super.m_7203_(pLevel, pPlayer, pUsedHand);
        }

        ItemStack pStack = pPlayer.m_21120_(pUsedHand);
        
        // While the item cooldown for this item runs, the use call succeeds with the stack and
        // nothing else happens.
        if (pPlayer.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(pStack);
        }
        // The cooldown is set before any side check, so it is applied on both client and server,
        // and a second press during it is stopped by the check above.
        pPlayer.m_36335_().m_41524_(this, CommonConfig.PEARL_SWORD_IMPLOSION_COOLDOWN.get());
        
        // find target point
        double distance = 10.0;
        Vec3 start = pPlayer.m_146892_();
        Vec3 look = pPlayer.m_20154_();
        // The end point is the eye position plus the look vector scaled to 10 blocks; both the
        // block clip and the entity search use this same segment.
        Vec3 end = start.m_82549_(look.m_82490_(distance));
        
        // raycast
        ClipContext clipContext = new ClipContext(
            start,
            end,
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            pPlayer
        );
        // Blocks are clipped by their collision shape and fluids are ignored, so the ray passes
        // through water. When nothing is hit, the result location is the ray's end point, which is
        // why blockHit can be read without a null check.
        BlockHitResult blockHit = pLevel.m_45547_(clipContext);

        // search for entities along the ray
        AABB searchBox = pPlayer.m_20191_().m_82369_(look.m_82490_(distance)).m_82400_(1.0D);
        // The search box is the player's box swept 10 blocks along the look vector and grown by 1;
        // candidates must be living, not the user, and pass m_6087_.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(
            pLevel, 
            pPlayer, 
            start, 
            end, 
            searchBox, 
            e -> e instanceof LivingEntity && e != pPlayer && e.m_6087_()
        );
        
        // Calculate block hit distance
        double blockDist = blockHit.m_82450_().m_82557_(start);
        // Calculate entity hit distance or use max if missed
        double entityDist = entityHit != null ? entityHit.m_82450_().m_82557_(start) : Double.MAX_VALUE;
        
        // pick the closer target
        Vec3 hitPos;
        // Both distances come from the same m_82557_ call against start, so comparing them picks
        // the nearer hit. A missed entity ray gets Double.MAX_VALUE and never wins.
        if (entityHit != null && entityDist < blockDist) {
            // target entity
            LivingEntity target = (LivingEntity)entityHit.m_82443_();
            // An entity target is aimed at its centre, its position raised by half of m_20206_(),
            // rather than at the point where the ray struck.
            hitPos = target.m_20182_().m_82520_(0, target.m_20206_()/2, 0);
        } else {
            // target block
            hitPos = blockHit.m_82450_();
        }

        // Only the server schedules the implosion, because it spawns entities and deals damage.
        if (!pLevel.m_5776_()) {
            createFluxImplosion((ServerLevel)pLevel, pPlayer, hitPos);
        }

        // The stack is returned unchanged; nothing is consumed or damaged by using the ability.
        return InteractionResultHolder.m_19100_(pStack);
    }

    /**
     * Runs the implosion as scheduled tasks that share the player, the origin and the clouds list.
     * There are vortex pulls at delays 0, 10, 20 and 30; particle pulses at 5 through 65 in steps
     * of 10; and the burst at 40, which spawns clouds, deals half the configured damage and
     * schedules five damage pulses. Every task first checks that the player is still alive.
     */
    private void createFluxImplosion(ServerLevel serverLevel, Player player, Vec3 origin) {
        // implosionRadius sets both the mob search radius and the starting particle spread.
        final float radius = implosionRadius;
        
        // list to hold the field cloud references
        List<AreaEffectCloud> clouds = new ArrayList<>();

        // stage 1: pre-implosion - vortex formation
        // Create swirling particle effects and pull in entities
        for (int i = 0; i < 4; i++) {
            final int index = i;
            // Delays 0, 10, 20 and 30, with index 0 to 3 feeding the growing pull strength.
            final int delay = i * 10;
            
            DelayedTaskHandler.schedule(serverLevel, delay, () -> {
                // A dead player cancels this step only; tasks already scheduled still run their
                // own checks later.
                if (!player.m_6084_()) return;
                
                // vortex particles
                serverLevel.m_8767_(
                    ParticleTypes.f_123747_,
                    origin.f_82479_, origin.f_82480_, origin.f_82481_,
                    1, 0, 0, 0, 0
                );
                
                serverLevel.m_6263_(
                    null, 
                    origin.f_82479_, origin.f_82480_, origin.f_82481_,
                    SoundEvents.f_144243_,
                    SoundSource.BLOCKS, 
                    5.0f, 
                    1.2f + serverLevel.f_46441_.m_188501_() * 0.4f
                );
                
                // pull mobs inward
                List<LivingEntity> mobs = MobUtil.getMobs(player, radius, origin, false);
                // Caps the per-mob sound at the first 10 mobs in the list for this step.
                int sounds = 0;
                
                // stronger pull as we approach the implosion
                for (LivingEntity mob : mobs) {
                    mob.m_7292_(new MobEffectInstance(
                        MobEffects.f_19597_, 
                        CommonConfig.PEARL_SWORD_IMPLOSION_SLOW_DUR.get(), 
                        CommonConfig.PEARL_SWORD_IMPLOSION_SLOW_AMP.get()
                    ));

                    // calc direction to center
                    Vec3 direction = origin.m_82546_(mob.m_20182_());
                    // Mobs within 0.1 of the origin (squared length 0.01) are not pushed, which
                    // avoids normalising a near-zero vector.
                    if (direction.m_82556_() > 0.01) {
                        direction = direction.m_82541_();
                    
                        // Pull strength is 0.2, 0.25, 0.3 and 0.35 across the four steps.
                        double pullStrength = 0.2 + index * 0.05; // stronger pull in later stages
                        mob.m_5997_(
                            direction.f_82479_ * pullStrength,
                            direction.f_82480_ * pullStrength,
                            direction.f_82481_ * pullStrength
                        );
                    
                        mob.f_19812_ = true;
                    }
                    
                    // play a sound at each entity
                    if (sounds < 10) { // only for some entities to prevent sound overload
                        serverLevel.m_6263_(
                            null,
                            mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                            SoundEvents.f_144243_,
                            SoundSource.BLOCKS,
                            2.0f,
                            0.8f + serverLevel.f_46441_.m_188501_() * 0.4f
                        );
                        sounds++;
                    }
                }
            });
        }
        // particle accentuation for imploding effect
        for (int i = 0; i < 7; i++) { 
            final int delay = i * 10;
            final int index = i;
            // calc shrinking radius as we progress, simulating implosion
            final double shrinkPerPulse = 0.15;
            // The spread shrinks by 15% of the radius per pulse: with radius 5 it goes 5, 4.25,
            // 3.5 and on down to 0.5 at index 6, so the particles close in on the origin.
            final double currentRadius = radius * (1.0 - index * shrinkPerPulse);
            // The offset of 5 places these pulses between the vortex steps; the ones at 45, 55 and
            // 65 run after the burst at 40.
            DelayedTaskHandler.schedule(serverLevel, 5 + delay, () -> {
                if (!player.m_6084_()) return;
                // Later pulses are denser: 10 particles at index 0, up to 22 at index 6.
                for (int p = 0; p < 10 + index * 2; p++) {
                    // random position within a cube
                    double x = origin.f_82479_ + (serverLevel.f_46441_.m_188500_() - 0.5) * currentRadius;
                    double y = origin.f_82480_ + (serverLevel.f_46441_.m_188500_() - 0.5) * currentRadius;
                    double z = origin.f_82481_ + (serverLevel.f_46441_.m_188500_() - 0.5) * currentRadius;
                    
                    serverLevel.m_8767_(
                        ParticleTypes.f_123810_,
                        x, y, z,
                        1, 0.02, 0.02, 0.02, 0.0
                    );
                }
            });
        }
        
        // One duration for every effect the burst applies directly; spawnFluxCloud reads the same
        // config value for the clouds' effects.
        final int effectDuration = CommonConfig.PEARL_SWORD_IMPLOSION_DURATION.get();

        // stage 2: Implosion
        DelayedTaskHandler.schedule(serverLevel, 40, () -> {
            // Burst stage: if the player died during the wind-up, nothing is spawned and no pulses
            // are scheduled.
            if (!player.m_6084_()) return;

            // Implosion colors and effects
            DustParticleOptions fluxOuter = new DustParticleOptions(
                new Vector3f(78/255f, 68/255f, 87/255f), 1.5f);
            DustParticleOptions fluxMiddle = new DustParticleOptions(
                new Vector3f(106/255f, 40/255f, 95/255f), 1.5f);
            DustParticleOptions fluxCenter = new DustParticleOptions(
                new Vector3f(139/255f, 13/255f, 101/255f), 1.5f);
             
            // create layered area effect clouds with different radii
            // core (most intense) - hitbox 1
            clouds.add(spawnFluxCloud(serverLevel, player, origin, 0, 3.5f, fluxCenter, 0x8B0D65));
            // hitbox 2 (above)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, 0.5f, 3.25f, fluxCenter, 0x8B0D65));
            // hitbox 2 (below)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, -0.5f, 3.25f, fluxCenter, 0x8B0D65));
            // mid layer - hitbox 3 (outer)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, 1.5f, 2.75f, fluxMiddle, 0x6A285F));
            // mid layer - hitbox 3 (inner)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, 1.0f, 3, fluxMiddle, 0x6A285F));
            // hitbox 3 (below inner)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, -1, 3, fluxMiddle, 0x6A285F));
            // hitbox 3 (below outer)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, -1.5f, 2.75f, fluxMiddle, 0x6A285F));
            // outer layer - hitbox 4 (outer)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, 2.5f, 1.75f, fluxOuter, 0x4E4457));
            // outer layer - hitbox 4 (inner)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, 2, 2, fluxOuter, 0x4E4457));
            // hitbox 4 (below inner)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, -2, 2, fluxOuter, 0x4E4457));
            // hitbox 4 (below outer)
            clouds.add(spawnFluxCloud(serverLevel, player, origin, -2.5f, 1.75f, fluxOuter, 0x4E4457));
            
            // main implosion effect
            serverLevel.m_6263_(
                null, 
                origin.f_82479_, origin.f_82480_, origin.f_82481_,
                SoundEvents.f_11913_,
                SoundSource.PLAYERS, 
                1.5f, 
                0.7f
            );
            
            serverLevel.m_8767_(
                ParticleTypes.f_123812_,
                origin.f_82479_, origin.f_82480_, origin.f_82481_,
                1, 0, 0, 0, 0
            );
            
            // effect on directly nearby entities
            List<LivingEntity> mobs = MobUtil.getMobs(player, radius, origin, false);
            
            // Every mob in range gets an immediate hit plus seven effects; the damage source
            // carries the player as both direct and causing entity.
            for (LivingEntity mob : mobs) {
                // initial heavy damage
                DamageSource damageSource = new DamageSource(
                    player.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                        .m_246971_(DamageTypes.f_268530_),
                    player, player
                );
                // The burst deals half of the configured damage; the pulses below deal the other
                // half. For example, a config value of 20 gives 10 now and 2 per pulse.
                mob.m_6469_(damageSource, CommonConfig.PEARL_SWORD_IMPLOSION_DAMAGE.get().floatValue() * 0.5f);
                
                // apply the severe debuffs directly
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19604_, effectDuration, 0));
                mob.m_7292_(new MobEffectInstance(MobEffects.f_216964_, effectDuration, 0));
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19612_, effectDuration, 4));
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19610_, effectDuration, 0));
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, effectDuration, 4));
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19613_, effectDuration, 0));
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19599_, effectDuration, 1));
            }
            
            // fires waves during the active period
            for (int i = 1; i <= implosionDOTTicks; i++) {
                // Pulse numbers 1 to 5, scheduled with delays 20, 40, 60, 80 and 100.
                final int pulse = i;
                DelayedTaskHandler.schedule(serverLevel, i * 20, () -> {
                    // If the player is dead by the time a pulse runs, every cloud in the shared
                    // list is discarded; later pulses repeat this over the same list.
                    if (!player.m_6084_()) {
                        // if player died, remove all field clouds
                        for (AreaEffectCloud cloud : clouds) {
                            cloud.m_146870_();
                        }
                        return;
                    }
                    
                    // Get entities in this ring
                    List<LivingEntity> pulseMobs = MobUtil.getMobs(player, radius * (1.0 - pulse * 0.1), origin, false);
                    
                    for (LivingEntity mob : pulseMobs) {
                        // credit the player for the damage
                        mob.m_6598_(player);
                        
                        // pulse damage without a direct source entity
                        DamageSource pulseDamageSource = new DamageSource(
                            player.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                                .m_246971_(DamageTypes.f_268530_),
                            null, null
                        );
                        
                        // Half of the configured damage is split evenly over implosionDOTTicks
                        // pulses, so together the burst and all pulses add up to the configured
                        // value.
                        mob.m_6469_(pulseDamageSource, CommonConfig.PEARL_SWORD_IMPLOSION_DAMAGE.get().floatValue() * 0.5f / implosionDOTTicks);
                        
                        // apply small pushing force to keep mobs contained
                        Vec3 direction = origin.m_82546_(mob.m_20182_());
                        if (direction.m_82556_() > 0.01) {
                            direction = direction.m_82541_();
                            
                            // A fixed pull of 0.3 toward the origin on each pulse, stronger than
                            // the first vortex steps, so mobs stay inside the shrinking rings.
                            double pushStrength = 0.3;
                            mob.m_5997_(
                                direction.f_82479_ * pushStrength,
                                direction.f_82480_ * pushStrength,
                                direction.f_82481_ * pushStrength
                            );
                            mob.f_19812_ = true;
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds one cloud owned by the player at the origin shifted vertically by yOffset, adds the
     * seven implosion effects to it and adds it to the level. The returned reference lets the
     * caller discard it early.
     */
    private static AreaEffectCloud spawnFluxCloud(ServerLevel serverLevel, Player player, Vec3 origin, double yOffset, float radius, ParticleOptions particle, int color) {
        final int effectDuration = CommonConfig.PEARL_SWORD_IMPLOSION_DURATION.get();

        AreaEffectCloud cloud = new AreaEffectCloud(
            serverLevel, origin.f_82479_,
            origin.f_82480_ + yOffset,
            origin.f_82481_
        );
        cloud.m_19718_(player);
        cloud.m_19712_(radius);
        // The existing comment gives the 100 ticks; the -radius/100f passed next matches it, so
        // for radius 3.5 the value is -0.035, and 100 steps of that remove the whole 3.5.
        cloud.m_19734_(100); // 5 seconds (100 ticks)
        cloud.m_19738_(-radius/100f);
        cloud.m_19724_(particle);
        // Sets the cloud not to affect its owner, so the caster is not caught in their own field.
        EffectUtil.setIgnoreOwner(cloud, true);

        // Same seven effects, amplifiers and duration as the burst applies directly, so a mob hit
        // both ways gets matching effects.
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19604_, effectDuration, 0));
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_216964_, effectDuration, 0));
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19612_, effectDuration, 4));
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19610_, effectDuration, 0));
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19597_, effectDuration, 4));
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19613_, effectDuration, 0));
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19599_, effectDuration, 1));
        
        // The cloud is added to the level before being returned, so the caller only records it.
        serverLevel.m_7967_(cloud);
        return cloud;
    }
    
    /**
     * Also used by the particle spread and each pulse's ring radius.
     */
    private static final float implosionRadius = 5f;
    private static final int implosionDuration = 100;
    /**
     * Serves as both the number of damage pulses and the divisor of the pulse damage; the tooltip
     * reads it too.
     */
    private static final int implosionDOTTicks = 5;

    /**
     * Holds the holder tick count f_19797_ at which each mob's resonance cooldown ends; players
     * use an item cooldown instead.
     */
    private static final Map<UUID, Integer> mobCooldowns = new HashMap<>(); // keyed by entity UUID
    /**
     * Static damage-event handler: a hit from a living wielder holding this sword in the m_21205_
     * hand, with one of two damage types, passes the cooldown checks. One tick later it damages
     * and applies an effect to nearby targets: players when a mob struck, mobs when a player
     * struck.
     */
    public static void handleResonanceAttack(LivingDamageEvent event) {
        LivingEntity victim = event.getEntity();

        // The source entity must be a living, alive attacker; any other source ends the handling.
        if (!(event.getSource().m_7640_() instanceof LivingEntity attacker) || !attacker.m_6084_()) 
            return;

        if (!(attacker.m_21205_().m_41720_() instanceof PearlSword)) 
            return;

        // Accepts only the two listed damage types and only when the source's m_269014_() is
        // false.
        if (!((event.getSource().m_276093_(DamageTypes.f_268464_) || event.getSource().m_276093_(DamageTypes.f_268566_)) && !event.getSource().m_269014_())) 
            return;

        // The attacker must have the attribute that later supplies the added attack damage, so
        // reading it below cannot fail.
        if (!attacker.m_21204_().m_22171_(Attributes.f_22281_)) 
            return;

        // Player cooldowns run on a separate dummy item, so resonance and the implosion, which
        // cools down this item, never block each other.
        if (attacker instanceof Player attackingPlayer && attackingPlayer.m_36335_().m_41519_(RWItems.PEARL_SWORD_DUMMY.get())) 
            return;
        else if (!(attacker instanceof Player) && mobCooldowns.getOrDefault(attacker.m_20148_(), -1) > attacker.f_19797_)
            return;
        
        // Reached only after every gate above has passed.
        LogUtil.info("pass cooldowns");

        boolean isMob;
        // The cooldown starts before the delayed task runs, so a second hit in the same tick is
        // already refused.
        if (attacker instanceof Player attackerPlayer) {
            isMob = false;
            attackerPlayer.m_36335_().m_41524_(RWItems.PEARL_SWORD_DUMMY.get(), CommonConfig.PEARL_SWORD_RESONANCE_COOLDOWN.get());
        } else {
            // The expiry is stored as the attacker's current counter plus the cooldown. For
            // example, counter 400 and cooldown 60 store 460, and hits are refused while the
            // counter is below 460.
            mobCooldowns.put(attacker.m_20148_(), attacker.f_19797_ + CommonConfig.PEARL_SWORD_RESONANCE_COOLDOWN.get());
            isMob = true;
        }

        Level level = attacker.m_9236_();

        // Gated by the same server check as the other abilities, because it deals damage and
        // spawns server particles.
        if (!level.m_5776_()) {
            ServerLevel serverLevel = (ServerLevel)level;
            // The centre is taken now, at the victim's mid-height, so the particles stay where the
            // hit landed even if the victim moves during the one-tick delay.
            Vec3 pos = victim.m_20182_().m_82520_(0, victim.m_20206_()/2, 0);
            
            // A one-tick delay separates the area hit from the event being handled.
            DelayedTaskHandler.schedule(serverLevel, 1, () -> {
                // find nearby targets
                double radius = CommonConfig.PEARL_SWORD_RESONANCE_RADIUS.get();
                List<? extends LivingEntity> nearby;
                // Mob wielders hit nearby players and player wielders hit nearby mobs, so
                // resonance is always aimed at the victim's side.
                if (isMob)
                    nearby = MobUtil.getPlayers(victim, radius, null);
                else
                    nearby = MobUtil.getMobs(victim, radius, pos, true);
                // Removes the struck victim so it is not hit a second time by its own resonance.
                nearby.remove(victim); // safeguard
                
                // spawn particles around the victim
                for (int i = 0; i < 20; i++) {
                    // Particles fill a flat box: x and z span ±radius, y only ±radius/4.
                    double x = pos.f_82479_ + (serverLevel.f_46441_.m_188500_() - 0.5) * radius * 2;
                    double y = pos.f_82480_ + (serverLevel.f_46441_.m_188500_() - 0.5) * radius * 0.5;
                    double z = pos.f_82481_ + (serverLevel.f_46441_.m_188500_() - 0.5) * radius * 2;
                    
                    // particle at a random location
                    serverLevel.m_8767_(
                        ParticleTypes.f_123810_,
                        x, y, z,
                        1, // particle count
                        0.02, 0.02, 0.02, 0.0
                    );
                }

                // Both parts are read once per resonance, so every target in this wave takes the
                // same base damage.
                float damage = CommonConfig.PEARL_SWORD_RESONANCE_DAMAGE.get().floatValue();
                float attackDamage = (float)attacker.m_21133_(Attributes.f_22281_);
                LogUtil.info("  Resonance: dmg {} / attack dmg {} / total dmg {}", damage, attackDamage, damage + attackDamage);

                serverLevel.m_6269_(null, victim, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.0F, 1.2F);
                serverLevel.m_6269_(null, attacker, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.0F, 1.2F);

                // calculate damage for each target
                for (LivingEntity target : nearby) {
                    // build damage source and set the attacker as aggressor
                    DamageSource damageSource = new DamageSource(attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(isMob ? DamageTypes.f_268566_ : DamageTypes.f_268464_), null, attacker);
                    // Players and mobs are credited with the hit through different setters, so
                    // kill credit and retaliation point at the wielder.
                    if (attacker instanceof Player sourcePlayer)
                        target.m_6598_(sourcePlayer);
                    else
                        target.m_6703_(attacker);

                    // with dispel enabled, dispel a beneficial curable effect and apply bonus damage if one was removed
                    float bonus = 0f;
                    // The dispel is tried only when enabled, and the bonus applies only when an
                    // effect was actually removed from that target.
                    if (CommonConfig.PEARL_SWORD_RESONANCE_DISPEL_ENABLED.get() && EffectUtil.dispelCurableEffect(target, MobEffectCategory.BENEFICIAL))
                        bonus = CommonConfig.PEARL_SWORD_RESONANCE_DISPEL_BONUS.get().floatValue();

                    // Example: config 4 plus attack damage 7 with a bonus of 0.25 gives 11 × 1.25
                    // = 13.75.
                    float totalDamage = (damage + attackDamage) * (1 + bonus);
                    LogUtil.info("Resonance from {} on {} for [({} + {}) * (1f + {}) -> {}]", attacker.m_5446_().getString(), target.m_5446_().getString(), damage, attackDamage, bonus, totalDamage);
                    LogUtil.info("Target stats: HP {}/{}, ARMOR {}, TOUGH {}", target.m_21223_(), target.m_21233_(), target.m_21133_(Attributes.f_22284_), target.m_21133_(Attributes.f_22285_));

                    // apply primary damage
                    target.m_6469_(damageSource, totalDamage);

                    // Each target also gets the configured effect with the configured duration and
                    // amplifier from CommonConfig.
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, CommonConfig.PEARL_SWORD_RESONANCE_WEAK_DUR.get(), CommonConfig.PEARL_SWORD_RESONANCE_WEAK_AMP.get()));
                }
            });
        }
    }

    /**
     * Picks one of ten outcomes from the player's random source: values 0 to 4 map to their own
     * cases, and 5 to 9 all fall to the default, which therefore fires half the time. Every sound
     * and particle is sent only to this player's connection.
     */
    private static void applyMentalCorruption(ServerPlayer player, ServerLevel serverLevel) {
        int rand = player.m_217043_().m_188503_(10);
        LogUtil.info("mentalCorruption:");
        LogUtil.info(" rand: {}", rand);
        switch (rand) {
            case 0: { // effects
                // Each of the four effects gets a quarter of this branch, so 1 in 40 of all
                // corruption events.
                int rand2 = player.m_217043_().m_188503_(4);
                LogUtil.info(" rand2: {}", rand2);
                switch (rand2) {
                    case 0:
                        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, 0));
                        break;
                    case 1:
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 60, 4));
                        break;
                    case 2:
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
                        break;
                    case 3:
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
                        break;
                }
                break;
            }

            case 1: { // fake walking
                double startDistance = 10.0;
                double endDistance = 1.0; 
                int steps = 8;
                for (int i = 0; i < steps; i++) {
                    // Distances run evenly from 10 down to 1 over 8 steps, each 9/7 ≈ 1.29 closer,
                    // scheduled 8 ticks apart, so the fake steps approach over 56 ticks.
                    double stepDistance = startDistance - (i * ((startDistance - endDistance) / (steps - 1)));
                    // Each step reads the player's current position and rotation when it runs, so
                    // the steps follow the player.
                    DelayedTaskHandler.schedule(serverLevel, i * 8, () -> {
                        Vec3 currentPos = player.m_20182_();
                        // The vector built from yaw m_146908_() is scaled by -1, so with a yaw of
                        // 0 the step lands on the side opposite that direction.
                        Vec3 direction = Vec3.m_82498_(0, player.m_146908_()).m_82490_(-1);
                        Vec3 stepPos = currentPos.m_82549_(direction.m_82490_(stepDistance));
                        BlockPos stepBlockPos = BlockPos.m_274561_(stepPos.f_82479_, stepPos.f_82480_ - 0.1, stepPos.f_82481_);
                        BlockState stepBlockState = serverLevel.m_8055_(stepBlockPos);

                        // No particles are sent when the block below the step has an INVISIBLE
                        // render shape.
                        if (stepBlockState.m_60799_() != RenderShape.INVISIBLE)
                            player.f_8906_.m_9829_(new ClientboundLevelParticlesPacket(
                                new BlockParticleOption(ParticleTypes.f_123794_, stepBlockState),
                                false,
                                stepPos.f_82479_, stepPos.f_82480_ + 0.1, stepPos.f_82481_,
                                0.2f, 0.05f, 0.2f,
                                0.05f,
                                5
                            ));

                        // The step sound is taken from the block at the player's own feet, not at
                        // the step position, though it is played at the step position.
                        BlockPos blockpos = player.m_216999_();
                        BlockState blockstate = serverLevel.m_8055_(blockpos);
                        SoundType soundtype = blockstate.getSoundType(serverLevel, blockpos, player);
                        float volume = soundtype.m_56773_() * 0.75F;
                        float pitch = soundtype.m_56774_();
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(soundtype.m_56776_()),
                            SoundSource.HOSTILE,
                            stepPos.f_82479_, stepPos.f_82480_, stepPos.f_82481_,
                            volume, pitch,
                            serverLevel.f_46441_.m_188505_()
                        ));
                    });
                }
                break;
            }
            case 2: { // player sounds
                Vec3 pos = player.m_20182_();
                // Two outcomes with equal odds. The first pitch is ((a − b) × 0.7 + 1) × 2, from
                // 0.6 to 3.4; the second is (a − b) × 0.35 + 0.9, from 0.55 to 1.25.
                int rand2 = player.m_217043_().m_188503_(2);
                LogUtil.info(" rand2: {}", rand2);
                switch (rand2) {
                    case 0:
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_12019_),
                            SoundSource.PLAYERS,
                            pos.f_82479_,
                            pos.f_82480_ + 0.5,
                            pos.f_82481_,
                            0.2f,
                            ((serverLevel.f_46441_.m_188501_() - serverLevel.f_46441_.m_188501_()) * 0.7F + 1.0F) * 2.0F,
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                    case 1:
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_11871_),
                            SoundSource.PLAYERS,
                            pos.f_82479_, pos.f_82480_, pos.f_82481_,
                            0.1f,
                            (serverLevel.f_46441_.m_188501_() - serverLevel.f_46441_.m_188501_()) * 0.35F + 0.9F,
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                }
                break;
            }
            case 3: { // ambient stalker noises
                double radius = 10.0;
                // The angles place the sound on a sphere of radius 10: angle sweeps the full
                // horizontal turn and yAngle the vertical half turn, so y ranges from −10 to +10.
                double angle = serverLevel.f_46441_.m_188500_() * Math.PI * 2;
                double yAngle = (serverLevel.f_46441_.m_188500_() - 0.5) * Math.PI; // -90° to 90°
                Vec3 pos = player.m_20182_();
                Vec3 randomPos = pos.m_82520_(
                    Math.cos(angle) * Math.cos(yAngle) * radius,
                    Math.sin(yAngle) * radius,
                    Math.sin(angle) * Math.cos(yAngle) * radius
                );
                // Nine outcomes with equal odds; some use the player's own height instead of the
                // sphere point's y.
                int rand2 = player.m_217043_().m_188503_(9);
                LogUtil.info(" rand2: {}", rand2);
                switch (rand2) {
                    case 0:
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_11852_),
                            SoundSource.HOSTILE,
                            randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_,
                            1f, 0.8f + serverLevel.f_46441_.m_188501_() * 0.4f,
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                    case 1:
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_11837_),
                            SoundSource.HOSTILE,
                            randomPos.f_82479_, pos.f_82480_, randomPos.f_82481_,
                            1f, 0.5f, 
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                    case 2:
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_12627_),
                            SoundSource.BLOCKS,
                            randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_,
                            1f, 0.8f + serverLevel.f_46441_.m_188501_() * 0.4f, 
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                    case 3:
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_11749_),
                            SoundSource.BLOCKS,
                            randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_,
                            1f, 1f, 
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                    case 4:
                        // This outcome ignores the sphere height and places the sound exactly 10
                        // above or below the player.
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_11983_),
                            SoundSource.BLOCKS,
                            randomPos.f_82479_, pos.f_82480_ + (serverLevel.f_46441_.m_188499_() ? 10 : -10), randomPos.f_82481_,
                            1f, 1f, 
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                    case 5:
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_12524_),
                            SoundSource.BLOCKS,
                            randomPos.f_82479_, pos.f_82480_, randomPos.f_82481_,
                            1f, 1f, 
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                    case 6:
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_12311_),
                            SoundSource.BLOCKS,
                            randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_,
                            0.5f, serverLevel.f_46441_.m_188501_() * 0.15F + 0.6F,
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                    case 7:
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            Holder.m_205709_(SoundEvents.f_12312_),
                            SoundSource.BLOCKS,
                            randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_,
                            0.5f, serverLevel.f_46441_.m_188501_() * 0.25f + 0.6f,
                            serverLevel.f_46441_.m_188505_()
                        ));
                        break;
                    case 8: // three delayed sounds at random positions
                        for (int i = 0; i < 3; i++) {
                            // Three sounds at 0, 20 and 40 ticks, each at a new random point on
                            // the sphere at the player's height.
                            final int delay = i * 20;
                                DelayedTaskHandler.schedule(serverLevel, delay, () -> {
                                // Skipped if the player died or the level returned by m_284548_()
                                // is no longer this one, since the position would no longer make
                                // sense.
                                if (!player.m_6084_() || player.m_284548_() != serverLevel) {
                                    return;
                                }
                                double _angle = serverLevel.f_46441_.m_188500_() * Math.PI * 2;
                                double _yAngle = (serverLevel.f_46441_.m_188500_() - 0.5) * Math.PI; // -90° to 90°
                                Vec3 _pos = player.m_20182_();
                                Vec3 _randomPos = _pos.m_82520_(
                                    Math.cos(_angle) * Math.cos(_yAngle) * radius,
                                    Math.sin(_yAngle) * radius,
                                    Math.sin(_angle) * Math.cos(_yAngle) * radius
                                );
                                player.f_8906_.m_9829_(new ClientboundSoundPacket(
                                    Holder.m_205709_(SoundEvents.f_215762_),
                                    SoundSource.HOSTILE,
                                    _randomPos.f_82479_, _pos.f_82480_, _randomPos.f_82481_,
                                    5f, (serverLevel.f_46441_.m_188501_() - serverLevel.f_46441_.m_188501_()) * 0.2F + 1.0f,
                                    serverLevel.f_46441_.m_188505_()
                                ));
                            });
                        }
                        break;
                }
                break;
            }
            case 4: { // spin
                player.m_6053_(player.m_146908_());

                // Example: yaw 0 and random 0.5 give 0 + 180 + 0 = 180°; the random term spreads
                // the direction ±90° around yaw + 180.
                double angle = Math.toRadians(player.m_146908_() + 180 + (serverLevel.f_46441_.m_188500_() * 180 - 90));
                player.m_147240_(0.4F, -Math.sin(angle), Math.cos(angle));

                player.f_19864_ = true;
                player.f_8906_.m_9829_(
                    new ClientboundSoundPacket(
                        Holder.m_205709_(SoundEvents.f_12323_),
                        SoundSource.PLAYERS,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        1f, player.m_6100_(),
                        serverLevel.f_46441_.m_188505_()
                    )
                );
                break;
            }
            default: { // random unsettling sound around the player
                // The radius is uniform from 5 to 15, volume from 0.7 to 1.0 and pitch from 0.8 to
                // 1.2.
                double radius = 5.0 + serverLevel.f_46441_.m_188500_() * (15.0 - 5.0);
                double angle = serverLevel.f_46441_.m_188500_() * Math.PI * 2;
                double yAngle = (serverLevel.f_46441_.m_188500_() - 0.5) * Math.PI; // -90° to 90°
                Vec3 pos = player.m_20182_();
                Vec3 randomPos = pos.m_82520_(
                    Math.cos(angle) * Math.cos(yAngle) * radius,
                    Math.sin(yAngle) * radius,
                    Math.sin(angle) * Math.cos(yAngle) * radius
                );
                float pitch = 0.8f + serverLevel.f_46441_.m_188501_() * 0.4f;
                float volume = 0.7f + serverLevel.f_46441_.m_188501_() * 0.3f;
                // Index is uniform over the list size, so each sound in corruptionSounds is
                // equally likely.
                SoundEvent soundEvent = corruptionSounds.get(serverLevel.f_46441_.m_188503_(corruptionSounds.size()));
                LogUtil.info("soundEvent: {}", soundEvent.m_11660_().toString());
                player.f_8906_.m_9829_(
                    new ClientboundSoundPacket(
                        Holder.m_205709_(soundEvent),
                        SoundSource.HOSTILE,
                        randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_,
                        volume, pitch,
                        serverLevel.f_46441_.m_188505_()
                    )
                );
                break;
            }
        }
    }
    
    /**
     * Builds the tooltip: the name lines always appear, and the descriptions appear only when
     * Screen.m_96638_() is true, otherwise a single shift hint is added. Values are shown from the
     * live config: ticks divided by 20 as seconds to one decimal, fractions times 100 as
     * percentages.
     */
    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pearl_sword.name").m_130948_(TextUtil.PearlSword.STYLE_REALITY_SEVERANCE));
        if (Screen.m_96638_())
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.pearl_sword.desc.1", String.format("%.2f%%", CommonConfig.PEARL_SWORD_SEVERANCE_PERCENT.get() * 100)).m_130948_(TextUtil.STYLE_DESC));

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pearl_sword.name2").m_130948_(TextUtil.PearlSword.STYLE_INSIDIOUS_RENEWAL));
        if (Screen.m_96638_()) {
            // A rate of 100 ticks is shown as "5.0" seconds.
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.pearl_sword.desc2.1", CommonConfig.PEARL_SWORD_RENEWAL_AMOUNT.get(), String.format("%.1f", CommonConfig.PEARL_SWORD_RENEWAL_RATE.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
            // The corruption line is omitted when the chance is 0 or below.
            if (CommonConfig.PEARL_SWORD_RENEWAL_CORRUPTION_CHANCE.get() > 0) {
                pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pearl_sword.desc2.2").m_130948_(TextUtil.STYLE_DESC));
            }
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pearl_sword.desc2.3").m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pearl_sword.name3").m_130948_(TextUtil.PearlSword.STYLE_PRIMORDIAL_RESONANCE));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.pearl_sword.desc3.1", CommonConfig.PEARL_SWORD_RESONANCE_DAMAGE.get(), TextUtil.getPotionAmplifierString(CommonConfig.PEARL_SWORD_RESONANCE_WEAK_AMP.get()), String.format("%.1f", CommonConfig.PEARL_SWORD_RESONANCE_WEAK_DUR.get() / 20f), String.format("%.1f", CommonConfig.PEARL_SWORD_RESONANCE_COOLDOWN.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
            // The bonus line needs both the dispel switch and a positive bonus, matching when the
            // handler can add any bonus.
            if (CommonConfig.PEARL_SWORD_RESONANCE_DISPEL_ENABLED.get() && CommonConfig.PEARL_SWORD_RESONANCE_DISPEL_BONUS.get() > 0) {
                pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.pearl_sword.desc3.2", String.format("%.2f%%", CommonConfig.PEARL_SWORD_RESONANCE_DISPEL_BONUS.get() * 100)).m_130948_(TextUtil.STYLE_DESC));
            }
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pearl_sword.name4").m_130948_(TextUtil.PearlSword.STYLE_FLUX_IMPLOSION));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.pearl_sword.desc4.1", String.format("%.1f", CommonConfig.PEARL_SWORD_IMPLOSION_COOLDOWN.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.pearl_sword.desc4.2", TextUtil.getPotionAmplifierString(CommonConfig.PEARL_SWORD_IMPLOSION_SLOW_AMP.get()), String.format("%.1f", CommonConfig.PEARL_SWORD_IMPLOSION_SLOW_DUR.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
            // Half the damage appears twice in this line; with desc4.4 showing half divided by
            // implosionDOTTicks, the text matches the burst and pulse split in
            // createFluxImplosion.
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.pearl_sword.desc4.3", CommonConfig.PEARL_SWORD_IMPLOSION_DAMAGE.get() * 0.5, String.format("%.1f", CommonConfig.PEARL_SWORD_IMPLOSION_DURATION.get() / 20f), CommonConfig.PEARL_SWORD_IMPLOSION_DAMAGE.get() * 0.5).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.pearl_sword.desc4.4", CommonConfig.PEARL_SWORD_IMPLOSION_DAMAGE.get() * 0.5 / implosionDOTTicks).m_130948_(TextUtil.STYLE_DESC));
        }

        // Without the description lines, the only extra line is the shift hint.
        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }
        // Lore lines come last, after all the ability blocks.
        TextUtil.addLore(pTooltipComponents, "pearl_sword");
    }
}
