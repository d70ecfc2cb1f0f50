// Stand-in for Minecraft 1.20.1's Zombie: an undead monster with 2 armor.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        // Minecraft sets these bases through Zombie's attribute builder, not its constructor.
        m_21051_(Attributes.f_22284_).m_22100_(2.0D);
        m_21051_(Attributes.f_22281_).m_22100_(3.0D);
    }

    @Override public MobType m_6336_() { return MobType.f_21641_; }
}
