// Stand-in for Forge 47's ToolActions: the tool actions and default sets the mod and the host use.
package net.minecraftforge.common;

import java.util.Set;

public final class ToolActions {
    private ToolActions() {
    }

    public static final ToolAction PICKAXE_DIG = ToolAction.get("pickaxe_dig");
    public static final ToolAction SWORD_DIG = ToolAction.get("sword_dig");
    /** Checked by the player's attack for a sweep. */
    public static final ToolAction SWORD_SWEEP = ToolAction.get("sword_sweep");
    /** Checked when an entity raises its used item as a shield. */
    public static final ToolAction SHIELD_BLOCK = ToolAction.get("shield_block");

    public static final Set<ToolAction> DEFAULT_PICKAXE_ACTIONS = Set.of(PICKAXE_DIG);
    public static final Set<ToolAction> DEFAULT_SWORD_ACTIONS = Set.of(SWORD_DIG, SWORD_SWEEP);
    public static final Set<ToolAction> DEFAULT_SHIELD_ACTIONS = Set.of(SHIELD_BLOCK);
}
