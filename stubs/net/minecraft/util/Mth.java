// Stand-in for Minecraft 1.20.1: Mth, only what the mod calls (SRG names).
package net.minecraft.util;

public class Mth {
    private static final float[] SIN = new float[65536];
    static {
        for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
    }

    /** floor(double) */
    public static int m_14107_(double v) { int i = (int) v; return v < i ? i - 1 : i; }

    /** ceil(double) */
    public static int m_14165_(double v) { int i = (int) v; return v > i ? i + 1 : i; }

    /** abs(float) */
    public static float m_14154_(float v) { return Math.abs(v); }

    /** clamp(int, int, int) */
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    /** clamp(float, float, float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    /** clamp(double, double, double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    /** lerp(float, float, float) */
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    /** wrapDegrees(float) into [-180, 180) */
    public static float m_14177_(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    /** degreesDifference: b - a wrapped into [-180, 180) */
    public static float m_14118_(float a, float b) { return m_14177_(b - a); }

    /** degreesDifferenceAbs */
    public static float m_14145_(float a, float b) { return m_14154_(m_14118_(a, b)); }
}
