// Stand-in for Forge 47's NetworkHooks: the entity spawn packet, as a plain record of the entity.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    private NetworkHooks() {
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntityPacket(entity);
    }

    /** What would tell clients to spawn the entity; it only holds the entity. */
    public static final class SpawnEntityPacket implements Packet<ClientGamePacketListener> {
        private final Entity entity;

        SpawnEntityPacket(Entity entity) {
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }

        @Override
        public String toString() {
            return "SpawnEntityPacket[" + entity + "]";
        }
    }
}
