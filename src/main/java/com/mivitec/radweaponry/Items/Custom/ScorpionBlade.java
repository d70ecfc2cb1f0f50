/*
 * Defines a unique sword that turns poison into its four abilities, wired through item overrides
 * and static event handlers. Using the item fires a poisoned arrow that carries the blade's stack,
 * and when that arrow hits something the impact handler replaces it with a lingering poison cloud.
 * Melee hits poison the victim and deal extra damage to targets that are already poisoned.
 * Combining the blade with a poison potion in an anvil stores a bonus amplifier and a charge count
 * in the stack's tag, which later melee hits use up.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Interfaces.IArrowWeaponHolder;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.EffectUtil;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScorpionBlade extends BaseSwordWeapon {
    /**
     * Tag keys shared by the anvil handler (writes them), the melee handler (reads and counts
     * down) and the tooltip (displays them); both are stored as ints.
     */
    private static final String TAG_DEMONCORE_AMP = "DemonCoreAmp";
    private static final String TAG_DEMONCORE_CHARGES = "DemonCoreCharges";
    private static final UUID reachUUID = UUID.fromString("c16f9761-c541-46a6-81a7-2a4a288273c8");
    /**
     * Text colour used only for the stored-charge line at the end of the tooltip.
     */
    public static final TextColor color = TextColor.m_131266_(3468633);

    public ScorpionBlade(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Item.Properties pProperties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, pProperties);
    }

    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        // The flat reach bonus is added only when the bettercombat mod is absent, so weapon reach
        // is not applied twice when that mod handles it.
        if (ModUtil.notLoaded("bettercombat")) {
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", this.getReach(), AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        // Falls back to the parent behaviour when the item in the used hand is not this blade.
        if (!(pPlayer.m_21120_(pUsedHand).m_41720_() instanceof ScorpionBlade)) return super.m_7203_(pLevel, pPlayer, pUsedHand);
        ItemStack pStack = pPlayer.m_21120_(pUsedHand);

        // Spawning the arrow and wearing the blade happen only on the server side; the cooldown
        // and sound below run on both sides.
        if (!pLevel.f_46443_) {
            final Arrow arrowEntity = new Arrow(pLevel, pPlayer);
            // Launches along the player's pitch and yaw at speed 2.0 with zero inaccuracy, so the
            // shot always goes exactly where the player looks.
            arrowEntity.m_37251_(pPlayer, pPlayer.m_146909_(), pPlayer.m_146908_(), 0.0F, 2.0F, 0.0F);
            arrowEntity.m_36762_(true);
            arrowEntity.m_36781_(2.0D);
            arrowEntity.m_36735_(0);
            arrowEntity.m_36870_(new MobEffectInstance(MobEffects.f_19614_, CommonConfig.SCORPION_BLADE_LETHAL_INCISION_POISON_DUR.get(), CommonConfig.SCORPION_BLADE_LETHAL_INCISION_POISON_AMP.get()));
            // Pickup is disallowed so the arrow can never be collected as free ammunition.
            arrowEntity.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

            // The stack is recorded only when the arrow implements the holder interface;
            // handleLethalIncision reads it back to recognise blade arrows.
            if (arrowEntity instanceof IArrowWeaponHolder weaponHolder) weaponHolder.radweaponry$setWeapon(pStack);

            // Each shot costs 1 durability; if the blade breaks, the break event is broadcast for
            // the hand it was used from.
            pStack.m_41622_(1, pPlayer, p -> p.m_21190_(pUsedHand));
            pLevel.m_7967_(arrowEntity);
        }

        // The cooldown covers every ScorpionBlade item the player holds, not only this stack.
        pPlayer.m_36335_().m_41524_(this, CommonConfig.SCORPION_BLADE_LETHAL_INCISION_COOLDOWN.get());
        pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0f, 1.5f);
        return InteractionResultHolder.m_19090_(pStack);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // One specific enchantment is always refused at the enchanting table; every other check is
        // left to the parent.
        if (enchantment.equals(Enchantments.f_44983_)) {
            return false;
        }
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public static void handleDemonCore(AnvilUpdateEvent event) {
        ItemStack leftStack = event.getLeft();
        ItemStack rightStack = event.getRight();
        if (!(leftStack.m_41720_() instanceof ScorpionBlade)) return;
        // The right slot must be exactly the plain potion item and must also be a PotionItem
        // before its effects are read.
        if (!rightStack.m_41720_().equals(Items.f_42589_)) return;
        if (!(rightStack.m_41720_() instanceof PotionItem)) return;
        List<MobEffectInstance> effects = PotionUtils.m_43547_(rightStack);

        for (MobEffectInstance effect : effects) {
            if (!effect.m_19544_().equals(MobEffects.f_19614_)) continue;
            // The stored value is the potion's amplifier plus one, e.g. a level II poison potion
            // (amplifier 1) stores 2.
            int amplifier = effect.m_19564_() + 1;
            // The output is a copy, so the blade in the left slot stays unchanged until the player
            // takes the result.
            ItemStack infusedOutput = leftStack.m_41777_();
            infusedOutput.m_41784_().m_128405_(TAG_DEMONCORE_AMP, amplifier);
            // Charges are reset to the configured count, so infusing again refreshes any charges
            // left rather than adding to them.
            infusedOutput.m_41784_().m_128405_(TAG_DEMONCORE_CHARGES, CommonConfig.SCORPION_BLADE_DEMON_CORE_CHARGES.get());
            event.setOutput(infusedOutput);

            // Costs 5 levels; the loop stops at the first poison effect, so only that effect's
            // amplifier is used.
            event.setCost(5);
            break;
        }
    }

    public static void handleWOTS(LivingAttackEvent event) {
        // Only hits whose direct source is a living entity, of one of two damage types, with this
        // blade in the main hand apply the poison.
        if (!(event.getSource().m_7640_() instanceof LivingEntity attacker)) return;
        if (!event.getSource().m_276093_(DamageTypes.f_268464_) && !event.getSource().m_276093_(DamageTypes.f_268566_))
            return;
        if (!(attacker.m_21205_().m_41720_() instanceof ScorpionBlade)) return;

        LivingEntity victim = event.getEntity();
        ItemStack weaponStack = attacker.m_21205_();
        int poisonAmp = CommonConfig.SCORPION_BLADE_WAY_OF_SPIDER_POISON_AMP.get();

        if (weaponStack.m_41783_() != null) {
            CompoundTag tag = weaponStack.m_41783_();
            boolean changed = false;

            if (tag.m_128425_(TAG_DEMONCORE_AMP, Tag.TAG_INT)) {
                // The stored bonus is added to the configured base, e.g. base 0 plus stored 2
                // gives amplifier 2.
                poisonAmp += tag.m_128451_(TAG_DEMONCORE_AMP);
            }
            if (tag.m_128425_(TAG_DEMONCORE_CHARGES, Tag.TAG_INT)) {
                int charges = tag.m_128451_(TAG_DEMONCORE_CHARGES);

                // The bonus is read before the count drops, so the last charge still applies it: a
                // stack with 1 charge boosts one hit and then loses both tags.
                if (charges - 1 > 0) {
                    tag.m_128405_(TAG_DEMONCORE_CHARGES, charges - 1);
                } else {
                    tag.m_128473_(TAG_DEMONCORE_AMP);
                    tag.m_128473_(TAG_DEMONCORE_CHARGES);
                }

                changed = true;
            }

            if (changed) {
                // The tag is written back only when a charge was used.
                weaponStack.m_41751_(tag);
            }
        }

        // Applied on every qualifying hit with the possibly boosted amplifier.
        victim.m_7292_(new MobEffectInstance(MobEffects.f_19614_, CommonConfig.SCORPION_BLADE_WAY_OF_SPIDER_POISON_DURATION.get(), poisonAmp, false, true));
    }

    public static void handleAOD(LivingHurtEvent event) {
        if (!(event.getSource().m_7640_() instanceof LivingEntity attacker)) return;
        if (!event.getSource().m_276093_(DamageTypes.f_268464_) && !event.getSource().m_276093_(DamageTypes.f_268566_))
            return;
        if (!(attacker.m_21205_().m_41720_() instanceof ScorpionBlade)) return;

        LivingEntity victim = event.getEntity();
        // The bonus applies only if the victim already has poison, for example poison from an
        // earlier hit or from the arrow's cloud.
        if (victim.m_21220_().stream().anyMatch(mbi -> mbi.m_19544_().equals(MobEffects.f_19614_))) {
            float dmg = event.getAmount();
            float mult = CommonConfig.SCORPION_BLADE_ANGEL_OF_DEATH_POISON_BONUS.get().floatValue();
            // Scales the incoming damage, e.g. 8 damage with a 1.5 multiplier becomes 12.
            float newDamage = dmg * mult;
            LogUtil.info("scorpion blade melee poison boost: {} x {} => {}", dmg, mult, newDamage);
            event.setAmount(newDamage);
        }
    }

    public static void handleLethalIncision(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) return;
        if (!(arrow.m_19749_() instanceof LivingEntity attacker)) return;
        // Only arrows whose stored stack is this blade go on, which limits the handler to arrows
        // fired by the item's use action.
        ItemStack weaponStack = ((IArrowWeaponHolder)arrow).radweaponry$getWeapon();
        if (!(weaponStack.m_41720_() instanceof ScorpionBlade)) return;
        // Missed traces and client-side events are ignored; the cloud is built only on the server.
        if (event.getRayTraceResult().m_6662_().equals(HitResult.Type.MISS)) return;
        if (arrow.m_9236_().m_5776_()) return;

        ServerLevel level = (ServerLevel) arrow.m_9236_();
        Vec3 pos = event.getRayTraceResult().m_82450_();
        AreaEffectCloud cloud = new AreaEffectCloud(level, pos.f_82479_, pos.f_82480_, pos.f_82481_);
        // The shooter is set as owner, and the owner flag stops the cloud from poisoning the
        // shooter.
        cloud.m_19718_(attacker);
        EffectUtil.setIgnoreOwner(cloud, true);
        cloud.m_19712_(3.0F);
        cloud.m_19732_(0.0F);
        cloud.m_19734_(CommonConfig.SCORPION_BLADE_LETHAL_INCISION_LINGERING_DUR.get());
        // Sets the per-tick radius change to minus radius over duration, so the cloud shrinks to
        // zero as it expires, e.g. radius 3.0 over 200 ticks shrinks by 0.015 per tick.
        cloud.m_19738_(-cloud.m_19743_() / cloud.m_19748_());
        cloud.m_19714_(65280);
        // The poison on the cloud uses the same configured duration as the cloud's own lifetime.
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19614_, CommonConfig.SCORPION_BLADE_LETHAL_INCISION_LINGERING_DUR.get(), CommonConfig.SCORPION_BLADE_LETHAL_INCISION_LINGERING_AMP.get()));
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12602_, SoundSource.HOSTILE, 0.8f, 1.4f);
        level.m_7967_(cloud);

        // The arrow is removed once the cloud is placed, so each shot leaves only the cloud
        // behind.
        arrow.m_146870_();
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.scorpion_blade.name").m_130948_(TextUtil.ScorpionBlade.STYLE_LETHAL_INCISION));
        // Each ability's details appear only while Shift is held; otherwise a single hint line is
        // added at the end.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.scorpion_blade.desc",
                    TextUtil.getPotionAmplifierString(CommonConfig.SCORPION_BLADE_LETHAL_INCISION_POISON_AMP.get()),
                    TextUtil.getPotionAmplifierString(CommonConfig.SCORPION_BLADE_LETHAL_INCISION_LINGERING_AMP.get()),
                    String.format("%.1f", CommonConfig.SCORPION_BLADE_LETHAL_INCISION_COOLDOWN.get() / 20.0F)
            ).m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.scorpion_blade.name2").m_130948_(TextUtil.ScorpionBlade.STYLE_WAY_OF_THE_SPIDER));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.scorpion_blade.desc2",
                    TextUtil.getPotionAmplifierString(CommonConfig.SCORPION_BLADE_WAY_OF_SPIDER_POISON_AMP.get()),
                    String.format("%.1f", CommonConfig.SCORPION_BLADE_WAY_OF_SPIDER_POISON_DURATION.get() / 20.0F)
            ).m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.scorpion_blade.name3").m_130948_(TextUtil.ScorpionBlade.STYLE_ANGEL_OF_DEATH));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.scorpion_blade.desc3",
                    CommonConfig.SCORPION_BLADE_ANGEL_OF_DEATH_POISON_BONUS.get()
            ).m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.scorpion_blade.name4").m_130948_(TextUtil.ScorpionBlade.STYLE_DEMON_CORE));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.scorpion_blade.desc4").m_130948_(TextUtil.STYLE_DESC));
        }

        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        if (pStack.m_41783_() != null) {
            CompoundTag tag = pStack.m_41783_();
            int poisonAmp = 0;
            int charges = 0;

            if (tag.m_128425_(TAG_DEMONCORE_AMP, Tag.TAG_INT)) {
                poisonAmp = tag.m_128451_(TAG_DEMONCORE_AMP);
            }
            if (tag.m_128425_(TAG_DEMONCORE_CHARGES, Tag.TAG_INT)) {
                charges = tag.m_128451_(TAG_DEMONCORE_CHARGES);
            }

            // The stored-charge line is shown only when both tag values are non-zero.
            if (poisonAmp != 0 && charges != 0) {
                // The level key adds 2 to the stored value, e.g. stored 2 selects the
                // "enchantment.level.4" text.
                pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.scorpion_blade.demon_core", Component.m_237115_("enchantment.level." + (poisonAmp + 2)), charges).m_130938_(
                        style -> style.m_131148_(color)
                ));
            }
        }

        TextUtil.addLore(pTooltipComponents, "scorpion_blade");
    }
}
