// Stand-in for Forge 47's RegistryObject: a named reference filled once its registry is filled.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.Objects;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ForgeRegistry<? super T> registry;
    private T value;
    private Supplier<? extends T> lazy;

    /** A value held outside any registry, made on first get (Forge's own attributes). */
    public static <T> RegistryObject<T> of(ResourceLocation name, Supplier<? extends T> supplier) {
        RegistryObject<T> object = new RegistryObject<>(name, null);
        object.lazy = supplier;
        return object;
    }

    RegistryObject(ResourceLocation name, ForgeRegistry<? super T> registry) {
        this.name = name;
        this.registry = registry;
    }

    /** The registered value; throws before the registry event for it has run. */
    @Override
    public T get() {
        if (value == null && lazy != null) value = lazy.get();
        T ret = value;
        Objects.requireNonNull(ret, () -> "Registry Object not present: " + name);
        return ret;
    }

    public boolean isPresent() {
        return value != null;
    }

    public ResourceLocation getId() {
        return name;
    }

    @SuppressWarnings("unchecked")
    void updateReference() {
        value = (T) registry.getValue(name);
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
