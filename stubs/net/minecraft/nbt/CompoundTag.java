// Stand-in for Minecraft 1.20.1: CompoundTag, only what the mod calls (SRG names).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Named NBT values, read and written as Minecraft does (missing or mistyped keys read as 0/""/empty). */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags;

    /**
     * Keys iterate in insertion order here, while Minecraft's default compound uses a hash map
     * with no set order.
     */
    public CompoundTag() { this(new LinkedHashMap<>()); }

    protected CompoundTag(Map<String, Tag> tags) { this.tags = tags; }

    @Override public byte m_7060_() { return TAG_COMPOUND; }

    /** isEmpty */
    public boolean m_128456_() { return tags.isEmpty(); }

    /** put */
    public Tag m_128365_(String key, Tag value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }
    /** putByte */
    public void m_128344_(String key, byte v) { tags.put(key, ByteTag.m_128266_(v)); }
    /** putShort */
    public void m_128376_(String key, short v) { tags.put(key, ShortTag.m_129258_(v)); }
    /** putInt */
    public void m_128405_(String key, int v) { tags.put(key, IntTag.m_128679_(v)); }
    /** putLong */
    public void m_128356_(String key, long v) { tags.put(key, LongTag.m_128882_(v)); }
    /** putFloat */
    public void m_128350_(String key, float v) { tags.put(key, FloatTag.m_128566_(v)); }
    /** putDouble */
    public void m_128347_(String key, double v) { tags.put(key, DoubleTag.m_128500_(v)); }
    /** putString */
    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }
    /** putBoolean */
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }
    /** putUUID */
    public void m_128362_(String key, UUID id) {
        long most = id.getMostSignificantBits(), least = id.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    /** getTagType */
    public byte m_128435_(String key) { Tag t = tags.get(key); return t == null ? TAG_END : t.m_7060_(); }
    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /** contains(key, type); type 99 matches any number */
    public boolean m_128425_(String key, int type) {
        int actual = m_128435_(key);
        if (actual == type) return true;
        if (type != TAG_ANY_NUMERIC) return false;
        return actual >= TAG_BYTE && actual <= TAG_DOUBLE;
    }
    /** getUUID */
    public UUID m_128342_(String key) {
        Tag t = tags.get(key);
        if (!(t instanceof IntArrayTag a) || a.m_128648_().length != 4)
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4");
        int[] i = a.m_128648_();
        return new UUID((long) i[0] << 32 | i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | i[3] & 0xFFFFFFFFL);
    }

    private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }

    /** getByte */
    public byte m_128445_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7063_(); }
    /** getInt */
    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7047_(); }
    /** getLong */
    public long m_128454_(String key) { NumericTag n = num(key); return n == null ? 0L : n.m_7046_(); }
    /** getFloat */
    public float m_128457_(String key) { NumericTag n = num(key); return n == null ? 0F : n.m_7057_(); }
    /** getDouble */
    public double m_128459_(String key) { NumericTag n = num(key); return n == null ? 0D : n.m_7061_(); }
    /** getBoolean */
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    /** getString */
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    /** getCompound: a new empty compound when missing (not stored) */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** getList: the stored list when it is empty or holds the type; otherwise a new empty list */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l) {
            if (!l.isEmpty() && l.m_7264_() != type) return new ListTag();
            return l;
        }
        return new ListTag();
    }

    /** remove */
    public void m_128473_(String key) { tags.remove(key); }

    /** copy (deep) */
    @Override public CompoundTag m_6426_() {
        Map<String, Tag> copy = new LinkedHashMap<>();
        tags.forEach((k, v) -> copy.put(k, v.m_6426_()));
        return new CompoundTag(copy);
    }

    @Override public String m_7916_() { return toString(); }

    /**
     * Unlike Minecraft, whose text form sorts keys and quotes those that need it, this joins keys
     * in insertion order unquoted, each value printed by its own toString.
     */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
