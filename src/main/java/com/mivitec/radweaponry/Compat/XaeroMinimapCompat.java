/*
 * Adds Xaero's Minimap waypoints for located structures on the client without duplicating them.
 * addWaypoint first asks hasWaypoint, and both resolve the same target: the auto root container
 * joined with the dimension's directory, the auto sub-world id or "waypoints" if there is none,
 * and that world's current waypoint set. A new waypoint is appended to that set and the world is
 * saved; a missing world or set aborts with a warning. Both methods do nothing unless the minimap
 * mod is loaded, the level is a ClientLevel and mc.f_91074_ is set.
 */
package com.mivitec.radweaponry.Compat;

import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

import xaero.common.XaeroMinimapSession;
import xaero.common.core.IXaeroMinimapClientPlayNetHandler;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.common.settings.ModSettings;

public class XaeroMinimapCompat {
    public static void addWaypoint(BlockPos pos, Level level, ResourceKey<Structure> structure, ResourceKey<Level> levelName) {
        if (ModUtil.notLoaded("xaerominimapfair")) return;

        if (!(level instanceof ClientLevel)) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // The structure key's location string is the waypoint name that hasWaypoint matches on,
        // and its first character is passed to the waypoint as well.
        String structure_name = structure.m_135782_().toString();

        // Running the duplicate check first stops a second marker when the same structure is
        // reported again near the same spot.
        if (hasWaypoint(pos, level, structure, levelName)) return;

        IXaeroMinimapClientPlayNetHandler clientPlayNetHandler = (IXaeroMinimapClientPlayNetHandler) mc.f_91074_.f_108617_;
        XaeroMinimapSession session = clientPlayNetHandler.getXaero_minimapSession();
        WaypointsManager waypointsManager = session.getWaypointsManager();

        String rootContainerId = waypointsManager.getAutoRootContainerID();
        String dimensionDir = waypointsManager.getDimensionDirectoryName(levelName);
        String targetContainerId = waypointsManager.ignoreContainerCase(rootContainerId + "/" + dimensionDir, null);
        String subWorldId = waypointsManager.getNewAutoWorldID(levelName, false);
        // A null auto sub-world id falls back to the fixed id "waypoints", the same fallback
        // hasWaypoint uses, so both look in one world.
        if (subWorldId == null) subWorldId = "waypoints";
        WaypointWorld targetWorld = waypointsManager.getWorld(targetContainerId, subWorldId);

        if (targetWorld == null) {
            LogUtil.warn("Failed to get or create WaypointWorld for container={} world={}",
                    targetContainerId, subWorldId);
            return;
        }

        WaypointSet targetSet = targetWorld.getCurrentSet();
        if (targetSet == null) {
            LogUtil.warn("Target WaypointSet was null (container={}, world={})",
                    targetContainerId, subWorldId);
            return;
        }

        // The waypoint sits two blocks above pos, the same y + 2 that hasWaypoint measures from;
        // the colour index is drawn at random from 0 to ENCHANT_COLORS.length - 1.
        Waypoint waypoint = new Waypoint(
                pos.m_123341_(),
                pos.m_123342_() + 2,
                pos.m_123343_(),
                structure_name,
                structure_name.substring(0, 1),
                (int)(Math.random() * ModSettings.ENCHANT_COLORS.length),
                0,
                false
        );

        targetSet.getList().add(waypoint);

        // The set's list is changed in place and then the whole target world is saved; if saving
        // throws, the error is logged and the waypoint stays in the loaded set.
        try {
            session.getModMain().getSettings().saveWaypoints(targetWorld);
        } catch (IOException e) {
            LogUtil.error("suppressed exception", e);
        }
    }

    public static boolean hasWaypoint(BlockPos pos, Level level, ResourceKey<Structure> structure, ResourceKey<Level> levelName) {
        if (ModUtil.notLoaded("xaerominimapfair")) return false;

        if (!(level instanceof ClientLevel)) return false;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;

        String structure_name = structure.m_135782_().toString();

        IXaeroMinimapClientPlayNetHandler clientPlayNetHandler = (IXaeroMinimapClientPlayNetHandler) mc.f_91074_.f_108617_;
        XaeroMinimapSession session = clientPlayNetHandler.getXaero_minimapSession();
        WaypointsManager waypointsManager = session.getWaypointsManager();
        String rootContainerId = waypointsManager.getAutoRootContainerID();
        String dimensionDir = waypointsManager.getDimensionDirectoryName(levelName);
        String targetContainerId = waypointsManager.ignoreContainerCase(rootContainerId + "/" + dimensionDir, null);
        String subWorldId = waypointsManager.getNewAutoWorldID(levelName, false);
        if (subWorldId == null) subWorldId = "waypoints";
        WaypointWorld targetWorld = waypointsManager.getWorld(targetContainerId, subWorldId);

        if (targetWorld == null) {
            LogUtil.warn("Failed to get or create WaypointWorld for container={} world={}",
                    targetContainerId, subWorldId);
            return false;
        }

        WaypointSet targetSet = targetWorld.getCurrentSet();
        if (targetSet == null) {
            LogUtil.warn("Target WaypointSet was null (container={}, world={})",
                    targetContainerId, subWorldId);
            return false;
        }

        List<Waypoint> waypoints = targetSet.getList();
        // Example: a radius of 64 gives a squared limit of 4096; a same-named waypoint 40 away on
        // x and 40 on z has distanceSq 3200 and counts, while 50 and 50 gives 5000 and does not.
        double detectionRadius = 64.0;

        // A waypoint with the same name close to the position counts as already present
        for (Waypoint waypoint : waypoints) {
            // Only exact name matches are measured, and distances stay squared so no square root
            // is needed.
            if (!waypoint.getName().equals(structure_name)) continue;

            double dx = waypoint.getX() - pos.m_123341_();
            double dy = waypoint.getY() - (pos.m_123342_() + 2);
            double dz = waypoint.getZ() - pos.m_123343_();

            double distanceSq = dx * dx + dy * dy + dz * dz;

            if (distanceSq <= detectionRadius * detectionRadius)
                return true;
        }

        return false;
    }
}
