// Stand-in for Minecraft 1.20.1's TargetingConditions (SRG names): whether an attacker may target an entity.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;
import javax.annotation.Nullable;
import java.util.function.Predicate;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_(); // DEFAULT
    private final boolean isCombat;
    private double range = -1.0D;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) { isCombat = combat; }

    public static TargetingConditions m_148352_() { return new TargetingConditions(true); } // forCombat

    /**
     * Unlike Minecraft's test, this skips the canAttack and line-of-sight checks and does not
     * scale the range by the target's visibility.
     */
    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) { // test
        if (attacker == target || !target.m_6084_() || target.m_5833_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (attacker != null && range > 0 && attacker.m_20280_(target) > range * range) return false;
        return !isCombat || attacker == null || !attacker.m_7307_(target);
    }
}
