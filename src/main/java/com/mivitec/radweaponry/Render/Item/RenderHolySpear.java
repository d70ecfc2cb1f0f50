package com.mivitec.radweaponry.Render.Item;

import com.mivitec.radweaponry.Entity.Projectile.EntityHolySpear;
import com.mivitec.radweaponry.EventHandlers.ClientModEvents;
import com.mivitec.radweaponry.Render.Model.HolySpearModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

/**
 * Renders the thrown holy spear: the spear model, pointed along the flight direction by the
 * entity's yaw and pitch, interpolated over the partial tick.
 */
public class RenderHolySpear extends EntityRenderer<EntityHolySpear> {

    private final HolySpearModel model;

    public RenderHolySpear(EntityRendererProvider.Context context) {
        super(context);
        this.model = new HolySpearModel(context.m_174023_(ClientModEvents.HOLY_SPEAR_LAYER));
    }

    @Override
    public void m_7392_(@NotNull EntityHolySpear entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack,
            @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // The model points along -Y; yaw turns it around Y and pitch tips it onto the flight line.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_()) + 90.0F));
        VertexConsumer vertexConsumer = buffer.m_6299_(this.model.m_103119_(this.m_5478_(entity)));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull EntityHolySpear entity) {
        return HolySpearModel.TEXTURE;
    }
}
