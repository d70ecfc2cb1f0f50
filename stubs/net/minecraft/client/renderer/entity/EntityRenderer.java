// Stand-in for Minecraft 1.20.1's EntityRenderer (SRG names): only what the mod calls; draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** render(entity, entityYaw, partialTick, PoseStack, MultiBufferSource, packedLight): the base draws the name tag; nothing here. */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
    }

    /** getTextureLocation(entity) */
    public abstract ResourceLocation m_5478_(T entity);
}
