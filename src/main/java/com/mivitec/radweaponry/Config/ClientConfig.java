/*
 * Declares the client-side Forge config spec. A static initializer defines integer texture
 * selectors under an "Alt Textures" section and two boolean toggles under "Misc", then builds
 * CLIENT_SPEC from the shared BUILDER. Every define has to run before build. The value handles can
 * be read only once the spec is registered and loaded.
 */
package com.mivitec.radweaponry.Config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "radweaponry", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientConfig {
	
    public static final Builder BUILDER = new Builder();

	public static final IntValue STYLE_SOLUNA_BLADE;
	public static final IntValue STYLE_SCORPION_BLADE;
	public static final IntValue STYLE_STARHAWK;
	public static final IntValue STYLE_POWER_POLE;
	public static final IntValue STYLE_GUNBLADE;
	public static final IntValue STYLE_LIGHTNING_HAMMER;
	public static final IntValue STYLE_REVENANTS_EDGE;

	public static final BooleanValue WAYPOINTS_QUESTING_SWORD;
	public static final BooleanValue LORE_TOOLTIPS;

	public static final ForgeConfigSpec CLIENT_SPEC;
	
	static
	{
		// push nests the keys that follow under this section until the matching pop; without the
		// pop, "Misc" would end up nested inside it.
		BUILDER.push("Alt Textures");
		STYLE_SOLUNA_BLADE = BUILDER
				.comment("Texture for Soluna Blade")
				.defineInRange("styleSolunaBlade", 0, 0, 1);
		
		// Unlike the other selectors, this range allows 0 to 3, giving four selectable values;
		// every selector defaults to 0.
		STYLE_SCORPION_BLADE = BUILDER
				.comment("Texture for Scorpion Blade")
				.defineInRange("styleScorpionBlade", 0, 0, 3);
		
		STYLE_STARHAWK = BUILDER
				.comment("Texture for Starhawk")
				.defineInRange("styleStarhawk", 0, 0, 1);

		STYLE_POWER_POLE = BUILDER
				.comment("Texture for Power Pole")
				.defineInRange("stylePowerPole", 0, 0, 1);

		STYLE_GUNBLADE = BUILDER
				.comment("Texture for Kalos")
				.defineInRange("styleGunblade", 0, 0, 1);

		STYLE_LIGHTNING_HAMMER = BUILDER
				.comment("Texture for Thundercracker")
				.defineInRange("styleLightningHammer", 0, 0, 1);

		STYLE_REVENANTS_EDGE = BUILDER
				.comment("Texture for Revenant's Edge")
				.defineInRange("styleRevenantsEdge", 0, 0, 1);
		BUILDER.pop();

		BUILDER.push("Misc");
		
		WAYPOINTS_QUESTING_SWORD = BUILDER
				.comment("Enable Questing Sword - Cartographer's Mark (Requires Xaero's)")
				.define("questingSwordAutoWaypoint", true);
		
		LORE_TOOLTIPS = BUILDER
				.comment("Enable Lore Tooltips (Hold ALT)")
				.define("loreTooltips", true);
		
		BUILDER.pop();
	
		// build runs last so the spec captures both sections and all nine values.
		CLIENT_SPEC = BUILDER.build();
	}
}
