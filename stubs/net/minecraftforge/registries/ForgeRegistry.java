// Stand-in for Forge 47's ForgeRegistry: insertion-ordered maps both ways.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.m_135782_();
    }

    @Override
    public synchronized void register(ResourceLocation name, V value) {
        Objects.requireNonNull(name, "name");
        Objects.requireNonNull(value, "value");
        if (byName.containsKey(name)) throw new IllegalArgumentException("Duplicate registration " + name + " in " + getRegistryName());
        if (byValue.containsKey(value)) throw new IllegalArgumentException("Value registered twice in " + getRegistryName() + ": " + name + " and " + byValue.get(value));
        byName.put(name, value);
        byValue.put(value, name);
    }

    @Override
    public void register(String name, V value) {
        // This stub parses the name as given, so a name with no namespace lands in minecraft,
        // while Forge first prefixes the active mod's namespace to such a name.
        register(new ResourceLocation(name), value);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation name) {
        return byName.containsKey(name);
    }

    @Override
    public synchronized boolean containsValue(V value) {
        return byValue.containsKey(value);
    }

    @Override
    public synchronized boolean isEmpty() {
        return byName.isEmpty();
    }

    @Override
    public synchronized V getValue(ResourceLocation name) {
        return byName.get(name);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byName.keySet()));
    }

    @Override
    public synchronized Collection<V> getValues() {
        return List.copyOf(byName.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + getRegistryName() + ", " + byName.size() + " entries]";
    }
}
