// Stand-in for Minecraft 1.20.1: Screen, only what the mod calls (SRG names).
package net.minecraft.client.gui.screens;

/**
 * Only the modifier-key checks tooltips use. Minecraft reads them from the window's keyboard; the
 * stand-in reads flags the host sets: {@link #setShiftDown},
 * {@link #setAltDown}, {@link #releaseModifiers}.
 */
public abstract class Screen {
    private static volatile boolean shiftDown;
    private static volatile boolean altDown;

    /** hasShiftDown */
    public static boolean m_96638_() { return shiftDown; }

    /** hasAltDown */
    public static boolean m_96639_() { return altDown; }

    /** Host helper: hold or release shift. */
    public static void setShiftDown(boolean down) { shiftDown = down; }

    /** Host helper: hold or release alt. */
    public static void setAltDown(boolean down) { altDown = down; }

    /** Host helper: release both. */
    public static void releaseModifiers() {
        shiftDown = false;
        altDown = false;
    }
}
