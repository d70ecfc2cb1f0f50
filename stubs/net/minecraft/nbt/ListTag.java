// Stand-in for Minecraft 1.20.1: ListTag, only what the mod calls (SRG names).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** NBT list whose elements all share one type (fixed by the first element added). */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list;
    private byte type;

    public ListTag() { this(new ArrayList<>(), TAG_END); }

    ListTag(List<Tag> list, byte type) { this.list = list; this.type = type; }

    @Override public byte m_7060_() { return TAG_LIST; }
    /** getElementType */
    public int m_7264_() { return type; }

    private boolean accepts(Tag t) {
        if (t.m_7060_() == TAG_END) return false;
        if (type == TAG_END) { type = t.m_7060_(); return true; }
        return type == t.m_7060_();
    }

    @Override public int size() { return list.size(); }
    @Override public Tag get(int i) { return list.get(i); }

    @Override public Tag set(int i, Tag t) {
        Tag old = list.get(i);
        if (!accepts(t)) throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", t.m_7060_(), type));
        list.set(i, t);
        return old;
    }

    @Override public void add(int i, Tag t) {
        if (!accepts(t)) throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", t.m_7060_(), type));
        list.add(i, t);
    }

    @Override public Tag remove(int i) {
        Tag old = list.remove(i);
        if (list.isEmpty()) type = TAG_END;
        return old;
    }

    @Override public void clear() { list.clear(); type = TAG_END; }

    /** getCompound */
    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
    /** getString: the element as a string (its text for a string tag) */
    public String m_128778_(int i) {
        if (i < 0 || i >= list.size()) return "";
        Tag t = list.get(i);
        return t instanceof StringTag ? t.m_7916_() : t.toString();
    }

    /** copy (deep) */
    @Override public ListTag m_6426_() {
        List<Tag> copy = new ArrayList<>();
        for (Tag t : list) copy.add(t.m_6426_());
        return new ListTag(copy, type);
    }

    @Override public String m_7916_() { return toString(); }
    /**
     * Dropping every ", " from the whole text also changes string elements that contain a comma
     * and a space, unlike Minecraft, which joins the elements with commas and leaves each
     * element's own text as it is.
     */
    @Override public String toString() { return list.toString().replace(", ", ","); }
}
