// Stand-in for Minecraft 1.20.1: I18n, only what the mod calls (SRG names).
package net.minecraft.client.resources.language;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

/**
 * The en_us language. Loaded once from every {@code assets/<namespace>/lang/en_us.json} on the
 * class path (the mod's own file included), on top of the few vanilla entries below.
 * Host helpers: {@link #language()} (the live map), {@link #reload()}.
 */
public class I18n {
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static Map<String, String> language;

    /** exists */
    public static boolean m_118936_(String key) {
        return language().containsKey(key);
    }

    /** Host helper: the live en_us map (key -> text). */
    public static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            vanillaEntries(language);
            loadClasspath(language);
        }
        return language;
    }

    /** Host helper: forget all entries and load them again on next use. */
    public static synchronized void reload() {
        language = null;
    }

    /** The vanilla en_us entries the mod's text relies on. */
    private static void vanillaEntries(Map<String, String> map) {
        String[] potency = {"", "II", "III", "IV", "V", "VI"};
        for (int i = 0; i < potency.length; i++) map.put("potion.potency." + i, potency[i]);
    }

    private static void loadClasspath(Map<String, String> map) {
        ClassLoader loader = I18n.class.getClassLoader();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    File[] namespaces = new File(root.toURI()).listFiles(File::isDirectory);
                    if (namespaces == null) continue;
                    for (File ns : namespaces) {
                        File lang = new File(ns, "lang/en_us.json");
                        if (lang.isFile()) {
                            try (InputStream in = lang.toURI().toURL().openStream()) {
                                read(in, map);
                            }
                        }
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (LANG_FILE.matcher(entry.getName()).matches()) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                read(in, map);
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
    }

    private static void read(InputStream in, Map<String, String> map) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                map.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
