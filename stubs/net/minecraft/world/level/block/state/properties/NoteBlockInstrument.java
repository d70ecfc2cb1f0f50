// Stand-in for Minecraft 1.20.1's NoteBlockInstrument (SRG names): each instrument's name and sound.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public enum NoteBlockInstrument {
    HARP("harp"), BASEDRUM("basedrum"), SNARE("snare"), HAT("hat"), BASS("bass"), FLUTE("flute"), BELL("bell"), GUITAR("guitar"),
    CHIME("chime"), XYLOPHONE("xylophone"), IRON_XYLOPHONE("iron_xylophone"), COW_BELL("cow_bell"), DIDGERIDOO("didgeridoo"),
    BIT("bit"), BANJO("banjo"), PLING("pling"), ZOMBIE("zombie", false), SKELETON("skeleton", false), CREEPER("creeper", false),
    DRAGON("dragon", false), WITHER_SKELETON("wither_skeleton", false), PIGLIN("piglin", false), CUSTOM_HEAD("custom_head", false);

    private final String name;
    private final boolean tunable;
    private final Holder<SoundEvent> sound;

    NoteBlockInstrument(String name) { this(name, true); }
    NoteBlockInstrument(String name, boolean tunable) {
        this.name = name; this.tunable = tunable;
        // Head instruments get a note block sound here too, whereas Minecraft gives mob heads the
        // mob's ambient sound.
        sound = Holder.m_205709_(SoundEvent.m_262824_(new ResourceLocation("block.note_block." + name)));
    }

    public String m_7912_() { return name; } // getSerializedName
    public Holder<SoundEvent> m_263188_() { return sound; } // getSoundEvent
    public boolean m_262503_() { return tunable; } // isTunable
}
