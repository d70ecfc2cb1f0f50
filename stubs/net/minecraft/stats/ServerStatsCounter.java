// Stand-in for Minecraft 1.20.1: ServerStatsCounter, the server player's statistics (kept in memory).
package net.minecraft.stats;

public class ServerStatsCounter extends StatsCounter {
}
