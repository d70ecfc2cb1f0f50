// Stand-in for Minecraft 1.20.1: PotionUtils, only what the mod calls (SRG names).
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Potion NBT: "Potion" holds the potion's registry name, "CustomPotionEffects" a list of
 * {forge:id, Amplifier, Duration, Ambient, ShowParticles} compounds.
 */
public class PotionUtils {
    public static final String TAG_CUSTOM_POTION_EFFECTS = "CustomPotionEffects";
    public static final String TAG_POTION = "Potion";

    /** getMobEffects: the potion's effects then the custom ones (copies) */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) { return m_43566_(stack.m_41783_()); }

    /** getAllEffects(CompoundTag) */
    public static List<MobEffectInstance> m_43566_(CompoundTag tag) {
        List<MobEffectInstance> out = new ArrayList<>();
        for (MobEffectInstance e : m_43577_(tag).m_43488_()) out.add(copy(e));
        m_43568_(tag, out);
        return out;
    }

    /** getCustomEffects(ItemStack) */
    public static List<MobEffectInstance> m_43571_(ItemStack stack) {
        List<MobEffectInstance> out = new ArrayList<>();
        m_43568_(stack.m_41783_(), out);
        return out;
    }

    /** getCustomEffects(CompoundTag, List): appends the custom effects */
    public static void m_43568_(CompoundTag tag, List<MobEffectInstance> out) {
        if (tag == null || !tag.m_128425_(TAG_CUSTOM_POTION_EFFECTS, Tag.TAG_LIST)) return;
        ListTag list = tag.m_128437_(TAG_CUSTOM_POTION_EFFECTS, Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); ++i) {
            MobEffectInstance e = load(list.m_128728_(i));
            if (e != null) out.add(e);
        }
    }

    /** getPotion(ItemStack) */
    public static Potion m_43579_(ItemStack stack) { return m_43577_(stack.m_41783_()); }

    /** getPotion(CompoundTag): EMPTY when none */
    public static Potion m_43577_(CompoundTag tag) {
        // Potion.m_43489_ searches only this stub's Potions table, so a name that Minecraft's
        // potion registry knows but the table lacks gives EMPTY.
        return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_(TAG_POTION));
    }

    /** setPotion: writes the potion's name (EMPTY removes it); returns the stack */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation id = potion.getRegistryName();
        // A potion outside that table has no registry name, so its tag is removed just as for
        // EMPTY.
        if (potion == Potions.f_43598_ || id == null) stack.m_41749_(TAG_POTION);
        else stack.m_41784_().m_128359_(TAG_POTION, id.toString());
        return stack;
    }

    private static MobEffectInstance copy(MobEffectInstance e) {
        return new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_(), e.m_19571_(), e.m_19572_());
    }

    private static MobEffectInstance load(CompoundTag t) {
        ResourceLocation id = ResourceLocation.m_135820_(t.m_128461_("forge:id"));
        MobEffect effect = id == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(id);
        if (effect == null) return null;
        boolean particles = !t.m_128425_("ShowParticles", Tag.TAG_BYTE) || t.m_128471_("ShowParticles");
        // ShowIcon and hidden effects are not read here, unlike Minecraft's loader.
        return new MobEffectInstance(effect, t.m_128451_("Duration"), t.m_128445_("Amplifier"), t.m_128471_("Ambient"), particles);
    }
}
