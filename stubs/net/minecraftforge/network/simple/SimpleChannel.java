// Stand-in for Forge 47's SimpleChannel: indexed messages delivered in process between client and server.
package net.minecraftforge.network.simple;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkTransport;
import net.minecraftforge.network.PacketDistributor;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class SimpleChannel {
    private final ResourceLocation name;
    private final String protocolVersion;
    /**
     * Both version predicates are stored but never consulted in this stub, unlike Forge, which
     * checks them during the connection handshake.
     */
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    /**
     * The TreeMap keeps indices sorted, which gives getMessageTypes its index order.
     */
    private final Map<Integer, MessageType<?>> byIndex = new TreeMap<>();
    private final Map<Class<?>, MessageType<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<net.minecraftforge.network.NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index " + index + " out of range");
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Message index " + index + " already used on " + name);
        if (byClass.containsKey(messageType)) throw new IllegalArgumentException(messageType.getName() + " already registered on " + name);
        MessageType<MSG> type = new MessageType<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, type);
        byClass.put(messageType, type);
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        NetworkTransport.deliver(this, target, message);
    }

    public ResourceLocation getName() {
        return name;
    }

    /** The registered message classes by index, in index order. */
    public Map<Integer, Class<?>> getMessageTypes() {
        Map<Integer, Class<?>> out = new LinkedHashMap<>();
        byIndex.forEach((i, t) -> out.put(i, t.type));
        return out;
    }

    /** Host side: writes the index byte and the message. */
    @SuppressWarnings("unchecked")
    public <MSG> FriendlyByteBuf encode(MSG message) {
        MessageType<MSG> type = (MessageType<MSG>) byClass.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(type.index);
        type.encoder.accept(message, buf);
        return buf;
    }

    /** Host side: reads the index byte and decodes the message it names. */
    public Object decode(FriendlyByteBuf buf) {
        // The mask undoes the sign of the byte: index 200 is written as a byte read back as -56,
        // and -56 & 0xFF gives 200 again, which is why 255 is the top index allowed at
        // registration.
        int index = buf.readByte() & 0xFF;
        MessageType<?> type = byIndex.get(index);
        if (type == null) throw new IllegalStateException("Received invalid message index " + index + " on channel " + name);
        Object message = type.decoder.apply(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException(buf.readableBytes() + " bytes left after decoding " + type.type.getSimpleName());
        return message;
    }

    /** Host side: calls the handler registered for the message's class. */
    @SuppressWarnings("unchecked")
    public <MSG> void handle(MSG message, Supplier<net.minecraftforge.network.NetworkEvent.Context> context) {
        MessageType<MSG> type = (MessageType<MSG>) byClass.get(message.getClass());
        type.handler.accept(message, context);
    }

    @Override
    public String toString() {
        return "SimpleChannel[" + name + "]";
    }

    private record MessageType<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, MSG> decoder,
                                    BiConsumer<MSG, Supplier<net.minecraftforge.network.NetworkEvent.Context>> handler) {
    }
}
