// Stand-in for Minecraft 1.20.1: Enchantment, only what the mod calls (SRG names).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraftforge.registries.ForgeRegistries;

/** An enchantment kind. Levels live on the stacks (see EnchantmentHelper). */
public abstract class Enchantment {
    private final Enchantment.Rarity rarity;
    /** category */
    public final EnchantmentCategory f_44672_;
    private final EquipmentSlot[] slots;
    private String descriptionId;
    private ResourceLocation registryName;

    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    /** Host side: sets the registry name (vanilla enchantments get theirs in Enchantments). */
    public Enchantment setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    /** Host side: the registry name, from Enchantments or ForgeRegistries.ENCHANTMENTS; null if unregistered. */
    public ResourceLocation getRegistryName() {
        if (registryName == null) registryName = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return registryName;
    }

    /** getDamageBonus */
    public float m_7335_(int level, MobType mobType) { return 0.0F; }

    /** doPostAttack: after the wielder hit the target */
    public void m_7677_(LivingEntity attacker, Entity target, int level) {}

    /** doPostHurt: after the wearer was hurt by the attacker */
    public void m_7675_(LivingEntity wearer, Entity attacker, int level) {}

    /** getDescriptionId: "enchantment.namespace.path" */
    public String m_44704_() {
        if (descriptionId == null) {
            ResourceLocation id = getRegistryName();
            if (id == null) return "enchantment.unregistered";
            descriptionId = "enchantment." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    @Override public String toString() {
        ResourceLocation id = getRegistryName();
        return "Enchantment{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }

    /** Enchantment.Rarity with its table weight. */
    public enum Rarity {
        COMMON(10),
        UNCOMMON(5),
        RARE(2),
        VERY_RARE(1);

        private final int weight;

        Rarity(int weight) { this.weight = weight; }
    }
}
