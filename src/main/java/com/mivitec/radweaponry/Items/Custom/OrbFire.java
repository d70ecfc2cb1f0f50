/*
 * Implements a held artifact whose stored charge count drives all of its effects. Kills by the
 * holder add charges through handleRekindle, capped by getMaxCharges, and the count is kept as an
 * int tag on the stack under CHARGE. While the stack is the holder's m_21206_ stack, m_6883_
 * refreshes charge-gated buffs and fires doHeatseeking on a timer. The static handlers adjust
 * attacks, hurt amounts and deaths, and doBlazingHalo spends a full set of charges in one area
 * burst. The bar and tooltip methods read the same count.
 */
package com.mivitec.radweaponry.Items.Custom;

import alexthw.ars_elemental.registry.ModRegistry;

import com.mivitec.radweaponry.Client.ClientKeybinds;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method reads or writes the one CHARGE int on the stack, so the tooltip, bar, passives and
 * halo all track the same number.
 */
public class OrbFire extends Item {

  /**
   * Tag key shared by every read and write of the charge count; renaming it orphans charges
   * already stored on existing stacks.
   */
  public static final String CHARGE = "OrbCharge";

  public static final int barColor = 16744448;
  /**
   * The same three enchantments are the only ones canApplyAtEnchantingTable accepts, and
   * getMaxCharges, doHeatseeking and handleFuryBonusVanilla each scale with one of them.
   */
  public static final List<Enchantment> allowedEnchants =
      List.of(Enchantments.f_44981_, Enchantments.f_44966_, Enchantments.f_44990_);

  public static final TextColor color = TextColor.m_131266_(barColor);

  public OrbFire(Properties pProperties) {
    super(pProperties.m_41503_(0).m_41487_(1));
  }

  /**
   * Returns 0 both when the stack has no tag and when the key holds a non-int value, so callers
   * never see a missing count.
   */
  public static int getCharges(ItemStack stack) {
    if (stack.m_41783_() != null && stack.m_41783_().m_128425_(CHARGE, Tag.TAG_INT)) {
      return stack.m_41783_().m_128451_(CHARGE);
    } else {
      return 0;
    }
  }

  /**
   * Example: with a configured base of 6, a per-level value of 2 and enchantment level 3, this
   * returns 6 + 3 * 2 = 12; level 0 skips the addition.
   */
  public static int getMaxCharges(ItemStack stack) {
    int maxCharges = CommonConfig.HEART_OF_FIRE_MAX_CHARGES.get();
    int fireProt = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44966_, stack);
    if (fireProt > 0) {
      return maxCharges + (fireProt * CommonConfig.HEART_OF_FIRE_CHARGES_PER_FIRE_PROT.get());
    }
    return maxCharges;
  }

  /**
   * Spends a full set of charges on one area burst. It does nothing on the client side, while the
   * item is cooling down, or below max charges.
   */
  public static void doBlazingHalo(@NotNull ItemStack stack, @NotNull Player player) {
    Level pLevel = player.m_9236_();
    if (pLevel.f_46443_) {
      return;
    }
    ServerLevel level = (ServerLevel) pLevel;
    // Checked before the charge test so a cooling item never loses its charges.
    if (player.m_36335_().m_41519_(stack.m_41720_())) {
      return;
    }

    int charges = getCharges(stack);
    // Requires exactly full or more; a partly charged orb does nothing and keeps its charges.
    if (charges < getMaxCharges(stack)) {
      return;
    }

    // Reset charges
    stack.m_41784_().m_128405_(CHARGE, 0);

    // Sizable AOE ring of heat around player, damage increased by charges
    double radius = 10.0;
    int particles = 20;
    // Uses the charges read before the reset above. For example, a base of 4 and 1 per charge with
    // 6 charges gives 4 + 6 * 1 = 10.
    float damage =
        CommonConfig.HEART_OF_FIRE_BLAZING_BASE_DAMAGE.get().floatValue()
            + charges * CommonConfig.HEART_OF_FIRE_BLAZING_DAMAGE_PER_CHARGE.get().floatValue();
    int fireDuration = 4;

    // A cube 20 blocks on a side centred on the player; unlike doHeatseeking there is no spherical
    // distance filter, so corners up to about 17 blocks away count.
    AABB area =
        new AABB(
            player.m_20185_() - radius,
            player.m_20186_() - radius,
            player.m_20189_() - radius,
            player.m_20185_() + radius,
            player.m_20186_() + radius,
            player.m_20189_() + radius);

    List<LivingEntity> targets =
        level.m_6443_(
            LivingEntity.class,
            area,
            e -> {
              // The player, entities failing m_6084_ or passing m_20147_, and entities for which
              // m_7307_ is true are skipped, and player.m_142582_ must hold for each target.
              return e != player && e.m_6084_() && !e.m_20147_() && !player.m_7307_(e) && player.m_142582_(e);
            });

    for (LivingEntity target : targets) {
      // A fresh source is built per target with the player as attacker, so kills are credited to
      // the player, which in turn feeds handleRekindle.
      DamageSource fireSource =
          new DamageSource(
              level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268684_), player, player);
      target.m_6598_(player);
      target.m_6469_(fireSource, damage);
      target.m_20254_(fireDuration);
    }

    // Fiery sound + particles
    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11705_, SoundSource.HOSTILE, 1.0F, 1.0F);
    for (int i = 0; i < particles; i++) {
      // Horizontal offsets span radius on each side of the player; the vertical offset only rises,
      // up to half the radius.
      double offsetX = (level.f_46441_.m_188500_() - 0.5) * radius * 2;
      double offsetY = level.f_46441_.m_188500_() * radius * 0.5;
      double offsetZ = (level.f_46441_.m_188500_() - 0.5) * radius * 2;
      level.m_8767_(level.f_46441_.m_188499_() ? ParticleTypes.f_123744_ : ParticleTypes.f_175834_,
              player.m_20185_() + offsetX,
              player.m_20186_() + offsetY,
              player.m_20189_() + offsetZ,
              1, 0, 0.05, 0, 0);
    }
    // The cooldown is placed on the registered item, the same item the earlier check tests on the
    // stack.
    player.m_36335_().m_41524_(RWItems.ORB_FIRE.get(), CommonConfig.HEART_OF_FIRE_BLAZING_COOLDOWN.get());
  }

  /**
   * Damages the nearest eligible entities around the holder. It works for any LivingEntity holder,
   * and the count and burn time scale with the f_44990_ level.
   */
  public static void doHeatseeking(@NotNull ItemStack stack, Level pLevel, @NotNull LivingEntity entity) {
    int flame = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44990_, stack);
    int maxTargets =
        CommonConfig.HEART_OF_FIRE_SEEKING_TARGETS.get() + flame * CommonConfig.HEART_OF_FIRE_SEEKING_FLAME_BONUS.get();
    float damage =
        CommonConfig.HEART_OF_FIRE_SEEKING_DAMAGE.get().floatValue() + (flame * CommonConfig.HEART_OF_FIRE_SEEKING_FLAME_DAMAGE.get().floatValue());
    // For example, level 2 gives 2 + 2 * 2 = 6 for m_20254_, and level 0 gives 2.
    int burnTime = 2 + (flame * 2);

    double radius = 10.0;
    Vec3 pos = entity.m_20182_();
    AABB area =
        new AABB(
            pos.f_82479_ - radius,
            pos.f_82480_ - radius,
            pos.f_82481_ - radius,
            pos.f_82479_ + radius,
            pos.f_82480_ + radius,
            pos.f_82481_ + radius);

    List<LivingEntity> nearby =
        pLevel.m_6443_(
            LivingEntity.class,
            area,
            e -> {
              // Players are always excluded here. The final squared-distance test trims the cube
              // to a sphere of radius 10 (10 * 10 = 100).
              return e != entity
                  && e.m_6084_()
                  && !e.m_213877_()
                  && !e.m_20147_()
                  && !entity.m_7307_(e)
                  && entity.m_142582_(e)
                  && !(e instanceof Player)
                  && e.m_20238_(pos) <= (radius * radius);
            });

    // Nearest-first ordering makes the maxTargets cap below hit the closest entities.
    nearby.sort(Comparator.comparingDouble(e -> e.m_20238_(pos)));
    int hits = 0;
    // One source is shared by all targets, unlike doBlazingHalo, and names the holder as attacker.
    DamageSource fireSource =
        new DamageSource(
            entity.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268684_), entity, entity);

    for (LivingEntity target : nearby) {
      // A maxTargets of 0 stops before any hit; otherwise the loop ends after exactly maxTargets
      // targets or when the list runs out.
      if (hits == maxTargets) {
        break;
      }

      // Particles need a ServerLevel, so this block runs only off the client; the damage below
      // does not depend on it.
      if (!pLevel.f_46443_) {
        // small flames from the wielder's position to each target
        ServerLevel serverLevel = (ServerLevel) pLevel;
        Vec3 targetPos = new Vec3(
            target.m_20185_(),
            target.m_20186_() + target.m_20206_() / 2.0, // aim for entity's center
            target.m_20189_()
        );
        Vec3 startPos = entity.m_20182_();
        // Four points at 20%, 40%, 60% and 80% of the way, leaving the two endpoints bare.
        for (double t : new double[]{0.2, 0.4, 0.6, 0.8}) {
          double x = startPos.f_82479_ + (targetPos.f_82479_ - startPos.f_82479_) * t;
          double y = startPos.f_82480_ + (targetPos.f_82480_ - startPos.f_82480_) * t;
          double z = startPos.f_82481_ + (targetPos.f_82481_ - startPos.f_82481_) * t;
          serverLevel.m_8767_(ParticleTypes.f_175834_, x, y, z, 1, 0.02, 0.02, 0.02, 0.0);
        }
      }

      // Only a player holder is passed to m_6598_; other holders still deal the damage.
      if (entity instanceof Player player) {
        target.m_6598_(player);
      }
      target.m_6469_(fireSource, damage);
      target.m_20254_(burnTime);
      hits++;
    }
  }

  /**
   * Runs every tick for the stack, but acts only on the server and only while this exact stack
   * instance is the holder's m_21206_ stack.
   */
  @Override
  public void m_6883_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull Entity pEntity, int pSlotId, boolean pIsSelected) {
    super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    if (pLevel.m_5776_()) {
      return;
    }

    // The check uses reference inequality, so an equal copy in the same slot does not pass.
    if (!(pEntity instanceof LivingEntity entity) || entity.m_21206_() != pStack) {
      return;
    }
    // The effect lasts 100 ticks but is renewed every 80, so it overlaps and does not lapse while
    // the charge threshold holds.
    if (pEntity.f_19797_ % 80 == 0) {
      // fire resistance & immolate
      int charges = getCharges(pStack);
      if (charges >= CommonConfig.HEART_OF_FIRE_FIRE_RES_CHARGES.get()) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 100, 0, false, false));
      }
      if (charges >= CommonConfig.HEART_OF_FIRE_IMMOLATE_CHARGES.get()) {
        entity.m_20254_(5);
      }
    }
    // The period comes from config, so heat-seeking can run on a different rhythm from the 80-tick
    // block above.
    if (pEntity.f_19797_ % CommonConfig.HEART_OF_FIRE_SEEKING_FREQUENCY.get() == 0) {
      doHeatseeking(pStack, pLevel, entity);
    }
  }

  @Override
  public boolean canApplyAtEnchantingTable(@NotNull ItemStack stack, @NotNull Enchantment enchantment) {
    return allowedEnchants.contains(enchantment);
  }

  /**
   * Unconditionally true, regardless of the stack's charges or tag.
   */
  @Override
  public boolean m_8120_(@NotNull ItemStack pStack) {
    return true;
  }

  @Override
  public boolean m_5812_(ItemStack pStack) {
    // Same condition doBlazingHalo requires, so it turns true exactly when the halo can fire,
    // cooldown aside.
    return pStack.m_41783_() != null && pStack.m_41783_().m_128451_(CHARGE) >= getMaxCharges(pStack);
  }

  @Override
  public @NotNull ItemStack m_7968_() {
    // Starts the stack with an explicit int 0 so the typed check in getCharges finds the key.
    ItemStack stack = super.m_7968_();
    stack.m_41784_().m_128405_(CHARGE, 0);
    return stack;
  }

  @Override
  public boolean m_142522_(@NotNull ItemStack pStack) {
    int charge = getCharges(pStack);
    // False at 0 and at max or above, so only a partly filled count returns true.
    return charge > 0 && charge < getMaxCharges(pStack);
  }

  @Override
  public int m_142158_(@NotNull ItemStack pStack) {
    // Example: 3 of 6 charges gives 13 * 3 / 6 = 6.5, which rounds to 7; full charges give 13.
    return Math.round(13.0F * getCharges(pStack) / getMaxCharges(pStack));
  }

  @Override
  public int m_142159_(@NotNull ItemStack pStack) {
    return barColor;
  }

  /**
   * Sets the victim on fire for 4 when the attacker's m_21206_ stack is an orb with enough
   * charges. Attacks already canceled by another handler are left alone.
   */
  public static void handleIgnite(LivingAttackEvent event) {
    if (event.isCanceled()) {
      return;
    }
    // The m_21206_ stack is read once here and again below; both reads must refer to the same
    // stack.
    if (event.getSource().m_7639_() instanceof LivingEntity attacker &&
        attacker.m_21206_().m_41720_() instanceof OrbFire) {
      ItemStack stack = attacker.m_21206_();
      int charges = getCharges(stack);
      if (charges >= CommonConfig.HEART_OF_FIRE_IGNITE_CHARGES.get()) {
        event.getEntity().m_20254_(4);
      }
    }
  }

  /**
   * Scales every hit whose source attacker holds the orb, whatever the damage type. Example: a
   * bonus of 0.1 plus fire aspect 2 at 0.05 each gives 0.2. If m_6060_ holds with a factor of 2 it
   * becomes 0.4, so 10 damage becomes 14.
   */
  public static void handleFuryBonusVanilla(LivingHurtEvent event) {
    if (event.getSource().m_7639_() instanceof LivingEntity attacker
        && attacker.m_21206_().m_41720_() instanceof OrbFire) {

      ItemStack stack = attacker.m_21206_();
      float bonus = CommonConfig.HEART_OF_FIRE_FURY_BURNING_BONUS.get().floatValue();
      int fireAspect = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44981_, stack);
      if (fireAspect > 0) {
        bonus += fireAspect * CommonConfig.HEART_OF_FIRE_FURY_FIRE_ASPECT_BONUS.get().floatValue();
      }
      if (attacker.m_6060_()) {
        bonus *= CommonConfig.HEART_OF_FIRE_FURY_IMMOLATED_BONUS.get().floatValue();
      }

      float damage = event.getAmount();
      // The bonus is a fraction added on top of the incoming damage, so a bonus of 0 leaves the
      // amount unchanged.
      float newDamage = damage * (1 + bonus);
      LogUtil.info("OrbFire bonus: {}, {} => {}", bonus, damage, newDamage);
      event.setAmount(newDamage);
    }
  }

  /**
   * Multiplies fire-spell damage by the configured value itself, not by 1 + value as the vanilla
   * handler does.
   */
  public static void handleFuryBonusArs(LivingHurtEvent event) {
    // This guard comes first so the ars_elemental references below are reached only when that mod
    // is loaded.
    if (ModUtil.notLoaded("ars_elemental")) {
      return;
    }
    // Either the tag match or the type match is enough to pass.
    if (!event.getSource().m_269533_(ModRegistry.FIRE_DAMAGE) && !event.getSource().m_276093_(ModRegistry.MAGIC_FIRE)) {
      return;
    }

    if (event.getSource().m_7639_() instanceof LivingEntity attacker
        && attacker.m_21206_().m_41720_() instanceof OrbFire) {
      event.setAmount(event.getAmount() * CommonConfig.HEART_OF_FIRE_FURY_FIRE_SPELL_BONUS.get().floatValue());
    }
  }

  /**
   * Adds one charge to the killer's m_21206_ orb, and does nothing when the death has no credited
   * killer.
   */
  public static void handleRekindle(LivingDeathEvent event) {
    LivingEntity killer = event.getEntity().m_21232_();
    if (killer == null) {
      return;
    }

    if (killer.m_21206_().m_41720_() instanceof OrbFire) {
      ItemStack stack = killer.m_21206_();
      CompoundTag tag = stack.m_41784_();
      int charge = tag.m_128451_(CHARGE);
      int maxCharges = getMaxCharges(stack);
      // A count already at or above max, for example after enchantments were removed, is left
      // unchanged.
      if (charge < maxCharges) {
        tag.m_128405_(CHARGE, Math.min(maxCharges, charge + 1));
        stack.m_41751_(tag);
      }
    }
  }

  /**
   * Client-only tooltip. Shift-gated descriptions follow each heading, a hint is shown when shift
   * is up, and the charge line is always shown.
   */
  @OnlyIn(Dist.CLIENT)
  @Override
  public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
    super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

    pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.orb_fire.name").m_130948_(TextUtil.OrbFire.STYLE_REKINDLING));
    if (Screen.m_96638_()) {
      pTooltipComponents.add(
          Component.m_237110_(
                  "tooltip.radweaponry.orb_fire.desc.1",
                  CommonConfig.HEART_OF_FIRE_MAX_CHARGES.get(),
                  CommonConfig.HEART_OF_FIRE_CHARGES_PER_FIRE_PROT.get())
              .m_130948_(TextUtil.STYLE_DESC));
      pTooltipComponents.add(
          Component.m_237110_("tooltip.radweaponry.orb_fire.desc.2", CommonConfig.HEART_OF_FIRE_IGNITE_CHARGES.get())
              .m_130948_(TextUtil.STYLE_DESC));
      pTooltipComponents.add(
          Component.m_237110_("tooltip.radweaponry.orb_fire.desc.3", CommonConfig.HEART_OF_FIRE_FIRE_RES_CHARGES.get())
              .m_130948_(TextUtil.STYLE_DESC));
      pTooltipComponents.add(
          Component.m_237110_("tooltip.radweaponry.orb_fire.desc.4", CommonConfig.HEART_OF_FIRE_IMMOLATE_CHARGES.get())
              .m_130948_(TextUtil.STYLE_DESC));
    }

    pTooltipComponents.add(
        Component.m_237115_("tooltip.radweaponry.orb_fire.name2").m_130948_(TextUtil.OrbFire.STYLE_BLAZING_HALO));
    if (Screen.m_96638_()) {
      Component keyName = ClientKeybinds.USE_ARTIFACT_KEY.m_90863_();
      pTooltipComponents.add(
          Component.m_237110_(
                  "tooltip.radweaponry.orb_fire.desc2",
                  keyName,
                  CommonConfig.HEART_OF_FIRE_BLAZING_BASE_DAMAGE.get(),
                  CommonConfig.HEART_OF_FIRE_BLAZING_DAMAGE_PER_CHARGE.get(),
                  "%.1f".formatted(CommonConfig.HEART_OF_FIRE_BLAZING_COOLDOWN.get() / 20.0F) // ticks to seconds
              )
              .m_130948_(TextUtil.STYLE_DESC));
    }

    pTooltipComponents.add(
        Component.m_237115_("tooltip.radweaponry.orb_fire.name3").m_130948_(TextUtil.OrbFire.STYLE_HEATSEEKING));
    if (Screen.m_96638_()) {
      pTooltipComponents.add(
          Component.m_237110_(
                  "tooltip.radweaponry.orb_fire.desc3",
                  "%.1f".formatted(CommonConfig.HEART_OF_FIRE_SEEKING_FREQUENCY.get() / 20.0),
                  CommonConfig.HEART_OF_FIRE_SEEKING_TARGETS.get(),
                  CommonConfig.HEART_OF_FIRE_SEEKING_DAMAGE.get(),
                  CommonConfig.HEART_OF_FIRE_SEEKING_FLAME_BONUS.get(),
                  CommonConfig.HEART_OF_FIRE_SEEKING_FLAME_DAMAGE.get()
                  )
              .m_130948_(TextUtil.STYLE_DESC));
    }

    pTooltipComponents.add(
        Component.m_237115_("tooltip.radweaponry.orb_fire.name4").m_130948_(TextUtil.OrbFire.STYLE_FURY_OF_THE_FLAME));
    if (Screen.m_96638_()) {
      pTooltipComponents.add(
          Component.m_237110_(
                  "tooltip.radweaponry.orb_fire.desc4.1", "%.2f%%".formatted( CommonConfig.HEART_OF_FIRE_FURY_BURNING_BONUS.get() * 100.0))
              .m_130948_(TextUtil.STYLE_DESC));
      pTooltipComponents.add(
          Component.m_237110_(
                  "tooltip.radweaponry.orb_fire.desc4.2", "%.2f%%".formatted(CommonConfig.HEART_OF_FIRE_FURY_FIRE_ASPECT_BONUS.get() * 100.0))
              .m_130948_(TextUtil.STYLE_DESC));
      pTooltipComponents.add(
          Component.m_237110_("tooltip.radweaponry.orb_fire.desc4.3", CommonConfig.HEART_OF_FIRE_FURY_IMMOLATED_BONUS.get())
              .m_130948_(TextUtil.STYLE_DESC));

      // The fire-spell line is shown only when the mod that handleFuryBonusArs depends on is
      // loaded.
      if (ModUtil.isLoaded("ars_elemental")) {
        pTooltipComponents.add(
            Component.m_237110_(
                    "tooltip.radweaponry.orb_fire.desc4.ars", "%.2f%%".formatted(CommonConfig.HEART_OF_FIRE_FURY_FIRE_SPELL_BONUS.get() * 100.0))
                .m_130948_(TextUtil.STYLE_DESC));
      }
    }

    if (!Screen.m_96638_()) {
      pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
    }

    // Shows the live count against the enchantment-adjusted maximum, coloured with the same value
    // as the bar.
    int charges = getCharges(pStack);
    pTooltipComponents.add(
        Component.m_237110_("tooltip.radweaponry.orb_fire.charges", charges, getMaxCharges(pStack))
            .m_130938_(style -> style.m_131148_(color)));
    TextUtil.addLore(pTooltipComponents, "orb_fire");
  }
}
