// Stand-in for Minecraft 1.20.1: DoubleTag, only what the mod calls (SRG names).
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;

    DoubleTag(double data) { this.data = data; }

    /** valueOf */
    public static DoubleTag m_128500_(double data) { return new DoubleTag(data); }

    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return TAG_DOUBLE; }
    @Override public Tag m_6426_() { return this; }
}
