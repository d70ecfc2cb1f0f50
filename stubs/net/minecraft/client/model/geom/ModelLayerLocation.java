// Stand-in for Minecraft 1.20.1's ModelLayerLocation (SRG names): only what the mod calls.
package net.minecraft.client.model.geom;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's class, this stub offers no getters for the model and layer.
 */
public final class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ModelLayerLocation other
                && this.model.equals(other.model) && this.layer.equals(other.layer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.model, this.layer);
    }

    @Override
    public String toString() {
        return this.model + "#" + this.layer;
    }
}
