/*
 * Defines a sword-type weapon that stores an integer "Extend" counter in its stack NBT and turns
 * that counter into extra attack speed and reach while it is held in the main hand. Each hit adds
 * one to the counter, up to 12. Holding the item lowers the counter by one at intervals that grow
 * as it gets larger. Moving the item out of the selected slot, or using it while sneaking, resets
 * the counter to zero with two sounds. handleAttributes reads the same counter whenever attribute
 * modifiers are requested, so all three sources of change show up in the stats.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.ItemAttributeModifierEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PowerPole extends BaseSwordWeapon
{
	/**
	 * Fixed UUID for the static reach bonus; it differs from POWER_POLE_REACH so the base bonus
	 * and the per-stack bonus are separate modifiers and add together.
	 */
	private static final UUID reachUUID = UUID.fromString("dc8ad7f9-bded-4230-a648-5fe2e28a69d0");
	
    public static final String EXTEND = "Extend";
    public final static TextColor color = TextColor.m_131266_(0xBA2323);
	private static final UUID POWER_POLE_REACH = UUID.fromString("cfabb076-7a7e-4401-9b84-ce7744a3edb5");
	private static final UUID POWER_POLE_SPEED = UUID.fromString("c2f6c52e-8d39-46d3-832f-28b63edeb802");

    public PowerPole(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability,
                     Supplier<Double> reach, Set<ToolAction> actions, Properties pProperties
    )
    {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, pProperties);
    }

    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder)
    {
    	// The base reach bonus from getReach is only added when bettercombat is absent; with that
    	// mod present no reach modifier is ever added here.
    	if (ModUtil.notLoaded("bettercombat"))
    	{
    		builder.put(ForgeMod.ENTITY_REACH.get(),
    				new AttributeModifier(reachUUID, "Weapon modifier", this.getReach(), AttributeModifier.Operation.ADDITION));
    	}
    }
    
	@Override
	public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken)
	{
		// Each damage event is skipped with the configured chance, and returning 0 means no
		// durability is lost. With a null entity the roll is never made, so damage always goes
		// through to super.
		if (entity != null && entity.m_217043_().m_188500_() < CommonConfig.POWER_POLE_DURABILITY_IGNORE_CHANCE.get())
		{
			return 0;
		}
		return super.damageItem(stack, amount, entity, onBroken);
	}

    @Override
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker)
    {
        boolean hurt = super.m_7579_(stack, target, attacker);
        if (attacker instanceof Player){
            Player player = (Player) attacker;
            // Players get a 2-tick gate so several hits landing close together count as one stack.
            // Non-player attackers skip this block and always add a stack.
            boolean cooldown = player.m_36335_().m_41519_(this);
            if (!cooldown){
                player.m_36335_().m_41524_(this, 2);
            }else{
                // don't increase power on cooldown
                return hurt;
            }
        }
        CompoundTag tag = stack.m_41784_();

        int size = tag.m_128451_(EXTEND);
        // The counter caps at 12, so per-stack bonuses stop growing at twelve times the configured
        // amount.
        if (size < 12){
            tag.m_128405_(EXTEND, size + 1);
        }



        return hurt;
    }


    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId, boolean isSelected)
    {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        // The counter is only changed on this side of the level check, and the NBT edits below
        // happen nowhere else in this method.
        if (level.m_5776_()){
            return;
        }

        CompoundTag tag = stack.m_41784_();
        // Once the stack is in an unselected slot, a non-zero counter drops to zero in one step,
        // so built-up stacks are lost whenever the player switches items.
        if (!isSelected){
            if (tag.m_128451_(EXTEND) != 0){
                tag.m_128405_(EXTEND, 0);

                // The cast to ServerLevel relies on this f_46443_ check.
                if (!level.f_46443_){
                    ServerLevel serverLevel = (ServerLevel) level;
                    serverLevel.m_6269_(null, entity, SoundEvents.f_215678_, SoundSource.PLAYERS,
                            0.8F, 1.6F);
                    serverLevel.m_6269_(null, entity, SoundEvents.f_12195_, SoundSource.PLAYERS,
                            0.8F, 0.5F);
                }
            }
            return;
        }
        int size = tag.m_128451_(EXTEND);
        if (size > 0){
            // The interval grows with size: size 1 gives (int)(0.33²)=0 and 30 ticks, size 6 gives
            // 2²=4 and 34, size 12 gives 4²=16 and 46. Higher stacks therefore fade more slowly.
            int decayInterval = 30 + ((int) Math.pow(size / 3f, 2));
            // Decay happens only on ticks where the entity's f_19797_ is a multiple of the
            // interval. It is not measured from the last hit, so the first decay can come at any
            // point within an interval.
            if (entity.f_19797_ % (decayInterval) == 0){
                tag.m_128405_(EXTEND, size - 1);
            }
        }

    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand usedHand)
    {
        // Using the item while sneaking discharges the stacks with the same two sounds as
        // deselecting it. If the counter is already zero, the call falls through to super.
        if (player.m_6047_()){
            ItemStack stack = player.m_21120_(usedHand);
            if (stack.m_41720_() instanceof PowerPole){
                CompoundTag tag = stack.m_41784_();
                if (tag.m_128451_(EXTEND) != 0){
                    tag.m_128405_(EXTEND, 0);

                    level.m_6269_(null, player, SoundEvents.f_215678_, SoundSource.PLAYERS,
                            0.8F, 1.6F);
                    level.m_6269_(null, player, SoundEvents.f_12195_, SoundSource.PLAYERS,
                            0.8F, 0.5F);

                    return InteractionResultHolder.m_19090_(stack);
                }
            }
        }
        return super.m_7203_(level, player, usedHand);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        // Keeping the same slot suppresses the re-equip animation. Otherwise every NBT write to
        // the counter would replay it.
        if (!slotChanged)
        {
            return false;
        }
        return super.shouldCauseReequipAnimation(oldStack, newStack, slotChanged);
    }
    
    /**
     * Static event handler: it returns early unless the stack is a PowerPole in the main-hand slot
     * with a positive int counter.
     */
    public static void handleAttributes(ItemAttributeModifierEvent event)
    {
        if (!event.getSlotType().equals(EquipmentSlot.MAINHAND)) { return; }
        if (!(event.getItemStack().m_41720_() instanceof PowerPole)) { return; }
        ItemStack stack = event.getItemStack();
        CompoundTag tag = stack.m_41784_();
        // Type id 3 is an NBT int tag. A missing counter, or one of another type, adds no
        // modifiers.
        if (!tag.m_128425_(PowerPole.EXTEND, Tag.TAG_INT)) { return; }
        int extend = tag.m_128451_(PowerPole.EXTEND);
        if (extend <= 0 ) { return; }
        
        // MULTIPLY_BASE scales the attribute's base value. With extend 4 and a per-stack value of
        // 0.05, the amount is 0.2, which adds 20% of base attack speed.
        event.addModifier(
        		Attributes.f_22283_,
        		new AttributeModifier(
        				POWER_POLE_SPEED,
        				"PowerPoleFlex",
        				extend * CommonConfig.POWER_POLE_ATTACK_SPEED_PER_STACK.get(),
        				AttributeModifier.Operation.MULTIPLY_BASE
        				)
        		);
        
        if (ModUtil.notLoaded("bettercombat"))
        {
        	// The reach amount is additive. With extend 12 and a per-stack value of 0.25, reach
        	// rises by 3 blocks, on top of the static bonus from addExtraModifiers.
        	event.addModifier(
            		ForgeMod.ENTITY_REACH.get(),
            		new AttributeModifier(
            				POWER_POLE_REACH,
            				"PowerPoleExtend",
            				extend * CommonConfig.POWER_POLE_ATTACK_REACH_PER_STACK.get(),
            				AttributeModifier.Operation.ADDITION
            				)
            		);
        }
    }
    
    @Override
	public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced)
    {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.power_pole.name").m_130948_(TextUtil.PowerPole.STYLE_EXTENDING));
        // The description lines only appear while the check at this line holds. Otherwise a hint
        // line is added at the end instead.
        if (Screen.m_96638_())
        {
        	tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.power_pole.desc.1").m_130948_(TextUtil.STYLE_DESC));
        	tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.power_pole.desc.2").m_130948_(TextUtil.STYLE_DESC));
        }
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.power_pole.name2").m_130948_(TextUtil.PowerPole.STYLE_FLEXIBLE));
        if (Screen.m_96638_())
        {
        	tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.power_pole.desc2").m_130948_(TextUtil.STYLE_DESC));
        }
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.power_pole.name3").m_130948_(TextUtil.PowerPole.STYLE_STURDY));
        if (Screen.m_96638_())
        {
        	// The chance is shown as a percentage with two decimals, so 0.05 renders as "5.00%".
        	tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.power_pole.desc3", String.format("%.2f%%", CommonConfig.POWER_POLE_DURABILITY_IGNORE_CHANCE.get() * 100)).m_130948_(TextUtil.STYLE_DESC));
        }
        
        CompoundTag tag = stack.m_41784_();
        int size = tag.m_128451_(EXTEND);
        // The current counter is always shown, colored with the class color.
        tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.power_pole.extend", size).m_130938_(style -> style.m_131148_(color)));
        if (!Screen.m_96638_())
        {
        	tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }
        TextUtil.addLore(tooltipComponents, "power_pole");
    }
    
    @Override
    public int getEnchantmentValue(ItemStack stack)
    {
        // Returns a fixed enchantability of 50, whatever enchantability supplier was passed to the
        // constructor.
        return 50;
    }
}
