// Stand-in for Minecraft 1.20.1: ShortTag, only what the mod calls (SRG names).
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;

    ShortTag(short data) { this.data = data; }

    /** valueOf */
    public static ShortTag m_129258_(short data) { return new ShortTag(data); }

    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return TAG_SHORT; }
    @Override public Tag m_6426_() { return this; }
}
