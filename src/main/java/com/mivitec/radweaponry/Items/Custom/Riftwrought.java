/*
 * Implements a dual-wieldable sword that builds fracture charges on direct hits and spends them on
 * one of two right-click abilities. Hits made with a Riftwrought in the main hand stack a
 * FRACTURED effect on the victim, while a separate attack handler adds charges to the stack tag,
 * one per hit at most every two ticks. Using the item clears every charge and either grants timed
 * effects (when sneaking) or starts a singularity, which reschedules itself through
 * DelayedTaskHandler each tick to pull and afflict nearby mobs. A player tick handler grants
 * CONVERGENCE while both hands hold this item, and the tooltip reads limits and numbers from
 * CommonConfig.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.EventHandlers.EventHandler;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.MobUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Riftwrought extends BaseSwordWeapon
{
    /**
     * NBT key holding the per-stack charge count, read and written only by the charge helpers
     * below.
     */
    private static final String TAG_FRACTURE_CHARGES = "FractureCharges";

    /**
     * Fixed UUID, so each rebuild of the modifier map yields the same reach modifier identity.
     */
    private static final UUID reachUUID = UUID.fromString("0312a588-4596-417c-9adc-214bebb53b44");

    /**
     * Purple text colour shared by the action-bar charge message and the tooltip's charge line.
     */
    private static final TextColor color = TextColor.m_131266_(0xB52EFE);
    /**
     * Radius passed to MobUtil.getMobs for the pull and used to scale how far the inward particles
     * start.
     */
    private static final Double singularityRadius = 5.0;

    public Riftwrought(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Properties properties)
    {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, properties);
    }

    /**
     * Returning false means changes to the stack, such as charge counts written into its tag,
     * never replay the equip animation.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        return false;
    }

    /**
     * Adds the weapon's reach as a flat bonus, but only when the bettercombat mod is absent.
     */
    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder)
    {
        if (ModUtil.notLoaded("bettercombat"))
        {
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", getReach(), AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * Item-use override: spends all held charges on Rift Walking or Singularity, and passes
     * through to the parent when the used hand holds a different item.
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand usedHand)
    {
        if (!(player.m_21120_(usedHand).m_41720_() instanceof Riftwrought))
            return super.m_7203_(level, player, usedHand);


        ItemStack stack = player.m_21120_(usedHand);
        // Charges are summed over both hands when dual wielding; an active cooldown or a zero
        // total ends the call before anything is consumed.
        int charges = getFractureCharges(player);

        if (player.m_36335_().m_41519_(this))
            return InteractionResultHolder.m_19100_(stack);

        if (charges == 0)
            return InteractionResultHolder.m_19100_(stack);

        // Charges are cleared before the branch, so both abilities consume them.
        clearFractureCharges(player);

        // Here is where we determine whether to use Singularity or Rift Walking.
        // Rift Walking is if the player is sneaking, otherwise Singularity.
        if (player.m_6047_())
        {
            player.m_36335_().m_41524_(this, CommonConfig.RIFTWROUGHT_RIFTWALKING_COOLDOWN.get());
            // Duration scales linearly with charges, e.g. 40 ticks per charge with 3 charges gives
            // 120 ticks of both effects.
            int duration = CommonConfig.RIFTWROUGHT_RIFTWALKING_DURATION_PER_CHARGE.get() * charges;
            player.m_7292_(new MobEffectInstance(RWEffects.RIFTSTEP.get(), duration, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, duration, 0, false, false));

            EventHandler.deaggro(player);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0f, 0.8f);
            return InteractionResultHolder.m_19090_(stack);
        }

        // Singularity is otherwise
        player.m_36335_().m_41524_(this, CommonConfig.RIFTWROUGHT_SINGULARITY_COOLDOWN.get());

        // Raycast to get target position
        final double distance = 10;
        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20154_();
        // Target point lies 10 blocks along the look vector from the eye position.
        Vec3 end = start.m_82549_(look.m_82490_(distance));

        ClipContext clipContext = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
        BlockHitResult blockHit = level.m_45547_(clipContext);
        // Entity search box is the player's box swept along the look vector and grown by 1 block,
        // covering the whole ray.
        AABB searchBox = player.m_20191_().m_82369_(look.m_82490_(distance)).m_82400_(1.0D);
        EntityHitResult entityHit = ProjectileUtil.m_37304_(level, player, start, end, searchBox, e -> e instanceof LivingEntity && e != player && e.m_6087_());

        // Both hits are measured with the same method from the start point, so the comparison
        // picks the nearer hit; a missing entity hit counts as infinitely far.
        double blockDist = blockHit.m_82450_().m_82557_(start);
        double entityDist = (entityHit != null) ? entityHit.m_82450_().m_82557_(start) : Double.MAX_VALUE;

        Vec3 hitPos = blockHit.m_82450_();

        // An entity wins only when it is nearer than the block hit; its centre, y plus half of
        // m_20206_, becomes the singularity origin.
        if (entityHit != null && entityDist < blockDist)
        {
            LivingEntity target = (LivingEntity) entityHit.m_82443_();
            hitPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_());
        }

        // Clamped to at least 1 so the modulo in tickSingularity cannot divide by zero; a
        // configured 0 fractures on every tick after the first.
        int rate = Math.max(1, CommonConfig.RIFTWROUGHT_SINGULARITY_TICK_RATE.get());
        int duration = CommonConfig.RIFTWROUGHT_SINGULARITY_DURATION_PER_CHARGE.get() * charges;

        // Only the server side starts the singularity, and a zero duration (e.g. a per-charge
        // duration of 0) starts nothing even though the charges were already cleared.
        if (!level.m_5776_() && duration > 0)
        {
            ServerLevel serverLevel = (ServerLevel) level;

            tickSingularity(serverLevel, player, stack.m_41777_(), hitPos, 0, duration, rate);
        }

        return InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // Blocks one specific enchantment at the table; every other enchantment defers to the
        // parent.
        if (enchantment.equals(Enchantments.f_44983_))
            return false;

        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    /**
     * Damage handler that stacks FRACTURED on the victim when the source is of type f_268464_,
     * passes the m_269014_ check, and comes from a living attacker holding a Riftwrought in the
     * main hand.
     */
    public static void handleFracturingAttack(LivingDamageEvent event)
    {
        if (!event.getSource().m_276093_(DamageTypes.f_268464_))
            return;

        if (event.getSource().m_269014_())
            return;

        if (event.getSource().m_7640_() instanceof LivingEntity attacker)
        {
            ItemStack mainStack = attacker.m_21205_();
            if (!(mainStack.m_41720_() instanceof Riftwrought ))
                return;

            LivingEntity victim = event.getEntity();

            // New victims get amplifier 0; otherwise it rises by one up to the cap, e.g. cap 3: 2
            // becomes 3, and 3 stays 3 with a refreshed duration.
            int amp = 0;

            if (victim.m_21023_(RWEffects.FRACTURED.get()))
                amp = Math.min(
                        CommonConfig.RIFTWROUGHT_FRACTURED_MAX_STACKS.get(),
                        victim.m_21124_(RWEffects.FRACTURED.get()).m_19564_() + 1
                );

            event.getEntity().m_7292_(new MobEffectInstance(RWEffects.FRACTURED.get(),
                    CommonConfig.RIFTWROUGHT_FRACTURED_DURATION.get(),
                    amp
            ));
        }
    }

    /**
     * Attack handler that awards fracture charges to a player wielding a Riftwrought, skipping
     * cancelled events and targets failing the m_6084_ or m_20147_ checks.
     */
    public static void handleFracturingCharge(LivingAttackEvent event)
    {
        if (event.isCanceled())
            return;

        if (!event.getEntity().m_6084_())
            return;

        if (event.getEntity().m_20147_())
            return;

        if (!event.getSource().m_276093_(DamageTypes.f_268464_))
            return;

        if (event.getSource().m_269014_())
            return;

        if (event.getSource().m_7640_() instanceof Player player)
        {
            ItemStack mainStack = player.m_21205_();

            if (!(mainStack.m_41720_() instanceof Riftwrought))
                return;

            if (player.m_36335_().m_41519_(RWItems.RIFTWROUGHT_DUMMY.get()))
                return;

            ItemStack offStack = player.m_21206_();
            boolean dualWield = isDualWielding(player);

            int charges = getFractureCharge(mainStack);
            int maxCharges = CommonConfig.RIFTWROUGHT_FRACTURED_MAX_CHARGES.get();

            // When dual wielding both the count and the cap cover two stacks, e.g. a per-stack cap
            // of 5 becomes 10.
            if (dualWield)
            {
                charges += getFractureCharge(offStack);
                maxCharges *= 2;
            }

            // At the cap no charge is added, but the current total is still shown on the action
            // bar.
            if (charges >= maxCharges)
            {
                if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer)
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(Component.m_237110_("tooltip.radweaponry.riftwrought.fracture_charges", getFractureCharges(serverPlayer)).m_130948_(Style.f_131099_.m_131148_(color))));

                return;
            }

            // The two-tick cooldown on the dummy item works as a throttle: further qualifying
            // attacks inside that window add no charge.
            player.m_36335_().m_41524_(RWItems.RIFTWROUGHT_DUMMY.get(), 2);

            if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer)
            {
                // The charge is added one tick later, and the action bar then shows the updated
                // total.
                DelayedTaskHandler.schedule(serverPlayer.m_284548_(), 1, () ->
                {
                    addFractureCharge(player);

                    serverPlayer.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(Component.m_237110_("tooltip.radweaponry.riftwrought.fracture_charges", getFractureCharges(serverPlayer)).m_130948_(Style.f_131099_.m_131148_(color))));
                });
            }
        }
    }

    /**
     * Every 10 ticks a player holding a Riftwrought in each hand gets CONVERGENCE for 40 ticks, so
     * it is renewed well before it runs out.
     */
    public static void handleConvergenceTick(TickEvent.PlayerTickEvent event)
    {
        Player player = event.player;

        if (event.player.f_19797_ % 10 != 0)
            return;

        if (player.m_21205_().m_41720_() instanceof Riftwrought && player.m_21206_().m_41720_() instanceof Riftwrought)
        {
            player.m_7292_(new MobEffectInstance(RWEffects.CONVERGENCE.get(), 40));
        }
    }

    /**
     * One singularity tick, which schedules the next one, so a run spans duration ticks in all.
     */
    private void tickSingularity(ServerLevel level, Player player, ItemStack weapon, Vec3 origin, int elapsed, int duration, int rate)
    {
        // The chain stops once duration is reached, when the player fails the m_6084_ check or
        // changes level, or when the main hand no longer holds a Riftwrought.
        if (elapsed >= duration || !player.m_6084_() || player.m_9236_() != level)
            return;

        if (!(player.m_21205_().m_41720_() instanceof Riftwrought))
            return;

        // Center vertical particles
        if (elapsed % 2 == 0)
        {
            // Spawns three particles at heights -0.5, 0 and 0.5 around the origin.
            for (double y = -0.5; y <= 0.5; y += 0.5)
                level.m_8767_(ParticleTypes.f_123765_, origin.f_82479_, origin.f_82480_ + y, origin.f_82481_, 1, 0, 0, 0, 0);
        }

        // Every 10 ticks the sound plays with a slightly random pitch between 0.3 and 0.5, plus a
        // burst of inward particles.
        if (elapsed % 10 == 0)
        {
            level.m_6263_(null, origin.f_82479_, origin.f_82480_, origin.f_82481_, SoundEvents.f_12493_, SoundSource.PLAYERS, 1.0f, 0.3f + level.f_46441_.m_188501_() * 0.2f);
            level.m_8767_(ParticleTypes.f_123747_, origin.f_82479_, origin.f_82480_, origin.f_82481_, 1, 0, 0, 0, 0);
            spawnSingularityParticles(level, origin);
        }

        // Mobs found within singularityRadius are filtered to exclude the caster and to pass a
        // squared bound of 10*10 on m_20275_ from the origin.
        List<LivingEntity> entities = MobUtil.getMobs(player, singularityRadius, origin).stream().filter(candidate -> (candidate != player) && candidate.m_6084_() && candidate.m_20275_(origin.f_82479_, origin.f_82480_, origin.f_82481_) <= 10 * 10).toList();

        for (LivingEntity entity : entities)
        {
            Vec3 direction = origin.m_82546_(entity.m_20182_());
            // Entities within 0.1 blocks of the origin (squared length 0.01) are not pushed, which
            // avoids normalising a near-zero vector; others get a pull of 0.1 per tick toward the
            // centre.
            if (direction.m_82556_() > 0.01)
            {
                direction = direction.m_82541_();
                entity.m_5997_(direction.f_82479_ * 0.1, direction.f_82480_ * 0.1, direction.f_82481_ * 0.1);
                entity.f_19812_ = true;
            }

            // Both effects are applied once on the first tick and last 20 ticks longer than the
            // singularity.
            if (elapsed == 0)
            {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 20 + duration, 0, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20 + duration, 2, false, false));
            }
        }

        // Afflicted every rate ticks after the first, e.g. rate 20 over a 60-tick singularity
        // fractures at ticks 20 and 40.
        if (elapsed > 0 && elapsed % rate == 0)
            for (LivingEntity entity : entities)
                entity.m_7292_(new MobEffectInstance(RWEffects.FRACTURED.get(),
                        CommonConfig.RIFTWROUGHT_FRACTURED_DURATION.get(),
                        CommonConfig.RIFTWROUGHT_SINGULARITY_FRACTURED_AMPLIFIER.get(),
                        false,
                        false
                ));

        // Rescheduling one tick later with elapsed + 1 keeps the singularity running as a chain of
        // delayed tasks rather than a loop.
        DelayedTaskHandler.schedule(level, 1, () ->
                tickSingularity(level, player, weapon, origin, elapsed + 1, duration, rate));
    }

    // Spawn a few sets of particles that move inward toward the singularity center.
    private void spawnSingularityParticles(ServerLevel level, Vec3 origin)
    {
        // A random number of sets is drawn, each holding four particle trails.
        int particleSets = 2 + level.f_46441_.m_188503_(3);
        int particlesPerSet = 4;
        int steps = 5;

        for (int i = 0; i < particleSets; i++)
        {
            for (int j = 0; j < particlesPerSet; j++)
            {
                // Random direction on the unit sphere
                double theta = level.f_46441_.m_188500_() * Math.PI * 2;
                // Sampling y uniformly in [-1, 1] and scaling the horizontal part by sqrt(1 - y*y)
                // keeps the direction at unit length.
                double y = level.f_46441_.m_188500_() * 2 - 1;
                double horizontal = Math.sqrt(1 - y * y);
                double x = Math.cos(theta) * horizontal;
                double z = Math.sin(theta) * horizontal;

                Vec3 direction = new Vec3(x, y, z);
                // Start distance is between half and all of the radius, i.e. 2.5 to 5 blocks.
                double maxTravel = singularityRadius * (0.5 + level.f_46441_.m_188500_() * 0.5);
                Vec3 end = direction.m_82490_(maxTravel);

                for (int step = 0; step < steps; step++)
                {
                    // Each trail steps inward over time: with a start distance of 4, particles
                    // appear at 4, 3.2, 2.4, 1.6 and 0.8 blocks at delays 0, 2, 4, 6 and 8 ticks,
                    // never at the centre itself.
                    double frac = 1.0 - step * 0.2;
                    Vec3 posFinal = origin.m_82549_(end.m_82490_(frac));
                    int delay = step * 2;

                    DelayedTaskHandler.schedule(level, delay,
                            () -> level.m_8767_(ParticleTypes.f_123762_, posFinal.f_82479_, posFinal.f_82480_, posFinal.f_82481_, 1, 0, 0, 0, 0));
                }
            }
        }
    }

    /**
     * True only when both hands hold a Riftwrought; charge reads, writes and clears all use this
     * to decide whether the off-hand counts.
     */
    private static boolean isDualWielding(Player player)
    {
        ItemStack mainStack = player.m_21205_();
        ItemStack offStack = player.m_21206_();

        return mainStack.m_41720_() instanceof Riftwrought && offStack.m_41720_() instanceof Riftwrought;
    }

    /**
     * Adds one charge to the stack with fewer charges, so dual-wielded stacks fill evenly; ties go
     * to the main hand, e.g. main 2 and off 3 gives the main hand the charge.
     */
    private static void addFractureCharge(Player player)
    {
        ItemStack mainStack = player.m_21205_();
        ItemStack offStack = player.m_21206_();
        boolean dualWield = isDualWielding(player);

        if (dualWield)
        {
            int mainCharge = getFractureCharge(mainStack);
            int offCharge = getFractureCharge(offStack);

            if (mainCharge <= offCharge)
                addFractureCharge(mainStack);
            else
                addFractureCharge(offStack);
        }
        else
        {
            addFractureCharge(mainStack);
        }
    }

    /**
     * Per-stack increment capped at the configured maximum; the tag from m_41784_ is used without
     * a null check.
     */
    private static void addFractureCharge(ItemStack stack)
    {
        CompoundTag tag = stack.m_41784_();

        int charges = 0;

        // A missing key or a non-int value counts as zero charges.
        if (tag.m_128425_(TAG_FRACTURE_CHARGES, Tag.TAG_INT))
            charges = tag.m_128451_(TAG_FRACTURE_CHARGES);

        if (charges >= CommonConfig.RIFTWROUGHT_FRACTURED_MAX_CHARGES.get())
            return;

        tag.m_128405_(TAG_FRACTURE_CHARGES, charges + 1);
    }

    /**
     * Total charges across the hands that count, using the same dual-wield rule as the clear
     * method, so spending clears exactly what was counted.
     */
    private static Integer getFractureCharges(Player player)
    {
        int charges = getFractureCharge(player.m_21205_());

        if (isDualWielding(player))
            charges += getFractureCharge(player.m_21206_());

        return charges;
    }

    /**
     * A stack with no tag reports zero charges.
     */
    private static Integer getFractureCharge(ItemStack stack)
    {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128451_(TAG_FRACTURE_CHARGES) : 0;
    }

    /**
     * Clears the main hand, and also the off-hand only while dual wielding, matching what
     * getFractureCharges summed.
     */
    private static void clearFractureCharges(Player player)
    {
        clearFractureCharge(player.m_21205_());

        if (isDualWielding(player))
            clearFractureCharge(player.m_21206_());
    }

    private static void clearFractureCharge(ItemStack stack)
    {
        CompoundTag tag = stack.m_41783_();

        if (tag != null)
            tag.m_128473_(TAG_FRACTURE_CHARGES);
    }

    /**
     * Tooltip shows section headings always and detailed lines only while Screen.m_96638_ is true;
     * otherwise a hint line is added instead.
     */
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced)
    {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.riftwrought.name").m_130948_(TextUtil.Riftwrought.STYLE_CONVERGENCE));

        if (Screen.m_96638_())
        {
            // Fraction settings are shown as percentages with two decimals, e.g. 0.15 becomes
            // 15.00%.
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.riftwrought.desc.1",
                    String.format("%.2f%%", CommonConfig.RIFTWROUGHT_CONVERGENCE_ATTACK_DAMAGE.get() * 100),
                    String.format("%.2f%%", CommonConfig.RIFTWROUGHT_CONVERGENCE_ATTACK_SPEED.get() * 100)
            ).m_130948_(TextUtil.STYLE_DESC));

            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.riftwrought.desc.2").m_130948_(TextUtil.STYLE_DESC));
        }

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.riftwrought.name2").m_130948_(TextUtil.Riftwrought.STYLE_FRACTURING));

        if (Screen.m_96638_())
        {
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.riftwrought.desc2.1",
                    String.format("%.1f", CommonConfig.RIFTWROUGHT_FRACTURED_DURATION.get() / 20f),
                    TextUtil.getPotionAmplifierString(CommonConfig.RIFTWROUGHT_FRACTURED_MAX_STACKS.get())
            ).m_130948_(TextUtil.STYLE_DESC));

            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.riftwrought.desc2.2",
                    String.format("%.2f%%", CommonConfig.RIFTWROUGHT_FRACTURED_ARMOR_REDUCTION.get() * 100),
                    String.format("%.2f%%", CommonConfig.RIFTWROUGHT_FRACTURED_TOUGH_REDUCTION.get() * 100)
            ).m_130948_(TextUtil.STYLE_DESC));

            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.riftwrought.desc2.3",
                    CommonConfig.RIFTWROUGHT_FRACTURED_MAX_CHARGES.get()
            ).m_130948_(TextUtil.STYLE_DESC));
        }

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.riftwrought.name3").m_130948_(TextUtil.Riftwrought.STYLE_SINGULARITY));

        if (Screen.m_96638_())
        {
            // Tick-based settings are divided by 20 to display seconds, e.g. a 200-tick cooldown
            // shows as 10.0.
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.riftwrought.desc3.1",
                    String.format("%.2f", CommonConfig.RIFTWROUGHT_SINGULARITY_DURATION_PER_CHARGE.get() / 20f),
                    String.format("%.1f", CommonConfig.RIFTWROUGHT_SINGULARITY_COOLDOWN.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));

            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.riftwrought.desc3.2",
                    String.format("%.2f", CommonConfig.RIFTWROUGHT_SINGULARITY_TICK_RATE.get() / 20f),
                    TextUtil.getPotionAmplifierString(CommonConfig.RIFTWROUGHT_SINGULARITY_FRACTURED_AMPLIFIER.get())
            ).m_130948_(TextUtil.STYLE_DESC));
        }

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.riftwrought.name4").m_130948_(TextUtil.Riftwrought.STYLE_RIFTWALKING));

        if (Screen.m_96638_())
        {
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.riftwrought.desc4.1",
                    String.format("%.1f", CommonConfig.RIFTWROUGHT_RIFTWALKING_COOLDOWN.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));

            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.riftwrought.desc4.2",
                    String.format("%.1f", CommonConfig.RIFTWROUGHT_RIFTWALKING_DURATION_PER_CHARGE.get() / 20f),
                    String.format("%.2f%%", CommonConfig.RIFTWROUGHT_RIFTSTEP_ATTACK_SPEED.get() * 100),
                    String.format("%.2f%%", CommonConfig.RIFTWROUGHT_RIFTSTEP_MOVEMENT_SPEED.get() * 100)
            ).m_130948_(TextUtil.STYLE_DESC));

            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.riftwrought.desc4.3").m_130948_(TextUtil.STYLE_DESC));
        }

        if (!Screen.m_96638_())
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));

        // The charge line appears only when the stack has a tag and shows this stack's count
        // alone, not the dual-wield total.
        if (stack.m_41783_() != null)
        {
            int charges = getFractureCharge(stack);
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.riftwrought.fracture_charges", charges).m_130938_(style -> style.m_131148_(color)));
        }

        TextUtil.addLore(tooltipComponents, "riftwrought");
    }
}
