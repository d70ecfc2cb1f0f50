// Stand-in for Minecraft 1.20.1's EntityRendererProvider (SRG names): only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create(Context) */
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        /** modelSet */
        private final EntityModelSet f_174014_;

        /** Host-only constructor: the real one also takes the dispatchers, item renderer, resources and font. */
        public Context(EntityModelSet modelSet) {
            this.f_174014_ = modelSet;
        }

        /** bakeLayer(ModelLayerLocation) */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            return this.f_174014_.m_171103_(layer);
        }
    }
}
