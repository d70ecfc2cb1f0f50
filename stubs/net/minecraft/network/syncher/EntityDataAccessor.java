// Stand-in for Minecraft 1.20.1's EntityDataAccessor: a key into an entity's synched data.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {}
