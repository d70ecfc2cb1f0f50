// Stand-in for Ars Elemental: only what the mod calls.
package alexthw.ars_elemental.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public class ModRegistry {
    /** Damage type tag ars_elemental:fire_damage; its members come from the damage type tag data. */
    public static final TagKey<DamageType> FIRE_DAMAGE =
            TagKey.m_203882_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("ars_elemental", "fire_damage"));

    /** Damage type ars_elemental:magic_fire. */
    public static final ResourceKey<DamageType> MAGIC_FIRE =
            ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("ars_elemental", "magic_fire"));
}
