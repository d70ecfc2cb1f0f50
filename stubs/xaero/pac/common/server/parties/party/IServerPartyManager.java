// Stand-in for Open Parties and Claims: only what the mod calls.
package xaero.pac.common.server.parties.party;

import java.util.UUID;

public interface IServerPartyManager<P> {
    /** The party this player is a member of, or null. */
    P getPartyByMember(UUID playerId);
}
