// Stand-in for Minecraft 1.20.1's Block (SRG names): a block with its note block instrument and sound type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class Block {
    private final BlockState f_49785_; // defaultBlockState
    final NoteBlockInstrument instrument;
    final SoundType soundType;
    final boolean air;

    public Block(NoteBlockInstrument instrument, SoundType soundType, boolean air) {
        this.instrument = instrument; this.soundType = soundType; this.air = air;
        f_49785_ = new BlockState(this);
    }

    public BlockState m_49966_() { return f_49785_; } // defaultBlockState
    public NoteBlockInstrument instrument() { return instrument; }
    public SoundType soundType() { return soundType; }
    public boolean isAir() { return air; }
    /** use: what a right click on the block does; PASS lets the held item's useOn run. */
    public net.minecraft.world.InteractionResult m_6227_(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos,
            net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        return net.minecraft.world.InteractionResult.PASS;
    }
}
