// Stand-in for Better Combat: only what the mod calls.
package net.bettercombat.logic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.api.client.AttackRangeExtensions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Attacks in progress, by player. startAttack picks the hand as dual wielding does: with one-handed
 * weapons in both hands, even combo counts swing the main hand and odd ones the off hand.
 */
public final class PlayerAttackHelper {
    /** Attack range without weapon attributes. */
    public static final double DEFAULT_RANGE = 3.0;

    private static final Map<UUID, AttackHand> CURRENT = new HashMap<>();

    private PlayerAttackHelper() {}

    /** Starts the attack for this combo count; null (and no attack) when the main hand has no attributes. */
    public static AttackHand startAttack(Player player, int comboCount) {
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        WeaponAttributes mainAttributes = WeaponRegistry.getAttributes(main);
        WeaponAttributes offAttributes = WeaponRegistry.getAttributes(off);
        if (mainAttributes == null) {
            CURRENT.remove(player.m_20148_());
            return null;
        }
        boolean dualWielding = offAttributes != null && !mainAttributes.isTwoHanded() && !offAttributes.isTwoHanded();
        boolean offHand = dualWielding && comboCount % 2 == 1;
        AttackHand hand = offHand
                ? new AttackHand(offAttributes, true, off)
                : new AttackHand(mainAttributes, false, main);
        CURRENT.put(player.m_20148_(), hand);
        return hand;
    }

    public static AttackHand getCurrentAttack(Player player) {
        return CURRENT.get(player.m_20148_());
    }

    /**
     * The range of the current attack (DEFAULT_RANGE without one) after every registered
     * extension: additions first, then multiplications.
     */
    public static double getAttackRange(Player player) {
        AttackHand hand = getCurrentAttack(player);
        double base = hand != null && hand.attributes() != null ? hand.attributes().attackRange() : DEFAULT_RANGE;
        double add = 0.0;
        double multiply = 1.0;
        for (Function<AttackRangeExtensions.Context, AttackRangeExtensions.Modifier> source : AttackRangeExtensions.sources()) {
            AttackRangeExtensions.Modifier modifier = source.apply(new AttackRangeExtensions.Context(player, base));
            if (modifier == null) continue;
            if (modifier.operation() == AttackRangeExtensions.Operation.ADD) add += modifier.value();
            else multiply *= modifier.value();
        }
        return (base + add) * multiply;
    }
}
