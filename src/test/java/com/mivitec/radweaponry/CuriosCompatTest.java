/*
 * Tests two Curios-dependent items, the bestiary charm and the viper amulet, with Curios loaded
 * and slots added to the player's Curios inventory. The first test then relaunches without Curios
 * and reuses the earlier player, stacks and zombie. The second compares natural poison damage near
 * the wearer with a magic hit of the player's.
 */
package com.mivitec.radweaponry;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

import static org.junit.jupiter.api.Assertions.*;

/** Curios present at start, then the same world with it absent. */
class CuriosCompatTest {
    /**
     * Waits 20 ticks for the attack bar before each swing, with no crit setup.
     */
    private static void hit(Game game, Zombie target) {
        game.tick(20);
        game.player.m_5706_(target);
    }

    @Test
    void bestiaryCharmCountsOnlyInTheCharmSlotAndTheWornViperAmuletBlocksPoison() {
        Game game = new Game("curios");
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(game.player).orElseThrow();
        // Adds one charm slot and one necklace slot; both stay empty until a stack is set in them.
        curios.addSlot("charm", 1);
        curios.addSlot("necklace", 1);
        ItemStack carried = new ItemStack(Game.item("bestiary_charm"));
        // The carried charm sits in the main inventory at index 1, not in a Curios slot.
        game.player.m_150109_().f_35974_.set(1, carried);
        Zombie zombie = game.spawn(EntityType.f_20501_, 1);
        hit(game, zombie);
        assertFalse(carried.m_41784_().m_128441_("LastAttacked_Name")); // empty charm slot: the carried one is ignored
        ItemStack worn = new ItemStack(Game.item("bestiary_charm"));
        curios.setStack("charm", 0, worn);
        curios.setStack("necklace", 0, new ItemStack(Game.item("viper_amulet")));
        hit(game, zombie);
        // The worn charm records the zombie's display name under LastAttacked_Name.
        assertEquals(zombie.m_7755_().getString(), worn.m_41784_().m_128461_("LastAttacked_Name"));
        // With the amulet worn, adding f_19614_ is refused: m_7292_ returns false, and the player
        // doesn't have the effect afterwards.
        assertFalse(game.player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));
        assertFalse(game.player.m_21023_(MobEffects.f_19614_));

        new Game(); // the same world with Curios absent: the carried charm counts, the amulet no longer protects
        hit(game, zombie);
        assertEquals(zombie.m_7755_().getString(), carried.m_41784_().m_128461_("LastAttacked_Name"));
        // Without Curios the same effect is accepted again.
        assertTrue(game.player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));
    }

    @Test
    void viperAmuletRaisesPlainPoisonNearTheWearerButNotAPlayersMagicHit() {
        Game game = new Game("curios");
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(game.player).orElseThrow();
        curios.addSlot("necklace", 1);
        curios.setStack("necklace", 0, new ItemStack(Game.item("viper_amulet")));
        // The chicken stands 2 blocks from the wearer, with f_19614_ at amplifier 0 for 400 ticks.
        Chicken chicken = game.spawn(EntityType.f_20555_, 2);
        chicken.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400));
        float before = chicken.m_21223_();
        // Ticks until the first poison damage lands, for at most 30 ticks. The loss is measured
        // against the health before it.
        for (int i = 0; i < 30 && chicken.m_21223_() == before; i++) game.tick(1);
        assertEquals(1.5F, before - chicken.m_21223_(), 1e-4); // 1 plus amp / 2, amp = amplifier + 1 = 1
        game.tick(11); // past the hurt cooldown, before the next poison tick
        before = chicken.m_21223_();
        // A magic hit of 1.0 from the player must cost exactly 1.0, so the amulet's increase
        // doesn't apply to it.
        chicken.m_6469_(game.level.m_269111_().m_269298_(DamageTypes.f_268515_, game.player, game.player), 1.0F);
        assertEquals(1.0F, before - chicken.m_21223_(), 1e-4);
    }
}
