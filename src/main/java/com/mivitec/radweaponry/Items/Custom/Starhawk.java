/*
 * A sword item whose behaviour comes from item overrides plus static event handlers.
 * addExtraModifiers adds a flat reach bonus unless bettercombat is loaded. canPerformAction drops
 * sweeping, and canApplyAtEnchantingTable refuses f_44983_ and any enchantment that
 * RadEnchantsCompat flags as a magical blade. While selected, m_6883_ periodically grants a
 * 100-tick effect and handleHealing scales incoming heals; both are skipped whenever the level
 * reports m_46461_. handleSpiralDance counts qualifying hits in the held stack's SpiralDance tag
 * and, on reaching STARHAWK_HIT_COUNT, resets the count, starts a cooldown and deals an area burst
 * around the attacker. m_7373_ builds the tooltip from the same config values.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.hollingsworth.arsnouveau.setup.registry.ModPotions;
import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Starhawk extends BaseSwordWeapon {

    /**
     * NBT key on the held stack that counts hits toward the burst; because it lives on the stack,
     * two Starhawks keep separate counts.
     */
    private static final String SPIRAL = "SpiralDance";

    public Starhawk(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Properties properties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, properties);
    }



    /**
     * Fixed so every build of the modifier map gives the reach modifier the same identity.
     */
    private final static UUID reachUUID = UUID.fromString("4fb9f05e-4cd7-49bc-977b-df3ba9310239");

    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        // With bettercombat present no reach modifier is added here; otherwise getReach() is added
        // to ENTITY_REACH with ADDITION, so a reach of 1.0 gives +1.
        if (ModUtil.notLoaded("bettercombat")) {
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", getReach(), AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) {
        // Sweep is refused whatever the base class says, so the only area damage this weapon deals
        // comes from handleSpiralDance.
        if (toolAction.equals(ToolActions.SWORD_SWEEP)){
            return false;
        }
        return super.canPerformAction(stack, toolAction);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Both refusals run before the base class, so these enchantments stay blocked even if
        // BaseSwordWeapon would accept them.
        if (enchantment.equals(Enchantments.f_44983_)) {
            return false;
        }
        if (RadEnchantsCompat.isMagicalBlade(enchantment)) {
            return false;
        }
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        // Returns unless f_19797_ is a multiple of 20, which limits how often the effect below is
        // reapplied.
        if (entity.f_19797_ % 20 != 0) return;

        // Skipped under the same m_46461_ check that handleHealing uses, and whenever the stack is
        // not in the selected slot.
        if (entity.m_9236_().m_46461_()) return;
        if (!isSelected) return;

        if (entity instanceof LivingEntity livingEntity) {
            // Ars Nouveau mana regeneration replaces the vanilla effect when that mod is loaded.
            // The amplifiers come from the two NIGHT config entries, and the duration is fixed at
            // 100.
            if (ModUtil.isLoaded("ars_nouveau"))
                livingEntity.m_7292_(new MobEffectInstance(ModPotions.MANA_REGEN_EFFECT.get(), 100, CommonConfig.STARHAWK_NIGHT_MANA_REGEN_AMP.get()));
            else
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, CommonConfig.STARHAWK_NIGHT_SPEED_AMP.get()));
        }

    }

    @Override
    public boolean m_6832_(@NotNull ItemStack toRepair, @NotNull ItemStack repair) {
        // Any item in the nether stars tag repairs it, on top of whatever the base class accepts.
        if (repair.m_204117_(Tags.Items.NETHER_STARS)) {
            return true;
        }
        return super.m_6832_(toRepair, repair);
    }



    /**
     * Multiplies every heal on an entity whose m_21205_ item is a Starhawk by
     * STARHAWK_NIGHT_HEALING_BONUS, so 4 healing with a bonus of 1.5 becomes 6. It is skipped
     * under the same m_46461_ check as m_6883_.
     */
    public static void handleHealing(LivingHealEvent event) {
        var entity = event.getEntity();
        if (entity.m_9236_().m_46461_()) return;

        if (!(entity.m_21205_().m_41720_() instanceof Starhawk)) return;

        event.setAmount(event.getAmount() * CommonConfig.STARHAWK_NIGHT_HEALING_BONUS.get().floatValue());
    }

    /**
     * Only damage of type DamageTypes.f_268515_ whose m_7640_ is a living attacker holding a
     * Starhawk advances the counter.
     */
    public static void handleSpiralDance(LivingDamageEvent event) {


        if (!event.getSource().m_276093_(DamageTypes.f_268515_)) return;
        if ((event.getSource().m_7640_() instanceof LivingEntity attacker)) {
            // Returns unless m_22171_ holds for Attributes.f_22281_, the attribute whose value is
            // used below as the burst damage.
            if (!attacker.m_21204_().m_22171_(Attributes.f_22281_)) return;
            if (attacker.m_21205_().m_41720_() instanceof Starhawk) {
                if (attacker instanceof Player player) {
                    // A player still on the Starhawk cooldown gets no count at all. This covers
                    // both the 2-tick gap between counted hits and the long cooldown after a
                    // burst.
                    if (player.m_36335_().m_41519_(RWItems.STARHAWK.get())) return;
                }

                var stack = attacker.m_21205_();
                CompoundTag tag = stack.m_41784_();

                // The count is read and written back incremented before either branch runs, so
                // both comparisons use spiralDance + 1.
                int spiralDance = tag.m_128451_(SPIRAL);

                tag.m_128405_(SPIRAL, spiralDance + 1);

                // Below the threshold, players get a 2-tick item cooldown so that hits inside that
                // gap are not counted. With STARHAWK_HIT_COUNT 5, stored counts 0 to 3 become 1 to
                // 4 here, and the fifth counted hit makes 5 and triggers the burst.
                if (spiralDance + 1 < CommonConfig.STARHAWK_HIT_COUNT.get()) {
                    if (attacker instanceof Player attackerPlayer) {
                        attackerPlayer.m_36335_().m_41524_(RWItems.STARHAWK.get(), 2);
                    }

                } else if (spiralDance + 1 >= CommonConfig.STARHAWK_HIT_COUNT.get()) {
                    // On the threshold hit, or past it once the hit count was lowered, the counter
                    // goes back to 0, so the next burst needs the full count again.
                    tag.m_128405_(SPIRAL, 0);

                    if (attacker instanceof Player attackerPlayer) {
                        // Cooldown length in ticks comes from config, and the tooltip shows it
                        // divided by 20 as seconds. It is set before the burst, so for players the
                        // burst's own hits, which carry the same damage type and attacker, return
                        // at the cooldown check above.
                        attackerPlayer.m_36335_().m_41524_(RWItems.STARHAWK.get(), CommonConfig.STARHAWK_COOLDOWN.get());
                    }

                    {
                        var level = attacker.m_9236_();

                        // The sound is played only on the server level, passing the entity that
                        // was struck.
                        if (!level.m_5776_()) {
                            ServerLevel serverLevel = (ServerLevel) level;
                            serverLevel.m_6269_(null, event.getEntity(), SoundEvents.f_11887_, SoundSource.BLOCKS, 0.5f, 1.2f);
                        }

                        Vec3 pos = attacker.m_20182_();

                        // The box has a half-width of 3.5, and the predicate's m_20238_ test
                        // against radius*radius trims it to a sphere. A target offset by (3, 0, 3)
                        // lies in the box but gives 18 > 12.25, so it is excluded.
                        double radius = 3.5;
                        AABB area = new AABB(pos.f_82479_- radius, pos.f_82480_- radius, pos.f_82481_- radius, pos.f_82479_ + radius, pos.f_82480_ + radius, pos.f_82481_ + radius);
                        // Excludes the attacker and the entity already hit, along with targets
                        // that fail the attacker's m_7307_ or m_142582_ checks or the other state
                        // checks.
                        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, area, e ->  e != attacker && e != event.getEntity() && e.m_6084_() && !e.m_213877_() && !e.m_20147_() && !attacker.m_7307_(e) && attacker.m_142582_(e) && e.m_20238_(pos) <= radius*radius);

                        // Read once, so every target takes the attacker's full f_22281_ value.
                        // Each target then adds its own EnchantmentHelper.m_44833_ bonus for that
                        // target's m_6336_.
                        float attackDamage = (float) attacker.m_21133_(Attributes.f_22281_);

                        for (LivingEntity target : nearby) {

                            DamageSource magicSource = new DamageSource(attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_), attacker, attacker);

                            float enchantBonus = EnchantmentHelper.m_44833_(stack, target.m_6336_());

                            if (attacker instanceof Player attackerPlayer) {
                                // For player attackers, m_6598_ is called with the player before
                                // the damage is dealt.
                                target.m_6598_(attackerPlayer);
                            }

                            target.m_6469_(magicSource, attackDamage + enchantBonus);

                            if (!level.m_5776_()) {
                                ServerLevel serverLevel = (ServerLevel) level;
                                // Twenty particles at 18-degree steps form a ring of the burst
                                // radius around the attacker, at half its m_20206_ height. The
                                // ring is redrawn once per target hit and is not drawn at all when
                                // nobody is in range.
                                int particleCount = 20;
                                for (int i = 0; i < particleCount; i++) {
                                    double angle = 2 * Math.PI / particleCount * i;
                                    double offsetX = attacker.m_20185_() + radius * Math.cos(angle);
                                    double offsetZ = attacker.m_20189_() + radius * Math.sin(angle);
                                    double offsetY = attacker.m_20186_() + attacker.m_20206_() / 2.0;
                                    serverLevel.m_8767_(ParticleTypes.f_123771_, offsetX, offsetY, offsetZ, 1, 0.0, 0.0, 0.0, 0.0);
                                }
                            }


                        }

                        // Both buffs share STARHAWK_BUFF_DUR and are applied even when no target
                        // was in range.
                        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19600_, CommonConfig.STARHAWK_BUFF_DUR.get(), CommonConfig.STARHAWK_STRENGTH_AMP.get()));
                        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, CommonConfig.STARHAWK_BUFF_DUR.get(), CommonConfig.STARHAWK_SPEED_AMP.get()));


                    }

                }



            }

        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        // Each ability name line is always shown. Descriptions appear only while Screen.m_96638_
        // is true; otherwise a single shift hint is added. desc2 receives the hit count, both
        // amplifier strings and the cooldown in seconds, so 100 ticks shows as 5.0.
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.starhawk.name").m_130948_(TextUtil.Starhawk.STYLE_MOON_BLADE));
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.starhawk.desc").m_130948_(TextUtil.STYLE_DESC));
        }

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.starhawk.name2").m_130948_(TextUtil.Starhawk.STYLE_SPIRAL_DANCE));
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.starhawk.desc2", CommonConfig.STARHAWK_HIT_COUNT.get(), TextUtil.getPotionAmplifierString(CommonConfig.STARHAWK_STRENGTH_AMP.get()), TextUtil.getPotionAmplifierString(CommonConfig.STARHAWK_SPEED_AMP.get()), String.format("%.1f", CommonConfig.STARHAWK_COOLDOWN.get() / 20.0f)).m_130948_(TextUtil.STYLE_DESC));
        }

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.starhawk.name3").m_130948_(TextUtil.Starhawk.STYLE_MANTLE_OF_STARS));
        if (Screen.m_96638_()) {
            // The third description switches its translation key and amplifier to match the effect
            // that m_6883_ actually applies.
            if (ModUtil.isLoaded("ars_nouveau"))
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.starhawk.desc3.ars", CommonConfig.STARHAWK_NIGHT_HEALING_BONUS.get(), TextUtil.getPotionAmplifierString(CommonConfig.STARHAWK_NIGHT_MANA_REGEN_AMP.get())).m_130948_(TextUtil.STYLE_DESC));
            else
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.starhawk.desc3.vanilla", CommonConfig.STARHAWK_NIGHT_HEALING_BONUS.get(), TextUtil.getPotionAmplifierString(CommonConfig.STARHAWK_NIGHT_SPEED_AMP.get())).m_130948_(TextUtil.STYLE_DESC));
        }

        if (!Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        TextUtil.addLore(tooltipComponents, "starhawk");
    }

}
