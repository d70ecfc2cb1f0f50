// Stand-in for Minecraft 1.20.1: ShieldItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/** A shield: raised (blocking) while used. */
public class ShieldItem extends Item {
    /** EFFECTIVE_BLOCK_DELAY */
    public static final int f_151171_ = 5;

    /**
     * Unlike the game's shield, this constructor registers no dispenser behaviour, so a dispenser
     * will not equip it.
     */
    public ShieldItem(Item.Properties properties) { super(properties); }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }

    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        return repairCandidate.m_204117_(ItemTags.f_13168_) || super.m_6832_(stack, repairCandidate);
    }

    @Override public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }
}
