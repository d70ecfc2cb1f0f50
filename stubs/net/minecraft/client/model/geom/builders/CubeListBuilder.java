// Stand-in for Minecraft 1.20.1's CubeListBuilder (SRG names): only what the mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    /** create() */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs(int, int) */
    public CubeListBuilder m_171514_(int x, int y) {
        this.xTexOffs = x;
        this.yTexOffs = y;
        return this;
    }

    /** addBox(originX, originY, originZ, width, height, depth) */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        this.cubes.add(new CubeDefinition(this.xTexOffs, this.yTexOffs, x, y, z, width, height, depth, 0.0F, this.mirror));
        return this;
    }

    /** getCubes() */
    public List<CubeDefinition> m_171557_() {
        return List.copyOf(this.cubes);
    }
}
