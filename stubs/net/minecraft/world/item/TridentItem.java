// Stand-in for Minecraft 1.20.1: TridentItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

/** A trident: 8 attack damage, held while used and thrown on release after 10 ticks. */
public class TridentItem extends Item {
    /** THROW_THRESHOLD_TIME */
    public static final int f_150828_ = 10;
    /** BASE_DAMAGE */
    public static final float f_150829_ = 8.0F;
    /** SHOOT_POWER */
    public static final float f_150830_ = 2.5F;

    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public TridentItem(Item.Properties properties) {
        super(properties);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", 8.0D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -2.9F, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPEAR; }

    @Override public int m_8105_(ItemStack stack) { return 72000; }

    /** releaseUsing: throws a ThrownTrident (riptide launching is not part of the stand-in) */
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        int ticks = m_8105_(stack) - timeLeft;
        if (ticks < f_150828_) return;
        // A riptide trident returns here before taking damage or counting the use stat. Minecraft
        // still damages it and launches the player when in water or rain.
        if (EnchantmentHelper.m_44932_(stack) > 0) return;
        if (!level.f_46443_) {
            stack.m_41622_(1, player, p -> p.m_21190_(entity.m_7655_()));
            ThrownTrident trident = new ThrownTrident(level, player, stack);
            trident.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, f_150830_, 1.0F);
            if (player.m_150110_().f_35937_) trident.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            // No throw sound is played, unlike Minecraft.
            level.m_7967_(trident);
            if (!player.m_150110_().f_35937_) player.m_150109_().m_36057_(stack);
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
    }

    /** use: starts aiming unless about to break */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41773_() >= stack.m_41776_() - 1) return InteractionResultHolder.m_19100_(stack);
        // Riptide is not checked here, so a riptide trident starts aiming anywhere, while
        // Minecraft refuses it out of water and rain.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }

    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? defaultModifiers : super.m_7167_(slot);
    }

    @Override public int m_6473_() { return 1; }
}
