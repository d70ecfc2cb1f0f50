// Stand-in for Minecraft 1.20.1's BoundingBox (SRG names): an integer box of blocks.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;

public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public boolean m_71051_(Vec3i p) { // isInside
        return p.m_123341_() >= minX && p.m_123341_() <= maxX && p.m_123342_() >= minY && p.m_123342_() <= maxY && p.m_123343_() >= minZ && p.m_123343_() <= maxZ;
    }
}
