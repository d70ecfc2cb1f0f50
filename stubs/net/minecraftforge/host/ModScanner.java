// Host side of the stand-in (no Forge counterpart): reads mods.toml and the @Mod annotations without loading classes.
package net.minecraftforge.host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

final class ModScanner {
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /** One [[mods]] entry. */
    record ModDecl(String modId, String version, String displayName, List<Dependency> dependencies) {
    }

    record Dependency(String modId, boolean mandatory, String versionRange, String side) {
    }

    /** A class carrying @Mod (modId set) or @Mod.EventBusSubscriber (subscriber true). */
    record ScannedClass(String className, String modId, boolean subscriber, String subscriberModId, List<String> dists, String bus) {
    }

    /** One classpath root (folder or jar) holding META-INF/mods.toml. */
    record ModFile(URL modsToml, List<ModDecl> mods, List<ScannedClass> classes) {
    }

    private ModScanner() {
    }

    static List<ModFile> scan(ClassLoader loader) {
        List<ModFile> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                files.add(new ModFile(url, readModsToml(url), scanClasses(url)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (files.isEmpty()) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        return files;
    }

    private static List<ModDecl> readModsToml(URL url) throws IOException {
        Config toml;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            toml = new TomlParser().parse(reader);
        }
        String loader = toml.get("modLoader");
        if (!"javafml".equals(loader)) throw new IllegalStateException(url + ": modLoader must be javafml, is " + loader);
        List<Config> mods = toml.getOrElse("mods", List.of());
        if (mods.isEmpty()) throw new IllegalStateException(url + " declares no [[mods]]");
        List<ModDecl> out = new ArrayList<>();
        for (Config mod : mods) {
            String modId = mod.get("modId");
            List<Dependency> deps = new ArrayList<>();
            // Dependencies are read from the top-level table dependencies.<modId>, so each mod
            // gets the list keyed by its own modId. When that table is missing, the mod gets an
            // empty list.
            for (Config dep : toml.<List<Config>>getOrElse(List.of("dependencies", modId), List.of())) {
                Object mandatory = dep.get("mandatory");
                // A type key wins over mandatory. Without a type key, a missing mandatory or
                // mandatory=true gives "required", and mandatory=false gives "optional". The
                // comparison ignores case, so type="Required" also counts as mandatory.
                String type = dep.getOrElse("type", mandatory == null || Boolean.TRUE.equals(mandatory) ? "required" : "optional");
                deps.add(new Dependency(dep.get("modId"), type.equalsIgnoreCase("required"),
                        dep.getOrElse("versionRange", ""), dep.getOrElse("side", "BOTH")));
            }
            out.add(new ModDecl(modId, mod.getOrElse("version", "1"), mod.getOrElse("displayName", modId), deps));
        }
        return out;
    }

    private static List<ScannedClass> scanClasses(URL modsToml) throws IOException {
        List<ScannedClass> found = new ArrayList<>();
        if (modsToml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (isClassFile(entry.getName())) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            read(in).ifPresent(found::add);
                        }
                    }
                }
            }
        } else {
            Path root;
            try {
                // For a folder root, mods.toml sits at <root>/META-INF/mods.toml. Two getParent
                // calls therefore give the root that is walked.
                root = Path.of(modsToml.toURI()).getParent().getParent();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> paths = Files.walk(root)) {
                // Sorting the paths keeps the order of found classes the same from run to run,
                // whatever order the file walk returns.
                for (Path path : paths.filter(p -> isClassFile(p.toString())).sorted().toList()) {
                    try (InputStream in = Files.newInputStream(path)) {
                        read(in).ifPresent(found::add);
                    }
                }
            }
        }
        return found;
    }

    private static boolean isClassFile(String name) {
        return name.endsWith(".class") && !name.endsWith("module-info.class") && !name.endsWith("package-info.class");
    }

    private static Optional<ScannedClass> read(InputStream in) throws IOException {
        AnnotationReader reader = new AnnotationReader();
        new ClassReader(in).accept(reader, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        if (reader.modId == null && !reader.subscriber) return Optional.empty();
        return Optional.of(new ScannedClass(reader.className, reader.modId, reader.subscriber, reader.subscriberModId,
                reader.dists, reader.bus));
    }

    private static final class AnnotationReader extends ClassVisitor {
        String className;
        String modId;
        boolean subscriber;
        String subscriberModId = "";
        List<String> dists = List.of("CLIENT", "DEDICATED_SERVER");
        String bus = "FORGE";

        AnnotationReader() {
            super(Opcodes.ASM9);
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            className = name.replace('/', '.');
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            if (descriptor.equals(MOD_DESC)) {
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if (name.equals("value")) modId = (String) value;
                    }
                };
            }
            if (descriptor.equals(SUBSCRIBER_DESC)) {
                subscriber = true;
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if (name.equals("modid")) subscriberModId = (String) value;
                    }

                    @Override
                    public void visitEnum(String name, String descriptor, String value) {
                        if (name.equals("bus")) bus = value;
                    }

                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        if (!name.equals("value")) return null;
                        List<String> values = new ArrayList<>();
                        // An explicit value array replaces the two-sided default. For example,
                        // value = Dist.CLIENT yields dists ["CLIENT"], so constructMod registers
                        // that subscriber only on the client.
                        dists = values;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String n, String descriptor, String value) {
                                values.add(value);
                            }
                        };
                    }
                };
            }
            return null;
        }
    }
}
