// Stand-in for Minecraft 1.20.1: LongTag, only what the mod calls (SRG names).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;

    LongTag(long data) { this.data = data; }

    /** valueOf */
    public static LongTag m_128882_(long data) { return new LongTag(data); }

    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return TAG_LONG; }
    @Override public Tag m_6426_() { return this; }
}
