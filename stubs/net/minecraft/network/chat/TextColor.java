// Stand-in for Minecraft 1.20.1: TextColor, only what the mod calls (SRG names).
package net.minecraft.network.chat;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public final class TextColor {
    private static final Map<ChatFormatting, TextColor> LEGACY = new EnumMap<>(ChatFormatting.class);
    static {
        for (ChatFormatting f : ChatFormatting.values()) {
            if (f.m_126664_()) LEGACY.put(f, new TextColor(f.m_126665_(), f.m_126666_()));
        }
    }

    private final int value;
    @Nullable
    private final String name;

    private TextColor(int value, @Nullable String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    /** serialize: a legacy colour's name, otherwise "#RRGGBB" */
    public String m_131274_() { return name != null ? name : String.format(Locale.ROOT, "#%06X", value); }

    /** fromRgb */
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb, null); }

    /** fromLegacyFormat */
    @Nullable
    public static TextColor m_131270_(ChatFormatting formatting) { return LEGACY.get(formatting); }

    @Override
    public boolean equals(Object o) {
        // Also compares the name, unlike Minecraft, which matches on the RGB value alone, so here
        // a fromRgb colour never equals a legacy colour with the same value.
        return this == o || (o instanceof TextColor other && other.value == value && java.util.Objects.equals(other.name, name));
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(value, name); }

    @Override
    public String toString() { return m_131274_(); }
}
