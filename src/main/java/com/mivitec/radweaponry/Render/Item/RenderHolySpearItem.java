package com.mivitec.radweaponry.Render.Item;

import com.mivitec.radweaponry.EventHandlers.ClientModEvents;
import com.mivitec.radweaponry.Items.Custom.HolySpear;
import com.mivitec.radweaponry.Render.Model.HolySpearModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Item renderer for the holy spear (its item model is builtin/entity): draws the same spear model
 * the thrown entity uses.
 */
public class RenderHolySpearItem extends BlockEntityWithoutLevelRenderer {

    private final HolySpearModel model;

    public RenderHolySpearItem(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
        this.model = new HolySpearModel(modelSet.m_171103_(ClientModEvents.HOLY_SPEAR_LAYER));
    }

    @Override
    public void m_108829_(@NotNull ItemStack stack, @NotNull ItemDisplayContext displayContext, @NotNull PoseStack poseStack,
            @NotNull MultiBufferSource buffer, int packedLight, int packedOverlay) {
        if (!(stack.m_41720_() instanceof HolySpear)) {
            super.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
            return;
        }
        poseStack.m_85836_();
        // Model space is Y-down and Z-back; flip both so the spear stands head-up in the item transforms.
        poseStack.m_85841_(1.0F, -1.0F, -1.0F);
        VertexConsumer vertexConsumer = buffer.m_6299_(this.model.m_103119_(HolySpearModel.TEXTURE));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
