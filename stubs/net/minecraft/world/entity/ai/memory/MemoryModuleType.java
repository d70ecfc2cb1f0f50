// Stand-in for Minecraft 1.20.1's MemoryModuleType (SRG names): the memory keys the mod erases.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.LivingEntity;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>(); // ATTACK_TARGET
    public static final MemoryModuleType<java.util.UUID> f_26334_ = new MemoryModuleType<>(); // ANGRY_AT
}
