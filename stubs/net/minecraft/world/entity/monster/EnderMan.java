// Stand-in for Minecraft 1.20.1's EnderMan.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster implements NeutralMob {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(40.0D); m_21153_(40.0F); }

    /**
     * Only clears the target, unlike Minecraft, which also resets the anger state.
     */
    @Override public void m_21662_() { m_6710_(null); }
}
