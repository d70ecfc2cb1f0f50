// Stand-in for Better Combat: only what the mod calls.
package net.bettercombat.api.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.entity.player.Player;

/** Other mods register functions that change a player's attack range. */
public final class AttackRangeExtensions {
    private static final List<Function<Context, Modifier>> SOURCES = new ArrayList<>();

    private AttackRangeExtensions() {}

    public static void register(Function<Context, Modifier> resolver) {
        SOURCES.add(resolver);
    }

    public static List<Function<Context, Modifier>> sources() {
        return Collections.unmodifiableList(SOURCES);
    }

    public record Context(Player player, double attackRange) {}

    public record Modifier(double value, Operation operation) {}

    public enum Operation { ADD, MULTIPLY }
}
