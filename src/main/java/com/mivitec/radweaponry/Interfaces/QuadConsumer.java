/*
 * Functional interface taking four values of separate types and returning nothing.
 */
package com.mivitec.radweaponry.Interfaces;

@FunctionalInterface
public interface QuadConsumer<T, U, V, W> {
    void accept(T t, U u, V v, W w);
}
