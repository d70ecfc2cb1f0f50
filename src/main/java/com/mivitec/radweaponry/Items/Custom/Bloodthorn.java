/*
 * Turns the shooter's health into arrow damage. m_7203_ starts a draw only when health meets a
 * cost derived from max health, Life Leech level and config. While drawing, m_5929_ shows the draw
 * stage on the action bar and spawns particles. On release, m_5551_ hands the charge to tryShoot,
 * which works out the health cost, has shootProjectile spawn a boosted arrow that carries that
 * cost and the hand stack, then lowers the shooter's health. The static event handlers spot those
 * arrows through IArrowWeaponHolder to add hemorrhage damage, refund health on hit or kill, and
 * apply the effect on impact.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.Interfaces.IArrowWeaponHolder;
import com.mivitec.radweaponry.Items.BaseBowWeapon;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

public class Bloodthorn extends BaseBowWeapon
{
    /**
     * Returned by m_8105_; tryShoot turns timeLeft back into charged ticks by subtracting from
     * this same constant, so both must agree (timeLeft 71960 means 40 ticks charged).
     */
    private static final int useDuration = 72000;
    /**
     * Key under which shootProjectile stores the shot's health cost as a double in the arrow's
     * persistent data; the hit and kill heal handlers read it back from there.
     */
    private static final String COST_NBT = "BloodthornCost";

    public Bloodthorn(Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Item.Properties pProperties)
    {
        super(maxDurability, enchantability, pProperties);
    }

    /**
     * Fixed draw length; m_5551_ and tryShoot both count charge as this value minus the remaining
     * time.
     */
    @Override
    public int m_8105_(@NotNull ItemStack pStack) {
        return useDuration;
    }

    // shows the current draw stage on the action bar and spawns particles while drawing
    @Override
    @ParametersAreNonnullByDefault
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration)
    {
        // Elapsed draw ticks picks a stage: from 20 up to the overdraw start is stage 1, up to
        // start plus charge ticks is stage 2, beyond that stage 3. With start 60 and charge 40,
        // tick 30 gives "...draw.1", tick 70 "...draw.2", tick 100 "...draw.3"; under 20 ticks
        // nothing is shown.
        int ticksUsed = stack.m_41779_() - remainingUseDuration;
        if (level.f_46443_)
            return;

        if (livingEntity instanceof ServerPlayer serverPlayer)
        {
            boolean update = false;
            String key = "tooltip.radweaponry.bloodthorn.draw.";
            int tickFullDraw = 20;
            int tickOverdrawStart = CommonConfig.BLOODTHORN_OVERDRAW_START_TIME.get();
            int tickFullyOverdrawn = tickOverdrawStart + CommonConfig.BLOODTHORN_OVERDRAW_CHARGE_TICKS.get();

            if (ticksUsed >= tickFullDraw && ticksUsed < tickOverdrawStart)
            {
                update = true;
                key += "1";
            }
            else if (ticksUsed >= tickOverdrawStart && ticksUsed < tickFullyOverdrawn)
            {
                update = true;
                key += "2";
            }
            else if (ticksUsed >= tickFullyOverdrawn)
            {
                update = true;
                key += "3";
            }

            // Runs on every tick the draw sits in a stage, not only when the stage changes, so the
            // sound and action bar text repeat throughout.
            if (update)
            {
                level.m_6263_(null, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(),
                        SoundEvents.f_12112_, SoundSource.PLAYERS, 0.75f, 0.5f);

                serverPlayer.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(Component
                        .m_237115_(key)
                        .m_130940_(ChatFormatting.RED)));
            }

            // Only reached on the server side, as client levels returned above; particles come
            // when livingEntity.f_19797_ is a multiple of 5, independent of draw time.
            ServerLevel serverLevel = (ServerLevel) level;
            if (livingEntity.f_19797_ % 5 == 0)
            {
                Vec3 pos = livingEntity.m_20182_();
                serverLevel.m_8767_(ParticleTypes.f_123784_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 2, 0f, 0f, 0f, 0D);
            }

            return;
        }
    }

    /**
     * Non-player entities go straight to tryShoot without the Forge event or minimum charge. For
     * players the event may cancel (negative result) or change the charge; shots whose m_40661_
     * fraction is under 0.1 are dropped. tryShoot receives a time-left rebuilt from the possibly
     * changed ticks: timeLeft 71950 means 50 ticks, and if the event returns 40, tryShoot gets
     * 71960 and recovers 40.
     */
    @ParametersAreNonnullByDefault
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int pTimeLeft)
    {
        if (!(entity instanceof Player player))
        {
            tryShoot(level, entity, stack, pTimeLeft);
            return;
        }

        // The charge the event returns decides whether to shoot, and tryShoot is handed the
        // time left that matches it.
        int useTicks = this.m_8105_(stack) - pTimeLeft;
        useTicks = ForgeEventFactory.onArrowLoose(stack, level, player, useTicks, true);
        if (useTicks < 0)
            return;

        // skip barely charged shots
        if (m_40661_(useTicks) < 0.1D)
            return;

        if (level.f_46443_)
            return;

        if( !(level instanceof ServerLevel))
            return;

        if( !(entity instanceof ServerPlayer))
            return;

        tryShoot(level, player, stack, this.m_8105_(stack) - useTicks);
    }

    /**
     * The draw needs health of at least max health × (1 − 0.1 × Life Leech level) × the
     * consumed-health config fraction: max 20, Life Leech 2 and fraction 0.5 give 16 × 0.5 = 8. A
     * non-null result from the nock event wins outright; otherwise creative players or those
     * meeting the cost start using the item, and the rest get a fail result.
     */
    @Override
    @Nonnull
    @ParametersAreNonnullByDefault
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);
        float health = player.m_21223_();
        float maxHealth = player.m_21233_();
        int lifeLeech = RadEnchantsCompat.getLifeLeechLevel(stack);

        maxHealth = maxHealth * (1f - (0.1f * lifeLeech));
        float requiredHealth = maxHealth * CommonConfig.BLOODTHORN_BLOODLETTING_MAX_HEALTH_CONSUMED.get().floatValue();

        boolean meetsHealthReq = health >= requiredHealth;
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(stack, level, player, hand, meetsHealthReq);
        if (ret != null)
            return ret;

        if (player.m_150110_().f_35937_ || meetsHealthReq)
        {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        else
        {
            return InteractionResultHolder.m_19100_(stack);
        }
    }


    /**
     * Returns false without shooting when the early shooter checks fail or bowStack is in neither
     * hand, and true after a shot. Order matters: the cost is priced against current health, the
     * arrow is spawned carrying that cost, durability and the stat are applied, and only then is
     * health lowered.
     */
    public static boolean tryShoot(Level level, LivingEntity shooter, ItemStack bowStack, int timeLeft)
    {
        if (shooter.m_21224_() || shooter.m_213877_())
            return false;

        // if the shooter's main/off hand does not have this weapon,
        // prevent the shooter from shooting this weapon
        if (!shooter.m_21205_().equals(bowStack) && !shooter.m_21206_().equals(bowStack))
            return false;

        boolean isCreative = shooter instanceof Player player && player.m_150110_().f_35937_;
        // chargePercent is the m_40661_ fraction of the charged ticks; it scales the cost here and
        // the damage in shootProjectile.
        int timeCharged = useDuration - timeLeft;
        float chargePercent = m_40661_(timeCharged);

        float maxHealth = shooter.m_21233_();
        int lifeLeech = RadEnchantsCompat.getLifeLeechLevel(bowStack);

        LogUtil.info("bloodthorn maxhealth: {}", maxHealth);
        maxHealth = maxHealth * (1f - (0.1f * lifeLeech));
        LogUtil.info("bloodthorn maxhealth (LifeLeech {}): {}", lifeLeech, maxHealth);

        // health loss base, dependent on shooter's max health and charge %
        float healthLoss = chargePercent * CommonConfig.BLOODTHORN_BLOODLETTING_MAX_HEALTH_CONSUMED.get().floatValue() * maxHealth;
        LogUtil.info("bloodthorn healthLoss base: {}", healthLoss);

        // if we have 'overdrawn' the weapon, increase arrow refunds
        int overchargeTicks = timeCharged - CommonConfig.BLOODTHORN_OVERDRAW_START_TIME.get();
        if (overchargeTicks > 0) // if we've charged past the threshold
        {
            float overchargePercent = (float) overchargeTicks / CommonConfig.BLOODTHORN_OVERDRAW_CHARGE_TICKS.get();
            overchargePercent = Math.max(0f, Math.min(1f, overchargePercent)); // 0-100%

            LogUtil.info("bloodthorn overchargeTicks {}/{} | overchargePercent {}", overchargeTicks, CommonConfig.BLOODTHORN_OVERDRAW_CHARGE_TICKS.get(), overchargePercent);

            // multiply health loss (which means the arrow refunds are higher) by the percentage that we've overcharged
            // if 50% overcharged, then health loss * 1.5
            healthLoss *= (1f + overchargePercent);
            LogUtil.info("bloodthorn healthLoss overcharge: {}", healthLoss);
        }

        // prevent killing the player with Bloodletting
        float postHealth = shooter.m_21223_() - healthLoss;
        if (postHealth <= 0)
        {
            healthLoss = healthLoss + postHealth - 0.01f;
            LogUtil.info("bloodthorn healthLoss postHealth: {}", healthLoss);
        }

        // The release sound plays only on the server side, with pitch randomized from the level's
        // random source.
        if (!level.m_5776_())
        {
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + 0.2F);
        }

        // Spawns the arrow before health is lowered, passing the final cost so the hit and kill
        // refunds can read it from the arrow.
        shootProjectile(level, shooter, bowStack, timeCharged, healthLoss);

        if (!isCreative)
        {
            bowStack.m_41622_(1, shooter, (unused) -> shooter.m_21190_(shooter.m_7655_()));
        }

        if (shooter instanceof ServerPlayer serverPlayer)
        {
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(RWItems.BLOODTHORN.get()));
        }

        // specifically set health to prevent bursting the player with Bloodletting
        if (!isCreative)
        {
            LogUtil.info("decreasing {}'s health by {}", shooter.m_5446_().getString(), healthLoss);
            // Health is set directly rather than dealt as damage, with a floor of 0.001. Creative
            // players skip this cost, yet their arrows still carry healthLoss, so the refund
            // handlers heal them too.
            shooter.m_21153_(Math.max(0.001f, shooter.m_21223_() - healthLoss));
        }

        return true;
    }


    private static void shootProjectile(Level level, LivingEntity shooter, ItemStack weaponStack, int timeCharged, float healthLoss)
    {
        // Two stacks are in play: weaponStack supplies the Punch and Flame levels, while
        // handStack, the stack in the hand in use, is what the arrow remembers for the handlers.
        if(level.f_46443_)
            return;

        float chargePercent = m_40661_(timeCharged);

        // the stack in the hand the shooter is using
        ItemStack handStack = shooter.m_21120_(shooter.m_7655_());
        LogUtil.info("Bloodthorn shot from bow: " + handStack.m_41611_().getString());

        Arrow arrowEntity = new Arrow(level, shooter);
        LogUtil.info("bloodthorn base damage: {}", arrowEntity.m_36789_());
        arrowEntity.getPersistentData().m_128347_(COST_NBT, healthLoss);


        // Bloodletting - apply base damage multiplier
        {
            // Damage multipliers stack: base 2.0 at full charge with a Bloodletting multiplier of
            // 1.0 becomes 4.0, and an overdraw of 0.5 with max overdraw damage 1.0 then multiplies
            // by 1.5 for 6.0.
            float bloodlettingMult = (float) (1 + (chargePercent * CommonConfig.BLOODTHORN_BLOODLETTING_CHARGE_MULTIPLIER.get()));

            arrowEntity.m_36781_(arrowEntity.m_36789_() * bloodlettingMult);
            LogUtil.info("bloodthorn bloodletting base damage: {} (multiplier: {})", arrowEntity.m_36789_(), bloodlettingMult);
        }


        // shoot in the direction that the shooter is looking
        arrowEntity.m_37251_(shooter, shooter.m_146909_(), shooter.m_146908_(), 0.0F, chargePercent * 2.5f, 1.0F);

        // apply crit damage
        if (chargePercent == 1.0F)
        {
            LogUtil.info("charge=1, crit");
            // The critical flag is set only at a charge fraction of exactly 1.0.
            arrowEntity.m_36762_(true);
        }

        // add Punch enchant
        {
            int punch = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44989_, weaponStack);
            if (punch > 0)
                arrowEntity.m_36735_(punch);
        }

        // add Flame enchant
        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44990_, weaponStack) > 0)
            arrowEntity.m_20254_(100);

        // Vital Overdraw - apply damage multiplier
        {
            LogUtil.info("Vital Overdraw: chargePercent {} | timeCharged {}", chargePercent, timeCharged);
            // Uses the same clamped overdraw percent as the cost in tryShoot, so a longer overdraw
            // raises damage and cost together.
            int overchargeTicks = timeCharged - CommonConfig.BLOODTHORN_OVERDRAW_START_TIME.get();
            if (overchargeTicks > 0) // if we've charged past the threshold
            {
                // gradually charge from 0-100% between the start and end ticks of the charge
                float overchargePercent = (float) overchargeTicks / CommonConfig.BLOODTHORN_OVERDRAW_CHARGE_TICKS.get();
                overchargePercent = Math.max(0f, Math.min(1f, overchargePercent)); // 0-100%

                float overchargeDamage = CommonConfig.BLOODTHORN_OVERDRAW_MAX_DAMAGE.get().floatValue() * overchargePercent;

                arrowEntity.m_36781_(arrowEntity.m_36789_() * (1f + overchargeDamage));
                LogUtil.info("bloodthorn overchargeTicks {}/{}, overchargePercent {}", overchargeTicks, CommonConfig.BLOODTHORN_OVERDRAW_CHARGE_TICKS.get(), overchargePercent);
                LogUtil.info("bloodthorn baseDamage overcharge: {} (multiplier: {})", arrowEntity.m_36789_(), 1f + overchargeDamage);
            }
        }

        // arrows from this weapon can't be picked up
        arrowEntity.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

        // remember the weapon so the hemorrhage handlers can recognize this arrow
        if (arrowEntity instanceof IArrowWeaponHolder weaponHolder)
        {
            weaponHolder.radweaponry$setWeapon(handStack);
        }

        // Added to the level only after all damage, enchantment, pickup and weapon data are set.
        level.m_7967_(arrowEntity);
    }


    // increases any damage taken by entities with hemorrhage, scaled by its amplifier
    public static void handleHemorrhageDamageBonus(LivingHurtEvent event)
    {
        // Applies to any damage source, not only Bloodthorn arrows: damage × (1 + (amp + 1) ×
        // multiplier). With multiplier 0.25, 10 damage becomes 12.5 at amp 0 and 15 at amp 1.
        LivingEntity victim = event.getEntity();
        if (!victim.m_21023_(RWEffects.HEMORRHAGE.get()))
            return;

        MobEffectInstance instance = victim.m_21124_(RWEffects.HEMORRHAGE.get());
        assert instance != null;
        int amp = instance.m_19564_();

        float damage = event.getAmount();
        damage += damage * ((amp + 1) * CommonConfig.BLOODTHORN_HEMORRHAGE_DEBUFF_MULTIPLIER.get().floatValue());

        LogUtil.info("hemorrhage damage bonus Hurt: {} for {} > {}", victim.m_5446_().getString(), event.getAmount(), damage);
        event.setAmount(damage);
    }


    // ran server-side, only when an arrow fired from this weapon hits:
    // adds a portion of the victim's current health to the damage
    public static void handleHemorrhageHealthDamage(LivingHurtEvent event)
    {
        // Adds a fraction of the victim's health before this hit: 40 health with a fraction of
        // 0.05 adds 2 damage. Arrows without a living owner are ignored.
        if(!(event.getSource().m_7640_() instanceof AbstractArrow arrow))
            return;

        if( !(arrow.m_19749_() instanceof LivingEntity) )
            return;

        ItemStack weaponStack = ((IArrowWeaponHolder) arrow).radweaponry$getWeapon();
        if(!(weaponStack.m_41720_() instanceof Bloodthorn))
            return;

        // client-side check
        if(arrow.m_9236_().m_5776_())
            return;

        LivingEntity victim = event.getEntity();
        float damage = event.getAmount();

        damage += victim.m_21223_() * CommonConfig.BLOODTHORN_HEMORRHAGE_HEALTH_DAMAGE.get().floatValue();

        LogUtil.info("bloodthorn hemorrhage Hurt: {} for {} > {}", victim.m_5446_().getString(), event.getAmount(), damage);
        event.setAmount(damage);
    }

    // ran server-side, only when an arrow fired from this weapon hits:
    // heals the attacker by a portion of the health spent on the shot
    public static void handleHemorrhageAttackHeal(LivingDamageEvent event)
    {
        // Heals the owner by stored cost × hit refund: cost 10 with refund 0.25 heals 2.5. The
        // cost comes from COST_NBT on the arrow, so it is the value tryShoot settled on after
        // clamping.
        if(!(event.getSource().m_7640_() instanceof AbstractArrow arrow))
            return;

        if (!(arrow.m_19749_() instanceof LivingEntity attacker))
            return;

        ItemStack weaponStack = ((IArrowWeaponHolder) arrow).radweaponry$getWeapon();
        if(!(weaponStack.m_41720_() instanceof Bloodthorn))
            return;

        // client-side check
        if(arrow.m_9236_().m_5776_())
            return;

        double healthLoss = arrow.getPersistentData().m_128459_(COST_NBT);
        float healAmount = (float) (healthLoss * CommonConfig.BLOODTHORN_HEMORRHAGE_REFUND_HIT.get());

        LogUtil.info("bloodthorn hemorrhage Damage: healthLoss {}, healing {} for {}", healthLoss, attacker.m_5446_().getString(), healAmount);

        attacker.m_5634_(healAmount);
    }

    // ran server-side, only when an arrow fired from this weapon kills:
    // heals the attacker by a portion of the health spent on the shot
    public static void handleHemorrhageKillHeal(LivingDeathEvent event)
    {
        // Same as the hit refund but uses the kill ratio; because the damage event comes before
        // the death event, a killing shot can earn both refunds.
        if (!(event.getSource().m_7640_() instanceof AbstractArrow arrow))
            return;

        if (!(arrow.m_19749_() instanceof LivingEntity attacker))
            return;

        ItemStack weaponStack = ((IArrowWeaponHolder) arrow).radweaponry$getWeapon();
        if (!(weaponStack.m_41720_() instanceof Bloodthorn))
            return;

        // client-side check
        if (arrow.m_9236_().m_5776_())
            return;

        double healthLoss = arrow.getPersistentData().m_128459_(COST_NBT);
        float healAmount = (float) (healthLoss * CommonConfig.BLOODTHORN_HEMORRHAGE_REFUND_KILL.get());

        LogUtil.info("bloodthorn hemorrhage Kill/Death: healthLoss {}, healing {} for {}", healthLoss, attacker.m_5446_().getString(), healAmount);

        attacker.m_5634_(healAmount);
    }



    /**
     * Acts only for arrows with a living owner whose remembered stack is a Bloodthorn and whose
     * hit is not a miss. It spawns three particles within 0.2 blocks of the hit point, plays a
     * sound and removes the arrow, including on block hits.
     */
    public static void handleImpact(ProjectileImpactEvent event)
    {
        if(!(event.getProjectile() instanceof AbstractArrow arrow))
            return;

        if (!(arrow.m_19749_() instanceof LivingEntity))
            return;

        ItemStack weaponStack = ((IArrowWeaponHolder) arrow).radweaponry$getWeapon();
        HitResult hit = event.getRayTraceResult();

        // only arrows from this weapon that actually hit something
        boolean shouldRender = weaponStack.m_41720_() instanceof Bloodthorn && !hit.m_6662_().equals(HitResult.Type.MISS);
        if( !shouldRender )
            return;

        // client-side check
        if (arrow.m_9236_().m_5776_())
            return;
        ServerLevel level = (ServerLevel) arrow.m_9236_();

        Vec3 pos = hit.m_82450_();
        RandomSource random = level.m_213780_();

        // particles around the impact point
        for (int i = 0; i <= 2; i++)
        {
            Vec3 offset = new Vec3(
                    ((random.m_188500_() * 2) - 1) * 0.2,
                    ((random.m_188500_() * 2) - 1) * 0.2,
                    ((random.m_188500_() * 2) - 1) * 0.2
            );
            level.m_8767_(ParticleTypes.f_123784_, pos.f_82479_ + offset.f_82479_, pos.f_82480_ + offset.f_82480_, pos.f_82481_ + offset.f_82481_, 1, 0f, 0f, 0f, 0D);
        }

        if (hit.m_6662_().equals(HitResult.Type.ENTITY))
        {
            Entity hitEntity = ((EntityHitResult) hit).m_82443_();
            if (hitEntity instanceof LivingEntity victim && !victim.m_9236_().f_46443_)
            {
                // apply hemorrhage on the server
                DelayedTaskHandler.schedule((ServerLevel) victim.m_9236_(), 1,
                        () -> victim.m_7292_(new MobEffectInstance(
                                RWEffects.HEMORRHAGE.get(),
                                CommonConfig.BLOODTHORN_HEMORRHAGE_DEBUFF_DURATION.get(),
                                CommonConfig.BLOODTHORN_HEMORRHAGE_DEBUFF_AMP.get())));
            }
        }

        // play sound
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12061_, SoundSource.BLOCKS, 0.7F, 1.4F);

        // remove the arrow
        arrow.m_146870_();
    }


    // blocks two bow enchantments and always allows Life Leech
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // The two blocked enchantments are checked first, and Life Leech is allowed before falling
        // back to the base class rule.
        if( enchantment.equals(Enchantments.f_44952_) )
            return false;

        if( enchantment.equals(Enchantments.f_44988_) )
            return false;

        if( RadEnchantsCompat.isLifeLeech(enchantment) )
            return true;

        return super.canApplyAtEnchantingTable(stack, enchantment);
    }


    /**
     * Client-only tooltip. It shows the section names always; detail lines appear only while Shift
     * is held, otherwise a shift hint is added. Config fractions print as percentages (0.5 becomes
     * "50.00%") and tick values as seconds (60 becomes "3.0"); the lore is added last.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced)
    {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        // general unique header
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        // ============ name ============
        tooltipComponents.add(Component
                .m_237115_("tooltip.radweaponry.bloodthorn.name")
                .m_130948_(TextUtil.Bloodthorn.STYLE_BLOODLETTING));

        // shift text
        if (Screen.m_96638_())
        {
            // bloodletting
            {
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.bloodthorn.desc.1",
                        String.format("%.2f%%", (CommonConfig.BLOODTHORN_BLOODLETTING_MAX_HEALTH_CONSUMED.get()) * 100d),
                        String.format("%.2f%%", (CommonConfig.BLOODTHORN_BLOODLETTING_CHARGE_MULTIPLIER.get()) * 100d)
                ).m_130948_(TextUtil.STYLE_DESC));

                tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.bloodthorn.desc.2").m_130948_(TextUtil.STYLE_DESC));

                {
                    Minecraft minecraft = Minecraft.m_91087_();
                    // Mirrors the cost in m_7203_ using the local player's max health, but only
                    // applies the Life Leech reduction when radenchants is loaded, with a floor of
                    // 0.01. When there is no local player, both lines are left out.
                    double requiredHealth = 0;
                    if (minecraft.f_91074_ != null)
                    {
                        requiredHealth = minecraft.f_91074_.m_21233_();
                        if (ModUtil.isLoaded("radenchants"))
                        {
                            int lifeLeech = RadEnchantsCompat.getLifeLeechLevel(stack);
                            double ignoredHealth = lifeLeech * 0.1;
                            requiredHealth = Math.max(0.01, requiredHealth * (1 - ignoredHealth));
                        }

                        requiredHealth *= CommonConfig.BLOODTHORN_BLOODLETTING_MAX_HEALTH_CONSUMED.get();

                        tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.bloodthorn.desc.3", String.format("%.2f", requiredHealth)).m_130948_(TextUtil.STYLE_DESC));
                        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.bloodthorn.desc.4").m_130948_(TextUtil.STYLE_DESC));
                    }
                }

                if (ModUtil.isLoaded("radenchants"))
                    tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.bloodthorn.desc.radenchants").m_130948_(TextUtil.STYLE_DESC));
            }
        }


        // ============ name 2 ============
        // vital overdraw
        {
            tooltipComponents.add(Component
                    .m_237115_("tooltip.radweaponry.bloodthorn.name2")
                    .m_130948_(TextUtil.Bloodthorn.STYLE_VITAL_OVERDRAW));

            // shift text
            if (Screen.m_96638_())
            {
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.bloodthorn.desc2.1",
                        String.format("%.1f", CommonConfig.BLOODTHORN_OVERDRAW_START_TIME.get() / 20f)
                ).m_130948_(TextUtil.STYLE_DESC));

                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.bloodthorn.desc2.2",
                        String.format("%.1f", CommonConfig.BLOODTHORN_OVERDRAW_CHARGE_TICKS.get() / 20f),
                        String.format("%.2f%%", (CommonConfig.BLOODTHORN_OVERDRAW_MAX_DAMAGE.get()) * 100d)
                ).m_130948_(TextUtil.STYLE_DESC));
            }
        }


        // ============ name 3 ============
        // hemorrhage
        {
            tooltipComponents.add(Component
                    .m_237115_("tooltip.radweaponry.bloodthorn.name3")
                    .m_130948_(TextUtil.Bloodthorn.STYLE_HEMORRHAGE));

            // shift text
            if (Screen.m_96638_())
            {
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.bloodthorn.desc3.1",
                        String.format("%.2f%%", (CommonConfig.BLOODTHORN_HEMORRHAGE_REFUND_HIT.get()) * 100d),
                        String.format("%.2f%%", (CommonConfig.BLOODTHORN_HEMORRHAGE_REFUND_KILL.get()) * 100d)
                ).m_130948_(TextUtil.STYLE_DESC));

                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.bloodthorn.desc3.2",
                        String.format("%.2f%%", (CommonConfig.BLOODTHORN_HEMORRHAGE_HEALTH_DAMAGE.get()) * 100d)
                ).m_130948_(TextUtil.STYLE_DESC));

                // The percentage shown is multiplier × (1 + amp) × 100, the same factor
                // handleHemorrhageDamageBonus applies: multiplier 0.25 at amp 1 shows "50.00%".
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.bloodthorn.desc3.3",
                        TextUtil.getPotionAmplifierString(CommonConfig.BLOODTHORN_HEMORRHAGE_DEBUFF_AMP.get()),
                        String.format("%.1f", CommonConfig.BLOODTHORN_HEMORRHAGE_DEBUFF_DURATION.get() / 20f),
                        String.format("%.2f%%", CommonConfig.BLOODTHORN_HEMORRHAGE_DEBUFF_MULTIPLIER.get() *
                                (1 + CommonConfig.BLOODTHORN_HEMORRHAGE_DEBUFF_AMP.get()) * 100d)
                ).m_130948_(TextUtil.STYLE_DESC));
            }
        }

        if (!Screen.m_96638_())
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));

        TextUtil.addLore(tooltipComponents, "bloodthorn");
    }
}
