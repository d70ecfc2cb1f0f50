/*
 * Decides through Open Parties and Claims server data whether ally counts as an ally of player.
 * The result is true when ally is among the online members of player's party, or when ally's party
 * is on that party's ally list. It is false whenever player has no party or no server data exists.
 */
package com.mivitec.radweaponry.Compat;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.world.entity.player.Player;

import xaero.pac.common.claims.player.IPlayerChunkClaim;
import xaero.pac.common.claims.player.IPlayerClaimPosList;
import xaero.pac.common.claims.player.IPlayerDimensionClaims;
import xaero.pac.common.parties.party.IPartyPlayerInfo;
import xaero.pac.common.parties.party.ally.IPartyAlly;
import xaero.pac.common.parties.party.member.IPartyMember;
import xaero.pac.common.server.IServerData;
import xaero.pac.common.server.ServerData;
import xaero.pac.common.server.claims.IServerClaimsManager;
import xaero.pac.common.server.claims.IServerDimensionClaimsManager;
import xaero.pac.common.server.claims.IServerRegionClaims;
import xaero.pac.common.server.claims.player.IServerPlayerClaimInfo;
import xaero.pac.common.server.parties.party.IServerParty;

public class OPACCompat {
    public static boolean isAlly(Player player, Player ally) {
        IServerData<
                IServerClaimsManager<
                        IPlayerChunkClaim,
                        IServerPlayerClaimInfo<IPlayerDimensionClaims<IPlayerClaimPosList>>,
                        IServerDimensionClaimsManager<IServerRegionClaims>
                        >,
                        IServerParty<IPartyMember, IPartyPlayerInfo, IPartyAlly>
                >serverData = ServerData.from(player.m_20194_());
        if (serverData == null) return false;

        IServerParty<IPartyMember, IPartyPlayerInfo, IPartyAlly> party = serverData.getPartyManager().getPartyByMember(player.m_20148_());
        if (party != null) {
            AtomicBoolean result = new AtomicBoolean(
                    party.getOnlineMemberStream().anyMatch((member) -> member.m_7306_(ally))
            );

            // The ally's party is looked up only when the online-member scan found no match.
            if (!result.get()) {
                IServerParty<IPartyMember, IPartyPlayerInfo, IPartyAlly> ally_party = serverData.getPartyManager().getPartyByMember(ally.m_20148_());
                // The check is one-way: only the first player's party's ally list is consulted, so
                // an alliance declared only by the other party is not seen.
                if (ally_party != null) result.set(party.isAlly(ally_party.getId()));
            }

            return result.get();
        }

        return false;
    }
}
