// Stand-in for Forge 47's LevelEvent: events about a whole level (only Unload is used).
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
    private final Level level;

    public LevelEvent(Level level) {
        this.level = level;
    }

    /** Posted when a level is unloaded (also on server stop, for every level). */
    public static class Unload extends LevelEvent {
        public Unload(Level level) {
            super(level);
        }
    }
}
