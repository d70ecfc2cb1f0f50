// Stand-in for Forge 47's RegistryManager: every registry by name, in the order they are filled.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.*;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    private final Map<ResourceLocation, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    <V> ForgeRegistry<V> create(String name) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(ResourceKey.m_135788_(new ResourceLocation("minecraft", name)));
        registries.put(registry.getRegistryName(), registry);
        return registry;
    }

    /** The registry named by the key, or null when this stand-in has none of that name. */
    @SuppressWarnings("unchecked")
    public <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) registries.get(key.m_135782_());
    }

    /** In fill order: blocks, items, then the rest, creative tabs last. */
    public List<ForgeRegistry<?>> getRegistries() {
        return List.copyOf(registries.values());
    }
}
