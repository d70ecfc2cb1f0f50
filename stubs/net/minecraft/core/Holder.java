// Stand-in for Minecraft 1.20.1's Holder (SRG names): only what the mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import java.util.Optional;

public interface Holder<T> {
    T m_203334_(); // value

    default T get() { return m_203334_(); }

    default Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); } // unwrapKey

    default boolean m_203565_(ResourceKey<T> key) { return m_203543_().map(key::equals).orElse(false); } // is

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); } // direct

    record Direct<T>(T m_203334_) implements Holder<T> {}

    /** A registered value with its key. */
    record Reference<T>(ResourceKey<T> key, T m_203334_) implements Holder<T> {
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
    }
}
