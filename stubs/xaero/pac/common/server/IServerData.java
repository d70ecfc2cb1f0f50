// Stand-in for Open Parties and Claims: only what the mod calls.
package xaero.pac.common.server;

import xaero.pac.common.server.parties.party.IServerPartyManager;

/** A server's data: CM its claims manager type, P its party type. */
public interface IServerData<CM, P> {
    IServerPartyManager<P> getPartyManager();
}
