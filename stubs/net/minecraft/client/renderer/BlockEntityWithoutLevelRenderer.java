// Stand-in for Minecraft 1.20.1's BlockEntityWithoutLevelRenderer (SRG names): only what the mod calls; draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    /** blockEntityRenderDispatcher */
    private final BlockEntityRenderDispatcher f_172547_;
    /** entityModelSet */
    private final EntityModelSet f_172548_;

    public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        this.f_172547_ = dispatcher;
        this.f_172548_ = modelSet;
    }

    /** renderByItem(ItemStack, ItemDisplayContext, PoseStack, MultiBufferSource, light, overlay): vanilla's built-in items; none here. */
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
    }
}
