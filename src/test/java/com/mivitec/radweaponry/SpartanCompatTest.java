package com.mivitec.radweaponry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Spartan Weaponry present, then absent. The test data puts minecraft:stick in its bolts tag. */
class SpartanCompatTest {
    /** In a fresh world: the player holds Fortune's Folly with only a stick ("bolt") to load, and starts loading it. */
    private static boolean startsLoadingABolt(Game game) {
        game.hold("fortunes_folly");
        game.player.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42398_));
        game.use(InteractionHand.MAIN_HAND);
        return game.player.m_6117_();
    }

    @Test
    void fortunesFollyLoadsBoltsOnlyWithSpartanWeaponry() {
        assertTrue(startsLoadingABolt(new Game("spartanweaponry")));
        assertFalse(startsLoadingABolt(new Game()));
    }
}
