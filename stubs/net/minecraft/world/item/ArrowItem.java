// Stand-in for Minecraft 1.20.1: ArrowItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

/** Arrow ammo: makes the arrow entity a bow or crossbow fires (carrying the stack's potion effects). */
public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) { super(properties); }

    /** createArrow */
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        Arrow arrow = new Arrow(level, shooter);
        arrow.m_36878_(stack);
        return arrow;
    }

    /** Forge: whether Infinity on the bow saves this ammo (plain arrows only). */
    public boolean isInfinite(ItemStack stack, ItemStack bow, Player player) {
        return EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0 && this.getClass() == ArrowItem.class;
    }
}
