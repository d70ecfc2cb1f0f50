// Stand-in for Minecraft 1.20.1: TranslatableContents, only what the mod calls (SRG names).
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.annotation.Nullable;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

/**
 * A translation key with its arguments. The text is looked up in I18n's language map when read
 * (a missing key shows the fallback, else the key itself) and "%s" / "%1$s" / "%%" are filled
 * from the arguments; a format that does not fit its arguments shows the raw format text.
 */
public class TranslatableContents implements ComponentContents {
    private static final Object[] NO_ARGS = new Object[0];
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String key;
    @Nullable
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, @Nullable String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args == null ? NO_ARGS : args;
    }

    /** getKey */
    public String m_237508_() { return key; }

    /** getArgs */
    public Object[] m_237523_() { return args; }

    @Override
    public String resolve() {
        String format = I18n.language().get(key);
        if (format == null) format = fallback != null ? fallback : key;
        try {
            return decompose(format);
        } catch (IllegalArgumentException e) {
            return format;
        }
    }

    private String decompose(String format) {
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT.matcher(format);
        int next = 0;
        int pos = 0;
        while (m.find(pos)) {
            out.append(format, pos, m.start());
            String conv = m.group(2);
            if ("%".equals(conv) && m.group(1) == null) {
                out.append('%');
            } else if ("s".equals(conv)) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                out.append(argText(index));
            } else {
                throw new IllegalArgumentException("Unsupported format: '" + m.group() + "'");
            }
            pos = m.end();
        }
        out.append(format.substring(pos));
        return out.toString();
    }

    private String argText(int index) {
        if (index < 0 || index >= args.length) throw new IllegalArgumentException("Missing argument " + index + " for " + key);
        Object arg = args[index];
        return arg instanceof Component c ? c.getString() : String.valueOf(arg);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TranslatableContents t && key.equals(t.key)
                && Objects.equals(fallback, t.fallback) && Arrays.equals(args, t.args));
    }

    @Override
    public int hashCode() { return Objects.hash(key, fallback, Arrays.hashCode(args)); }

    @Override
    public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
