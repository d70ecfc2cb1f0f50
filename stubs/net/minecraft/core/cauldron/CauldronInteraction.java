// Stand-in for Minecraft 1.20.1's CauldronInteraction (SRG names): what using an item on a cauldron does, by item.
package net.minecraft.core.cauldron;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import java.util.HashMap;
import java.util.Map;

public interface CauldronInteraction {
    Map<Item, CauldronInteraction> f_175606_ = new HashMap<>(); // EMPTY
    Map<Item, CauldronInteraction> f_175607_ = new HashMap<>(); // WATER
    Map<Item, CauldronInteraction> f_175608_ = new HashMap<>(); // LAVA
    Map<Item, CauldronInteraction> f_175609_ = new HashMap<>(); // POWDER_SNOW

    InteractionResult m_175710_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack); // interact
}
