// Stand-in for Minecraft 1.20.1: StringUtil, only what the mod calls (SRG names).
package net.minecraft.util;

public class StringUtil {
    /** formatTickDuration: ticks (20 a second) as "m:ss", e.g. 1300 -> "1:05" */
    public static String m_14404_(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;
    }

}
