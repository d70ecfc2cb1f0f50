// Stand-in for Minecraft 1.20.1: Style, only what the mod calls (SRG names).
package net.minecraft.network.chat;

import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/** An immutable text style: colour and the five formats; null means "inherit". */
public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null, null, null, null, null);

    /**
     * Holds only the colour and the five formats; Minecraft's Style also carries a click event, a
     * hover event, an insertion and a font, and it compares and prints them too.
     */
    @Nullable final TextColor color;
    @Nullable final Boolean bold;
    @Nullable final Boolean italic;
    @Nullable final Boolean underlined;
    @Nullable final Boolean strikethrough;
    @Nullable final Boolean obfuscated;

    private Style(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic,
                  @Nullable Boolean underlined, @Nullable Boolean strikethrough, @Nullable Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** isEmpty */
    public boolean m_131179_() { return this.equals(f_131099_); }

    /** withColor(TextColor) */
    public Style m_131148_(@Nullable TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated); }

    /** withColor(int rgb) */
    public Style m_178520_(int rgb) { return m_131148_(TextColor.m_131266_(rgb)); }

    /** withBold */
    public Style m_131136_(@Nullable Boolean b) { return new Style(color, b, italic, underlined, strikethrough, obfuscated); }

    /** withItalic */
    public Style m_131155_(@Nullable Boolean b) { return new Style(color, bold, b, underlined, strikethrough, obfuscated); }

    /** withUnderlined */
    public Style m_131162_(@Nullable Boolean b) { return new Style(color, bold, italic, b, strikethrough, obfuscated); }

    /** withStrikethrough */
    public Style m_178522_(@Nullable Boolean b) { return new Style(color, bold, italic, underlined, b, obfuscated); }

    /** withObfuscated */
    public Style m_178524_(@Nullable Boolean b) { return new Style(color, bold, italic, underlined, strikethrough, b); }

    /** applyFormat: a colour replaces the colour, a format switches that format on, RESET clears all. */
    public Style m_131157_(ChatFormatting f) {
        switch (f) {
            case OBFUSCATED: return m_178524_(true);
            case BOLD: return m_131136_(true);
            case STRIKETHROUGH: return m_178522_(true);
            case UNDERLINE: return m_131162_(true);
            case ITALIC: return m_131155_(true);
            case RESET: return f_131099_;
            default: return m_131148_(TextColor.m_131270_(f));
        }
    }

    /** applyTo: this style's set values over the given parent style. */
    public Style m_131146_(Style parent) {
        if (this == f_131099_) return parent;
        if (parent == f_131099_) return this;
        return new Style(
                color != null ? color : parent.color,
                bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Style s)) return false;
        return Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
                && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough)
                && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override
    public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated); }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
