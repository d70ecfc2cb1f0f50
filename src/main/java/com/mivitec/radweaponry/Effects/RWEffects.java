/*
 * Registers the mod's seven effects under the radweaponry namespace through one DeferredRegister.
 * Each entry passes a constructor reference, so the effect objects, and the config values their
 * constructors read, are created only when the register fills the registry.
 */
package com.mivitec.radweaponry.Effects;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class RWEffects {

	/**
	 * The RegistryObject fields resolve only after EFFECTS has run its registration; the string
	 * keys become the effect ids.
	 */
	public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.f_256929_, "radweaponry");

	public static final RegistryObject<MobEffect> GUST = EFFECTS.register("gust", GustEffect::new);
	public static final RegistryObject<MobEffect> HOT_STREAK = EFFECTS.register("hot_streak", HotStreakEffect::new);
	public static final RegistryObject<MobEffect> COLD_STREAK = EFFECTS.register("cold_streak", ColdStreakEffect::new);
	public static final RegistryObject<MobEffect> HEMORRHAGE = EFFECTS.register("hemorrhage", HemorrhageEffect::new);

	public static final RegistryObject<MobEffect> CONVERGENCE = EFFECTS.register("convergence", ConvergenceEffect::new);
	public static final RegistryObject<MobEffect> FRACTURED = EFFECTS.register("fractured", FracturedEffect::new);
	public static final RegistryObject<MobEffect> RIFTSTEP = EFFECTS.register("riftstep", RiftstepEffect::new);

}
