// Stand-in for Minecraft 1.20.1: Screen, only what the mod calls (SRG names).
package net.minecraft.client.gui.screens;

/**
 * Only the modifier-key checks tooltips use. Minecraft reads them from the window's keyboard; the
 * stand-in reads flags the host sets: {@link #setShiftDown},
 * {@link #setControlDown}, {@link #releaseModifiers}.
 */
public abstract class Screen {
    private static volatile boolean shiftDown;
    private static volatile boolean controlDown;

    /** hasShiftDown */
    public static boolean m_96638_() { return shiftDown; }

    /** hasControlDown */
    public static boolean m_96637_() { return controlDown; }

    /** Host helper: hold or release shift. */
    public static void setShiftDown(boolean down) { shiftDown = down; }

    /** Host helper: hold or release control. */
    public static void setControlDown(boolean down) { controlDown = down; }

    /** Host helper: release both. */
    public static void releaseModifiers() {
        shiftDown = false;
        controlDown = false;
    }
}
