// Stand-in for Minecraft 1.20.1: ClientboundLevelParticlesPacket, only what the mod calls (SRG names).
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

/** Spawns particles for the receiving client. Fields hold what was sent. */
public class ClientboundLevelParticlesPacket implements Packet<ClientGamePacketListener> {
    /**
     * Public here, unlike Minecraft, where these fields are private and read through getters such
     * as getX and getCount.
     */
    public final ParticleOptions particle;
    public final boolean overrideLimiter;
    public final double x;
    public final double y;
    public final double z;
    public final float xDist;
    public final float yDist;
    public final float zDist;
    public final float maxSpeed;
    public final int count;

    public ClientboundLevelParticlesPacket(ParticleOptions particle, boolean overrideLimiter, double x, double y, double z,
                                           float xDist, float yDist, float zDist, float maxSpeed, int count) {
        this.particle = particle;
        this.overrideLimiter = overrideLimiter;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xDist = xDist;
        this.yDist = yDist;
        this.zDist = zDist;
        this.maxSpeed = maxSpeed;
        this.count = count;
    }

    @Override
    public String toString() {
        return "ClientboundLevelParticlesPacket{" + particle + " x" + count + " at (" + x + ", " + y + ", " + z + ")}";
    }
}
