// Stand-in for Forge 47's ModConfig: one registered config spec and its TOML file in the config folder.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ModConfig {
    private final Type type;
    private final ForgeConfigSpec spec;
    private final ModContainer container;
    private final String fileName;
    private Path fullPath;
    private final List<String> lastCorrections = new ArrayList<>();

    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container) {
        this(type, spec, container, String.format(Locale.ROOT, "%s-%s.toml", container.getModId(), type.extension()));
    }

    public Type getType() {
        return type;
    }

    public String getModId() {
        return container.getModId();
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Host side: reads {@code configDir/fileName} (an unreadable file is kept as .bak), corrects it
     * against the spec, writes it back with defaults and comments, and hands it to the spec.
     */
    public void load(Path configDir) {
        fullPath = configDir.resolve(fileName);
        CommentedConfig read = null;
        try {
            Files.createDirectories(configDir);
            if (Files.exists(fullPath)) {
                try (Reader reader = Files.newBufferedReader(fullPath, StandardCharsets.UTF_8)) {
                    read = new TomlParser().parse(reader);
                } catch (ParsingException e) {
                    System.err.println("[config] " + fullPath + " is not valid TOML (" + e.getMessage() + "); kept as .bak, defaults written");
                    Files.copy(fullPath, fullPath.resolveSibling(fileName + ".bak"), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        lastCorrections.clear();
        CommentedConfig corrected = spec.correct(read, lastCorrections);
        if (read != null && !lastCorrections.isEmpty()) {
            System.out.println("[config] corrected " + lastCorrections.size() + " entries in " + fullPath);
        }
        // Forge fires ModConfigEvent.Loading on the owning mod's bus once a config is loaded, but
        // this load only hands the data to the spec, sets the save hook and writes the file, and
        // posts no event itself.
        spec.setConfig(corrected);
        spec.setSaveHook(this::save);
        save();
    }

    /** Writes the spec's current data to the file. */
    public void save() {
        if (fullPath == null || spec.getConfig() == null) return;
        try (Writer writer = Files.newBufferedWriter(fullPath, StandardCharsets.UTF_8)) {
            new TomlWriter().write(spec.getConfig(), writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
