// Stand-in for Minecraft 1.20.1's Wolf: a tamable, neutral mob.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

    @Override public void m_21662_() { m_6703_(null); m_6710_(null); } // stopBeingAngry
}
