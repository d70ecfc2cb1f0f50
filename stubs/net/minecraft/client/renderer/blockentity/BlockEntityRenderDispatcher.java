// Stand-in for Minecraft 1.20.1's BlockEntityRenderDispatcher (SRG names): only what the mod calls; holds nothing.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
    /** Host-only constructor (the real one takes the font, models and other renderers). */
    public BlockEntityRenderDispatcher() {
    }
}
