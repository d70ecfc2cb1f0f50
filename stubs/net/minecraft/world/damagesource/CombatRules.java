// Stand-in for Minecraft 1.20.1's CombatRules (SRG names): the armor formula.
package net.minecraft.world.damagesource;

public class CombatRules {
    /** getDamageAfterAbsorb(damage, armor, toughness) */
    public static float m_19272_(float damage, float armor, float toughness) {
        float toughnessFactor = 2.0F + toughness / 4.0F;
        float effectiveArmor = Math.max(armor - damage / toughnessFactor, armor * 0.2F);
        effectiveArmor = Math.min(effectiveArmor, 20.0F);
        return damage * (1.0F - effectiveArmor / 25.0F);
    }
}
