// Stand-in for Minecraft 1.20.1's BoundingBox (SRG names): an integer box of blocks.
package net.minecraft.world.level.levelgen.structure;


public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
}
