/*
 * Checks the Better Combat hooks with that mod loaded, then after a relaunch without it. A held
 * power pole with Extend 2 and an offhand halbird are both registered with a range of 3.0. Attack
 * range and the offhand check are read after starting a main-hand attack (0) and an offhand attack
 * (1). Both compat checks must turn false for the same player and pole once Better Combat is gone.
 */
package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Compat.BetterCombatCompat;
import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.logic.PlayerAttackHelper;
import net.bettercombat.logic.WeaponRegistry;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Better Combat present at start (its init is queued at common setup), then the same calls with it absent. */
class BetterCombatCompatTest {
    @Test
    void extendedPowerPoleReachesFurtherAndOffhandAttacksAreSeen() {
        Game game = new Game("bettercombat");
        ItemStack pole = game.hold("power_pole");
        pole.m_41784_().m_128405_("Extend", 2);
        ItemStack sword = new ItemStack(Game.item("halbird"));
        game.player.m_150109_().f_35976_.set(0, sword);
        WeaponRegistry.register(pole.m_41720_(), new WeaponAttributes(3.0, false));
        WeaponRegistry.register(sword.m_41720_(), new WeaponAttributes(3.0, false));

        PlayerAttackHelper.startAttack(game.player, 0);
        // 3.0 + 2 × (1/6) × 1.5 = 3.5: the pole's Extend count of 2 adds 0.5 to the registered
        // range of 3.0.
        assertEquals(3.0 + 2 * (1.0 / 6.0) * 1.5, PlayerAttackHelper.getAttackRange(game.player), 1e-9);
        assertFalse(BetterCombatCompat.isOffhandAttack(game.player));
        PlayerAttackHelper.startAttack(game.player, 1);
        assertTrue(BetterCombatCompat.isOffhandAttack(game.player));
        assertTrue(BetterCombatCompat.hasWeaponProperties(pole));

        new Game(); // the same world with Better Combat absent
        assertFalse(BetterCombatCompat.isOffhandAttack(game.player));
        assertFalse(BetterCombatCompat.hasWeaponProperties(pole));
    }
}
