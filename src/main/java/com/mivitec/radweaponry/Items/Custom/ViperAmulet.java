/*
 * An amulet item worn through CuriosCompat, with two static event handlers. handleImmunity denies
 * the MobEffects.f_19614_ effect to a player wearing it. handleDamage acts on hurt events for any
 * entity carrying that effect. When PSTCompat, ELCompat or the EventHandler flag marks the damage,
 * calculateDamage raises the amount: more when the victim's m_21232_ is a wearer, less when a
 * wearer only stands within 16 blocks. In every case the result is capped just under m_21223_.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Compat.CuriosCompat;
import com.mivitec.radweaponry.Compat.ELCompat;
import com.mivitec.radweaponry.Compat.PSTCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.EventHandlers.EventHandler;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ViperAmulet extends Item {

    public ViperAmulet(Properties properties) {
        // Durability 0 and a stack size of 1 are forced whatever Properties the caller passes.
        super(properties.m_41503_(0).m_41487_(1));
    }

    public static void handleImmunity(MobEffectEvent.Applicable event) {
        if (event.getEntity() instanceof Player player) {
            // Only players wearing the amulet are covered, and other entities receive the effect
            // normally. A DENY result on the Applicable event blocks this one effect.
            if (!CuriosCompat.hasCurioEquipped(RWItems.VIPER_AMULET.get(), player)) return;
            if (event.getEffectInstance().m_19544_().equals(MobEffects.f_19614_)) {
                event.setResult(Event.Result.DENY);
            }
        }
    }


    public static void handleDamage(LivingHurtEvent event) {

        var source = event.getSource();
        var victim = event.getEntity();

        // Victims without f_19614_ return before any source check, and the instance is kept so its
        // amplifier can be read below.
        MobEffectInstance effectInstance = victim.m_21124_(MobEffects.f_19614_);
        if (effectInstance == null) {
            return;
        }

        boolean modifyDamage = false;

        // The flags below only ever switch modifyDamage on, so any one of them is enough.
        if (PSTCompat.isPoisonDamage(source)) {
            modifyDamage = true;
        }

        // When enigmaticlegacy is loaded, ELCompat.isPoison() decides alone and the EventHandler
        // flag is ignored. Otherwise that static flag must be set and the source must also be of
        // type DamageTypes.f_268515_.
        if (ModUtil.isLoaded("enigmaticlegacy")) {
            if (ELCompat.isPoison()) {
                modifyDamage = true;
            }
        } else if (EventHandler.isPoisonHurt) {
            if (source.m_276093_(DamageTypes.f_268515_)) {
                modifyDamage = true;
            }
        }

        if (modifyDamage) {
            event.setAmount(calculateDamage(victim, effectInstance, event.getAmount()));
        }


    }

    public static float calculateDamage(LivingEntity victim, MobEffectInstance effectInstance, float originalDamage) {
        // amp is m_19564_() + 1, so even a value of 0 adds a bonus.
        int amp = effectInstance.m_19564_() + 1;
        float newDamage = originalDamage;

        // The full bonus applies when m_21232_ is a player wearing the amulet: amp times
        // VIPER_AMULET_AMP_BONUS, so amp 2 with a bonus of 1.5 adds 3. That player is then passed
        // to m_6598_.
        if (victim.m_21232_() instanceof Player player && CuriosCompat.hasCurioEquipped(RWItems.VIPER_AMULET.get().m_7968_(), player)) {
            newDamage += amp * CommonConfig.VIPER_AMULET_AMP_BONUS.get().floatValue();
            victim.m_6598_(player);
        } else {

            // Otherwise any living wearer within 16 blocks (box first, then squared distance) adds
            // a fixed amp / 2 with no config factor, so amp 3 adds 1.5. The first player in the
            // returned list receives m_6598_.
            double radius = 16;
            Vec3 pos = victim.m_20182_();
            AABB area = new AABB(pos.f_82479_- radius, pos.f_82480_- radius, pos.f_82481_- radius, pos.f_82479_ + radius, pos.f_82480_ + radius, pos.f_82481_ + radius);
            List<Player> wearers = victim.m_9236_().m_6443_(Player.class, area, near ->  near.m_6084_() && !near.m_213877_() && near.m_20238_(pos) <= radius*radius && near != victim && CuriosCompat.hasCurioEquipped(RWItems.VIPER_AMULET.get(), near));

            if (!wearers.isEmpty()) {
                newDamage += amp / 2.0f;
                Player nearbyPlayer = wearers.get(0);
                victim.m_6598_(nearbyPlayer);
            }

        }

        // Poison damage never kills
        newDamage = Mth.m_14036_(newDamage, 0, victim.m_21223_() - 0.001f);

        return newDamage;
    }


    /**
     * Client-only. Both ability names always show, descriptions appear only while Screen.m_96638_
     * is true, and otherwise a single shift hint is added.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);


        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.viper_amulet.name").m_130948_(TextUtil.ViperAmulet.STYLE_ACCELERANT));
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.viper_amulet.desc").m_130948_(TextUtil.STYLE_DESC));
        }

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.viper_amulet.name2").m_130948_(TextUtil.ViperAmulet.STYLE_IMMUNITY));
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.viper_amulet.desc2").m_130948_(TextUtil.STYLE_DESC));
        }

        if (!Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        TextUtil.addLore(tooltipComponents, "viper_amulet");
    }



}
