// Stand-in for Enigmatic Legacy: only what the mod calls.
package com.aizistral.enigmaticlegacy;

import com.aizistral.enigmaticlegacy.handlers.EnigmaticEventHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod("enigmaticlegacy")
public class EnigmaticLegacy {
    public EnigmaticLegacy() {
        MinecraftForge.EVENT_BUS.register(new EnigmaticEventHandler());
    }
}
