package com.mivitec.radweaponry;

import daripher.skilltree.init.PSTDamageTypes;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Enigmatic Legacy and Passive Skill Tree present at start (with Curios for the worn amulet), then the skill tree
 * absent (Enigmatic Legacy's @Mod stand-in, once built, stays loaded for the JVM).
 */
class PoisonCompatTest {
    /** A poisoned chicken (amplifier 1) next to the player: the health its first poison tick takes. */
    private static float firstPoisonTick(Game game) {
        Chicken chicken = game.spawn(EntityType.f_20555_, 2);
        chicken.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400, 1));
        float before = chicken.m_21223_();
        for (int i = 0; i < 30 && chicken.m_21223_() == before; i++) game.tick(1);
        return before - chicken.m_21223_();
    }

    /** A poisoned chicken next to the player hurt by 0.5 of skill tree poison damage: the health it loses. */
    private static float skillTreePoisonHit(Game game) {
        Chicken chicken = game.spawn(EntityType.f_20555_, 2);
        chicken.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400, 1));
        chicken.m_6469_(new DamageSource(new Holder.Reference<>(PSTDamageTypes.POISON, new DamageType("skilltree.poison", 0.0F))), 0.5F);
        return chicken.m_21223_() == 0 ? Float.NaN : chicken.m_21233_() - chicken.m_21223_();
    }

    @Test
    void poisonDamageNearAViperAmuletWearerIsRaisedOnlyWhenRecognised() {
        Game game = new Game("curios", "enigmaticlegacy", "skilltree");
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(game.player).orElseThrow();
        curios.addSlot("necklace", 1);
        curios.setStack("necklace", 0, new ItemStack(Game.item("viper_amulet")));
        // amp = amplifier + 1 = 2: a wearer within 16 blocks adds amp / 2
        assertEquals(2.0F, firstPoisonTick(game), 1e-4);
        assertEquals(1.5F, skillTreePoisonHit(game), 1e-4);

        new Game("curios", "enigmaticlegacy"); // the same world with the skill tree absent: its poison is not raised
        assertEquals(0.5F, skillTreePoisonHit(game), 1e-4);
    }
}
