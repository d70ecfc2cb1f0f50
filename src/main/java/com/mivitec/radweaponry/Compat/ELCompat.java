/*
 * Reports Enigmatic Legacy's static isPoisonHurt flag, or false when that mod is not loaded.
 */
package com.mivitec.radweaponry.Compat;

import com.aizistral.enigmaticlegacy.handlers.EnigmaticEventHandler;
import com.mivitec.radweaponry.Utils.ModUtil;

public class ELCompat {
    public static boolean isPoison() {
        if (ModUtil.notLoaded("enigmaticlegacy")) return false;

        return EnigmaticEventHandler.isPoisonHurt;
    }
}
