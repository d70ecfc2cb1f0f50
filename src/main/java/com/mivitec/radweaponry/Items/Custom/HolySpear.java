/*
 * Defines a spear weapon item that is thrown at the end of a charged use and adds melee and
 * projectile effects through two static event handlers. Releasing use after at least 20 ticks of
 * charge spawns an EntityHolySpear that cannot be picked up and puts the item on cooldown.
 * doUndeadBoost scales melee damage against one mob type by a config multiplier. doAbsorption lets
 * the thrown spear pass through allies and gives both thrower and ally a configured effect. The
 * tooltip reads the same CommonConfig values, so the text matches the runtime numbers.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Compat.OPACCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Entity.Projectile.EntityHolySpear;
import com.mivitec.radweaponry.Items.BaseTridentWeapon;
import com.mivitec.radweaponry.Render.Item.RenderHolySpearItem;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.util.NonNullLazy;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HolySpear extends BaseTridentWeapon {

    /**
     * Fixed identity for the reach modifier, so every attribute map built for this item carries
     * the same modifier rather than a new one each time.
     */
    private static final UUID reachUUID = UUID.fromString("163a092d-abb7-4ac4-83ce-af28dd0dc611");

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built only on the first getCustomRenderer call, not when the item is
        // constructed. Being a static lazy, one instance is shared by all copies of this
        // extension.
        consumer.accept(
                new IClientItemExtensions() {
                    static final NonNullLazy<BlockEntityWithoutLevelRenderer> renderer =
                            NonNullLazy.of(() -> new RenderHolySpearItem(
                                    Minecraft.m_91087_().m_167982_(),
                                    Minecraft.m_91087_().m_167973_()));

                    @Override
                    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                        return renderer.get();
                    }
                });
    }

    @Override
    public @NotNull Object getRenderPropertiesInternal() {
        return super.getRenderPropertiesInternal();
    }

    /**
     * All stats arrive as Suppliers and are passed straight to the base class, which can read them
     * later instead of fixing them at construction.
     */
    public HolySpear(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Item.Properties pProperties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, pProperties);
        // Ticks of charge needed before release throws the spear; shootPower is the launch
        // velocity passed to the projectile below.
        this.throwThresholdTime = 20;
        this.shootPower = 2.5F;
    }

    @Override
    protected void addExtraModifiers(ImmutableMultimap.@NotNull Builder<Attribute, AttributeModifier> builder) {
        // Reach is added only when the "bettercombat" mod is absent; with it loaded, this item
        // adds no reach modifier.
        if (ModUtil.notLoaded("bettercombat")) {
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", this.getReach(),
                    AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    public void m_5551_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pEntityLiving, int pTimeLeft) {
        // Non-player users end here with no throw, durability loss or stat.
        if(!(pEntityLiving instanceof Player player)) return;

        // Charge is full use duration minus ticks left. For example, with 72000 and 71990 left,
        // charge is 10, below the 20 threshold, so nothing happens.
        int chargeTime = this.m_8105_(pStack) - pTimeLeft;
        if (chargeTime >= this.throwThresholdTime) {
            // Durability loss, spawning, sound and cooldown run only where f_46443_ is false; the
            // stat below is awarded on both sides.
            if (!pLevel.f_46443_) {
                // Costs one durability; the callback fires only if that breaks the stack and
                // reports it for the user's used hand.
                pStack.m_41622_(1, player, (p) -> {
                    p.m_21190_(pEntityLiving.m_7655_());
                });
                EntityHolySpear thrownSpear = new EntityHolySpear(pLevel, player, pStack);
                thrownSpear.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, this.shootPower, 1.0F);
                // Pickup is disallowed, so the thrown entity never returns as an item stack.
                thrownSpear.f_36705_ = AbstractArrow.Pickup.DISALLOWED;

                pLevel.m_7967_(thrownSpear);
                pLevel.m_6269_(null, thrownSpear, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
                // 60-tick cooldown on this item, set after the spawn so the next throw waits even
                // though the held stack stays.
                player.m_36335_().m_41524_(pStack.m_41720_(), 60);
            }

            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // These four refusals come before the forced allow below, so they win even if the super
        // method would permit them. Every other enchantment is decided by the base class.
        if(enchantment.equals(Enchantments.f_44961_)) return false;
        if(enchantment.equals(Enchantments.f_44955_)) return false;
        if(enchantment.equals(Enchantments.f_44957_)) return false;
        if(enchantment.equals(Enchantments.f_44958_)) return false;
        if (enchantment.equals(Enchantments.f_44978_)) {
            return true;
        }
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public static void doUndeadBoost(LivingHurtEvent event) {
        if (event.getSource().m_7640_() instanceof LivingEntity attacker) {
            // Only the two damage types checked here count. Any other source, such as the thrown
            // entity's own hit, gets no boost.
            if (!(event.getSource().m_276093_(DamageTypes.f_268464_) || event.getSource().m_276093_(DamageTypes.f_268566_))) return;
            // The check is on the attacker's current main-hand item at damage time, not the item
            // that began the attack.
            if (!(attacker.m_21205_().m_41720_() instanceof HolySpear)) return;
            LivingEntity victim = event.getEntity();

            // Only victims whose mob type equals this one constant are boosted. For example, 6
            // damage with a multiplier of 1.5 becomes 9.
            if (victim.m_6336_().equals(MobType.f_21641_)) {
                float dmg = event.getAmount();
                float mult = CommonConfig.HOLY_SPEAR_UNDEAD_BOOST.get().floatValue();
                float newDamage = dmg * mult;
                LogUtil.info("holy spear melee undead boost: {} x {} => {}", dmg, mult, newDamage);
                event.setAmount(newDamage);
            }
        }
    }

    public static void doAbsorption(ProjectileImpactEvent event) {
        if (event.getProjectile() instanceof EntityHolySpear holySpear) {
            Entity owner = holySpear.m_19749_();

            if (owner instanceof LivingEntity attacker) {
                // Acts only on entity hits whose target is living; block hits and non-living
                // targets fall through to normal impact.
                if (event.getRayTraceResult().m_6662_().equals(HitResult.Type.ENTITY) && ((EntityHitResult) event.getRayTraceResult()).m_82443_() instanceof LivingEntity victim) {
                    boolean doEffect = false;

                    // Ally checks run in order and stop at the first match: the victim's own
                    // relation test, then tamed animals owned by the attacker, then OPAC party
                    // allies, which apply only when both are players.
                    if (victim.m_7307_(attacker)) {
                        doEffect = true;
                    } else if (victim instanceof TamableAnimal animal && animal.m_21830_(attacker)) {
                        doEffect = true;
                    } else if (ModUtil.isLoaded("openpartiesandclaims")) {
                        // Logged on every impact that fails the first two checks while the mod is
                        // loaded, not only on allied hits.
                        LogUtil.info("OPAC detected");
                        if (victim instanceof Player victimPlayer && attacker instanceof Player attackerPlayer) {
                            if (OPACCompat.isAlly(victimPlayer, attackerPlayer)) {
                                doEffect = true;
                            }
                        }
                    }
                    if (doEffect) {
                        // SKIP_ENTITY makes the spear ignore the ally instead of damaging it. Both
                        // effects share one duration but use separate amplifiers for thrower and
                        // ally.
                        event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
                        attacker.m_7292_(new MobEffectInstance(
                                MobEffects.f_19617_,
                                CommonConfig.HOLY_SPEAR_ABSORPTION_DUR.get(),
                                CommonConfig.HOLY_SPEAR_ABSORPTION_SELF_AMP.get(),
                                false, true));
                        victim.m_7292_(new MobEffectInstance(
                                MobEffects.f_19617_,
                                CommonConfig.HOLY_SPEAR_ABSORPTION_DUR.get(),
                                CommonConfig.HOLY_SPEAR_ABSORPTION_ALLIES_AMP.get(),
                                false, true));
                    }
                }
            }
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.holy_spear.name").m_130948_(TextUtil.HolySpear.STYLE_DIVINE_BLESSING));
        // Each detail line appears only while m_96638_ returns true; otherwise only section names
        // and the shift hint show.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.holy_spear.desc",
                    TextUtil.getPotionAmplifierString(CommonConfig.HOLY_SPEAR_ABSORPTION_ALLIES_AMP.get()),
                    String.format("%.1f", CommonConfig.HOLY_SPEAR_ABSORPTION_DUR.get()/20f),
                    TextUtil.getPotionAmplifierString(CommonConfig.HOLY_SPEAR_ABSORPTION_SELF_AMP.get())
            ).m_130948_(TextUtil.STYLE_DESC));
        }
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.holy_spear.name2").m_130948_(TextUtil.HolySpear.STYLE_ENDLESS_RADIANCE));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.holy_spear.desc2",
                    String.format("%.1f", CommonConfig.HOLY_SPEAR_GLOWING_DUR.get()/20f)).m_130948_(TextUtil.STYLE_DESC));
        }
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.holy_spear.name3").m_130948_(TextUtil.HolySpear.STYLE_JUDGMENT_OF_LIGHT));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.holy_spear.desc3",
                    CommonConfig.HOLY_SPEAR_UNDEAD_BOOST.get()).m_130948_(TextUtil.STYLE_DESC));
        }
        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }
        // Lore is appended last, after every section, whichever way m_96638_ returned.
        TextUtil.addLore(pTooltipComponents, "holy_spear");
    }
}
