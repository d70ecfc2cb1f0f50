// Stand-in for Ars Nouveau: only what the mod calls.
package com.hollingsworth.arsnouveau.setup.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModPotions {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.f_256929_, "ars_nouveau");

    /** ars_nouveau:mana_regen, a beneficial effect (mana itself is not part of the stand-in). */
    public static final RegistryObject<MobEffect> MANA_REGEN_EFFECT =
            EFFECTS.register("mana_regen", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x8A2BE2) {});
}
