// Stand-in for Minecraft 1.20.1's TamableAnimal (SRG names): an owner by UUID.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import javax.annotation.Nullable;
import java.util.UUID;

public abstract class TamableAnimal extends Animal {
    @Nullable private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public void m_21816_(@Nullable UUID uuid) { owner = uuid; } // setOwnerUUID
    @Nullable public LivingEntity m_269323_() { // getOwner
        return owner == null ? null : m_9236_().m_46003_(owner);
    }
    /**
     * Compares the stored UUID, so it holds even when the owner is not loaded; Minecraft compares
     * the entity with getOwner().
     */
    public boolean m_21830_(LivingEntity entity) { return entity.m_20148_().equals(owner); } // isOwnedBy
}
