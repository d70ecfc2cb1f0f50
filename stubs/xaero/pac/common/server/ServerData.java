// Stand-in for Open Parties and Claims: only what the mod calls.
package xaero.pac.common.server;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;

import xaero.pac.common.claims.player.IPlayerChunkClaim;
import xaero.pac.common.claims.player.IPlayerClaimPosList;
import xaero.pac.common.claims.player.IPlayerDimensionClaims;
import xaero.pac.common.parties.party.IPartyPlayerInfo;
import xaero.pac.common.parties.party.ally.IPartyAlly;
import xaero.pac.common.parties.party.member.IPartyMember;
import xaero.pac.common.server.claims.IServerClaimsManager;
import xaero.pac.common.server.claims.IServerDimensionClaimsManager;
import xaero.pac.common.server.claims.IServerRegionClaims;
import xaero.pac.common.server.claims.player.IServerPlayerClaimInfo;
import xaero.pac.common.server.parties.party.IServerParty;
import xaero.pac.common.server.parties.party.ServerPartyManager;

/** Each server's party data, made on first use. */
public class ServerData implements IServerData<
        IServerClaimsManager<
                IPlayerChunkClaim,
                IServerPlayerClaimInfo<IPlayerDimensionClaims<IPlayerClaimPosList>>,
                IServerDimensionClaimsManager<IServerRegionClaims>>,
        IServerParty<IPartyMember, IPartyPlayerInfo, IPartyAlly>> {

    private static final Map<MinecraftServer, ServerData> BY_SERVER = new WeakHashMap<>();

    private final ServerPartyManager partyManager = new ServerPartyManager();

    /** The server's data, or null without a server. */
    public static ServerData from(MinecraftServer server) {
        if (server == null) return null;
        // In this stub the data is made on first lookup and held per server in a weak map, unlike
        // Open Parties and Claims, which sets up its server data while the server starts.
        return BY_SERVER.computeIfAbsent(server, s -> new ServerData());
    }

    @Override
    public ServerPartyManager getPartyManager() {
        return partyManager;
    }
}
