// Stand-in for Minecraft 1.20.1's ClampedItemPropertyFunction (SRG names): only what the mod calls.
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    /** call(...): as in 1.20.1, the unclamped value clamped to 0..1. */
    @Override
    @Deprecated
    default float m_141951_(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        return Math.max(0.0F, Math.min(1.0F, this.m_142187_(stack, level, entity, seed)));
    }

    /** unclampedCall(ItemStack, ClientLevel, LivingEntity, seed) */
    float m_142187_(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed);
}
