// Stand-in for Open Parties and Claims: only what the mod calls.
package xaero.pac.common.server.parties.party;

import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;

public interface IServerParty<M, I, A> {
    UUID getId();

    /** The members' players that are online. */
    Stream<ServerPlayer> getOnlineMemberStream();

    /** True when this party lists that party as an ally. */
    boolean isAlly(UUID partyId);
}
