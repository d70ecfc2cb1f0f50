// Stand-in for Xaero's Minimap: only what the mod calls.
package xaero.common.core;

import xaero.common.XaeroMinimapSession;

/** Mixed into ClientPacketListener (see xaero.common.mixin.MixinClientPacketListener). */
public interface IXaeroMinimapClientPlayNetHandler {
    XaeroMinimapSession getXaero_minimapSession();
}
