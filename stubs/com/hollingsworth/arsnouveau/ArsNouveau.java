// Stand-in for Ars Nouveau: only what the mod calls.
package com.hollingsworth.arsnouveau;

import com.hollingsworth.arsnouveau.setup.registry.ModPotions;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("ars_nouveau")
public class ArsNouveau {
    public ArsNouveau() {
        ModPotions.EFFECTS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
