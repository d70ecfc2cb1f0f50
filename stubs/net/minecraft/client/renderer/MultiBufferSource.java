// Stand-in for Minecraft 1.20.1's MultiBufferSource (SRG names): only what the mod calls; draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    /** getBuffer(RenderType) */
    VertexConsumer m_6299_(RenderType renderType);
}
