// Stand-in for Minecraft 1.20.1's Model (SRG names): only what the mod calls; draws nothing.
package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    /** renderType */
    protected final Function<ResourceLocation, RenderType> f_103107_;

    public Model(Function<ResourceLocation, RenderType> renderType) {
        this.f_103107_ = renderType;
    }

    /** renderType(ResourceLocation) */
    public final RenderType m_103119_(ResourceLocation texture) {
        return this.f_103107_.apply(texture);
    }

    /** renderToBuffer(PoseStack, VertexConsumer, light, overlay, red, green, blue, alpha) */
    public abstract void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha);
}
