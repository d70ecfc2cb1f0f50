// Stand-in for Minecraft 1.20.1's Brain (SRG names): the memories of a mob.
package net.minecraft.world.entity.ai;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import java.util.HashMap;
import java.util.Map;

public class Brain<E> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public <U> void m_21936_(MemoryModuleType<U> type) { memories.remove(type); } // eraseMemory
}
