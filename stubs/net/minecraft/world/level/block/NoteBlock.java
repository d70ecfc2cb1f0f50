// Stand-in for Minecraft 1.20.1's NoteBlock (SRG names): the pitch of a note.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class NoteBlock extends Block {
    public NoteBlock() { super(NoteBlockInstrument.HARP, SoundType.f_56736_, false); }

    public static float m_276981_(int note) { return (float) Math.pow(2.0D, (note - 12) / 12.0D); } // getPitchFromNote
}
