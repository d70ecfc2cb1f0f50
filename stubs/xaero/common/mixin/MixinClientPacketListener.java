// Stand-in for Xaero's Minimap: only what the mod calls.
package xaero.common.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import xaero.common.XaeroMinimapSession;
import xaero.common.core.IXaeroMinimapClientPlayNetHandler;

/** Gives each client connection its own minimap session (config xaero/common/xaerominimap.mixins.json). */
@Mixin(targets = "net.minecraft.client.multiplayer.ClientPacketListener")
public abstract class MixinClientPacketListener implements IXaeroMinimapClientPlayNetHandler {
    @Unique
    private XaeroMinimapSession xaero_minimapSession;

    @Override
    public XaeroMinimapSession getXaero_minimapSession() {
        if (xaero_minimapSession == null) xaero_minimapSession = new XaeroMinimapSession();
        return xaero_minimapSession;
    }
}
