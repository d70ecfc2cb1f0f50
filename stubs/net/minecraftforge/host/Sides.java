// Host side of the stand-in (no Forge counterpart): who is at each end of the in-process connection.
package net.minecraftforge.host;

import net.minecraft.server.level.ServerPlayer;

public final class Sides {
    /**
     * The server-side player of the local client: the sender of client-to-server packets and the
     * player whose client receives PLAYER-targeted packets. Set by the world stand-in or a test.
     */
    public static ServerPlayer serverPlayer;

    private Sides() {
    }
}
