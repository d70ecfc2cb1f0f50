// Stand-in for Minecraft 1.20.1's Minecraft client (SRG names): the local player and level, the model sets, and
// the client tick with Forge's ClientTickEvent. Nothing is drawn.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraftforge.event.ForgeEventFactory;
import javax.annotation.Nullable;

public class Minecraft {
    private static final Minecraft f_90981_ = new Minecraft();
    @Nullable public LocalPlayer f_91074_; // player
    @Nullable public ClientLevel f_91073_; // level
    private final EntityModelSet f_91025_ = new EntityModelSet();
    private final BlockEntityRenderDispatcher f_167846_ = new BlockEntityRenderDispatcher();

    public static Minecraft m_91087_() { return f_90981_; } // getInstance
    public EntityModelSet m_167973_() { return f_91025_; } // getEntityModels
    public BlockEntityRenderDispatcher m_167982_() { return f_167846_; } // getBlockEntityRenderDispatcher

    /** tick: ClientTickEvent START, the client player's tick, ClientTickEvent END. */
    public void m_91398_() {
        ForgeEventFactory.onPreClientTick();
        if (f_91073_ != null) f_91073_.tickEntities();
        ForgeEventFactory.onPostClientTick();
    }
}
