package com.mivitec.radweaponry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;
import xaero.pac.common.server.ServerData;

import static org.junit.jupiter.api.Assertions.*;

/** Open Parties and Claims present at start, then the same world with it absent. */
class OpacCompatTest {
    /** Charges the held Holy Spear past its throw threshold, throws it (looking along +z) and lets it fly. */
    private static void throwSpear(Game game) {
        game.player.m_6672_(InteractionHand.MAIN_HAND);
        game.tick(25);
        game.player.m_21253_();
        game.tick(10);
    }

    @Test
    void aThrownHolySpearShieldsAPartyMemberInsteadOfHittingIt() {
        Game game = new Game("openpartiesandclaims");
        ServerPlayer ally = new ServerPlayer(game.level, "Ally");
        ally.m_6034_(0, 0, 3);
        game.level.m_7967_(ally);
        ServerData.from(game.player.m_20194_()).getPartyManager().createParty(game.player).addMember(ally);
        game.hold("holy_spear");
        throwSpear(game);
        assertTrue(ally.m_21023_(MobEffects.f_19617_)); // absorption for the ally and the thrower
        assertTrue(game.player.m_21023_(MobEffects.f_19617_));
        assertEquals(ally.m_21233_(), ally.m_21223_());

        new Game(); // the mod absent: the party is not seen, the spear hits
        ally.m_21195_(MobEffects.f_19617_);
        game.tick(60); // the throw cooldown
        throwSpear(game);
        assertFalse(ally.m_21023_(MobEffects.f_19617_));
        assertTrue(ally.m_21223_() < ally.m_21233_());
    }
}
