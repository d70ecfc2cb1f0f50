// Stand-in for Minecraft 1.20.1's RegistryAccess (SRG names): the level's data registries (damage types).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import java.util.HashMap;
import java.util.Map;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /**
     * Stub-only: Minecraft's RegistryAccess is an interface that cannot add registries.
     */
    public <T> void put(ResourceKey<? extends Registry<T>> key, Registry<T> registry) { registries.put(key, registry); }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) { // registryOrThrow
        Registry<T> registry = (Registry<T>) registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return registry;
    }
}
