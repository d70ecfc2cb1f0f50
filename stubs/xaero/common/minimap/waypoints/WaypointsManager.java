// Stand-in for Xaero's Minimap: only what the mod calls.
package xaero.common.minimap.waypoints;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Waypoint worlds by container and world id. The auto ids say which container and sub-world the
 * client is in now; tests set them with setAutoRootContainerID and setAutoWorldID.
 */
public class WaypointsManager {
    private final Map<String, Map<String, WaypointWorld>> containers = new LinkedHashMap<>();
    private String autoRootContainerID = "Singleplayer_world";
    private String autoWorldID;

    public String getAutoRootContainerID() {
        return autoRootContainerID;
    }

    /** The auto sub-world id for this dimension, or null when there is none. */
    public String getNewAutoWorldID(ResourceKey<Level> dimension, boolean forceNew) {
        return autoWorldID;
    }

    /** dim%0 for the overworld, dim%-1 the nether, dim%1 the end, dim%namespace$path otherwise. */
    public String getDimensionDirectoryName(ResourceKey<Level> dimension) {
        String location = dimension.m_135782_().toString();
        switch (location) {
            case "minecraft:overworld": return "dim%0";
            case "minecraft:the_nether": return "dim%-1";
            case "minecraft:the_end": return "dim%1";
            default: return "dim%" + location.replace(':', '$');
        }
    }

    /** The existing container id equal to id ignoring case, else id itself (fallback when id is null). */
    public String ignoreContainerCase(String id, String fallback) {
        if (id == null) return fallback;
        for (String existing : containers.keySet()) {
            if (existing.equalsIgnoreCase(id)) return existing;
        }
        return id;
    }

    /** The world of this container and id, made (with its default set) when missing; null for a null id. */
    public WaypointWorld getWorld(String containerId, String worldId) {
        if (containerId == null || worldId == null) return null;
        return containers.computeIfAbsent(containerId, c -> new LinkedHashMap<>())
                .computeIfAbsent(worldId, w -> new WaypointWorld(containerId, worldId));
    }
}
