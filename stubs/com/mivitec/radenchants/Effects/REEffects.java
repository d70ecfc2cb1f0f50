// Stand-in for the mod with id "radenchants": only what the mod calls, written from its calls.
package com.mivitec.radenchants.Effects;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class REEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.f_256929_, "radenchants");

    /** radenchants:hidden, a beneficial marker effect. */
    public static final RegistryObject<MobEffect> HIDDEN =
            EFFECTS.register("hidden", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x2E2E3A) {});
}
