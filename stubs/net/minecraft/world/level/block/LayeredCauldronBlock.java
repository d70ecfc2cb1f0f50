// Stand-in for Minecraft 1.20.1's LayeredCauldronBlock (SRG names): a filled cauldron; using an item on it runs
// that item's CauldronInteraction from the cauldron's map (AbstractCauldronBlock.use), PASS for other items.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.BlockHitResult;
import java.util.Map;

public class LayeredCauldronBlock extends Block {
    private final Map<net.minecraft.world.item.Item, CauldronInteraction> f_151943_; // interactions

    public LayeredCauldronBlock(Map<net.minecraft.world.item.Item, CauldronInteraction> interactions) {
        super(NoteBlockInstrument.HARP, SoundType.f_56743_, false);
        this.f_151943_ = interactions;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        ItemStack stack = player.m_21120_(hand);
        CauldronInteraction interaction = f_151943_.get(stack.m_41720_());
        return interaction == null ? InteractionResult.PASS : interaction.m_175710_(state, level, pos, player, hand, stack);
    }
}
