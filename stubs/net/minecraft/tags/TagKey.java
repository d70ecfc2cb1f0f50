// Stand-in for Minecraft 1.20.1: TagKey, only what the mod calls (SRG names).
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A named tag of one registry ("items", "blocks", ...). Its members are ids, resolved lazily on first
 * use from the data pack JSON on the classpath (data/&lt;ns&gt;/tags/&lt;registry&gt;/&lt;path&gt;.json, every copy
 * merged, "replace" honoured, "#tag" entries followed) on top of the built-in defaults the stand-in
 * gives for vanilla tags (Minecraft's own data is not shipped here).
 */
public final class TagKey<T> {
    private static final Map<String, TagKey<?>> INTERNED = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> DEFAULTS = new ConcurrentHashMap<>();

    private final String registry;
    private final ResourceLocation location;
    private volatile Set<ResourceLocation> resolved;

    private TagKey(String registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** Host side: the one key of that registry folder ("items", "blocks") and id. */
    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> of(String registry, ResourceLocation location) {
        return (TagKey<T>) INTERNED.computeIfAbsent(registry + "|" + location, k -> new TagKey<>(registry, location));
    }

    /** create: a tag of the registry named by the key (e.g. damage types, data/<ns>/tags/damage_type/) */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return of(folderOf(registryKey.m_135782_()), location);
    }

    /** The data folder of a registry's tags: the registry's path, plural for the few legacy ones. */
    private static String folderOf(ResourceLocation registry) {
        String path = registry.m_135815_();
        return switch (path) {
            case "item", "block", "entity_type", "fluid", "game_event" -> path + "s";
            default -> path;
        };
    }

    /** Host side: adds built-in members (ids, or "#ns:tag" references) beneath the data pack files. */
    public TagKey<T> addDefaults(String... ids) {
        Set<String> set = DEFAULTS.computeIfAbsent(registry + "|" + location, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        for (String id : ids) {
            ResourceLocation.parse(id.startsWith("#") ? id.substring(1) : id); // validates
            set.add(id);
        }
        reloadAll();
        return this;
    }

    /** Host side: forgets every resolved tag so the next check reads the files again. */
    public static void reloadAll() {
        for (TagKey<?> key : INTERNED.values()) key.resolved = null;
    }

    /** Host side: the member ids (tags followed). */
    public Set<ResourceLocation> members() {
        Set<ResourceLocation> r = resolved;
        if (r == null) {
            r = Collections.unmodifiableSet(resolve(new HashSet<>()));
            resolved = r;
        }
        return r;
    }

    /** Host side: whether the id is in this tag. */
    public boolean containsId(ResourceLocation id) {
        return id != null && members().contains(id);
    }

    private Set<ResourceLocation> resolve(Set<String> visiting) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        if (!visiting.add(registry + "|" + location)) return out;
        List<Object> entries = new ArrayList<>(DEFAULTS.getOrDefault(registry + "|" + location, Set.of()));
        for (Map<String, Object> file : readFiles()) {
            if (Boolean.TRUE.equals(file.get("replace"))) entries.clear();
            if (file.get("values") instanceof List<?> values) entries.addAll(values);
        }
        for (Object entry : entries) {
            String id;
            if (entry instanceof String s) id = s;
            else if (entry instanceof Map<?, ?> m && m.get("id") instanceof String s) id = s;
            else continue;
            if (id.startsWith("#")) {
                out.addAll(TagKey.<T>of(registry, ResourceLocation.parse(id.substring(1))).resolve(visiting));
            } else {
                out.add(ResourceLocation.parse(id));
            }
        }
        visiting.remove(registry + "|" + location);
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> readFiles() {
        List<Map<String, Object>> files = new ArrayList<>();
        String path = "data/" + location.m_135827_() + "/tags/" + registry + "/" + location.m_135815_() + ".json";
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = TagKey.class.getClassLoader();
        try {
            Enumeration<URL> urls = cl.getResources(path);
            Set<String> seen = new HashSet<>();
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (!seen.add(url.toString())) continue;
                try (InputStream in = url.openStream()) {
                    Object json = new Json(new String(in.readAllBytes(), StandardCharsets.UTF_8)).value();
                    if (json instanceof Map<?, ?> m) files.add((Map<String, Object>) m);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't read tag file " + path, e);
        }
        return files;
    }

    @Override public boolean equals(Object o) {
        return this == o || (o instanceof TagKey<?> k && k.registry.equals(registry) && k.location.equals(location));
    }

    @Override public int hashCode() { return registry.hashCode() * 31 + location.hashCode(); }

    @Override public String toString() { return "TagKey[" + registry + " / " + location + "]"; }

    /** A very small JSON reader for the tag files (objects, arrays, strings, numbers, booleans, null). */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) { this.s = s; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws(); String k = str(); ws(); expect(':');
                    m.put(k, value()); ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}'); return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value()); ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']'); return l;
                }
            }
            if (c == '"') return str();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            return Double.parseDouble(s.substring(start, i));
        }

        private String str() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n' -> b.append('\n');
                        case 't' -> b.append('\t');
                        case 'r' -> b.append('\r');
                        case 'b' -> b.append('\b');
                        case 'f' -> b.append('\f');
                        case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                        default -> b.append(e);
                    }
                } else b.append(c);
            }
            i++;
            return b.toString();
        }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private void expect(char c) {
            if (s.charAt(i) != c) throw new IllegalArgumentException("Bad tag JSON at " + i + ": expected " + c);
            i++;
        }
    }
}
