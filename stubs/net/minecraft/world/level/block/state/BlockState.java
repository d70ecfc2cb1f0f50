// Stand-in for Minecraft 1.20.1's BlockState (SRG names): a block's one state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public boolean m_60713_(Block other) { return block == other; } // is
    public boolean m_204336_(TagKey<Block> tag) { var id = ForgeRegistries.BLOCKS.getKey(block); return id != null && tag.containsId(id); } // is(tag)
    public boolean m_60795_() { return block.isAir(); } // isAir
    /**
     * Every non-air block gives MODEL here, while Minecraft asks the block, so a chest gives
     * ENTITYBLOCK_ANIMATED.
     */
    public RenderShape m_60799_() { return block.isAir() ? RenderShape.INVISIBLE : RenderShape.MODEL; } // getRenderShape
    public NoteBlockInstrument m_280603_() { return block.instrument(); } // instrument
    public net.minecraft.world.InteractionResult m_60664_(Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) { // use
        return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }
    public SoundType getSoundType(Level level, BlockPos pos, Entity entity) { return block.soundType(); }
}
