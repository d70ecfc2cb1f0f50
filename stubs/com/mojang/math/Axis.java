// Stand-in for Minecraft 1.20.1's com.mojang.math.Axis (SRG names): only what the mod calls.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** XP */
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad);
    /** YP */
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad);
    /** ZP */
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad);

    /** rotation(float radians) */
    Quaternionf m_252961_(float rad);

    /** rotationDegrees(float degrees) */
    default Quaternionf m_252977_(float deg) {
        return this.m_252961_(deg * ((float) Math.PI / 180.0F));
    }
}
