// Stand-in for Minecraft 1.20.1: Potions, only what the mod calls (SRG names).
package net.minecraft.world.item.alchemy;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/** Vanilla potions (a subset) with their registry names and effects. */
public class Potions {
    private static final Map<ResourceLocation, Potion> BY_NAME = new LinkedHashMap<>();

    /** EMPTY */
    public static final Potion f_43598_ = reg("empty", new Potion());
    /** WATER */
    public static final Potion f_43599_ = reg("water", new Potion());
    /** AWKWARD */
    public static final Potion f_43602_ = reg("awkward", new Potion());
    /** NIGHT_VISION */
    public static final Potion f_43603_ = reg("night_vision", new Potion(new MobEffectInstance(MobEffects.f_19611_, 3600)));
    /** INVISIBILITY */
    public static final Potion f_43605_ = reg("invisibility", new Potion(new MobEffectInstance(MobEffects.f_19609_, 3600)));
    /** FIRE_RESISTANCE */
    public static final Potion f_43610_ = reg("fire_resistance", new Potion(new MobEffectInstance(MobEffects.f_19607_, 3600)));
    /** SWIFTNESS */
    public static final Potion f_43612_ = reg("swiftness", new Potion(new MobEffectInstance(MobEffects.f_19596_, 3600)));
    /** POISON */
    public static final Potion f_43584_ = reg("poison", new Potion(new MobEffectInstance(MobEffects.f_19614_, 900)));
    /** LONG_POISON */
    public static final Potion f_43585_ = reg("long_poison", new Potion("poison", new MobEffectInstance(MobEffects.f_19614_, 1800)));
    /** STRONG_POISON */
    public static final Potion f_43586_ = reg("strong_poison", new Potion("poison", new MobEffectInstance(MobEffects.f_19614_, 432, 1)));
    /** REGENERATION */
    public static final Potion f_43587_ = reg("regeneration", new Potion(new MobEffectInstance(MobEffects.f_19605_, 900)));
    /** STRENGTH */
    public static final Potion f_43590_ = reg("strength", new Potion(new MobEffectInstance(MobEffects.f_19600_, 3600)));

    private static Potion reg(String name, Potion potion) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", name);
        potion.registryName = id;
        BY_NAME.put(id, potion);
        return potion;
    }

    /** Host side: the potions here by registry name. */
    public static Map<ResourceLocation, Potion> all() { return Collections.unmodifiableMap(BY_NAME); }

    /** Host side: a potion by registry name, or null. */
    public static Potion byName(ResourceLocation id) { return BY_NAME.get(id); }
}
