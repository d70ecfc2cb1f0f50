// Stand-in for Xaero's Minimap: only what the mod calls.
package xaero.common.minimap.waypoints;

import java.util.ArrayList;
import java.util.List;

public class WaypointSet {
    private final String name;
    private final List<Waypoint> list = new ArrayList<>();

    public WaypointSet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The set's waypoints, live: adding to it adds to the set. */
    public List<Waypoint> getList() {
        return list;
    }
}
