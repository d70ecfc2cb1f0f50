// Stand-in for Minecraft 1.20.1's AttributeModifier (SRG names): an id, a name, an amount and an operation.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID f_22193_;
    private final String f_22194_;
    private final double f_22195_;
    private final Operation f_22196_;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        f_22193_ = id; f_22194_ = name; f_22195_ = amount; f_22196_ = operation;
    }

    public UUID m_22209_() { return f_22193_; } // getId
    public double m_22218_() { return f_22195_; } // getAmount
    public Operation m_22217_() { return f_22196_; } // getOperation
    /**
     * Text differs from Minecraft's toString, which labels each field and includes the id.
     */
    @Override public boolean equals(Object o) { return o instanceof AttributeModifier m && m.f_22193_.equals(f_22193_); }
    @Override public int hashCode() { return f_22193_.hashCode(); }
    @Override public String toString() { return "AttributeModifier{" + f_22195_ + ", " + f_22196_ + ", " + f_22194_ + "}"; }

    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
