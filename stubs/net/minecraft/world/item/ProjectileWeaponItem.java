// Stand-in for Minecraft 1.20.1: ProjectileWeaponItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

/** A weapon that shoots ammo found by its predicates (the player looks hands first, then the inventory). */
public abstract class ProjectileWeaponItem extends Item {
    /** ARROW_ONLY */
    public static final Predicate<ItemStack> f_43005_ = stack -> stack.m_204117_(ItemTags.f_13161_);
    /** ARROW_OR_FIREWORK (no fireworks in the stand-in) */
    public static final Predicate<ItemStack> f_43006_ = f_43005_;

    public ProjectileWeaponItem(Item.Properties properties) { super(properties); }

    /** getSupportedHeldProjectiles */
    public Predicate<ItemStack> m_6442_() { return m_6437_(); }

    /** getAllSupportedProjectiles */
    public abstract Predicate<ItemStack> m_6437_();

    /** getHeldProjectile: the off hand first, then the main hand */
    public static ItemStack m_43010_(LivingEntity entity, Predicate<ItemStack> predicate) {
        if (predicate.test(entity.m_21120_(InteractionHand.OFF_HAND))) return entity.m_21120_(InteractionHand.OFF_HAND);
        return predicate.test(entity.m_21120_(InteractionHand.MAIN_HAND)) ? entity.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
    }

    @Override public int m_6473_() { return 1; }
}
