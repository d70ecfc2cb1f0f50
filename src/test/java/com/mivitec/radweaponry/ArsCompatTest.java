package com.mivitec.radweaponry;

import alexthw.ars_elemental.registry.ModRegistry;
import com.hollingsworth.arsnouveau.setup.registry.ModPotions;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Ars Nouveau and Ars Elemental present at start; then Ars Elemental absent (Ars Nouveau's @Mod stand-in, once built,
 * stays loaded for the JVM: its absent case is in ArsAbsentCompatTest).
 */
class ArsCompatTest {
    /** A fresh chicken hurt by 1 of that damage type from the player: the health it loses. */
    private static float hit(Game game, ResourceKey<DamageType> key) {
        Chicken chicken = game.spawn(EntityType.f_20555_, 2);
        DamageType type = new DamageType(key.m_135782_().m_135815_(), 0.1F);
        chicken.m_6469_(new DamageSource(new Holder.Reference<>(key, type), game.player), 1.0F);
        return chicken.m_21233_() - chicken.m_21223_();
    }

    @Test
    void starhawkGivesManaRegenAtNightAndTheOrbOfFireRaisesFireSpells() {
        Game game = new Game("ars_nouveau", "ars_elemental");
        game.level.dayTime = 18000; // night
        game.hold("starhawk");
        assertEquals(0, game.player.m_21124_(ModPotions.MANA_REGEN_EFFECT.get()).m_19564_()); // config amp 0
        assertFalse(game.player.m_21023_(MobEffects.f_19596_));

        game.player.m_150109_().f_35976_.set(0, new ItemStack(Game.item("orb_fire")));
        float withArs = hit(game, ModRegistry.MAGIC_FIRE);
        float tagged = hit(game, DamageTypes.f_268684_); // in_fire, in the test data's ars_elemental:fire_damage
        new Game("ars_nouveau"); // Ars Elemental absent: only the orb's plain bonus
        float without = hit(game, ModRegistry.MAGIC_FIRE);
        assertEquals(1.25F, withArs / without, 1e-5); // heartOfFireFireSpellBonus default
        assertEquals(withArs, tagged, 1e-5);
    }
}
