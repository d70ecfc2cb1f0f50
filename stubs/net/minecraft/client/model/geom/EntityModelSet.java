// Stand-in for Minecraft 1.20.1's EntityModelSet (SRG names): only what the mod calls; bakes the layer definitions the host registered.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /** Layer definitions, as Forge collects them from EntityRenderersEvent.RegisterLayerDefinitions. */
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYER_DEFINITIONS = new LinkedHashMap<>();

    public EntityModelSet() {
    }

    /** Host-only: the launcher adds each definition registered through RegisterLayerDefinitions. */
    public static void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
        LAYER_DEFINITIONS.put(layer, definition);
    }

    /** bakeLayer(ModelLayerLocation) */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        Supplier<LayerDefinition> definition = LAYER_DEFINITIONS.get(layer);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return definition.get().m_171564_();
    }
}
