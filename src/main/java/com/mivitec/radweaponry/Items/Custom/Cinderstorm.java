/*
 * Makes an automatic crossbow item that fires arrows when used and on ticks while in use, and
 * handles what happens when its arrows hit. m_7203_ fires the first volley and sets the player
 * cooldown. m_5929_ keeps firing on a tick schedule. Both go through tryShoot, which checks ammo
 * and then calls shootProjectile, which calls createArrow. createArrow stores the weapon stack on
 * the arrow, so the static handleFlameburst can later recognise the arrow on impact. On impact it
 * applies the on-hit effect, deals area damage around the hit point, then spawns particles and
 * sounds and removes the arrow. The cooldown, fire rate, effect and damage share are all read from
 * CommonConfig each time they are used.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Interfaces.IArrowWeaponHolder;
import com.mivitec.radweaponry.Items.BaseCrossbowWeapon;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.TextUtil;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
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
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Most behaviour overrides BaseCrossbowWeapon. The stack is kept with the m_40884_ flag set, so
 * use goes straight to firing and never to a charge-up step.
 */
public class Cinderstorm extends BaseCrossbowWeapon {
    /**
     * Read on every shot rather than cached, so a changed config value changes arrow velocity
     * without rebuilding the item.
     */
    private final Supplier<Double> shootPower;

    /**
     * Durability and enchantability suppliers go to the base class. Only the shot velocity
     * supplier is kept here.
     */
    public Cinderstorm(Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> shootPower, Item.Properties pProperties) {
        super(maxDurability, enchantability, pProperties);
        this.shootPower = shootPower;
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.NONE; // No animation for auto-fire
    }

    /**
     * Always false for every stack.
     */
    public boolean m_41463_(@NotNull ItemStack pStack) {
        return false;
    }

    @Override
    public void m_7836_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull Player pPlayer) {
        super.m_7836_(pStack, pLevel, pPlayer);
        if (!BaseCrossbowWeapon.m_40932_(pStack))
            BaseCrossbowWeapon.m_40884_(pStack, true);
    }

    @Override
    public @NotNull ItemStack m_7968_() {
        var itemstack = super.m_7968_();
        BaseCrossbowWeapon.m_40884_(itemstack, true);
        return itemstack;
    }

    /**
     * Release fires nothing. All firing happens in m_7203_ and m_5929_.
     */
    public void m_5551_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pEntityLiving, int pTimeLeft) {
        // No action on release, as shooting is handled in use
    }

    /**
     * Cooldown in ticks is base minus base × level × rate, rounded, then floored at 1. With base
     * 20, Quick Charge 3 and rate 0.1 it gives 20 − 6 = 14. With level × rate at 1 or above the
     * result would be zero or negative, so the floor makes it 1. It logs on every call, and
     * m_5929_ calls it on every tick for players.
     */
    private int getCooldown(ItemStack stack){
        int quickChargeLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44960_, stack); // Vanilla Quick Charge
        int cooldownTicks = CommonConfig.CINDERSTORM_BASE_FIRERATE.get();
        cooldownTicks = Math.max(1, Math.round(cooldownTicks - (cooldownTicks * (quickChargeLevel * CommonConfig.CINDERSTORM_QUICK_CHARGE_RATE.get().floatValue()))));

        LogUtil.info("cooldown: " + cooldownTicks);
        return cooldownTicks;
    }

    /**
     * Fires one volley and returns true only if it got past the Forge loose check and the ammo
     * check. Durability and the stat are charged once per volley, however many arrows the volley
     * fires.
     */
    private boolean tryShoot(Level level, LivingEntity shooter, ItemStack crossbowStack) {
        boolean isCreative = shooter instanceof Player player && player.m_150110_().f_35937_;
        ItemStack ammoStack = shooter.m_6298_(crossbowStack);

        if(shooter instanceof Player player){
            // Only players go through Forge's arrow-loose event, with a fixed charge of 20. A
            // negative return means the event stopped the shot, so nothing is fired or charged.
            int loose = ForgeEventFactory.onArrowLoose(crossbowStack, level, player, 20, !ammoStack.m_41619_() || isCreative);
            if (loose < 0) {
                return false;
            }
        }

        LogUtil.info("ammoStack: {}", ammoStack.m_41611_().getString());

        // Infinity only counts for players. Non-player shooters always use up ammo unless the
        // creative test passes.
        boolean hasInfinity = shooter instanceof Player && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44952_, crossbowStack) > 0;
        boolean canShoot = !ammoStack.m_41619_() || isCreative;

        if (!canShoot)
            return false;

        int multishotLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44959_, crossbowStack);
        // Any Multishot level gives exactly two shots. Since shots is only ever 1 or 2, the
        // three-angle branch of getShotAngles is never reached from here.
        int shots = multishotLevel == 0 ? 1 : 2;
        float inaccuracy = 0.0F;
        float velocity = shootPower.get().floatValue();
        float[] shotAngles = getShotAngles(shots);

        // Creative never uses up ammo. Infinity spares ammo only when it is a plain arrow, so
        // tipped, spectral and other ammo is still used up.
        boolean consumeAmmo = !isCreative && (!hasInfinity || !ammoStack.m_150930_(Items.f_42412_));

        for (int i = 0; i < shots; i++) {
            // When m_41619_ reports the ammo stack empty, a fresh stack of Items.f_42412_ is fired
            // instead. This lets creative shooters fire with no ammo.
            ItemStack singleAmmo = ammoStack.m_41619_() ? new ItemStack(Items.f_42412_) : ammoStack;
            shootProjectile(level, shooter, crossbowStack, singleAmmo, velocity, inaccuracy, shotAngles[i]);
            // One ammo per shot. If the stack runs out partway through a two-shot volley, the
            // second shot fires the substitute stack and uses up nothing. The emptied stack is
            // passed to the player's m_36057_.
            if (consumeAmmo && !ammoStack.m_41619_()) {
                ammoStack.m_41774_(1);
                if (ammoStack.m_41619_() && shooter instanceof Player player) {
                    player.m_150109_().m_36057_(ammoStack);
                }
            }
        }

        // The break callback runs m_21190_ with the shooter's m_7655_ result.
        crossbowStack.m_41622_(1, shooter, (p) -> p.m_21190_(shooter.m_7655_()));
        if (shooter instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        return true;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack crossbowStack = player.m_21120_(hand);
        if (!BaseCrossbowWeapon.m_40932_(crossbowStack))
            BaseCrossbowWeapon.m_40884_(crossbowStack, true);

        ItemStack ammoStack = player.m_6298_(crossbowStack);
        boolean isCreative = player.m_150110_().f_35937_;
        boolean hasInfinity = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44952_, crossbowStack) > 0;
        boolean canShoot = !ammoStack.m_41619_() || isCreative || (hasInfinity && !ammoStack.m_41619_());

        if(canShoot) {
            // Item use starts before the first volley, so m_5929_ keeps firing while use is held
            // and m_7655_ names this hand.
            player.m_6672_(hand);
            // Apply the cooldown only if the first shot went off
            if(tryShoot(level, player, crossbowStack)) {
                // The cooldown uses the current Quick Charge level, so enchanting the stack
                // changes the next cooldown.
                player.m_36335_().m_41524_(this, getCooldown(crossbowStack));
            }
            return InteractionResultHolder.m_19096_(crossbowStack);
        }else {
            return InteractionResultHolder.m_19100_(crossbowStack); // Fail if no ammo
        }
    }

    /**
     * Players fire when tick is a multiple of their cooldown: with cooldown 14 that is ticks 0,
     * 14, 28 and so on. Other shooters get no cooldown from m_7203_, so they fire on every fifth
     * tick instead.
     */
    public void m_5929_(@NotNull Level level, @NotNull LivingEntity shooter, @NotNull ItemStack crossbowStack, int tick) {
        if (shooter instanceof Player) {//Players have a cooldown applied
            if(tick % getCooldown(crossbowStack) == 0)
                tryShoot(level, shooter, crossbowStack);
        }else
            /* Non-player entities have no cooldown, so they only try to shoot every 5 ticks */
            if(tick % 5 == 0){
                tryShoot(level, shooter, crossbowStack);
            }
    }

    /**
     * Does nothing when level.f_46443_ is set, so an arrow entity is only created and added on the
     * other side.
     */
    private static void shootProjectile(Level level, LivingEntity shooter, ItemStack weaponStack, ItemStack ammoStack, float velocity, float inaccuracy, float angleOffset) {
        if (level.f_46443_) return;

        Projectile projectile = createArrow(level, shooter, weaponStack, ammoStack);
        Vec3 upVector = shooter.m_20289_(1.0F);
        // angleOffset is in degrees and is turned into radians. The look vector is then rotated
        // about the shooter's m_20289_ vector, so a ±5 pair spreads the two arrows 10 degrees
        // apart around the aim line.
        Quaternionf rotation = new Quaternionf().setAngleAxis(angleOffset * (float) (Math.PI / 180.0), upVector.f_82479_, upVector.f_82480_, upVector.f_82481_);
        Vec3 lookVector = shooter.m_20252_(1.0F);
        Vector3f rotatedVec = lookVector.m_252839_().rotate(rotation);
        // Inaccuracy is always 0 when called from tryShoot, so every arrow flies exactly along its
        // rotated direction.
        projectile.m_6686_(rotatedVec.x(), rotatedVec.y(), rotatedVec.z(), velocity, inaccuracy);
        level.m_7967_(projectile);
        level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.5F + 1.0F) + 0.5F);
    }

    /**
     * Ammo that is not an ArrowItem is fired as Items.f_42412_, but it still passes its own stack
     * to m_6394_.
     */
    private static AbstractArrow createArrow(Level level, LivingEntity shooter, ItemStack weaponStack, ItemStack ammoStack) {
        ArrowItem arrowItem = ammoStack.m_41720_() instanceof ArrowItem ? (ArrowItem) ammoStack.m_41720_() : (ArrowItem) Items.f_42412_;
        AbstractArrow arrow = arrowItem.m_6394_(level, ammoStack, shooter);

        arrow.m_36793_(true);
        if(shooter instanceof Player) {
            arrow.m_36762_(true);
        }
        arrow.m_36793_(true);
        arrow.m_20254_(100);
        arrow.m_36740_(SoundEvents.f_11840_);
        // Pickup is DISALLOWED, so fired arrows can never be picked up again, even when ammo was
        // used up.
        arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

        if(arrow instanceof IArrowWeaponHolder weaponHolder){
            // Storing the weapon stack is what lets handleFlameburst recognise this weapon's
            // arrows on impact.
            weaponHolder.radweaponry$setWeapon(weaponStack);
        }

        // Power adds 0.2 per level to the value read by m_36789_. For example, Power 3 turns 2.0
        // into 2.6, and handleFlameburst later uses that value as its base damage.
        int power = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, weaponStack);
        if (power > 0) {
            arrow.m_36781_(arrow.m_36789_() + power * 0.2);
        }
        return arrow;
    }

    /**
     * The angles are in degrees and always symmetric around zero. A count of 1 gives no offset.
     */
    private static float[] getShotAngles(int count) {
        if (count == 1) {
            return new float[]{0.0F};
        } else if (count == 2) {
            return new float[]{-5.0F, 5.0F};
        } else {
            return new float[]{-10.0F, 0.0F, 10.0F};
        }
    }

    /**
     * Ammo acceptance is delegated to the inherited predicate f_43005_.
     */
    public @NotNull Predicate<ItemStack> m_6442_() {
        return f_43005_;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        ResourceLocation resourceLocation = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        if(resourceLocation == null) return false;

        if (resourceLocation.toString().equals("apotheosis:crescendo"))
            return false;
        if (RadEnchantsCompat.isGunner(enchantment))
            return false;

        if (enchantment.equals(Enchantments.f_44952_)) {
            return true;
        }

        if (enchantment.equals(Enchantments.f_44988_)) {
            return true;
        }

        if (enchantment.equals(Enchantments.f_44961_)) {
            return false;
        }

        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    /**
     * Acts only on arrows with a living owner whose stored weapon is a Cinderstorm and whose hit
     * is not a MISS. The cast at the start assumes every AbstractArrow carries the holder
     * interface.
     */
    public static void handleFlameburst(ProjectileImpactEvent event){
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) {
            return;
        }
        if (!(arrow.m_19749_() instanceof LivingEntity attacker)) {
            return;
        }
        ItemStack weaponStack = ((IArrowWeaponHolder)arrow).radweaponry$getWeapon();
        if(!(weaponStack.m_41720_() instanceof Cinderstorm) || event.getRayTraceResult().m_6662_().equals(HitResult.Type.MISS)) {
            return;
        }

        // Stops when m_5776_ is true. From here on the level is treated as a ServerLevel.
        if(arrow.m_9236_().m_5776_())
            return;
        ServerLevel level = (ServerLevel) arrow.m_9236_();

        Vec3 pos;
        // A block hit centres the burst on the hit location. An entity hit centres it on the
        // entity's position raised by half its m_20206_ value, and gives a living victim the mob
        // effect with the configured duration and amplifier.
        if (!event.getRayTraceResult().m_6662_().equals(HitResult.Type.ENTITY)) {
            pos = event.getRayTraceResult().m_82450_();
        } else {
            Entity hitEntity = ((EntityHitResult) event.getRayTraceResult()).m_82443_();
            pos = hitEntity.m_20182_().m_82520_(0, hitEntity.m_20206_() / 2, 0);

            if (hitEntity instanceof LivingEntity victim) {
                victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, CommonConfig.CINDERSTORM_SLOWNESS_DUR.get(), CommonConfig.CINDERSTORM_SLOWNESS_AMP.get()));
            }
        }

        // The box is 4 blocks on each side, and the squared-distance test then cuts it down to a
        // sphere of radius 2. The filter leaves out the attacker, the event's entity, its allies
        // (m_7307_), and any entity failing the m_6084_, m_213877_ and m_20147_ tests. The
        // directly hit victim is not excluded, so it can take burst damage as well.
        double radius = 2.0D;
        AABB area = new AABB(
                pos.f_82479_ - radius, pos.f_82480_ - radius, pos.f_82481_ - radius,
                pos.f_82479_ + radius, pos.f_82480_ + radius, pos.f_82481_ + radius
        );

        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, area, e ->
                e != attacker && e != event.getEntity() && e.m_6084_() && !e.m_213877_() && !e.m_20147_() && !attacker.m_7307_(e) && e.m_20238_(pos) <= radius * radius
        );

        // Damage is speed × base, clamped to int range and rounded up, plus a random bonus with
        // bound half that plus 2, never less than base. For example, base 2.0 at speed 3.0 gives
        // 6, a bonus drawn with bound 5, then max(2.0, 6 + bonus).
        double baseDamage = arrow.m_36789_();
        float deltaMovement = (float) arrow.m_20184_().m_82553_();
        int calculatedDamage = Mth.m_14165_(Mth.m_14008_(deltaMovement * baseDamage, 0.0, Integer.MAX_VALUE));
        long randomDamage = attacker.m_217043_().m_188503_(calculatedDamage / 2 + 2);
        calculatedDamage = (int) Math.min(randomDamage + calculatedDamage, Integer.MAX_VALUE);
        calculatedDamage = Mth.m_14165_(Math.max(baseDamage, calculatedDamage));

        for (LivingEntity target : nearby) {
            DamageSource source = attacker.m_269291_().m_269036_(arrow, attacker);
            if (attacker instanceof Player player) {
                target.m_6598_(player);
            }
            // Each target takes the computed damage scaled by the configured explosion share. A
            // player attacker is passed to m_6598_ first.
            target.m_6469_(source, calculatedDamage * CommonConfig.CINDERSTORM_EXPLOSION_DAMAGE_PERCENT.get().floatValue());
        }

        // Particles & sound (server-side only)
        level.m_8767_(ParticleTypes.f_123813_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 2, 0, 0, 0, 0);
        // Effects play once per burst at the centre point, even if nothing was inside the radius.
        // After the sounds the arrow is removed.
        level.m_8767_(ParticleTypes.f_123744_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 2, 0, 0, 0, 0);
        level.m_8767_(ParticleTypes.f_175834_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 5, 0, 0, 0, 0);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11892_, SoundSource.HOSTILE, 0.7f, 1.5f);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12273_, SoundSource.PLAYERS, 0.8f, 1.0f);
        arrow.m_146870_(); // remove arrow

    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.cinderstorm.name").m_130948_(TextUtil.Cinderstorm.STYLE_NEEDLE_FURY));
        if (Screen.m_96638_()) {
            // Shows the base fire rate as ticks divided by 20 to one decimal place, so 20 becomes
            // "1.0". Quick Charge is not included.
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.cinderstorm.desc", String.format("%.1f", CommonConfig.CINDERSTORM_BASE_FIRERATE.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.cinderstorm.name2").m_130948_(TextUtil.Cinderstorm.STYLE_FLAMEBURST));
        if (Screen.m_96638_()) {
            // The effect amplifier is formatted by TextUtil, and the duration is shown as ticks
            // divided by 20.
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.cinderstorm.desc2", TextUtil.getPotionAmplifierString(CommonConfig.CINDERSTORM_SLOWNESS_AMP.get()), String.format("%.1f", CommonConfig.CINDERSTORM_SLOWNESS_DUR.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.cinderstorm.name3").m_130948_(TextUtil.Cinderstorm.STYLE_MARKSMANS_EYE));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.cinderstorm.desc3").m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.cinderstorm.name4").m_130948_(TextUtil.Cinderstorm.STYLE_GEARSHIFT));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.cinderstorm.desc4.1").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.cinderstorm.desc4.2").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.cinderstorm.desc4.3").m_130948_(TextUtil.STYLE_DESC));
        }

        if (!Screen.m_96638_())
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        // Lore comes last, after the ability lines and any shift hint.
        TextUtil.addLore(pTooltipComponents, "cinderstorm");
    }
}
