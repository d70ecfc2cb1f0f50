// Host side of the stand-in (no Forge counterpart): who is at each end of the in-process connection.
package net.minecraftforge.host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import javax.annotation.Nullable;

public final class Sides {
    /**
     * The server-side player of the local client: the sender of client-to-server packets and the
     * player whose client receives PLAYER-targeted packets. Set by the world stand-in or a test.
     */
    public static ServerPlayer serverPlayer;

    /** The client's local player that stands for this server player (what the server sends it reaches), or null. */
    @Nullable
    public static LocalPlayer client(ServerPlayer player) {
        return player == serverPlayer ? Minecraft.m_91087_().f_91074_ : null;
    }

    private Sides() {
    }
}
