package com.mivitec.radweaponry;

import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Ars Nouveau never loaded in this JVM. */
class ArsAbsentCompatTest {
    @Test
    void starhawkGivesSpeedAtNightWithoutArsNouveau() {
        Game game = new Game();
        game.level.dayTime = 18000; // night
        game.hold("starhawk");
        assertEquals(0, game.player.m_21124_(MobEffects.f_19596_).m_19564_()); // config amp 0
    }
}
