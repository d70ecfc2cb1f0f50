// Stand-in for Minecraft 1.20.1's Chicken.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
        // Sets max health on the instance directly; Minecraft gives chickens 4 through their
        // default attribute supplier.
        m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(4.0D);
        m_21153_(4.0F);
    }
}
