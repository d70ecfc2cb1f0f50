// Stand-in for Minecraft 1.20.1: Enchantment, only what the mod calls (SRG names).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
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

    /** getRarity */
    public Enchantment.Rarity m_44699_() { return rarity; }

    /** getMinLevel */
    public int m_44702_() { return 1; }

    /** getMaxLevel */
    public int m_6586_() { return 1; }

    /** getDamageProtection */
    public int m_7205_(int level, net.minecraft.world.damagesource.DamageSource source) { return 0; }

    /** getDamageBonus */
    public float m_7335_(int level, MobType mobType) { return 0.0F; }

    /** doPostAttack: after the wielder hit the target */
    public void m_7677_(LivingEntity attacker, Entity target, int level) {}

    /** doPostHurt: after the wearer was hurt by the attacker */
    public void m_7675_(LivingEntity wearer, Entity attacker, int level) {}

    /** isTreasureOnly */
    public boolean m_6591_() { return false; }

    /** isCurse */
    public boolean m_6589_() { return false; }

    /** isCompatibleWith */
    public final boolean m_44695_(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }

    /** checkCompatibility */
    protected boolean m_5975_(Enchantment other) { return this != other; }

    /** getDescriptionId: "enchantment.namespace.path" */
    public String m_44704_() {
        if (descriptionId == null) {
            ResourceLocation id = getRegistryName();
            if (id == null) return "enchantment.unregistered";
            descriptionId = "enchantment." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    /** canEnchant */
    public boolean m_6081_(ItemStack stack) { return f_44672_.m_7454_(stack.m_41720_()); }

    /** Forge: asks the stack's item */
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.canApplyAtEnchantingTable(this); }

    /** Forge */
    public boolean isAllowedOnBooks() { return true; }

    /** Host side: the slots this enchantment works from. */
    public EquipmentSlot[] getSlots() { return slots; }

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

        /** getWeight */
        public int m_44716_() { return weight; }
    }
}
