// Host side of the stand-in (no Forge counterpart): what the launcher is told.
package net.minecraftforge.host;

import net.minecraftforge.api.distmarker.Dist;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Config folder (default ./run/config), the other mods present (id -> version), the physical side (default CLIENT). */
public final class LaunchOptions {
    public static final String DEFAULT_OTHER_MOD_VERSION = "1.0.0";

    private Path configDir = Path.of("run", "config");
    private final Map<String, String> otherMods = new LinkedHashMap<>();
    private Dist side = Dist.CLIENT;

    public static LaunchOptions defaults() {
        return new LaunchOptions();
    }

    /**
     * {@code --config DIR}, {@code --mod ID[@VERSION]} (repeatable), {@code --mods ID,ID,...},
     * {@code --side client|server}.
     */
    public static LaunchOptions parse(String... args) {
        LaunchOptions options = new LaunchOptions();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // Each option needs a value; a trailing one, such as a lone "--side", throws.
            if (i + 1 >= args.length) throw new IllegalArgumentException("Missing value after " + arg);
            String value = args[++i];
            switch (arg) {
                case "--config" -> options.configDir(Path.of(value));
                case "--mod" -> options.withModSpec(value);
                case "--mods" -> {
                    for (String spec : value.split(",")) if (!spec.isBlank()) options.withModSpec(spec.trim());
                }
                // Any value beginning with "client", in any case, gives CLIENT; every other value,
                // even "serve", gives DEDICATED_SERVER.
                case "--side" -> options.side(value.toLowerCase(Locale.ROOT).startsWith("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER);
                default -> throw new IllegalArgumentException("Unknown option " + arg);
            }
        }
        return options;
    }

    public LaunchOptions configDir(Path configDir) {
        this.configDir = configDir;
        return this;
    }

    public LaunchOptions withMod(String modId) {
        return withMod(modId, DEFAULT_OTHER_MOD_VERSION);
    }

    public LaunchOptions withMod(String modId, String version) {
        otherMods.put(modId, version);
        return this;
    }

    public LaunchOptions withMods(Collection<String> modIds) {
        modIds.forEach(this::withMod);
        return this;
    }

    public LaunchOptions side(Dist side) {
        this.side = side;
        return this;
    }

    public Path configDir() {
        return configDir;
    }

    public Map<String, String> otherMods() {
        return Collections.unmodifiableMap(otherMods);
    }

    public Dist side() {
        return side;
    }

    private void withModSpec(String spec) {
        int at = spec.indexOf('@');
        if (at < 0) withMod(spec);
        else withMod(spec.substring(0, at), spec.substring(at + 1));
    }

    @Override
    public String toString() {
        return "LaunchOptions[config=" + configDir + ", mods=" + otherMods + ", side=" + side + "]";
    }
}
