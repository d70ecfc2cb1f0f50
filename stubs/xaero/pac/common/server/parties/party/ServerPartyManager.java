// Stand-in for Open Parties and Claims: only what the mod calls.
package xaero.pac.common.server.parties.party;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

import xaero.pac.common.parties.party.IPartyPlayerInfo;
import xaero.pac.common.parties.party.ally.IPartyAlly;
import xaero.pac.common.parties.party.member.IPartyMember;

public class ServerPartyManager implements IServerPartyManager<IServerParty<IPartyMember, IPartyPlayerInfo, IPartyAlly>> {
    private final List<ServerParty> parties = new ArrayList<>();

    /** A new party with the owner as its first member. */
    public ServerParty createParty(ServerPlayer owner) {
        ServerParty party = new ServerParty(this);
        parties.add(party);
        party.addMember(owner);
        return party;
    }

    void leaveParty(UUID playerId) {
        for (ServerParty party : parties) party.removeMember(playerId);
    }

    @Override
    public ServerParty getPartyByMember(UUID playerId) {
        for (ServerParty party : parties) {
            if (party.hasMember(playerId)) return party;
        }
        return null;
    }
}
