// Stand-in for Minecraft 1.20.1: SoundEvent, only what the mod calls (SRG names).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound by its id; either heard within 16 blocks times its volume, or within a fixed range. */
public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean newSystem;

    private SoundEvent(ResourceLocation location, float range, boolean newSystem) {
        this.location = location;
        this.range = range;
        this.newSystem = newSystem;
    }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, 16.0F, false); }

    /** createFixedRangeEvent */
    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location, range, true); }

    /** getLocation */
    public ResourceLocation m_11660_() { return location; }

    /** getRange: how far a sound played at this volume is heard */
    public float m_215668_(float volume) {
        if (newSystem) return range;
        return volume > 1.0F ? 16.0F * volume : 16.0F;
    }

    @Override
    public String toString() { return "SoundEvent[" + location + "]"; }
}
