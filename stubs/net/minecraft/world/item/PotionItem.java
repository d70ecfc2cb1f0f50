// Stand-in for Minecraft 1.20.1: PotionItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

/** A potion (its effects in the stack's "Potion"/"CustomPotionEffects" NBT): drunk in 32 ticks. */
public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) { super(properties); }

    /** getDefaultInstance: a water bottle */
    @Override public ItemStack m_7968_() { return PotionUtils.m_43549_(super.m_7968_(), Potions.f_43599_); }

    /** finishUsingItem: applies the effects, leaves a glass bottle */
    @Override public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        Player player = entity instanceof Player p ? p : null;
        if (!level.f_46443_) {
            // Every effect is added through addEffect here, while the game applies an
            // instantaneous effect (such as healing or harm) at once through the effect itself;
            // the game also fires the consume-item trigger and the drink game event, which this
            // stub skips.
            for (MobEffectInstance effect : PotionUtils.m_43547_(stack)) entity.m_7292_(effect);
        }
        if (player != null) {
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        if (player == null || !player.m_150110_().f_35937_) {
            if (stack.m_41619_()) return new ItemStack(Items.f_42590_);
            if (player != null) player.m_150109_().m_36054_(new ItemStack(Items.f_42590_));
        }
        return stack;
    }

    @Override public int m_8105_(ItemStack stack) { return 32; }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.DRINK; }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }

    /** getDescriptionId: e.g. item.minecraft.potion.effect.poison */
    @Override public String m_5671_(ItemStack stack) {
        return PotionUtils.m_43579_(stack).m_43492_(m_5524_() + ".effect.");
    }

    @Override public boolean m_5812_(ItemStack stack) {
        return super.m_5812_(stack) || !PotionUtils.m_43547_(stack).isEmpty();
    }
}
