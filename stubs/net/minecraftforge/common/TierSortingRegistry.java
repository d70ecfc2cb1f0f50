// Stand-in for Forge 47's TierSortingRegistry: only the drop check, by the vanilla tier levels.
package net.minecraftforge.common;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;

public final class TierSortingRegistry {
    private TierSortingRegistry() {
    }

    /** False when the block needs a better tier (needs_stone / needs_iron / needs_diamond_tool). */
    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        int level = tier.m_6604_();
        if (level < 3 && state.m_204336_(BlockTags.f_144284_)) return false; // needs_diamond_tool
        if (level < 2 && state.m_204336_(BlockTags.f_144285_)) return false; // needs_iron_tool
        if (level < 1 && state.m_204336_(BlockTags.f_144286_)) return false; // needs_stone_tool
        return true;
    }
}
