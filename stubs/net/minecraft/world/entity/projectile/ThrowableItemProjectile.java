// Stand-in for Minecraft 1.20.1's ThrowableItemProjectile (SRG names): a thrown item.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    private ItemStack item = ItemStack.f_41583_;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) { super(type, shooter, level); }

    /**
     * Keeps the whole count; Minecraft's copies a single item into synced data.
     */
    public void m_37446_(ItemStack stack) { item = stack.m_41777_(); } // setItem
    public ItemStack m_7846_() { return item; } // getItem
}
