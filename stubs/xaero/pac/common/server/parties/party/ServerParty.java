// Stand-in for Open Parties and Claims: only what the mod calls.
package xaero.pac.common.server.parties.party;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;

import xaero.pac.common.parties.party.IPartyPlayerInfo;
import xaero.pac.common.parties.party.ally.IPartyAlly;
import xaero.pac.common.parties.party.member.IPartyMember;

/** Members by id (online while the player is not removed) and the ids of allied parties. */
public class ServerParty implements IServerParty<IPartyMember, IPartyPlayerInfo, IPartyAlly> {
    private final UUID id = UUID.randomUUID();
    private final ServerPartyManager manager;
    private final Map<UUID, ServerPlayer> members = new LinkedHashMap<>();
    private final Set<UUID> allies = new LinkedHashSet<>();

    ServerParty(ServerPartyManager manager) {
        this.manager = manager;
    }

    @Override
    public UUID getId() {
        return id;
    }

    /** Adds the player, leaving any party it was in. */
    public void addMember(ServerPlayer player) {
        manager.leaveParty(player.m_20148_());
        members.put(player.m_20148_(), player);
    }

    public void removeMember(UUID playerId) {
        members.remove(playerId);
    }

    boolean hasMember(UUID playerId) {
        return members.containsKey(playerId);
    }

    /** This party now lists that party as an ally (one direction only). */
    public void addAllyParty(UUID partyId) {
        allies.add(partyId);
    }

    @Override
    public boolean isAlly(UUID partyId) {
        return allies.contains(partyId);
    }

    @Override
    public Stream<ServerPlayer> getOnlineMemberStream() {
        return members.values().stream().filter(player -> !player.m_213877_());
    }
}
