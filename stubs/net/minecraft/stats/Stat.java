// Stand-in for Minecraft 1.20.1: Stat, only what the mod calls (SRG names).
package net.minecraft.stats;

/** One statistic: a type and the value it counts (an item, an entity type, ...). */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    @Override public String toString() { return "Stat{" + type.getName() + ", " + value + "}"; }
}
