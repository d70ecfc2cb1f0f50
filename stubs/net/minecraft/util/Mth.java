// Stand-in for Minecraft 1.20.1: Mth, only what the mod calls (SRG names).
package net.minecraft.util;

public class Mth {
    private static final float[] SIN = new float[65536];
    static {
        for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
    }

    /** sin, from a 65536-entry table */
    public static float m_14031_(float radians) { return SIN[(int) (radians * 10430.378F) & 65535]; }

    /** cos, from the same table a quarter turn on */
    public static float m_14089_(float radians) { return SIN[(int) (radians * 10430.378F + 16384.0F) & 65535]; }

    /** sqrt(float) */
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }

    /** floor(float) */
    public static int m_14143_(float v) { int i = (int) v; return v < i ? i - 1 : i; }

    /** floor(double) */
    public static int m_14107_(double v) { int i = (int) v; return v < i ? i - 1 : i; }

    /** lfloor(double) */
    public static long m_14134_(double v) { long i = (long) v; return v < i ? i - 1L : i; }

    /** ceil(float) */
    public static int m_14167_(float v) { int i = (int) v; return v > i ? i + 1 : i; }

    /** ceil(double) */
    public static int m_14165_(double v) { int i = (int) v; return v > i ? i + 1 : i; }

    /** abs(float) */
    public static float m_14154_(float v) { return Math.abs(v); }

    /** abs(int) */
    public static int m_14040_(int v) { return Math.abs(v); }

    /** clamp(int, int, int) */
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    /** clamp(float, float, float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    /** clamp(double, double, double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    /** clamp(long, long, long) */
    public static long m_14053_(long v, long min, long max) { return v < min ? min : Math.min(v, max); }

    /** lerp(float, float, float) */
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    /** lerp(double, double, double) */
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    /** wrapDegrees(int) into [-180, 180) */
    public static int m_14098_(int deg) {
        int d = deg % 360;
        if (d >= 180) d -= 360;
        if (d < -180) d += 360;
        return d;
    }

    /** wrapDegrees(float) into [-180, 180) */
    public static float m_14177_(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    /** wrapDegrees(double) into [-180, 180) */
    public static double m_14175_(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    /** degreesDifference: b - a wrapped into [-180, 180) */
    public static float m_14118_(float a, float b) { return m_14177_(b - a); }

    /** degreesDifferenceAbs */
    public static float m_14145_(float a, float b) { return m_14154_(m_14118_(a, b)); }

    /** atan2 */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    /** nextInt(random, min, max), both inclusive */
    public static int m_216271_(RandomSource random, int min, int max) {
        return min >= max ? min : random.m_188503_(max - min + 1) + min;
    }

    /** nextFloat(random, min, max) */
    public static float m_216283_(RandomSource random, float min, float max) {
        return min >= max ? min : random.m_188501_() * (max - min) + min;
    }

    /** nextDouble(random, min, max) */
    public static double m_216263_(RandomSource random, double min, double max) {
        return min >= max ? min : random.m_188500_() * (max - min) + min;
    }
}
