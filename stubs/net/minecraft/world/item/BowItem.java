// Stand-in for Minecraft 1.20.1: BowItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

/** A bow: drawn while used, fires an arrow on release with power from the draw time. */
public class BowItem extends ProjectileWeaponItem {
    /** MAX_DRAW_DURATION */
    public static final int f_150777_ = 20;
    /** DEFAULT_RANGE */
    public static final int f_150778_ = 15;

    public BowItem(Item.Properties properties) { super(properties); }

    /** getPowerForTime: 0..1 over 20 ticks, eased */
    public static float m_40661_(int ticks) {
        float power = (float) ticks / f_150777_;
        power = (power * power + power * 2.0F) / 3.0F;
        return Math.min(power, 1.0F);
    }

    /** releaseUsing: shoots the player's ammo (vanilla bow) */
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        boolean free = player.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, stack) > 0;
        ItemStack ammo = player.m_6298_(stack);
        // Forge's bow fires its arrow-loose event here, which can change or cancel the charge;
        // this stub skips it.
        int charge = m_8105_(stack) - timeLeft;
        if (charge < 0) return;
        if (ammo.m_41619_() && !free) return;
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);
        float power = m_40661_(charge);
        if (power < 0.1D) return;
        boolean infinite = player.m_150110_().f_35937_ || (ammo.m_41720_() instanceof ArrowItem ai && ai.isInfinite(ammo, stack, player));
        if (!level.f_46443_) {
            ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem ai ? ai : Items.f_42412_;
            // Forge passes the arrow through the bow's customArrow hook next; this stub does not.
            AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            if (power == 1.0F) arrow.m_36762_(true);
            int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
            if (powerLevel > 0) arrow.m_36781_(arrow.m_36789_() + powerLevel * 0.5D + 0.5D);
            int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
            if (punch > 0) arrow.m_36735_(punch);
            if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0) arrow.m_20254_(100);
            stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            if (infinite || player.m_150110_().f_35937_ && (ammo.m_150930_(Items.f_42737_) || ammo.m_150930_(Items.f_42738_)))
                arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            level.m_7967_(arrow);
        }
        // The game plays the bow-shot sound before taking ammo; this stub plays none.
        if (!infinite && !player.m_150110_().f_35937_) {
            ammo.m_41774_(1);
            if (ammo.m_41619_()) player.m_150109_().m_36057_(ammo);
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }

    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    /** use: starts drawing when there is ammo (or the player is creative) */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean hasAmmo = !player.m_6298_(stack).m_41619_();
        // Forge's bow first fires its arrow-nock event, which can set the result; this stub skips
        // it.
        if (!player.m_150110_().f_35937_ && !hasAmmo) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override public Predicate<ItemStack> m_6437_() { return f_43005_; }
}
