// Stand-in for Minecraft 1.20.1: EnchantmentHelper, only what the mod calls (SRG names).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads and writes enchantments in a stack's NBT: "Enchantments" (or "StoredEnchantments" on an
 * enchanted book) holds {id:"ns:path", lvl:short} compounds.
 */
public class EnchantmentHelper {
    private static final String TAG_ID = "id";
    private static final String TAG_LVL = "lvl";

    /** storeEnchantment: a {id, lvl} compound */
    public static CompoundTag m_182443_(ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_(TAG_ID, String.valueOf(id));
        tag.m_128376_(TAG_LVL, (short) level);
        return tag;
    }

    /** getEnchantmentLevel(CompoundTag): clamped to 0..255 */
    public static int m_182438_(CompoundTag tag) { return Math.max(0, Math.min(255, tag.m_128451_(TAG_LVL))); }

    /** getEnchantmentId(CompoundTag) */
    public static ResourceLocation m_182446_(CompoundTag tag) { return ResourceLocation.m_135820_(tag.m_128461_(TAG_ID)); }

    /** getEnchantmentId(Enchantment) */
    public static ResourceLocation m_182432_(Enchantment enchantment) { return enchantment.getRegistryName(); }

    private static Enchantment byId(ResourceLocation id) {
        if (id == null) return null;
        Enchantment e = Enchantments.byName(id);
        return e != null ? e : ForgeRegistries.ENCHANTMENTS.getValue(id);
    }

    private static ListTag tags(ItemStack stack) {
        if (stack.m_150930_(Items.f_42690_)) {
            CompoundTag t = stack.m_41783_();
            return t != null ? t.m_128437_("StoredEnchantments", Tag.TAG_COMPOUND) : new ListTag();
        }
        return stack.m_41785_();
    }

    /** Forge: the level read straight from the stack's NBT */
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        ResourceLocation id = m_182432_(enchantment);
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag tag = list.m_128728_(i);
            ResourceLocation other = m_182446_(tag);
            if (other != null && other.equals(id)) return m_182438_(tag);
        }
        return 0;
    }

    /** getItemEnchantmentLevel (Forge: asks the stack) */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        return stack.getEnchantmentLevel(enchantment);
    }

    /** getEnchantments: enchantment -> level, in NBT order */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return m_44882_(tags(stack)); }

    /** deserializeEnchantments */
    public static Map<Enchantment, Integer> m_44882_(ListTag list) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag tag = list.m_128728_(i);
            Enchantment e = byId(m_182446_(tag));
            if (e != null) map.put(e, m_182438_(tag));
        }
        return map;
    }

    /** getEnchantmentLevel(Enchantment, LivingEntity): the highest level over the entity's hands and armor */
    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int best = 0;
        // Every slot the entity lists counts here, while Minecraft checks only the slots the
        // enchantment names. With looting, for example, a helmet carrying it would count here but
        // not in the game.
        for (ItemStack stack : entity.m_20158_()) best = Math.max(best, m_44843_(enchantment, stack));
        return best;
    }

    /** getDamageBonus: summed over the stack's enchantments */
    public static float m_44833_(ItemStack stack, MobType type) {
        float bonus = 0.0F;
        if (stack.m_41619_()) return bonus;
        for (Map.Entry<Enchantment, Integer> e : m_44831_(stack).entrySet()) bonus += e.getKey().m_7335_(e.getValue(), type);
        return bonus;
    }

    /** getSweepingDamageRatio: level / (level + 1) */
    public static float m_44821_(LivingEntity entity) {
        int level = m_44836_(Enchantments.f_44983_, entity);
        return level > 0 ? 1.0F - 1.0F / (level + 1) : 0.0F;
    }

    /** getMobLooting */
    public static int m_44930_(LivingEntity entity) { return m_44836_(Enchantments.f_44982_, entity); }

    /** getLoyalty */
    public static int m_44928_(ItemStack stack) { return m_44843_(Enchantments.f_44955_, stack); }

    /** getRiptide */
    public static int m_44932_(ItemStack stack) { return m_44843_(Enchantments.f_44957_, stack); }

    /** hasChanneling */
    public static boolean m_44936_(ItemStack stack) { return m_44843_(Enchantments.f_44958_, stack) > 0; }

    /** doPostHurtEffects: each enchantment on the victim's items reacts to the hit (attacker's main hand too, if a player) */
    public static void m_44823_(LivingEntity victim, Entity attacker) {
        if (victim != null) {
            for (ItemStack stack : victim.m_20158_()) {
                for (Map.Entry<Enchantment, Integer> e : m_44831_(stack).entrySet()) e.getKey().m_7675_(victim, attacker, e.getValue());
            }
        }
        if (attacker instanceof Player player) {
            // With a player attacker, this pass reads the attacker's main-hand item, while
            // Minecraft reads the victim's main hand here instead.
            for (Map.Entry<Enchantment, Integer> e : m_44831_(player.m_21205_()).entrySet()) e.getKey().m_7675_(victim, attacker, e.getValue());
        }
    }

    /** doPostDamageEffects: each enchantment on the attacker's items reacts to the hit */
    public static void m_44896_(LivingEntity attacker, Entity target) {
        if (attacker == null) return;
        for (ItemStack stack : attacker.m_20158_()) {
            for (Map.Entry<Enchantment, Integer> e : m_44831_(stack).entrySet()) e.getKey().m_7677_(attacker, target, e.getValue());
        }
        if (attacker instanceof Player) {
            for (Map.Entry<Enchantment, Integer> e : m_44831_(attacker.m_21205_()).entrySet()) e.getKey().m_7677_(attacker, target, e.getValue());
        }
    }
}
