package com.mivitec.radweaponry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

import static org.junit.jupiter.api.Assertions.*;

/** Curios present at start, then the same world with it absent. */
class CuriosCompatTest {
    private static void hit(Game game, Zombie target) {
        game.tick(20);
        game.player.m_5706_(target);
    }

    @Test
    void bestiaryCharmCountsOnlyInTheCharmSlotAndTheWornViperAmuletBlocksPoison() {
        Game game = new Game("curios");
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(game.player).orElseThrow();
        curios.addSlot("charm", 1);
        curios.addSlot("necklace", 1);
        ItemStack carried = new ItemStack(Game.item("bestiary_charm"));
        game.player.m_150109_().f_35974_.set(1, carried);
        Zombie zombie = game.spawn(EntityType.f_20501_, 1);
        hit(game, zombie);
        assertFalse(carried.m_41784_().m_128441_("LastAttacked_Name")); // empty charm slot: the carried one is ignored
        ItemStack worn = new ItemStack(Game.item("bestiary_charm"));
        curios.setStack("charm", 0, worn);
        curios.setStack("necklace", 0, new ItemStack(Game.item("viper_amulet")));
        hit(game, zombie);
        assertEquals(zombie.m_7755_().getString(), worn.m_41784_().m_128461_("LastAttacked_Name"));
        assertFalse(game.player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));
        assertFalse(game.player.m_21023_(MobEffects.f_19614_));

        new Game(); // the same world with Curios absent: the carried charm counts, the amulet no longer protects
        hit(game, zombie);
        assertEquals(zombie.m_7755_().getString(), carried.m_41784_().m_128461_("LastAttacked_Name"));
        assertTrue(game.player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));
    }
}
