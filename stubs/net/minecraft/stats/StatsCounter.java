// Stand-in for Minecraft 1.20.1: StatsCounter, the per-player statistic values.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class StatsCounter {
    protected final Map<Stat<?>, Integer> stats = new HashMap<>();

    /** increment: adds to the value, capped at Integer.MAX_VALUE */
    public void m_13023_(Player player, Stat<?> stat, int amount) {
        m_6085_(player, stat, (int) Math.min((long) m_13015_(stat) + amount, Integer.MAX_VALUE));
    }

    /** setValue */
    public void m_6085_(Player player, Stat<?> stat, int value) { stats.put(stat, value); }

    /** getValue */
    public int m_13015_(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

    /** getValue(type, value) */
    public <T> int m_13017_(StatType<T> type, T value) {
        return type.m_12897_(value) ? m_13015_(type.m_12902_(value)) : 0;
    }
}
