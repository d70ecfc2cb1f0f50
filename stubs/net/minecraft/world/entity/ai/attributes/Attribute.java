// Stand-in for Minecraft 1.20.1's Attribute (SRG names): a default value and its description id.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double f_22076_;
    private final String f_22078_;

    protected Attribute(String descriptionId, double defaultValue) { f_22078_ = descriptionId; f_22076_ = defaultValue; }

    public double m_22082_() { return f_22076_; } // getDefaultValue
    public double m_6740_(double value) { return value; } // sanitizeValue
    @Override public String toString() { return f_22078_; }
}
