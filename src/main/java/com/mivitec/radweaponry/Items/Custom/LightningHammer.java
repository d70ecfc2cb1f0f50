/*
 * Gives a hammer weapon extra reach, wider enchantment options, and three effects: crit bonuses,
 * delayed area strikes, and an aftershock on kills. handleCrushingBlow and handleAftershock are
 * static and take hurt and death events. At event time they fix the damage, radius and position,
 * then queue doLightningStrikesTwice or doAftershock through DelayedTaskHandler, which run ticks
 * later and re-check the attacker first. Strikes are gated by an item cooldown on
 * RWItems.LIGHTNING_HAMMER, and every tuning value comes from CommonConfig when each handler runs.
 * The tooltip method reads the same config values to build its text.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Compat.BetterCombatCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.EventHandlers.EventHandler;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LightningHammer extends BaseSwordWeapon
{
    public LightningHammer(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability,
            Supplier<Integer> enchantability, Supplier<Double> reach, Set<ToolAction> actions, Item.Properties pProperties)
    {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, pProperties);
    }

    /**
     * A fixed UUID keeps the reach modifier's identity the same each time the attribute map is
     * rebuilt.
     */
    private static final UUID reachUUID = UUID.fromString("1cd8773d-622f-4c57-bd8f-8640a879bfe5");

    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder)
    {
        // When the "bettercombat" mod is loaded, no reach modifier is added, so getReach() takes
        // effect here only without it. Otherwise it is a flat ADDITION: a reach of 1.0 raises
        // entity reach by 1.0.
        if (ModUtil.notLoaded("bettercombat"))
        {
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID,
                    "Weapon modifier", getReach(), AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        // Allows any enchantment whose category fits this item, plus every DIGGER-category
        // enchantment, before falling back to the parent's rules.
        if (enchantment.f_44672_.m_7454_(stack.m_41720_()) || enchantment.f_44672_.equals(EnchantmentCategory.DIGGER))
        {
            return true;
        }
        // This is the same enchantment that handleCrushingBlow reads to widen the strike radius,
        // so it must stay applicable.
        if (enchantment.equals(Enchantments.f_44958_))
        {
            return true;
        }
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public static void handleCrushingBlow(LivingHurtEvent event)
    {
        // Returns early on the client-side flag of the victim's level, the same kind of check the
        // attacker gets below.
        if (event.getEntity().m_9236_().f_46443_) return;

        // Only damage of this one damage type goes further.
        if (!event.getSource().m_276093_(DamageTypes.f_268464_)) return;

        if (event.getSource().m_7639_() instanceof Player attacker)
        {
            //shouldn't run on client
            if (attacker.m_9236_().f_46443_) return;

            // BetterCombatCompat decides which hand swung, so an offhand hammer counts and a
            // hammer held in the other hand is ignored.
            boolean offhand = BetterCombatCompat.isOffhandAttack(attacker);

            ItemStack weaponStack = offhand ? attacker.m_21206_() : attacker.m_21205_();
            if (!(weaponStack.m_41720_() instanceof LightningHammer)) return;

            // Attack info is looked up by an id taken from the attacker; only its crit flag is
            // read here.
            EventHandler.AttackInfo attackInfo = EventHandler.getPlayerAttackInfo(attacker.m_20148_());

            LivingEntity victim = event.getEntity();

            // Non-crit hits get none of the effects below.
            if (attackInfo.crit()) {
                victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
                    CommonConfig.THUNDERCRACK_SLOWNESS_DUR.get(), CommonConfig.THUNDERCRACK_SLOWNESS_AMP.get()));
                // The multiplier changes the event's amount in place, e.g. 10 damage with a
                // multiplier of 1.5 becomes 15. The kill check below uses this raised value.
                event.setAmount(event.getAmount() * CommonConfig.THUNDERCRACK_CRIT_MULT.get().floatValue());

                //Strikes only follow a blow that does not kill
                if (event.getAmount() >= victim.m_21223_()) return;

                // While the hammer item is on cooldown, the crit still slows the victim and
                // multiplies damage but queues no strikes.
                if (!attacker.m_36335_().m_41519_(RWItems.LIGHTNING_HAMMER.get())) {
                    // An attacker that is not a ServerPlayer returns before any cooldown is set.
                    if (!(attacker instanceof ServerPlayer serverPlayer)) return;

                    // The cooldown is set before scheduling, so another crit during the delay
                    // cannot queue a second set of strikes.
                    attacker.m_36335_().m_41524_(RWItems.LIGHTNING_HAMMER.get(), CommonConfig.THUNDERCRACK_COOLDOWN.get());

                    // Damage is captured after the multiplier and fixed for the strikes. With 15
                    // damage and a strike percent of 0.5, each struck mob later takes 7.5.
                    float damage = event.getAmount();
                    ServerLevel level = (ServerLevel) attacker.m_9236_();

                    boolean channelingBoost = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44958_, weaponStack) > 0;

                    double baseRadius = 3.0;
                    // Example: with the boost enchantment and a config boost of 0.5, the radius is
                    // 3.0 * 1.5 = 4.5; without it, the radius stays 3.0.
                    double radius = channelingBoost ? baseRadius * (1 + CommonConfig.THUNDERCRACK_CHANNELING_BOOST.get()) : baseRadius;
                    // The position is copied now, so the strikes land where the victim stood, even
                    // if it moves during the delay.
                    Vec3 pos = victim.m_20182_();

                    //Schedule the first lightning strike
                    DelayedTaskHandler.schedule(level, CommonConfig.THUNDERCRACK_STRIKE_DELAY_TICKS.get(), () ->
                    {
                        doLightningStrikesTwice(level, serverPlayer, damage, radius, pos);
                    });

                    // When this level check holds, a second strike is queued at twice the delay,
                    // e.g. at 10 and 20 ticks for a delay of 10.
                    if (level.m_46470_())
                    {
                        //Schedule a second strike while thundering
                        DelayedTaskHandler.schedule(level, CommonConfig.THUNDERCRACK_STRIKE_DELAY_TICKS.get() * 2, () ->
                        {
                            doLightningStrikesTwice(level, serverPlayer, damage, radius, pos);
                        });
                    }
                }
            }
        }
    }

    private static void doLightningStrikesTwice(ServerLevel level, ServerPlayer attacker, float damage, double radius, Vec3 pos)
    {
        // This runs ticks after scheduling, so the attacker is re-checked. If either state check
        // holds, nothing happens.
        if (attacker.m_21224_() || attacker.m_213877_()) return;

        BlockPos blockPos = BlockPos.m_274446_(pos);
        // A check on the strike's block position gates both the visible bolt and the area damage.
        if (level.m_45527_(blockPos)) {
            LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
            if (lightning != null) {
                lightning.m_20219_(Vec3.m_82539_(blockPos));
                lightning.m_20879_(attacker);
                lightning.m_20874_(true);
                // The bolt deals zero damage of its own, so all harm comes from the loop below,
                // scaled by the strike percent.
                lightning.setDamage(0);
                level.m_7967_(lightning);
            }

            // The box is a cube around the position; the predicate then trims it to a sphere by
            // comparing squared distance with radius squared.
            AABB area = new AABB(pos.f_82479_ - radius, pos.f_82480_ - radius, pos.f_82481_ - radius,
                     pos.f_82479_ + radius, pos.f_82480_ + radius, pos.f_82481_ + radius);

            // Players are always excluded. Tamed animals are excluded when m_21830_ holds for the
            // attacker.
            List<LivingEntity> mobs = level.m_6443_(LivingEntity.class, area, candidate ->
            		candidate.m_6084_() && !candidate.m_213877_() &&
                    candidate.m_20238_(pos) <= radius * radius &&
            		!(candidate instanceof Player) &&
                    (!(candidate instanceof TamableAnimal animal) || !animal.m_21830_(attacker)));

            if (!mobs.isEmpty()) {
                // Both the direct and the causing entity of the source are the attacker.
                DamageSource lightningSource = new DamageSource(level.m_9598_()
                		.m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268450_), attacker, attacker);

                for (LivingEntity entity : mobs) {
                    // The attacker is passed to each mob before the damage is dealt.
                    entity.m_6598_(attacker);
                    entity.m_6469_(lightningSource, damage * CommonConfig.THUNDERCRACK_STRIKE_PERCENT.get().floatValue());
                }
            }
        }
    }

    public static void handleAftershock(LivingDeathEvent event)
    {
        // Only deaths credited to a Player by the dying entity's m_21232_ trigger an aftershock.
        if (!(event.getEntity().m_21232_() instanceof Player attacker)) return;

        if (attacker.m_9236_().f_46443_) return;

        if (!(attacker instanceof ServerPlayer serverPlayer)) return;

        // Uses the same hand choice as handleCrushingBlow: the offhand stack replaces the
        // main-hand stack only on an offhand attack.
        boolean offhand = BetterCombatCompat.isOffhandAttack(attacker);
        ItemStack weaponStack = attacker.m_21205_();
        if (offhand)
        {
            weaponStack = attacker.m_21206_();
        }
        if (!(weaponStack.m_41720_() instanceof LightningHammer)) return;

        LivingEntity victim = event.getEntity();

        // Damage scales with the victim's m_21233_ value, e.g. 20 with a health percent of 0.25
        // gives 5. No cooldown gates this effect.
        float damage = victim.m_21233_() * CommonConfig.THUNDERCRACK_HEALTH_PERCENT.get().floatValue();
        ServerLevel level = (ServerLevel) attacker.m_9236_();

        double radius = 3;
        // The centre is raised by half the victim's height, e.g. by 1.0 for a height of 2.0.
        Vec3 pos = victim.m_20182_().m_82520_(0, victim.m_20206_() / 2, 0);

        DelayedTaskHandler.schedule(level, CommonConfig.THUNDERCRACK_SHOCK_DELAY_TICKS.get(), () ->
        {
            doAftershock(level, serverPlayer, damage, radius, pos);
        });
    }

    private static void doAftershock(ServerLevel level, ServerPlayer attacker, float damage, double radius, Vec3 pos)
    {
        // Same run-time attacker check as the strikes, since the aftershock also fires after a
        // delay.
        if (attacker.m_21224_() || attacker.m_213877_()) return;

        AABB area = new AABB(pos.f_82479_ - radius, pos.f_82480_ - radius, pos.f_82481_ - radius,
                 pos.f_82479_ + radius, pos.f_82480_ + radius, pos.f_82481_ + radius);

        // Particles and sound always play once the attacker check passes, even when no mob is in
        // range. Unlike the strikes, there is no block-position check here.
        level.m_8767_(ParticleTypes.f_175830_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 5, 0, 0, 0, 0);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0f, 0.8f);

        // Uses the same target filter as the strikes: living, not removed, inside the sphere, not
        // a player, and not a tamed animal tied to the attacker.
        List<LivingEntity> mobs = level.m_6443_(LivingEntity.class, area, candidate ->
        		candidate.m_6084_() && !candidate.m_213877_() &&
                candidate.m_20238_(pos) <= radius * radius &&
        		!(candidate instanceof Player) &&
        		(!(candidate instanceof TamableAnimal animal) || !animal.m_21830_(attacker)));

        if (!mobs.isEmpty())
        {
            DamageSource lightningSource = new DamageSource(level.m_9598_()
            		.m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268450_), attacker, attacker);

            for (LivingEntity entity : mobs)
            {
                entity.m_6598_(attacker);
                // Each mob takes the full captured damage; no strike percent applies here.
                entity.m_6469_(lightningSource, damage);
            }
        }
    }

    /**
     * Builds the tooltip. Each of the three ability names always shows. Their detail lines appear
     * only when Screen.m_96638_ returns true; otherwise one hint line keyed
     * tooltip.radweaponry.shift is added. Lore always comes last.
     */
    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents,
            @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // ID is used only at the end to find the lore lines for this item.
        final String ID = "lightning_hammer";

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.lightning_hammer.name")
                .m_130948_(TextUtil.LightningHammer.STYLE_CRUSHING_BLOW));
        if (Screen.m_96638_())
        {
        	// The duration is ticks divided by 20, so 30 ticks shows as "1.5".
        	pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.lightning_hammer.desc.1",
					        		new Object[] {
					        				TextUtil.getPotionAmplifierString(CommonConfig.THUNDERCRACK_SLOWNESS_AMP.get()),
					        				String.format("%.1f", (CommonConfig.THUNDERCRACK_SLOWNESS_DUR.get() / 20.0f))
					        		}
        							)
                			.m_130948_(TextUtil.STYLE_DESC));

        	pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.lightning_hammer.desc.2", new Object[] {CommonConfig.THUNDERCRACK_CRIT_MULT.get()})
                                    .m_130948_(TextUtil.STYLE_DESC));

            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.lightning_hammer.desc.3")
                    .m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.lightning_hammer.name2")
                .m_130948_(TextUtil.LightningHammer.STYLE_LIGHTNING_STRIKES_TWICE));
        if (Screen.m_96638_()) {
        	// Percents are fractions times 100 with two decimals, so 0.25 shows as "25.00%".
        	// Delays and cooldown are ticks over 20, shown with one decimal.
        	pTooltipComponents.add(
        		Component.m_237110_("tooltip.radweaponry.lightning_hammer.desc2.1",
        			    new Object[] {
        			        String.format("%.1f", (CommonConfig.THUNDERCRACK_STRIKE_DELAY_TICKS.get() / 20.0f)),
        			        String.format("%.2f%%", CommonConfig.THUNDERCRACK_STRIKE_PERCENT.get() * 100),
        			        String.format("%.1f", (CommonConfig.THUNDERCRACK_COOLDOWN.get() / 20.0f))
        			    }
        			)
        			.m_130948_(TextUtil.STYLE_DESC)
        		);

        	pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.lightning_hammer.desc2.2",
        	        new Object[] {
        	            String.format("%.2f%%", CommonConfig.THUNDERCRACK_CHANNELING_BOOST.get() * 100)
        	        }
        	    )
        	    .m_130948_(TextUtil.STYLE_DESC)
        	);

        	pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.lightning_hammer.desc2.3")
                    .m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.lightning_hammer.name3")
                .m_130948_(TextUtil.LightningHammer.STYLE_AFTERSHOCK));
        if (Screen.m_96638_())
        {
        	// Both values are passed as separate format arguments to the translation key, not as
        	// an Object array.
        	String healthPercent = String.format("%.2f%%", CommonConfig.THUNDERCRACK_HEALTH_PERCENT.get() * 100);
        	String delay = String.format("%.1f", (CommonConfig.THUNDERCRACK_SHOCK_DELAY_TICKS.get() / 20.0f));

        	MutableComponent desc = Component.m_237110_("tooltip.radweaponry.lightning_hammer.desc3", healthPercent, delay);

        	pTooltipComponents.add(desc.m_130948_(TextUtil.STYLE_DESC));
        }

        if (!Screen.m_96638_())
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));

        // Lore is appended after every ability line.
        TextUtil.addLore(pTooltipComponents, ID);
    }
}
