// Stand-in for Minecraft 1.20.1's Pillager (SRG names): the crossbow arm pose.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.level.Level;

public class Pillager extends AbstractIllager {
    private boolean charging;

    public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); }

    public void m_6136_(boolean value) { charging = value; } // setChargingCrossbow
    @Override
    public IllagerArmPose m_6768_() { // getArmPose
        if (charging) return IllagerArmPose.CROSSBOW_CHARGE;
        // Checks the main hand only and never gives ATTACKING, unlike Minecraft's Pillager.
        if (m_21205_().m_41720_() instanceof CrossbowItem) return IllagerArmPose.CROSSBOW_HOLD;
        return IllagerArmPose.NEUTRAL;
    }
}
