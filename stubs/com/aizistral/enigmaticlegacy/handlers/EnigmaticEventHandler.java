// Stand-in for Enigmatic Legacy: only what the mod calls.
package com.aizistral.enigmaticlegacy.handlers;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EnigmaticEventHandler {
    /**
     * True while the damage being dealt is poison: magic damage with no causing entity to an
     * entity that has Poison. Set anew at the start of every hurt (LivingAttackEvent, HIGHEST),
     * so the later events of the same hurt read it.
     */
    public static boolean isPoisonHurt = false;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingAttack(LivingAttackEvent event) {
        DamageSource source = event.getSource();
        isPoisonHurt = source.m_276093_(DamageTypes.f_268515_)
                && source.m_7639_() == null
                && event.getEntity().m_21023_(MobEffects.f_19614_);
    }
}
