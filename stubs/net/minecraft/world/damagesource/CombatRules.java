// Stand-in for Minecraft 1.20.1's CombatRules (SRG names): the armor formula.
package net.minecraft.world.damagesource;

public class CombatRules {
    /** getDamageAfterAbsorb(damage, armor, toughness) */
    public static float m_19272_(float damage, float armor, float toughness) {
        float f = 2.0F + toughness / 4.0F;
        float g = Math.max(armor - damage / f, armor * 0.2F);
        g = Math.min(g, 20.0F);
        return damage * (1.0F - g / 25.0F);
    }
}
