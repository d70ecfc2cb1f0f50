// Host side of the stand-in (no Forge counterpart): every SimpleChannel message sent, in order.
package net.minecraftforge.host;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;

import java.util.ArrayList;
import java.util.List;

public final class PacketLog {
    private static final List<Sent> SENT = new ArrayList<>();

    private PacketLog() {
    }

    public static synchronized List<Sent> all() {
        // Returns a snapshot, so sends recorded afterwards do not appear in it.
        return List.copyOf(SENT);
    }

    /** The messages of one class, in send order. */
    public static synchronized <T> List<T> messages(Class<T> type) {
        // The filter uses isInstance, so messages of subclasses of type are included too, still in
        // send order.
        return SENT.stream().map(Sent::message).filter(type::isInstance).map(type::cast).toList();
    }

    public static synchronized void clear() {
        SENT.clear();
    }

    public static synchronized Sent record(ResourceLocation channel, NetworkDirection direction, Object target, Object message, int size, boolean delivered) {
        Sent sent = new Sent(channel, direction, target, message, size, delivered);
        SENT.add(sent);
        return sent;
    }

    public static final class Sent {
        private final ResourceLocation channel;
        private final NetworkDirection direction;
        private final Object target;
        private final Object message;
        private final int size;
        private final boolean delivered;
        private Object decoded;
        private boolean handled;

        Sent(ResourceLocation channel, NetworkDirection direction, Object target, Object message, int size, boolean delivered) {
            this.channel = channel;
            this.direction = direction;
            this.target = target;
            this.message = message;
            this.size = size;
            this.delivered = delivered;
        }

        public void received(Object decoded, boolean handled) {
            this.decoded = decoded;
            this.handled = handled;
        }

        /** The target player for PLAYER packets, else null. */
        public Object target() {
            return target;
        }

        /** The object the sender passed. */
        public Object message() {
            return message;
        }

        public int size() {
            return size;
        }

        public boolean delivered() {
            return delivered;
        }

        @Override
        public String toString() {
            return direction + " " + channel + " " + message.getClass().getSimpleName() + " (" + size + " bytes" + (delivered ? ", delivered" : "") + ")";
        }
    }
}
