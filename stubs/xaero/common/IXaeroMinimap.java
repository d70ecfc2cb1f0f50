// Stand-in for Xaero's Minimap: only what the mod calls.
package xaero.common;

import xaero.common.settings.ModSettings;

public interface IXaeroMinimap {
    ModSettings getSettings();
}
