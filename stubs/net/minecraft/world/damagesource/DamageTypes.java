// Stand-in for Minecraft 1.20.1's DamageTypes (SRG names): the keys the mod and the host use, and their registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    private static final java.util.List<ResourceKey<DamageType>> PENDING = new java.util.ArrayList<>();
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack");
    public static final ResourceKey<DamageType> f_268566_ = key("mob_attack");
    public static final ResourceKey<DamageType> f_268511_ = key("mob_attack_no_aggro");
    public static final ResourceKey<DamageType> f_268515_ = key("magic");
    public static final ResourceKey<DamageType> f_268530_ = key("indirect_magic");
    public static final ResourceKey<DamageType> f_268440_ = key("thorns");
    public static final ResourceKey<DamageType> f_268450_ = key("lightning_bolt");
    public static final ResourceKey<DamageType> f_268684_ = key("in_fire");
    public static final ResourceKey<DamageType> f_268739_ = key("arrow");
    public static final ResourceKey<DamageType> f_268631_ = key("on_fire");
    public static final ResourceKey<DamageType> f_268565_ = key("explosion");
    public static final ResourceKey<DamageType> f_268724_ = key("generic");
    public static final ResourceKey<DamageType> f_268433_ = key("mob_projectile");
    public static final ResourceKey<DamageType> f_268534_ = key("trident");
    public static final ResourceKey<DamageType> f_268671_ = key("fall");
    public static final ResourceKey<DamageType> f_268612_ = key("fell_out_of_world");
    public static final ResourceKey<DamageType> f_268526_ = key("wither");
    public static final ResourceKey<DamageType> f_268641_ = key("generic_kill");
    public static final ResourceKey<DamageType> f_268576_ = key("thrown");
    public static final ResourceKey<DamageType> f_268468_ = key("player_explosion");

    private static ResourceKey<DamageType> key(String name) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
        PENDING.add(key);
        return key;
    }

    /** Host: a fresh damage type registry holding every key above. */
    public static MappedRegistry<DamageType> bootstrap() {
        MappedRegistry<DamageType> registry = new MappedRegistry<>(Registries.f_268580_);
        // Each type's message id is its key path, so in_fire gives "in_fire" where Minecraft's
        // gives "inFire", and each gets exhaustion 0.1, where Minecraft's magic, for one, has 0.0.
        for (ResourceKey<DamageType> key : PENDING) registry.register(key, new DamageType(key.m_135782_().m_135815_(), 0.1F));
        return registry;
    }
}
