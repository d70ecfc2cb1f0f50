// Stand-in for Passive Skill Tree: only what the mod calls.
package daripher.skilltree.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class PSTDamageTypes {
    public static final ResourceKey<DamageType> POISON =
            ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.fromNamespaceAndPath("skilltree", "poison"));
}
