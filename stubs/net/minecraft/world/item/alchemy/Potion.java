// Stand-in for Minecraft 1.20.1: Potion, only what the mod calls (SRG names).
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;

/** A potion kind: a name and the effects a bottle of it gives. */
public class Potion {
    private final String name;
    private final List<MobEffectInstance> effects;
    ResourceLocation registryName;

    public Potion(MobEffectInstance... effects) { this(null, effects); }

    public Potion(String name, MobEffectInstance... effects) {
        this.name = name;
        this.effects = List.of(effects);
    }

    /** byName: a vanilla potion by registry name, EMPTY when unknown */
    public static Potion m_43489_(String name) {
        ResourceLocation id = ResourceLocation.m_135820_(name);
        Potion p = id == null ? null : Potions.byName(id);
        return p == null ? Potions.f_43598_ : p;
    }

    /** getName: prefix + the potion's name */
    public String m_43492_(String prefix) {
        return prefix + (name != null ? name : registryName == null ? "empty" : registryName.m_135815_());
    }

    /** getEffects (templates; PotionUtils hands out copies) */
    public List<MobEffectInstance> m_43488_() { return effects; }

    /** Host side: the registry name, or null. */
    public ResourceLocation getRegistryName() { return registryName; }

    @Override public String toString() { return "Potion{" + registryName + "}"; }
}
