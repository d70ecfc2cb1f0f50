/*
 * Implements a vial item whose whole state is an int count stored under CHARGE in the stack's tag.
 * handleLifeSiphon adds charges when the holder kills something with the vial in the off hand, and
 * it caps them at getMaxCharges, which doubles when the stack has enchantment f_44962_.
 * handleAttributes turns the count into an off-hand modifier. consumeVial spends every charge at
 * once. handleUndying spends a full vial to cancel a hit that would be lethal. The durability bar,
 * the glint check and the tooltip all read the same tag, so they always reflect the current count.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Client.ClientKeybinds;
import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Hemovial extends Item {
    /**
     * Tag key shared by every reader and writer of the charge count. The count is expected to stay
     * between 0 and getMaxCharges.
     */
    public static final String CHARGE = "BloodCharge";
    private static final int barColor = 0xFF0000;
    private static final TextColor color = TextColor.m_131266_(0xEF2D2D);
    private static final UUID MAX_HEALTH_UUID = UUID.fromString("cfabb076-7a7e-4401-9b84-ce7744a3edb5");

    public Hemovial(Properties properties) {
        super(properties.m_41503_(0).m_41487_(1));
    }

    /**
     * Treats a missing tag, or a CHARGE entry that is not an int tag, as zero charges rather than
     * failing.
     */
    public static int getCharges(ItemStack stack) {
        if (stack.m_41783_() != null && stack.m_41783_().m_128425_(CHARGE, net.minecraft.nbt.Tag.TAG_INT))
            return stack.m_41783_().m_128451_(CHARGE);
        return 0;
    }

    /**
     * Only f_44962_ changes the cap. For example, a configured maximum of 5 becomes 10 on an
     * enchanted stack. canApplyAtEnchantingTable allows this enchantment, so the cap can grow
     * after charges were earned.
     */
    public static int getMaxCharges(ItemStack stack) {
        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44962_, stack) > 0)
            return CommonConfig.HEMOVIAL_MAX_ESSENCE.get() * 2;
        return CommonConfig.HEMOVIAL_MAX_ESSENCE.get();
    }

    private static void fixHealth(LivingEntity entity) {
        if (entity.m_21223_() > entity.m_21233_())
            entity.m_21153_(entity.m_21223_());
    }

    /**
     * Does nothing unless there is at least one charge and the entity's m_21223_ is below
     * m_21233_. Every effect scales with the charge count read before the reset. With totem true,
     * the direct heal and the drinking cooldown are skipped, because handleUndying applies its own
     * cooldown.
     */
    public static void consumeVial(ItemStack stack, LivingEntity entity, boolean totem) {
        var charge = getCharges(stack);
        if (charge > 0 && entity.m_21223_() < entity.m_21233_()) {
            var tag = stack.m_41783_();
            assert tag != null;
            // The count is zeroed before the effects are applied. The whole charge is spent in one
            // use, not one charge at a time.
            tag.m_128405_(CHARGE, 0);
            if (!totem)
                entity.m_5634_(entity.m_21233_() * CommonConfig.HEMOVIAL_HEAL_PER_ESSENCE.get().floatValue() * charge);
            // Duration is the base plus a per-charge amount. For example, 100 + 40 × 3 gives 220.
            // The larger REGEN_AMP_MAX amplifier is used only when the vial was full.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_,
                    CommonConfig.HEMOVIAL_REGEN_DUR_BASE.get() + CommonConfig.HEMOVIAL_REGEN_DUR_CHARGE.get() * charge,
                    (charge < getMaxCharges(stack)) ?
                            CommonConfig.HEMOVIAL_REGEN_AMP_BASE.get() :
                            CommonConfig.HEMOVIAL_REGEN_AMP_MAX.get()));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_,
                    CommonConfig.HEMOVIAL_SATURATION_DUR.get() * charge, 0));
            var level = entity.m_9236_();
            level.m_6269_(null, entity, SoundEvents.f_11773_, SoundSource.BLOCKS, 10f, 0.1f);
            level.m_6269_(null, entity, SoundEvents.f_12586_, SoundSource.NEUTRAL, 1.0f, 1.2f);
            if (entity instanceof Player player && !totem)
                player.m_36335_().m_41524_(RWItems.HEMOVIAL.get(), CommonConfig.HEMOVIAL_DRINK_COOLDOWN.get());
            fixHealth(entity);
            // Writes the modified tag back onto the stack so the zeroed count is stored.
            stack.m_41751_(tag);
        }
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        // Runs fixHealth on every call for any living holder, not only while the vial is selected.
        if (entity instanceof LivingEntity livingEntity)
            fixHealth(livingEntity);
    }

    @NotNull
    @Override
    public ItemStack m_7968_() {
        var stack = super.m_7968_();
        // m_41784_ creates the tag if needed, so a default stack starts with an explicit zero
        // instead of having no CHARGE entry.
        stack.m_41784_().m_128405_(CHARGE, 0);
        return stack;
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        // The bar is hidden both when the vial is empty and when it is full. A full vial shows the
        // glint from m_5812_ instead.
        var charge = getCharges(stack);
        return charge > 0 && charge < getMaxCharges(stack);
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        var charge = getCharges(stack);
        // Scales the count to a width of 13. For example, 3 of 5 charges gives 7.8, which rounds
        // to 8. A divide by zero would only happen if the configured maximum were 0.
        return Math.round((charge * 13.0f / getMaxCharges(stack)));
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return barColor;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Only the life-leech enchantment recognised by RadEnchantsCompat and f_44962_, the
        // enchantment that doubles the cap, are accepted here.
        if (RadEnchantsCompat.isLifeLeech(enchantment))
            return true;
        return enchantment.equals(Enchantments.f_44962_);
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Glow when fully charged
        return stack.m_41783_() != null && stack.m_41783_().m_128451_(CHARGE) >= getMaxCharges(stack);
    }

    /**
     * Skips the client side so charges are granted once, on the server. The vial counts only in
     * the killer's off hand (m_21206_). Kills made while already at the cap leave the stack
     * unchanged and produce no log or particles.
     */
    public static void handleLifeSiphon(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return; // Client
        var victim = event.getEntity();
        var killer = victim.m_21232_();
        if (killer == null) return;
        if (killer.m_21206_().m_41720_() instanceof Hemovial) {
            var stack = killer.m_21206_();
            var tag = stack.m_41784_();
            var charge = tag.m_128451_(CHARGE);
            var maxCharges = getMaxCharges(stack);
            if (charge < maxCharges) {
                // The roll draws from the killer's own random source. When it passes, the kill is
                // worth two charges instead of one.
                int additionalCharges = 1;
                int life_leech = RadEnchantsCompat.getLifeLeechLevel(stack);
                if (life_leech > 0 && killer.m_217043_().m_188500_() <= CommonConfig.HEMOVIAL_LIFE_LEECH_CHANCE.get())
                    additionalCharges = 2;
                // Clamps to the cap. For example, charge 4 with max 5 plus 2 gives 5, not 6.
                tag.m_128405_(CHARGE, Math.min(maxCharges, charge + additionalCharges));
                stack.m_41751_(tag);
                LogUtil.info("Added charge to " + killer.m_5446_().getString() + "'s Hemovial");
                if (!victim.m_9236_().m_5776_()) {
                    var level = (ServerLevel) victim.m_9236_();
                    // Five particles at the victim's position, raised by half of m_20206_, with
                    // zero spread and zero speed.
                    level.m_8767_(ParticleTypes.f_123784_, victim.m_20185_(),
                            victim.m_20186_() + victim.m_20206_() / 2f,
                            victim.m_20189_(), 5, 0.0, 0.0, 0.0, 0);
                }
            }
        }
    }

    /**
     * Only the off-hand slot and a positive count produce a modifier. For example, 4 charges × 2.0
     * per essence adds 8 to f_22276_. The fixed MAX_HEALTH_UUID gives the modifier the same
     * identity each time it is built.
     */
    public static void handleAttributes(ItemAttributeModifierEvent event) {
        if (!event.getSlotType().equals(EquipmentSlot.OFFHAND)) return;
        if (!(event.getItemStack().m_41720_() instanceof Hemovial)) return;
        int charges = getCharges(event.getItemStack());
        if (charges <= 0) return;
        event.addModifier(Attributes.f_22276_,
                new AttributeModifier(
                        MAX_HEALTH_UUID,
                        "HemovialMaxLife",
                        charges * CommonConfig.HEMOVIAL_MAX_HEALTH_PER_ESSENCE.get(),
                        AttributeModifier.Operation.ADDITION));
    }

    /**
     * Players whose m_36335_ tracker reports the vial item through m_41519_ are skipped. That
     * tracker is set both by drinking in consumeVial and by this method's own cooldown.
     */
    public static void handleUndying(LivingHurtEvent event) {
        var victim = event.getEntity();
        if (victim instanceof Player player &&
                player.m_36335_().m_41519_(RWItems.HEMOVIAL.get()))
            return;
        var damage = event.getAmount();
        var health = victim.m_21223_();
        // Proceeds only if the incoming amount would reach the current m_21223_. For example, 10
        // damage against 8 continues, while 5 against 8 returns.
        if (damage < health) return;
        ItemStack stack = null;
        // Main hand first, then off hand; the vial must be fully charged
        if (victim.m_21205_().m_41783_() != null && victim.m_21205_().m_41783_().m_128451_(CHARGE) >= getMaxCharges(victim.m_21205_()))
            stack = victim.m_21205_();
        if (stack == null && victim.m_21206_().m_41783_() != null && victim.m_21206_().m_41783_().m_128451_(CHARGE) >= getMaxCharges(victim.m_21206_()))
            stack = victim.m_21206_();
        // A vial that is not full, in either hand, offers no protection.
        if (stack == null) return;
        // Final Transfusion!
        event.setCanceled(true);
        // consumeVial runs only on the server and with totem true. Because of its own health
        // check, it can apply nothing here if m_21223_ is not below m_21233_.
        if (!victim.m_9236_().f_46443_) consumeVial(stack, victim, true);
        // Twenty ticks of effect f_19606_ at amplifier 9. The three false flags turn off the
        // effect's ambient setting, its particles and its icon.
        victim.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 9, false, false, false));
        if (victim instanceof Player player)
            player.m_36335_().m_41524_(RWItems.HEMOVIAL.get(), CommonConfig.HEMOVIAL_UNDYING_COOLDOWN.get());
        // Zeroes the count on both sides even when consumeVial did nothing. The tag is known to
        // exist because the stack was only chosen if its tag was non-null.
        stack.m_41783_().m_128405_(CHARGE, 0);
        // Sound and particles come only from the server, to avoid duplicate spawning on the
        // client.
        if (victim.m_9236_().f_46443_) return;
        var level = (ServerLevel) victim.m_9236_();
        level.m_6269_(null, victim, SoundEvents.f_12513_, SoundSource.PLAYERS, 0.3f, 0.6f);
        level.m_8767_(ParticleTypes.f_123784_, victim.m_20185_(),
                victim.m_20186_() + victim.m_20206_() / 2f,
                victim.m_20189_(), 20, 0.0, 0.0, 0.0, 0);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));
        // Life Siphon (Passive)
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hemovial.name").
                m_130948_(TextUtil.Hemovial.STYLE_LIFE_SIPHON));
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hemovial.desc.1",
                    CommonConfig.HEMOVIAL_MAX_ESSENCE.get(),
                    CommonConfig.HEMOVIAL_MAX_HEALTH_PER_ESSENCE.get()).m_130948_(TextUtil.STYLE_DESC));
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hemovial.desc.2").
                    m_130948_(TextUtil.STYLE_DESC));
            if (ModUtil.isLoaded("radenchants"))
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hemovial.desc.3.radenchants",
                        String.format("%.2f%%", CommonConfig.HEMOVIAL_LIFE_LEECH_CHANCE.get() * 100))
                        .m_130948_(TextUtil.STYLE_DESC));
        }
        // Blood Feast (artifact key)
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hemovial.name2").
                m_130948_(TextUtil.Hemovial.STYLE_BLOOD_FEAST));
        if (Screen.m_96638_()) {
            // The key name is read only when a local client player exists. Otherwise the not_bound
            // text fills the placeholder.
            if (Minecraft.m_91087_().f_91074_ != null) {
                // Key binding text
                var keyName = ClientKeybinds.USE_ARTIFACT_KEY.m_90863_();
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hemovial.desc2", keyName).m_130948_(TextUtil.STYLE_DESC));
            } else {
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hemovial.desc2",
                        Component.m_237115_("tooltip.radweaponry.not_bound")).m_130948_(TextUtil.STYLE_DESC));
            }
        }
        // Final Transfusion (Passive - Life Saver)
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.hemovial.name3").m_130948_(TextUtil.Hemovial.STYLE_FINAL_TRANSFUSION));
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hemovial.desc3",
                    String.format("%.1f", CommonConfig.HEMOVIAL_UNDYING_COOLDOWN.get() / 20f))
                    .m_130948_(TextUtil.STYLE_DESC));
        }
        if (!Screen.m_96638_())
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        int charges = getCharges(stack);
        // The percentage matches consumeVial's heal as a fraction of m_21233_. For example, 0.1 ×
        // 3 charges gives 0.3, shown as "30%".
        float healthRecovery = CommonConfig.HEMOVIAL_HEAL_PER_ESSENCE.get().floatValue() * charges;
        String percentRecovery = String.format("%d%%", Math.round(healthRecovery * 100));
        tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.hemovial.life_siphon", charges, getMaxCharges(stack), percentRecovery).
                m_130938_(style -> style.m_131148_(color)));
        TextUtil.addLore(tooltipComponents, "hemovial");
    }
}
