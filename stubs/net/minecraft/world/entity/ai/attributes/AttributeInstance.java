// Stand-in for Minecraft 1.20.1's AttributeInstance (SRG names): a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final Attribute f_22097_;
    private final Map<UUID, AttributeModifier> f_22100_ = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private double f_22101_;

    public AttributeInstance(Attribute attribute) { f_22097_ = attribute; f_22101_ = attribute.m_22082_(); }

    /**
     * Recomputes on every call; Minecraft caches the value and tells the owning map when it
     * changes.
     */
    public double m_22135_() { // getValue
        double base = f_22101_;
        for (AttributeModifier m : f_22100_.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        double value = base;
        for (AttributeModifier m : f_22100_.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.m_22218_();
        for (AttributeModifier m : f_22100_.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0D + m.m_22218_();
        return f_22097_.m_6740_(value);
    }
    public double m_22115_() { return f_22101_; } // getBaseValue
    public void m_22100_(double value) { f_22101_ = value; } // setBaseValue
    public void m_22118_(AttributeModifier m) { // addTransientModifier
        if (f_22100_.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    public void m_22125_(AttributeModifier m) { m_22118_(m); permanent.add(m.m_22209_()); } // addPermanentModifier
    public void m_22130_(AttributeModifier m) { m_22120_(m.m_22209_()); } // removeModifier
    public void m_22120_(UUID id) { f_22100_.remove(id); permanent.remove(id); } // removeModifier
    public void m_22132_() { f_22100_.clear(); permanent.clear(); } // removeModifiers
    public void m_22102_(AttributeInstance other) { f_22101_ = other.f_22101_; m_22132_(); f_22100_.putAll(other.f_22100_); permanent.addAll(other.permanent); } // replaceFrom
}
