// Stand-in for Minecraft 1.20.1's RenderType (SRG names): only what the mod calls; draws nothing.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/** A render type names its pipeline and the texture it binds; nothing is set up on a GPU. */
public final class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** entitySolid(ResourceLocation) */
    public static RenderType m_110446_(ResourceLocation texture) {
        return new RenderType("entity_solid", texture);
    }

    /** Host-only: the pipeline name, e.g. "entity_solid". */
    public String name() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof RenderType other
                && this.name.equals(other.name) && Objects.equals(this.texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.texture);
    }

    @Override
    public String toString() {
        return "RenderType[" + this.name + ":" + this.texture + "]";
    }
}
