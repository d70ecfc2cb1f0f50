// Stand-in for Minecraft 1.20.1's PoseStack (SRG names): only what the mod calls; a real matrix stack that draws nothing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> f_85834_ = new ArrayDeque<>();

    public PoseStack() {
        this.f_85834_.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate(float, float, float) */
    public void m_252880_(float x, float y, float z) {
        this.f_85834_.getLast().pose.translate(x, y, z);
    }

    /** scale(float, float, float) */
    public void m_85841_(float x, float y, float z) {
        Pose pose = this.f_85834_.getLast();
        pose.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                pose.normal.scale(-1.0F);
            }
        } else {
            pose.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    /** mulPose(Quaternionf) */
    public void m_252781_(Quaternionf rotation) {
        Pose pose = this.f_85834_.getLast();
        pose.pose.rotate(rotation);
        pose.normal.rotate(rotation);
    }

    /** pushPose() */
    public void m_85836_() {
        Pose pose = this.f_85834_.getLast();
        this.f_85834_.addLast(new Pose(new Matrix4f(pose.pose), new Matrix3f(pose.normal)));
    }

    /** popPose() */
    public void m_85849_() {
        // Popping the base pose throws here, while Minecraft's popPose removes it, and only a
        // later access of the empty stack fails.
        if (this.f_85834_.size() == 1) {
            throw new java.util.NoSuchElementException("PoseStack underflow: popPose without pushPose");
        }
        this.f_85834_.removeLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }
    }
}
