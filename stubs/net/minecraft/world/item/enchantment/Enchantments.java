// Stand-in for Minecraft 1.20.1: Enchantments, only what the mod calls (SRG names).
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;

/** The vanilla enchantments, each with its registry name, category and maximum level. */
public class Enchantments {
    /**
     * Swift sneak, a Minecraft 1.20.1 enchantment, is not in this table. byName gives null for it,
     * so EnchantmentHelper falls back to the Forge registry.
     */
    private static final Map<ResourceLocation, Enchantment> BY_NAME = new LinkedHashMap<>();
    /**
     * Every enchantment in this table gets only the main-hand slot, while in Minecraft armor
     * enchantments such as protection list the armor slots.
     */
    private static final EquipmentSlot[] HANDS = {EquipmentSlot.MAINHAND};

    /** ALL_DAMAGE_PROTECTION */
    public static final Enchantment f_44965_ = reg("protection", EnchantmentCategory.ARMOR, 4, Enchantment.Rarity.COMMON);
    /** FIRE_PROTECTION */
    public static final Enchantment f_44966_ = reg("fire_protection", EnchantmentCategory.ARMOR, 4, Enchantment.Rarity.UNCOMMON);
    /** FALL_PROTECTION */
    public static final Enchantment f_44967_ = reg("feather_falling", EnchantmentCategory.ARMOR_FEET, 4, Enchantment.Rarity.UNCOMMON);
    /** BLAST_PROTECTION */
    public static final Enchantment f_44968_ = reg("blast_protection", EnchantmentCategory.ARMOR, 4, Enchantment.Rarity.RARE);
    /** PROJECTILE_PROTECTION */
    public static final Enchantment f_44969_ = reg("projectile_protection", EnchantmentCategory.ARMOR, 4, Enchantment.Rarity.UNCOMMON);
    /** RESPIRATION */
    public static final Enchantment f_44970_ = reg("respiration", EnchantmentCategory.ARMOR_HEAD, 3, Enchantment.Rarity.RARE);
    /** AQUA_AFFINITY */
    public static final Enchantment f_44971_ = reg("aqua_affinity", EnchantmentCategory.ARMOR_HEAD, 1, Enchantment.Rarity.RARE);
    /** THORNS */
    public static final Enchantment f_44972_ = reg("thorns", EnchantmentCategory.ARMOR_CHEST, 3, Enchantment.Rarity.VERY_RARE);
    /** DEPTH_STRIDER */
    public static final Enchantment f_44973_ = reg("depth_strider", EnchantmentCategory.ARMOR_FEET, 3, Enchantment.Rarity.RARE);
    /** FROST_WALKER */
    public static final Enchantment f_44974_ = reg("frost_walker", EnchantmentCategory.ARMOR_FEET, 2, Enchantment.Rarity.RARE);
    /** BINDING_CURSE */
    public static final Enchantment f_44975_ = reg("binding_curse", EnchantmentCategory.WEARABLE, 1, Enchantment.Rarity.VERY_RARE);
    /** SOUL_SPEED */
    public static final Enchantment f_44976_ = reg("soul_speed", EnchantmentCategory.ARMOR_FEET, 3, Enchantment.Rarity.VERY_RARE);
    /** SHARPNESS */
    public static final Enchantment f_44977_ = new Simple("sharpness", EnchantmentCategory.WEAPON, 5, Enchantment.Rarity.COMMON) {
        @Override public float m_7335_(int level, MobType type) { return 1.0F + Math.max(0, level - 1) * 0.5F; }
    }.register();
    /** SMITE */
    public static final Enchantment f_44978_ = new Simple("smite", EnchantmentCategory.WEAPON, 5, Enchantment.Rarity.UNCOMMON) {
        @Override public float m_7335_(int level, MobType type) { return type == MobType.f_21641_ ? level * 2.5F : 0.0F; }
    }.register();
    /** BANE_OF_ARTHROPODS */
    public static final Enchantment f_44979_ = new Simple("bane_of_arthropods", EnchantmentCategory.WEAPON, 5, Enchantment.Rarity.UNCOMMON) {
        // Only the damage bonus is given here. Minecraft's bane of arthropods also slows an
        // arthropod it hits, which this entry's empty post-attack hook leaves out.
        @Override public float m_7335_(int level, MobType type) { return type == MobType.f_21642_ ? level * 2.5F : 0.0F; }
    }.register();
    /** KNOCKBACK */
    public static final Enchantment f_44980_ = reg("knockback", EnchantmentCategory.WEAPON, 2, Enchantment.Rarity.UNCOMMON);
    /** FIRE_ASPECT */
    public static final Enchantment f_44981_ = reg("fire_aspect", EnchantmentCategory.WEAPON, 2, Enchantment.Rarity.RARE);
    /** MOB_LOOTING */
    public static final Enchantment f_44982_ = reg("looting", EnchantmentCategory.WEAPON, 3, Enchantment.Rarity.RARE);
    /** SWEEPING_EDGE */
    public static final Enchantment f_44983_ = reg("sweeping", EnchantmentCategory.WEAPON, 3, Enchantment.Rarity.RARE);
    /** BLOCK_EFFICIENCY */
    public static final Enchantment f_44984_ = reg("efficiency", EnchantmentCategory.DIGGER, 5, Enchantment.Rarity.COMMON);
    /** SILK_TOUCH */
    public static final Enchantment f_44985_ = reg("silk_touch", EnchantmentCategory.DIGGER, 1, Enchantment.Rarity.VERY_RARE);
    /** UNBREAKING */
    public static final Enchantment f_44986_ = reg("unbreaking", EnchantmentCategory.BREAKABLE, 3, Enchantment.Rarity.UNCOMMON);
    /** BLOCK_FORTUNE */
    public static final Enchantment f_44987_ = reg("fortune", EnchantmentCategory.DIGGER, 3, Enchantment.Rarity.RARE);
    /** POWER_ARROWS */
    public static final Enchantment f_44988_ = reg("power", EnchantmentCategory.BOW, 5, Enchantment.Rarity.COMMON);
    /** PUNCH_ARROWS */
    public static final Enchantment f_44989_ = reg("punch", EnchantmentCategory.BOW, 2, Enchantment.Rarity.RARE);
    /** FLAMING_ARROWS */
    public static final Enchantment f_44990_ = reg("flame", EnchantmentCategory.BOW, 1, Enchantment.Rarity.RARE);
    /** INFINITY_ARROWS */
    public static final Enchantment f_44952_ = reg("infinity", EnchantmentCategory.BOW, 1, Enchantment.Rarity.VERY_RARE);
    /** FISHING_LUCK */
    public static final Enchantment f_44953_ = reg("luck_of_the_sea", EnchantmentCategory.FISHING_ROD, 3, Enchantment.Rarity.RARE);
    /** FISHING_SPEED */
    public static final Enchantment f_44954_ = reg("lure", EnchantmentCategory.FISHING_ROD, 3, Enchantment.Rarity.RARE);
    /** LOYALTY */
    public static final Enchantment f_44955_ = reg("loyalty", EnchantmentCategory.TRIDENT, 3, Enchantment.Rarity.UNCOMMON);
    /** IMPALING */
    public static final Enchantment f_44956_ = reg("impaling", EnchantmentCategory.TRIDENT, 5, Enchantment.Rarity.RARE);
    /** RIPTIDE */
    public static final Enchantment f_44957_ = reg("riptide", EnchantmentCategory.TRIDENT, 3, Enchantment.Rarity.RARE);
    /** CHANNELING */
    public static final Enchantment f_44958_ = reg("channeling", EnchantmentCategory.TRIDENT, 1, Enchantment.Rarity.VERY_RARE);
    /** MULTISHOT */
    public static final Enchantment f_44959_ = reg("multishot", EnchantmentCategory.CROSSBOW, 1, Enchantment.Rarity.RARE);
    /** QUICK_CHARGE */
    public static final Enchantment f_44960_ = reg("quick_charge", EnchantmentCategory.CROSSBOW, 3, Enchantment.Rarity.UNCOMMON);
    /** PIERCING */
    public static final Enchantment f_44961_ = reg("piercing", EnchantmentCategory.CROSSBOW, 4, Enchantment.Rarity.COMMON);
    /** MENDING */
    public static final Enchantment f_44962_ = reg("mending", EnchantmentCategory.BREAKABLE, 1, Enchantment.Rarity.RARE);
    /** VANISHING_CURSE */
    public static final Enchantment f_44963_ = reg("vanishing_curse", EnchantmentCategory.VANISHABLE, 1, Enchantment.Rarity.VERY_RARE);

    static {
        // Vanilla entries are in the Forge registry from the start, as in the game.
        for (Map.Entry<ResourceLocation, Enchantment> e : BY_NAME.entrySet()) {
            if (!net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.containsKey(e.getKey())
                    && !net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.containsValue(e.getValue()))
                net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.register(e.getKey(), e.getValue());
        }
    }

    /** Host side: makes sure the vanilla enchantments exist and are registered. */
    public static void bootstrap() {}

    /**
     * Entries built here keep the empty base hooks and a zero damage bonus, so thorns, for one,
     * never hurts an attacker in this stub, unlike Minecraft.
     */
    private static Enchantment reg(String name, EnchantmentCategory category, int maxLevel, Enchantment.Rarity rarity) {
        return new Simple(name, category, maxLevel, rarity).register();
    }

    /** Host side: every vanilla enchantment by registry name, in declaration order. */
    public static Map<ResourceLocation, Enchantment> all() { return Collections.unmodifiableMap(BY_NAME); }

    /** Host side: a vanilla enchantment by registry name, or null. */
    public static Enchantment byName(ResourceLocation name) { return BY_NAME.get(name); }

    /** A vanilla enchantment: name, category, max level; curses and treasure as in vanilla. */
    private static class Simple extends Enchantment {
        private final String name;
        private final int maxLevel;

        Simple(String name, EnchantmentCategory category, int maxLevel, Enchantment.Rarity rarity) {
            super(rarity, category, HANDS);
            this.name = name;
            this.maxLevel = maxLevel;
        }

        Enchantment register() {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", name);
            setRegistryName(id);
            BY_NAME.put(id, this);
            return this;
        }
    }
}
