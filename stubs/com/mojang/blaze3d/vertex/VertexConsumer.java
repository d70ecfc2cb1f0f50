// Stand-in for Minecraft 1.20.1's VertexConsumer (SRG names): only what the mod calls; draws nothing.
package com.mojang.blaze3d.vertex;

/** The stand-in builds no vertices, so a consumer takes nothing; it only marks the buffer a render went to. */
public interface VertexConsumer {
}
