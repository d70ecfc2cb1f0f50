// Stand-in for Minecraft 1.20.1: ParticleType, only what the mod calls (SRG names).
package net.minecraft.core.particles;

/** A kind of particle. The stand-in keeps the vanilla id with it (Minecraft keeps it in the registry). */
public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    private final String id;

    protected ParticleType(boolean overrideLimiter, String id) {
        this.overrideLimiter = overrideLimiter;
        this.id = id;
    }

    /** Stand-in helper: the vanilla id, e.g. "minecraft:flame". */
    public String id() { return id; }

    @Override
    public String toString() { return id; }
}
