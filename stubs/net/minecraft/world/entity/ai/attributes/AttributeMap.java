// Stand-in for Minecraft 1.20.1's AttributeMap (SRG names): the attribute instances of one entity.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> f_22139_ = new LinkedHashMap<>();

    /** Host: gives the entity this attribute (its supplier in Minecraft). */
    public AttributeInstance add(Attribute attribute, double base) {
        AttributeInstance instance = f_22139_.computeIfAbsent(attribute, AttributeInstance::new);
        instance.m_22100_(base);
        return instance;
    }

    /**
     * Gives null for any attribute not passed to add, where Minecraft's map creates the instance
     * on demand if the entity's supplier has that attribute.
     */
    public AttributeInstance m_22146_(Attribute attribute) { return f_22139_.get(attribute); } // getInstance
    public boolean m_22171_(Attribute attribute) { return f_22139_.containsKey(attribute); } // hasAttribute
    public double m_22181_(Attribute attribute) { // getValue
        AttributeInstance instance = f_22139_.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }
    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) { // addTransientAttributeModifiers
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = f_22139_.get(attribute);
            if (instance != null) { instance.m_22120_(modifier.m_22209_()); instance.m_22118_(modifier); }
        });
    }
    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) { // removeAttributeModifiers
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = f_22139_.get(attribute);
            if (instance != null) instance.m_22130_(modifier);
        });
    }
}
