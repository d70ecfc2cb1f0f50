package com.mivitec.radweaponry.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "radweaponry", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DelayedTaskHandler {

    private static final Map<ServerLevel, List<DelayedTask>> TASKS = new HashMap<>();

    /**
     * A delay of 0 or below runs on the next tick, the same as a delay of 1.
     */
    public static void schedule(ServerLevel world, int delayTicks, Runnable task) {
        TASKS.computeIfAbsent(world, w -> new ArrayList<>()).add(new DelayedTask(delayTicks, task));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each task loses exactly one tick per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Empty levels are removed after the loop, and the loop runs over a copy of the key set, so
        // neither that nor a task scheduling work for a level with none pending throws
        // ConcurrentModificationException.
        List<ServerLevel> worldsToRemove = new ArrayList<>();

        for (ServerLevel world : new ArrayList<>(TASKS.keySet())) {
            List<DelayedTask> tasks = TASKS.get(world);
            if (tasks != null && !tasks.isEmpty()) {
                // Iterate over a copy so finished tasks can be removed from the live list
                List<DelayedTask> tasksSnapshot = new ArrayList<>(tasks);
                for (DelayedTask dt : tasksSnapshot) {
                    dt.ticks--;
                    if (dt.ticks <= 0) {
                        // A task may schedule more work for this level; it goes into the live list
                        // and starts counting next tick.
                        dt.task.run();
                        tasks.remove(dt);
                    }
                }
                if (tasks.isEmpty()) {
                    worldsToRemove.add(world);
                }
            } else {
                worldsToRemove.add(world);
            }
        }

        for (ServerLevel world : worldsToRemove) {
            TASKS.remove(world);
        }
    }


    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        // Any level unloading drops every pending task for all levels, unrun.
        TASKS.clear();
    }

    private static class DelayedTask {
        int ticks;
        Runnable task;

        DelayedTask(int ticks, Runnable task) {
            this.ticks = ticks;
            this.task = task;
        }
    }
}
