/*
 * Defines a scythe weapon whose hits poison targets and which protects its holder from poison. A
 * critical player hit stacks the target's poison level and duration up to configured caps.
 * Right-clicking throws a potion entity on a cooldown. Three static handlers take event objects:
 * two turn poison on a holder of this item into regeneration, and one raises damage against
 * poisoned targets. The static handlers and the crit record from EventHandler tie the item's hit
 * logic to those events.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mojang.logging.LogUtils;
import com.mivitec.radweaponry.Config.CommonConfig;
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
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HydraScythe extends BaseSwordWeapon {



    /**
     * Fixed identifier for the reach modifier, so each rebuild of the attribute map yields the
     * same modifier identity rather than a new one.
     */
    private static final UUID reachUUID = UUID.fromString("eac8a78a-b982-4fbe-9381-36651fd85813");

    public HydraScythe(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Item.Properties pProperties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, pProperties);
    }

    /**
     * Adds the reach bonus only when no mod with id "bettercombat" is loaded; otherwise the weapon
     * contributes no reach attribute here.
     */
    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        if (ModUtil.notLoaded("bettercombat")) {
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", this.getReach(), AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * Applies the configured spit cooldown to this item through the player, then, only when
     * f_46443_ is false, throws the potion and plays a sound. The stack loses 5 durability on
     * either side, and the callback runs with the used hand if the stack breaks.
     */
    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {

        final ItemStack weapon = pPlayer.m_21120_(pUsedHand);
        pPlayer.m_36335_().m_41524_(this, CommonConfig.HYDRA_SCYTHE_SPIT_COOLDOWN.get());

        if (!pLevel.f_46443_) {
            final ServerLevel serverWorld = (ServerLevel) pLevel;

            // Builds a ThrownPotion owned by the player whose payload is a potion item tagged with
            // Potions.f_43584_.
            final ThrownPotion thrownPotion = new ThrownPotion(pLevel, pPlayer);

            final var potionStack = new ItemStack(Items.f_42736_);
            thrownPotion.m_37446_(PotionUtils.m_43549_(potionStack, Potions.f_43584_));

            // Launches from the player's pitch and yaw, with the pitch offset by -20, speed 0.5
            // and zero spread.
            thrownPotion.m_37251_(pPlayer, pPlayer.m_146909_(), pPlayer.m_146908_(), -20.0F, 0.5F, 0F);

            serverWorld.m_6269_(null, pPlayer, SoundEvents.f_12553_, SoundSource.PLAYERS, 1.0F, 0.8F);


            pLevel.m_7967_(thrownPotion);
        }

        weapon.m_41622_(5, pPlayer, (player) -> {
            player.m_21190_(pUsedHand);
        });
        // The success result depends on the level's m_5776_ flag, so client and server each report
        // their own side.
        return InteractionResultHolder.m_19092_(weapon, pLevel.m_5776_());

    }

    /**
     * Costs 1 durability per hit. For player attackers, poison is added only when EventHandler
     * recorded a crit for that player's UUID, and the record is cleared only on a crit. Any other
     * attacker applies a fixed amplifier 1 poison for the configured duration.
     */
    @Override
    public boolean m_7579_(@NotNull ItemStack pStack, @NotNull LivingEntity pTarget, @NotNull LivingEntity pAttacker) {

        pStack.m_41622_(1, pAttacker, (player) -> {
            player.m_21190_(pAttacker.m_7655_());
        });

        if (pAttacker instanceof Player player) {
            final EventHandler.AttackInfo attackInfo = EventHandler.getPlayerAttackInfo(player.m_20148_());
            if (!attackInfo.crit()) {
                // no crit, don't add poison
                return true;
            }

            // crit, clear the info, add poison
            EventHandler.clearPlayerAttackInfo(player.m_20148_());

            // increase poison amplifier of target
            final MobEffectInstance current = pTarget.m_21124_(MobEffects.f_19614_);

            // get current poison amplifier
            int currentAmp = current != null ? current.m_19564_() : -1;
            // newAmp is capped by the configured maximum (amplifier is 0-indexed)
            int newAmp = Math.min(currentAmp + 1, CommonConfig.HYDRA_SCYTHE_MAX_POISON_AMP.get());

            // Durations are in ticks, and the tooltip divides them by 20. Example: no poison, a
            // duration of 100 and a cap of 300 give min(300, 0+100)=100 and amplifier min(-1+1,
            // cap)=0. A later crit gives 200 and amplifier 1.
            int currentDuration = current != null ? current.m_19557_() : 0; // 0 seconds
            int newDuration = Math.min(CommonConfig.HYDRA_SCYTHE_MAX_POISON_TICKS.get(), currentDuration + CommonConfig.HYDRA_SCYTHE_POISON_DUR.get());

            LogUtil.info("currentAmp: " + currentAmp + " / newAmp: " + newAmp);

            // Adding a new instance replaces the target's poison with the stacked values.
            pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19614_, newDuration, newAmp, false, true));

        } else {
            // give level 2 (index 1) poison for the configured duration on hit
            pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19614_, CommonConfig.HYDRA_SCYTHE_POISON_DUR.get(), 1, false, true));
        }

        return true;
    }


    /**
     * Runs on every living tick. If the entity holds this weapon and is poisoned, it swaps the
     * poison for regeneration with the same remaining duration and amplifier. This catches poison
     * that was already present before the weapon was held.
     */
    public static void removeExistingPoison(LivingEvent.LivingTickEvent event) {
        // Check if the entity is holding an Hydra Scythe
        if (event.getEntity().m_21205_().m_41720_() instanceof HydraScythe) {
            LivingEntity entity = event.getEntity();
            if (entity.m_21220_().stream().anyMatch(e -> e.m_19544_().equals(MobEffects.f_19614_))) {
                MobEffectInstance effectInstance = entity.m_21124_(MobEffects.f_19614_);
                if (effectInstance == null) {
                    return;
                }

                // Don't apply to undead
                if (entity instanceof Mob mob) {
                    // Mobs whose type is f_21641_ keep their poison untouched and return before
                    // any removal.
                    if (mob.m_6336_() == MobType.f_21641_) {
                        return;
                    }
                }



                // Remove the effect
                entity.m_21195_(MobEffects.f_19614_);

                // Keep the effect, but change it to regen
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, effectInstance.m_19557_(), effectInstance.m_19564_()));

                // The sound plays only on the server, at the entity's position.
                if (entity.m_9236_() instanceof ServerLevel serverWorld) {
                    serverWorld.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11773_, SoundSource.PLAYERS, 10.0F, 0.1F);
                }
            }
        }
    }

    /**
     * Blocks any poison from being applied to an entity holding this weapon and grants
     * regeneration with the incoming duration and amplifier instead.
     */
    public static void preventApplyingPoison(MobEffectEvent.Applicable applicableEffectEvent) {
        // Check if the entity is holding an Hydra Scythe
        if (!(applicableEffectEvent.getEntity().m_21205_().m_41720_() instanceof HydraScythe))
            return;

        // Check it's a POISON effect
        LivingEntity entity = applicableEffectEvent.getEntity();
        if (!applicableEffectEvent.getEffectInstance().m_19544_().equals(MobEffects.f_19614_)) {
            return;
        }

        // Prevent applying
        applicableEffectEvent.setResult(Event.Result.DENY);

        // Add regen instead
        // Don't apply to undead
        if (entity instanceof Mob mob) {
            // The denial above has already been set, so f_21641_ mobs get neither the poison nor
            // the regeneration.
            if (mob.m_6336_() == MobType.f_21641_) {
                return;
            }
        }


        entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, applicableEffectEvent.getEffectInstance().m_19557_(), applicableEffectEvent.getEffectInstance().m_19564_()));

        if (entity.m_9236_() instanceof ServerLevel serverWorld) {
            serverWorld.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11773_, SoundSource.PLAYERS, 10.0F, 0.1F);
        }
    }

    /**
     * Scales hurt damage when a living direct source holding this item hits a target that
     * currently has poison. Sources that are not living entities leave the damage unchanged.
     */
    public static void doPoisonBoost(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        if (!target.m_21023_(MobEffects.f_19614_)) return;

        Entity source = event.getSource().m_7640_();
        if (!(source instanceof LivingEntity attacker)) return;

        if (!attacker.m_21205_().m_150930_(RWItems.HYDRA_SCYTHE.get())) return;

        MobEffectInstance poison = target.m_21124_(MobEffects.f_19614_);
        if (poison == null) return;

        int amp = poison.m_19564_(); // 0-indexed (0 = poison 1)
        // Each poison level adds the configured bonus, counted up to 5 levels. Example: a bonus of
        // 0.1 with amp 2 gives 1+0.1*3=1.3, so 10 damage becomes 13; amp 4 or higher stays at 1.5.
        float mult = 1.00f + (float) ((double) CommonConfig.HYDRA_SCYTHE_BONUS_PER_POISON_STACK.get()) * Math.min(amp + 1, 5);

        float oldDmg = event.getAmount();
        float newDmg = event.getAmount() * mult;

        event.setAmount(newDmg);

        LogUtils.getLogger().info("Hydra poison boost: amp={} mult={} oldDmg={} newDmg={}", amp, mult, oldDmg, newDmg);
    }



    /**
     * Adds the unique tag and three ability headers. Their descriptions appear only while
     * Screen.m_96638_() is true, and a hint line appears otherwise. Lore is added last.
     */
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        // Hydra Venom
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hydra_scythe.name").m_130948_(TextUtil.HydraScythe.STYLE_HYDRA_POISON));
        if (Screen.m_96638_()) {
            // Tick values are divided by 20 and shown with one decimal, e.g. 100 shows "5.0". The
            // amplifier is formatted by TextUtil.
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hydra_scythe.desc.1",
                    String.format("%.1f", CommonConfig.HYDRA_SCYTHE_POISON_DUR.get() / 20f),
                    TextUtil.getPotionAmplifierString(CommonConfig.HYDRA_SCYTHE_MAX_POISON_AMP.get()), String.format("%.1f", CommonConfig.HYDRA_SCYTHE_MAX_POISON_TICKS.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));

            // The per-level bonus fraction is shown as a percentage with two decimals, e.g. 0.05
            // shows "5.00%".
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hydra_scythe.desc.2",
                    String.format("%.2f%%", CommonConfig.HYDRA_SCYTHE_BONUS_PER_POISON_STACK.get() * 100)).m_130948_(TextUtil.STYLE_DESC));
        }

        // Poison Absorption
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hydra_scythe.name2").m_130948_(TextUtil.HydraScythe.STYLE_POISON_ABSORPTION));
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hydra_scythe.desc2.1").m_130948_(TextUtil.STYLE_DESC));
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hydra_scythe.desc2.2").m_130948_(TextUtil.STYLE_DESC));
        }

        // Venom Spit
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hydra_scythe.name3").m_130948_(TextUtil.HydraScythe.STYLE_VENOM_SPIT));
        if (Screen.m_96638_()) {
            // The spit cooldown is shown the same way as the other tick values, e.g. 60 shows
            // "3.0".
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hydra_scythe.desc3", String.format("%.1f", CommonConfig.HYDRA_SCYTHE_SPIT_COOLDOWN.get() / 20f)).m_130948_(TextUtil.STYLE_DESC));
        }


        if (!Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        TextUtil.addLore(tooltipComponents, "hydra_scythe");

    }
}
