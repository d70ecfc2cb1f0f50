// Stand-in for Minecraft 1.20.1: RandomSource, only what the mod calls (SRG names).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create: a new source with a random seed */
    static RandomSource m_216327_() { return new JavaRandomSource(new Random().nextLong()); }

    /** create(seed) */
    static RandomSource m_216335_(long seed) { return new JavaRandomSource(seed); }

    /** setSeed */
    void m_188584_(long seed);

    /** nextInt(bound): [0, bound) */
    int m_188503_(int bound);

    /** nextLong */
    long m_188505_();

    /** nextBoolean */
    boolean m_188499_();

    /** nextFloat: [0, 1) */
    float m_188501_();

    /** nextDouble: [0, 1) */
    double m_188500_();

    /** triangle(mode, deviation): mode plus deviation times the difference of two draws */
    default double m_216328_(double mode, double deviation) { return mode + deviation * (m_188500_() - m_188500_()); }

    /** The stand-in's source, backed by java.util.Random. */
    final class JavaRandomSource implements RandomSource {
        private final Random random;

        JavaRandomSource(long seed) { this.random = new Random(seed); }

        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
    }
}
