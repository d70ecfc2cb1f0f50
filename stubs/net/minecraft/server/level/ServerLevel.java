// Stand-in for Minecraft 1.20.1's ServerLevel (SRG names): the server side of a dimension.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(false, dimension); this.server = server; }

    @Override public MinecraftServer m_7654_() { return server; }
    public StructureManager m_215010_() { return structureManager; } // structureManager
    /**
     * Records the particle and returns count, while Minecraft returns how many players received
     * it.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        particles.add(particle);
        return count;
    }
}
