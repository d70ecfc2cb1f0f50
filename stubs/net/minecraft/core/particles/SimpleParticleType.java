// Stand-in for Minecraft 1.20.1: SimpleParticleType, only what the mod calls (SRG names).
package net.minecraft.core.particles;

/** A particle type without options: it is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter, String id) {
        super(overrideLimiter, id);
    }
}
