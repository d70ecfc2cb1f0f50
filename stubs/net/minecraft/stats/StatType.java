// Stand-in for Minecraft 1.20.1: StatType, only what the mod calls (SRG names).
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

/** A kind of statistic (items used, entities killed, ...); one Stat per value. */
public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    public StatType(String name) { this.name = name; }

    /** contains */
    public synchronized boolean m_12897_(T value) { return map.containsKey(value); }

    /** get: the one Stat of this type for the value */
    public synchronized Stat<T> m_12902_(T value) { return map.computeIfAbsent(value, v -> new Stat<>(this, v)); }

    /** Host side: the registry name of the type (e.g. "minecraft:used"). */
    public String getName() { return name; }

    @Override public String toString() { return "StatType[" + name + "]"; }
}
