package com.mivitec.radweaponry;

import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;
import xaero.pac.common.server.ServerData;
import xaero.pac.common.server.parties.party.ServerParty;
import xaero.pac.common.server.parties.party.ServerPartyManager;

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
    void aThrownHolySpearShieldsAPartyMemberOrAllyInsteadOfHittingIt() {
        Game game = new Game("openpartiesandclaims");
        ServerPlayer ally = new ServerPlayer(game.level, "Ally");
        ally.m_6034_(0, 0, 3);
        game.level.m_7967_(ally);
        ServerPartyManager parties = ServerData.from(game.player.m_20194_()).getPartyManager();
        ServerParty party = parties.createParty(game.player);
        party.addMember(ally);
        game.hold("holy_spear");
        throwSpear(game);
        assertTrue(ally.m_21023_(MobEffects.f_19617_)); // absorption for the ally and the thrower
        assertTrue(game.player.m_21023_(MobEffects.f_19617_));
        assertEquals(ally.m_21233_(), ally.m_21223_());

        parties.createParty(ally).addAllyParty(party.getId()); // now in its own party, which lists the thrower's as an ally
        ally.m_21195_(MobEffects.f_19617_);
        game.tick(60); // the throw cooldown
        throwSpear(game);
        assertTrue(ally.m_21023_(MobEffects.f_19617_));
        assertEquals(ally.m_21233_(), ally.m_21223_());

        new Game(); // the mod absent: the party is not seen, the spear hits
        ally.m_21195_(MobEffects.f_19617_);
        game.tick(60); // the throw cooldown
        throwSpear(game);
        assertFalse(ally.m_21023_(MobEffects.f_19617_));
        assertTrue(ally.m_21223_() < ally.m_21233_());
        assertTrue(game.player.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundGameEventPacket), "the thrower is told of the hit");
        assertTrue(ally.f_8906_.sent.stream().noneMatch(p -> p instanceof ClientboundGameEventPacket));
    }

    /** Plays L, M, H (draws of 10, 25 and 40 ticks) on a held Rhythmweaver, then lets the melody finish. */
    private static void playCrescendo(Game game) {
        game.hold("rhythmweaver");
        for (int draw : new int[] {10, 25, 40}) {
            game.player.m_6672_(InteractionHand.MAIN_HAND);
            game.tick(draw);
            game.player.m_21253_();
        }
        game.tick(40);
    }

    private static ServerPlayer playerAt(Game game, String name, double z) {
        ServerPlayer player = new ServerPlayer(game.level, name);
        player.m_6034_(0, 0, z);
        game.level.m_7967_(player);
        return player;
    }

    @Test
    void theCrescendoStrengthensPartyMembersOnlyWithTheModAndEveryNearbyPlayerWithout() {
        Game game = new Game("openpartiesandclaims");
        ServerPlayer member = playerAt(game, "Member", 3);
        ServerPlayer stranger = playerAt(game, "Stranger", -3);
        ServerData.from(game.player.m_20194_()).getPartyManager().createParty(game.player).addMember(member);
        playCrescendo(game);
        assertTrue(game.player.m_21023_(MobEffects.f_19600_));
        assertTrue(member.m_21023_(MobEffects.f_19600_));
        assertFalse(stranger.m_21023_(MobEffects.f_19600_));

        Game without = new Game(); // a fresh world with the mod absent
        ServerPlayer other = playerAt(without, "Stranger", -3);
        playCrescendo(without);
        assertTrue(other.m_21023_(MobEffects.f_19600_));
    }
}
