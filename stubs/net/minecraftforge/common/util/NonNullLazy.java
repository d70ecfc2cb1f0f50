// Stand-in for Forge 47's NonNullLazy: a supplier computed once, on the first get().
package net.minecraftforge.common.util;

import java.util.Objects;

public interface NonNullLazy<T> extends NonNullSupplier<T> {
    static <T> NonNullLazy<T> of(NonNullSupplier<T> supplier) {
        return new NonNullLazy<>() {
            private T value;

            @Override
            public synchronized T get() {
                if (value == null) value = Objects.requireNonNull(supplier.get(), "NonNullLazy supplier gave null");
                return value;
            }
        };
    }
}
