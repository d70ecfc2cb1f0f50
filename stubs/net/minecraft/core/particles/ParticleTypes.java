// Stand-in for Minecraft 1.20.1: ParticleTypes, only what the mod calls (SRG names).
package net.minecraft.core.particles;

/** The vanilla particle types the mod spawns, each a distinct type with its vanilla id. */
public class ParticleTypes {
    /** FLAME */
    public static final SimpleParticleType f_123744_ = simple("flame");
    /** SOUL */
    public static final SimpleParticleType f_123746_ = simple("soul");
    /** FLASH */
    public static final SimpleParticleType f_123747_ = simple("flash");
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = simple("smoke");
    /** SQUID_INK */
    public static final SimpleParticleType f_123765_ = simple("squid_ink");
    /** SWEEP_ATTACK */
    public static final SimpleParticleType f_123766_ = simple("sweep_attack");
    /** WITCH */
    public static final SimpleParticleType f_123771_ = simple("witch");
    /** CRIMSON_SPORE */
    public static final SimpleParticleType f_123784_ = simple("crimson_spore");
    /** WHITE_ASH */
    public static final SimpleParticleType f_123790_ = simple("white_ash");
    /** DUST */
    public static final ParticleType<DustParticleOptions> f_123805_ = new ParticleType<>(false, "minecraft:dust");
    /** BLOCK */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(false, "minecraft:block");
    /** ENCHANTED_HIT */
    public static final SimpleParticleType f_123808_ = simple("enchanted_hit");
    /** END_ROD */
    public static final SimpleParticleType f_123810_ = simple("end_rod");
    /** EXPLOSION_EMITTER */
    public static final SimpleParticleType f_123812_ = new SimpleParticleType(true, "minecraft:explosion_emitter");
    /** EXPLOSION */
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(true, "minecraft:explosion");
    /** ELECTRIC_SPARK */
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(true, "minecraft:electric_spark");
    /** SMALL_FLAME */
    public static final SimpleParticleType f_175834_ = simple("small_flame");
    /** SCULK_SOUL */
    public static final SimpleParticleType f_235898_ = simple("sculk_soul");
    /** SONIC_BOOM */
    public static final SimpleParticleType f_235902_ = new SimpleParticleType(true, "minecraft:sonic_boom");

    private static SimpleParticleType simple(String path) {
        return new SimpleParticleType(false, "minecraft:" + path);
    }
}
