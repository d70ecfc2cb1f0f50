// Stand-in for Minecraft 1.20.1's Blocks (SRG names): the vanilla blocks the mod and the tests use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class Blocks {
    public static final Block f_50016_ = new Block(NoteBlockInstrument.HARP, SoundType.f_56740_, true); // air
    public static final Block f_50069_ = new Block(NoteBlockInstrument.BASEDRUM, SoundType.f_56742_, false); // stone
    public static final Block f_50493_ = new Block(NoteBlockInstrument.HARP, SoundType.f_56739_, false); // dirt
    public static final Block f_50033_ = new Block(NoteBlockInstrument.HARP, SoundType.f_56740_, false); // cobweb
    public static final Block f_50058_ = new Block(NoteBlockInstrument.HAT, SoundType.f_56744_, false); // glass
    public static final Block f_50074_ = new Block(NoteBlockInstrument.BELL, SoundType.f_56743_, false); // gold block
    public static final Block f_50075_ = new Block(NoteBlockInstrument.IRON_XYLOPHONE, SoundType.f_56743_, false); // iron block
    public static final Block f_50065_ = new NoteBlock(); // note block
    public static final Block f_50256_ = new Block(NoteBlockInstrument.HARP, SoundType.f_56743_, false); // cauldron
    public static final Block f_152476_ = new LayeredCauldronBlock(net.minecraft.core.cauldron.CauldronInteraction.f_175607_); // water cauldron
}
