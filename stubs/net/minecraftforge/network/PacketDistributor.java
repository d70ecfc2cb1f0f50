// Stand-in for Forge 47's PacketDistributor: who a message goes to.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

/**
 * Only SERVER, PLAYER and ALL exist here; Forge's PacketDistributor also has targets such as NEAR,
 * DIMENSION and TRACKING_ENTITY.
 */
public class PacketDistributor<T> {
    /** To the server, from the local client. */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>("SERVER", NetworkDirection.PLAY_TO_SERVER);
    /** To one player's client. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER", NetworkDirection.PLAY_TO_CLIENT);
    /** To every client. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("ALL", NetworkDirection.PLAY_TO_CLIENT);

    private final String name;
    private final NetworkDirection direction;

    private PacketDistributor(String name, NetworkDirection direction) {
        this.name = name;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    public NetworkDirection getDirection() {
        return direction;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object argument;

        PacketTarget(PacketDistributor<?> distributor, Object argument) {
            this.distributor = distributor;
            this.argument = argument;
        }

        public PacketDistributor<?> getDistributor() {
            return distributor;
        }

        public NetworkDirection getDirection() {
            return distributor.direction;
        }

        /** The player for PLAYER targets, else null. */
        public Object getArgument() {
            return argument;
        }

        @Override
        public String toString() {
            return distributor + (argument != null ? "(" + argument + ")" : "");
        }
    }
}
