// Stand-in for Minecraft 1.20.1: SpyglassItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A spyglass: looked through while used (up to 1200 ticks). */
public class SpyglassItem extends Item {
    /** USE_DURATION */
    public static final int f_151201_ = 1200;

    public SpyglassItem(Item.Properties properties) { super(properties); }

    @Override public int m_8105_(ItemStack stack) { return f_151201_; }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPYGLASS; }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }
}
