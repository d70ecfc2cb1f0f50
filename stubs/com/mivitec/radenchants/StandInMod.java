// Stand-in for the mod with id "radenchants": only what the mod calls, written from its calls.
package com.mivitec.radenchants;

import com.mivitec.radenchants.Effects.REEffects;
import com.mivitec.radenchants.Enchantment.REEnchants;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("radenchants")
public class StandInMod {
    public StandInMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        REEnchants.ENCHANTMENTS.register(bus);
        REEffects.EFFECTS.register(bus);
    }
}
