// Stand-in for Minecraft 1.20.1's MinecraftServer (SRG names): the levels and the tick loop with Forge's server tick events.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;
import java.util.LinkedHashMap;
import java.util.Map;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private int tickCount;

    public ServerLevel m_129783_() { return m_129880_(Level.f_46428_); } // overworld
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.computeIfAbsent(key, k -> new ServerLevel(this, k)); } // getLevel

    /** tickServer: ServerTickEvent START, every level's entities, ServerTickEvent END. */
    public void m_5705_() {
        ForgeEventFactory.onPreServerTick(() -> true, this);
        tickCount++;
        for (ServerLevel level : levels.values().toArray(new ServerLevel[0])) level.tickEntities();
        ForgeEventFactory.onPostServerTick(() -> true, this);
    }

    /** Host: stopping the server unloads each level, then ServerStoppedEvent. */
    public void stop() {
        for (ServerLevel level : levels.values()) ForgeEventFactory.onLevelUnload(level);
        ForgeEventFactory.onServerStopped(this);
    }
}
