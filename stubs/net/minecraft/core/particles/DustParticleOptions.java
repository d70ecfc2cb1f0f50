// Stand-in for Minecraft 1.20.1: DustParticleOptions, only what the mod calls (SRG names).
package net.minecraft.core.particles;

import org.joml.Vector3f;

/** Redstone-dust style particle: an RGB colour (0..1 each) and a scale clamped to 0.01..4. */
public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = new Vector3f(color);
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override
    public String toString() { return ParticleTypes.f_123805_ + " " + color + " " + scale; }
}
