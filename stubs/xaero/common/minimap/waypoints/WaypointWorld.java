// Stand-in for Xaero's Minimap: only what the mod calls.
package xaero.common.minimap.waypoints;

import java.util.LinkedHashMap;
import java.util.Map;

/** One sub-world of a container: named waypoint sets, one of them current. */
public class WaypointWorld {
    public static final String DEFAULT_SET = "gui.xaero_default";

    private final String containerKey;
    private final String id;
    private final Map<String, WaypointSet> sets = new LinkedHashMap<>();
    private String current = DEFAULT_SET;

    public WaypointWorld(String containerKey, String id) {
        this.containerKey = containerKey;
        this.id = id;
        sets.put(DEFAULT_SET, new WaypointSet(DEFAULT_SET));
    }

    public String getContainerKey() {
        return containerKey;
    }

    public String getId() {
        return id;
    }

    /** Sets by name, live: put a set here to add it. */
    public Map<String, WaypointSet> getSets() {
        return sets;
    }

    /** The current set, or null when no set of the current name exists. */
    public WaypointSet getCurrentSet() {
        return sets.get(current);
    }
}
