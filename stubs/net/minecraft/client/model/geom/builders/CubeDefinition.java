// Stand-in for Minecraft 1.20.1's CubeDefinition (SRG names): only what the stand-in's builders use.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
    private final int texU;
    private final int texV;
    private final float x;
    private final float y;
    private final float z;
    private final float width;
    private final float height;
    private final float depth;
    private final float grow;
    private final boolean mirror;

    CubeDefinition(int texU, int texV, float x, float y, float z, float width, float height, float depth,
            float grow, boolean mirror) {
        this.texU = texU;
        this.texV = texV;
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.grow = grow;
        this.mirror = mirror;
    }

    /** bake(texWidth, texHeight): the box's bounds; no faces or UVs are built. */
    public ModelPart.Cube m_171455_(int texWidth, int texHeight) {
        return new ModelPart.Cube(this.x - this.grow, this.y - this.grow, this.z - this.grow,
                this.x + this.width + this.grow, this.y + this.height + this.grow, this.z + this.depth + this.grow);
    }
}
