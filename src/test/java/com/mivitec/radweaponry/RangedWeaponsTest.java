package com.mivitec.radweaponry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RangedWeaponsTest {
    /** A zombie standing at (x, 0, z); the player at the origin looks along +Z. */
    private static Zombie zombieAt(Game game, double x, double z) {
        Zombie zombie = game.spawn(EntityType.f_20501_, x);
        zombie.m_6034_(x, 0, z);
        return zombie;
    }

    @Test
    void cinderstormVolleyBurnsAndBurstsAroundTheHit() {
        Game game = new Game();
        ItemStack bow = game.hold("cinderstorm");
        game.player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42412_, 8));
        Zombie hit = zombieAt(game, 0, 4), near = zombieAt(game, 0.8, 4.5);
        bow.m_41682_(game.level, game.player, InteractionHand.MAIN_HAND);
        assertEquals(7, game.player.m_150109_().f_35974_.get(1).m_41613_());
        assertTrue(game.player.m_36335_().m_41519_(bow.m_41720_()));
        game.tick(5);
        assertTrue(hit.m_21023_(MobEffects.f_19597_));
        assertTrue(near.m_21223_() < near.m_21233_(), "burst damage on the neighbour");
        assertSame(game.player, near.m_21188_(), "the burst is credited to the shooter, not the arrow");
    }
}
