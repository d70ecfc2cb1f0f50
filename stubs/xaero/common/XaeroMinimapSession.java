// Stand-in for Xaero's Minimap: only what the mod calls.
package xaero.common;

import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.common.settings.ModSettings;

/** One per client connection: its waypoints and the minimap's settings. */
public class XaeroMinimapSession {
    private final WaypointsManager waypointsManager = new WaypointsManager();
    private final ModSettings settings = new ModSettings();
    private final IXaeroMinimap modMain = () -> settings;

    public WaypointsManager getWaypointsManager() {
        return waypointsManager;
    }

    public IXaeroMinimap getModMain() {
        return modMain;
    }
}
