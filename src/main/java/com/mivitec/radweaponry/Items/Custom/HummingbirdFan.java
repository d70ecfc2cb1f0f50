/*
 * Implements a fan weapon that builds a stacking GUST effect on the targets it hits and turns
 * those stacks into extra effects. On each hit, doOnHitEffect applies a color-specific status
 * effect whose duration grows with the target's current GUST count, and then the attacker's GUST
 * amplifier on the target is raised. A normal use releases the stored stacks of every marked
 * entity within 10 blocks as damage, knockback and lift, and then strips the GUST effect. A
 * sneaking use launches the player instead. Both uses put the same cooldown on all six color
 * variants. The tooltip shows the config values, and the full details appear only while m_96638_
 * is true.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.EventHandlers.EventHandler;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HummingbirdFan extends BaseSwordWeapon {
    /**
     * The UUID is fixed so the reach modifier keeps the same identity every time the attribute map
     * is built.
     */
    private static final UUID reachUUID = UUID.fromString("e70138f5-59e6-4b42-abb4-02bc8692dcc3");

    /**
     * All stats are passed as suppliers, so the base class reads config values when it needs them
     * rather than at construction.
     */
    public HummingbirdFan(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Item.Properties pProperties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, pProperties);
    }

    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        // The reach bonus is added only when the "bettercombat" mod is absent; with it loaded,
        // this item contributes no entity-reach modifier.
        if (ModUtil.notLoaded("bettercombat"))
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", getReach(), AttributeModifier.Operation.ADDITION));
    }

    /**
     * Maps the stack's item to a color key by comparing it against each registered variant in
     * turn. Any other item gives the empty string, which matches no case in doOnHitEffect, so
     * nothing is applied.
     */
    private static String getColor(ItemStack stack) {
        if (stack.m_41720_().equals(RWItems.HUMMINGBIRD_FAN_BLUE.get())) {
            return "BLUE";
        }
        if (stack.m_41720_().equals(RWItems.HUMMINGBIRD_FAN_ORANGE.get())) {
            return "ORANGE";
        }
        if (stack.m_41720_().equals(RWItems.HUMMINGBIRD_FAN_PINK.get())) {
            return "PINK";
        }
        if (stack.m_41720_().equals(RWItems.HUMMINGBIRD_FAN_PURPLE.get())) {
            return "PURPLE";
        }
        if (stack.m_41720_().equals(RWItems.HUMMINGBIRD_FAN_RED.get())) {
            return "RED";
        }
        if (stack.m_41720_().equals(RWItems.HUMMINGBIRD_FAN_SNOW.get())) {
            return "SNOW";
        }

        return "";
    }

    private void doOnHitEffect(ItemStack stack, LivingEntity target) {
        // gustStacks is a count, not an amplifier: amplifier 0 means 1 stack, and a target without
        // GUST stays at 0.
        int gustStacks = 0;
        if (target.m_21023_(RWEffects.GUST.get())) {
            gustStacks = target.m_21124_(RWEffects.GUST.get()).m_19564_() + 1;
        }

        // maxStacks holds once GUST is at the configured max amplifier, one stack more than that
        // value. For example, with a configured value of 3, amplifier 3 gives 4 stacks and so the
        // extra amplifier level.
        boolean maxStacks = gustStacks > CommonConfig.HUMMINGBIRD_FAN_GUST_MAX_AMPLIFIER.get();

        switch (getColor(stack)) {
            case "BLUE" -> {
                // Each stack adds 10 ticks to the base duration, so 3 stacks on a base of 60 gives
                // 90. The amplifier is raised by one only at maxStacks.
                int dur = CommonConfig.HUMMINGBIRD_FAN_BLUE_SLOWNESS_DUR.get() + (gustStacks * 10);
                int amp = CommonConfig.HUMMINGBIRD_FAN_BLUE_SLOWNESS_AMP.get();
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, dur, maxStacks ? amp + 1 : amp));
            }
            case "ORANGE" -> {
                int dur = CommonConfig.HUMMINGBIRD_FAN_ORANGE_WEAKNESS_DUR.get() + (gustStacks * 10);
                int amp = CommonConfig.HUMMINGBIRD_FAN_ORANGE_WEAKNESS_AMP.get();
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, dur, maxStacks ? amp + 1 : amp));
            }
            case "PINK" -> {
                // Pink never scales its amplifier, and it adds only 4 ticks per stack.
                int dur = CommonConfig.HUMMINGBIRD_FAN_PINK_LEVITATION_DUR.get() + (gustStacks * 4);
                target.m_7292_(new MobEffectInstance(MobEffects.f_19620_, dur, 0));
            }
            case "PURPLE" -> {
                int dur = CommonConfig.HUMMINGBIRD_FAN_PURPLE_POISON_DUR.get() + (gustStacks * 10);
                int amp = CommonConfig.HUMMINGBIRD_FAN_PURPLE_POISON_AMP.get();
                target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, dur, maxStacks ? amp + 1 : amp));
            }
            case "RED" -> {
                // The fire time scales by 0.4 per stack and is rounded. For example, 3 stacks
                // gives round(1.2) = 1, and 4 stacks gives round(1.6) = 2 on top of the base.
                int dur = CommonConfig.HUMMINGBIRD_FAN_RED_IGNITE_DUR.get() / 20 + Math.round((gustStacks * 0.4f));
                target.m_20254_(dur);
            }
            case "SNOW" -> {
                int dur = CommonConfig.HUMMINGBIRD_FAN_SNOW_SLOWNESS_DUR.get() + (gustStacks * 10);
                int amp = CommonConfig.HUMMINGBIRD_FAN_SNOW_SLOWNESS_AMP.get();
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, dur, maxStacks ? amp + 1 : amp));
            }
        }
    }

    @Override
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        // The stack loses one durability per hit. The callback passes the attacker's current hand
        // to m_21190_.
        stack.m_41622_(1, attacker, e -> e.m_21190_(attacker.m_7655_()));

        // The color effect runs before GUST is updated, so its duration bonus uses the stacks the
        // target had before this hit.
        doOnHitEffect(stack, target);
        if (attacker instanceof Player player) {
            // The crit flag comes from the shared EventHandler attack info for this player. It is
            // cleared straight after being read so it cannot count for a later hit.
            EventHandler.AttackInfo info = EventHandler.getPlayerAttackInfo(player.m_20148_());
            int stacksToAdd = info.crit() ? CommonConfig.HUMMINGBIRD_FAN_GUST_CRIT_STACKS.get() : 1;
            EventHandler.clearPlayerAttackInfo(player.m_20148_());
            var current = target.m_21124_(RWEffects.GUST.get());
            LogUtil.info("has effect? " + target.m_21023_(RWEffects.GUST.get()));
            // An amplifier of -1 stands for "no GUST yet", so one stack added gives amplifier 0.
            int currentAmp = current != null ? current.m_19564_() : -1;
            // The new amplifier is capped at the configured max. For example, at amplifier 2 with
            // 3 crit stacks and a max of 4, min(5, 4) gives 4.
            int newAmp = Math.min(currentAmp + stacksToAdd, CommonConfig.HUMMINGBIRD_FAN_GUST_MAX_AMPLIFIER.get());
            LogUtil.info("currentAmp: " + currentAmp + " / newAmp: " + newAmp);
            // Every hit reapplies GUST with the full configured duration, so the timer restarts
            // while the stacks grow.
            target.m_7292_(new MobEffectInstance(RWEffects.GUST.get(), CommonConfig.HUMMINGBIRD_FAN_GUST_DURATION.get(), newAmp, false, true));
        }

        return true;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        // Uses that do not come from a HummingbirdFan in that hand fall through to the base
        // behavior.
        if (!(player.m_21120_(hand).m_41720_() instanceof HummingbirdFan)) return super.m_7203_(level, player, hand);

        ItemStack stack = player.m_21120_(hand);
        if (!player.m_6047_()) {
            // Release the gust stacks of every marked entity nearby
            List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(10.0), e -> e != player && !e.m_213877_() && e.m_21023_(RWEffects.GUST.get()));
            // This flag records whether at least one entity was released; only then are the
            // cooldown and sound applied.
            boolean used = false;
            for (LivingEntity living : nearby) {
                var gustEffect = living.m_21124_(RWEffects.GUST.get());
                if (gustEffect != null) {
                    // The release strength comes from the stack count, so amplifier 2 means 3
                    // stacks.
                    int stacks = gustEffect.m_19564_() + 1;

                    living.m_6598_(player);
                    // The damage is the per-stack config value times the stacks. For example, 2.0
                    // per stack with 3 stacks deals 6.0.
                    living.m_6469_(player.m_269291_().m_269104_(player, player), (float) (CommonConfig.HUMMINGBIRD_FAN_GUST_DAMAGE_PER_STACK.get() * stacks));

                    // The horizontal offset runs from the target to the player and is passed to
                    // m_147240_ with a strength of 0.05 per stack (3 stacks gives 0.15).
                    double dx = player.m_20185_() - living.m_20185_();
                    double dz = player.m_20189_() - living.m_20189_();
                    living.m_147240_(0.05F * stacks, dx, dz);

                    // The upward push also scales with stacks: 3 stacks add 0.3 to the vertical
                    // velocity.
                    living.m_20256_(living.m_20184_().m_82520_(0.0, 0.1f * stacks, 0.0));
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 20, 0, false, true));
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, true));
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20, 0, false, true));

                    // This must run before GUST is removed below, because it reads the stack count
                    // for its duration bonuses.
                    doOnHitEffect(stack, living);

                    // Particles are sent only when m_5776_ is false, and that is the only case
                    // where the cast to ServerLevel happens.
                    if (!level.m_5776_()) {
                        ServerLevel server = (ServerLevel) level;
                        // Spawns three particles at the entity's feet, mid-height and top (i/2
                        // gives 0, 0.5 and 1 times the height).
                        for (int i = 0; i <= 2; i++) {
                            server.m_8767_(ParticleTypes.f_123766_,
                                    living.m_20185_(), living.m_20186_() + living.m_20206_() * (i / 2.0f), living.m_20189_(),
                                    1, 0.0, 0.0, 0.0, 0.0);
                        }
                    }
                    living.m_21195_(MobEffects.f_19596_);
                    // f_19789_ is raised to at least 5 but never lowered.
                    if (living.f_19789_ < 5f) living.f_19789_ = 5f;
                    // Removing GUST here consumes the stacks, so the next release needs new hits.
                    living.m_21195_(RWEffects.GUST.get());
                    used = true;

                }
            }
            if (used) {
                int cooldown = CommonConfig.HUMMINGBIRD_FAN_GUST_COOLDOWN.get();
                // The cooldown goes on every color variant, so switching to another fan does not
                // get around it.
                player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_BLUE.get(), cooldown);
                player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_ORANGE.get(), cooldown);
                player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_PINK.get(), cooldown);
                player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_PURPLE.get(), cooldown);
                player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_RED.get(), cooldown);
                player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_SNOW.get(), cooldown);

                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12641_, player.m_5720_(), 1.0f, 1.75f);
            }
        } else if (!player.m_20069_() && !player.m_6147_() && !player.m_20077_()) {
            // Sneaking: launch the player up and away from the look direction
            Vec3 vec = player.m_20154_().m_82541_();
            double power = 1.5;
            // The horizontal push is opposite the look at 0.75 strength, and the vertical lift is
            // 0.5 plus |y|·0.5. Looking level along +z gives (0, 0.5, -0.75), and looking straight
            // down gives a lift of 1.0.
            player.m_20256_(player.m_20184_().m_82520_(
                    vec.f_82479_ * -power / 2,
                    Math.abs(vec.f_82480_ * power / 3.0D) + 0.5,
                    vec.f_82481_ * -power / 2
            ));

            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 40, 1, false, true));
            player.m_21195_(MobEffects.f_19597_);
            // f_19789_ is reset to 0 after the launch.
            player.f_19789_ = 0;

            // The launch has its own cooldown value, but it is applied to all six variants just
            // like the release.
            int cooldown = CommonConfig.HUMMINGBIRD_FAN_LAUNCH_COOLDOWN.get();
            player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_BLUE.get(), cooldown);
            player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_ORANGE.get(), cooldown);
            player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_PINK.get(), cooldown);
            player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_PURPLE.get(), cooldown);
            player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_RED.get(), cooldown);
            player.m_36335_().m_41524_(RWItems.HUMMINGBIRD_FAN_SNOW.get(), cooldown);

            level.m_5594_(player, player.m_20183_(), SoundEvents.f_12641_, player.m_5720_(), 1.5f, 1.75f);
        }

        // The result always carries the held stack. Its flag comes from m_5776_, so it differs
        // between the two sides.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Two specific enchantments are refused at the table, and all others defer to the base
        // rules.
        if (enchantment.equals(Enchantments.f_44983_)) return false;
        if (enchantment.equals(Enchantments.f_44981_)) return false;
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // The lines are added in a fixed order after the base tooltip: unique tag, gust section,
        // color section, shift hint and lore.
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hummingbirdfan.name").m_130948_(TextUtil.HummingbirdFan.STYLE_GUST));
        if (Screen.m_96638_()) {
            // Durations are stored in ticks and shown in seconds to one decimal place, so 100
            // ticks is shown as "5.0". The max amplifier is passed plus one, while the color
            // amplifiers below are passed unchanged.
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc.1",
                    String.format("%.1f", CommonConfig.HUMMINGBIRD_FAN_GUST_DURATION.get() / 20f),
                    TextUtil.getPotionAmplifierString(CommonConfig.HUMMINGBIRD_FAN_GUST_MAX_AMPLIFIER.get() + 1)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hummingbirdfan.desc.2").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc.3",
                    CommonConfig.HUMMINGBIRD_FAN_GUST_CRIT_STACKS.get()
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc.4",
                    CommonConfig.HUMMINGBIRD_FAN_GUST_DAMAGE_PER_STACK.get(),
                    String.format("%.1f", CommonConfig.HUMMINGBIRD_FAN_GUST_COOLDOWN.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc.5",
                    String.format("%.1f", CommonConfig.HUMMINGBIRD_FAN_LAUNCH_COOLDOWN.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));
        }

        // The color section heading is always shown; its per-color lines appear only under the
        // same m_96638_ check as the gust details.
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hummingbirdfan.name2").m_130948_(TextUtil.HummingbirdFan.STYLE_CHROMATIC));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hummingbirdfan.desc2.1").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc2.2",
                    TextUtil.getPotionAmplifierString(CommonConfig.HUMMINGBIRD_FAN_BLUE_SLOWNESS_AMP.get()),
                    String.format("%.1f", CommonConfig.HUMMINGBIRD_FAN_BLUE_SLOWNESS_DUR.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc2.3",
                    TextUtil.getPotionAmplifierString(CommonConfig.HUMMINGBIRD_FAN_ORANGE_WEAKNESS_AMP.get()),
                    String.format("%.1f", CommonConfig.HUMMINGBIRD_FAN_ORANGE_WEAKNESS_DUR.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc2.4",
                    String.format("%.1f", CommonConfig.HUMMINGBIRD_FAN_PINK_LEVITATION_DUR.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc2.5",
                    TextUtil.getPotionAmplifierString(CommonConfig.HUMMINGBIRD_FAN_PURPLE_POISON_AMP.get()),
                    String.format("%.1f", CommonConfig.HUMMINGBIRD_FAN_PURPLE_POISON_DUR.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc2.6",
                    String.format("%.1f", CommonConfig.HUMMINGBIRD_FAN_RED_IGNITE_DUR.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hummingbirdfan.desc2.7",
                    TextUtil.getPotionAmplifierString(CommonConfig.HUMMINGBIRD_FAN_SNOW_SLOWNESS_AMP.get()),
                    String.format("%.1f", CommonConfig.HUMMINGBIRD_FAN_SNOW_SLOWNESS_DUR.get() / 20f)
            ).m_130948_(TextUtil.STYLE_DESC));
        }

        // The shift hint appears only when the detail lines were hidden.
        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        // Lore is appended last under the "hummingbirdfan" key.
        TextUtil.addLore(pTooltipComponents, "hummingbirdfan");
    }
}
