// Stand-in for Minecraft 1.20.1's MappedRegistry: a keyed map.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import java.util.LinkedHashMap;
import java.util.Map;

public class MappedRegistry<T> implements Registry<T> {
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<T>> key;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * Unlike Minecraft's registry, which throws once frozen, this register never checks freezing
     * and takes no lifecycle.
     */
    public void register(ResourceKey<T> id, T value) { entries.put(id.m_135782_(), new Holder.Reference<>(id, value)); }

    @Override public Holder.Reference<T> m_246971_(ResourceKey<T> id) {
        Holder.Reference<T> holder = entries.get(id.m_135782_());
        if (holder == null) throw new IllegalStateException("Missing key in " + key + ": " + id);
        return holder;
    }
    @Override public ResourceLocation m_7981_(T value) {
        for (var e : entries.entrySet()) if (e.getValue().m_203334_() == value) return e.getKey();
        return null;
    }
}
