// Stand-in for Minecraft 1.20.1's SynchedEntityData (SRG names): an entity's keyed values.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner) { return new EntityDataAccessor<>(nextId++); } // defineId
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(key, value); } // set
}
