// Stand-in for Minecraft 1.20.1: ByteTag, only what the mod calls (SRG names).
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;

    ByteTag(byte data) { this.data = data; }

    /** valueOf */
    public static ByteTag m_128266_(byte data) { return new ByteTag(data); }

    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return TAG_BYTE; }
    @Override public Tag m_6426_() { return this; }
}
