// Stand-in for Minecraft 1.20.1's MobEffect (SRG names): category, colour, attribute modifiers and the tick hooks.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import javax.annotation.Nullable;
import java.util.*;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> f_19447_ = new LinkedHashMap<>();
    private final MobEffectCategory f_19448_;
    private final int f_19449_;
    @Nullable String f_19450_;

    protected MobEffect(MobEffectCategory category, int color) { f_19448_ = category; f_19449_ = color; }

    public MobEffectCategory m_19483_() { return f_19448_; } // getCategory
    public int m_19484_() { return f_19449_; } // getColor
    public boolean m_8093_() { return false; } // isInstantenous
    public boolean m_6584_(int duration, int amplifier) { return false; } // isDurationEffectTick
    public void m_6742_(LivingEntity entity, int amplifier) {} // applyEffectTick
    /**
     * Just runs the tick here; Minecraft's scales instant healing by the health factor and hurts
     * with indirect magic when a source is given.
     */
    public void m_19461_(@Nullable Entity direct, @Nullable Entity indirect, LivingEntity entity, int amplifier, double health) { // applyInstantenousEffect
        m_6742_(entity, amplifier);
    }
    public String m_19481_() { // getDescriptionId
        if (f_19450_ == null) {
            var key = net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getKey(this);
            // Minecraft's gives "effect.unregistered_sadface" for an unregistered effect and turns
            // slashes in the path into dots.
            f_19450_ = key == null ? "effect.unregistered" : "effect." + key.m_135827_() + "." + key.m_135815_();
        }
        return f_19450_;
    }
    public Component m_19482_() { return Component.m_237115_(m_19481_()); } // getDisplayName
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) { // addAttributeModifier
        f_19447_.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }
    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) { // removeAttributeModifiers
        f_19447_.forEach((attribute, modifier) -> { AttributeInstance instance = map.m_22146_(attribute); if (instance != null) instance.m_22130_(modifier); });
    }
    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) { // addAttributeModifiers
        f_19447_.forEach((attribute, modifier) -> {
            AttributeInstance instance = map.m_22146_(attribute);
            if (instance == null) return;
            instance.m_22130_(modifier);
            instance.m_22125_(new AttributeModifier(modifier.m_22209_(), m_19481_() + " " + amplifier, modifier.m_22218_() * (amplifier + 1), modifier.m_22217_()));
        });
    }
    /** Forge: the items that cure this effect (milk by default). */
    public List<ItemStack> getCurativeItems() { return new ArrayList<>(List.of(new ItemStack(Items.f_42455_))); }
}
