// Stand-in for Xaero's Minimap: only what the mod calls.
package xaero.common.settings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;

public class ModSettings {
    /** The waypoint colours: the 16 chat colours. */
    public static final int[] ENCHANT_COLORS = {
            0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };

    /** Where saveWaypoints writes; one file per world: <folder>/<container>/<world id>.txt. */
    public Path waypointsFolder = Path.of(System.getProperty("java.io.tmpdir"), "XaeroWaypoints");

    /** Writes every set of the world with its waypoints, one line each, replacing the file. */
    public void saveWaypoints(WaypointWorld world) throws IOException {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, WaypointSet> set : world.getSets().entrySet()) {
            lines.add("set:" + escape(set.getKey()));
            for (Waypoint w : set.getValue().getList()) {
                lines.add("waypoint:" + escape(w.getName()) + ":" + escape(w.getSymbol()) + ":" + w.getX() + ":" + w.getY() + ":" + w.getZ()
                        + ":" + w.getColor() + ":" + w.getWaypointType() + ":" + w.isTemporary() + ":" + escape(set.getKey()));
            }
        }
        Path file = waypointsFolder.resolve(world.getContainerKey()).resolve(world.getId() + ".txt");
        Files.createDirectories(file.getParent());
        Files.write(file, lines, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace(":", "\\:");
    }
}
