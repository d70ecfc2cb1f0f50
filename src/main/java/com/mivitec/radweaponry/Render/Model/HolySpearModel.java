package com.mivitec.radweaponry.Render.Model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.model.geom.builders.PartPose;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * The holy spear as one model, shared by the thrown entity and the held item: a long shaft with a
 * blade head at its tip (the -Y end), drawn with one solid texture.
 */
public class HolySpearModel extends Model {

    public static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("radweaponry", "textures/entity/holy_spear.png");

    private final ModelPart root;

    public HolySpearModel(ModelPart root) {
        super(RenderType::m_110446_);
        this.root = root;
    }

    /** The layer bound to ClientModEvents.HOLY_SPEAR_LAYER: part "shaft" and part "head" on a 32x32 texture. */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // A 1x1 pole, 24 pixels long, hanging down from the head at y=0.
        root.m_171599_("shaft", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 24.0F, 1.0F), PartPose.f_171404_);
        // The head: a crossguard just above the pole and a blade rising from it to y=-7.
        root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(4, 0).m_171481_(-1.5F, -1.0F, -0.5F, 3.0F, 1.0F, 1.0F)
                .m_171514_(4, 2).m_171481_(-1.0F, -7.0F, -0.5F, 2.0F, 6.0F, 1.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
