// Stand-in host's Mixin service: the java.lang.instrument hook. Every class defined by the host's
// class loader (or a child of it) is handed to the Mixin transformer before it is defined, except
// JDK/library classes and this package. A class from a mixin package is never transformed: loading
// one directly is an error (as under Forge), recorded and reported by MixinBootstrapper.check().
// The JVM ignores exceptions thrown by a ClassFileTransformer, so every failure is recorded here.
package net.minecraftforge.host.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class HostClassFileTransformer implements ClassFileTransformer {

    private static final String[] LIBRARY_PREFIXES = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/xml/", "org/w3c/",
        "org/spongepowered/", "com/llamalad7/mixinextras/", "org/objectweb/asm/", "net/bytebuddy/",
        "com/google/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/slf4j/",
        "it/unimi/dsi/", "org/joml/", "org/lwjgl/", "org/apache/", "org/codehaus/", "org/eclipse/",
        "com/electronwill/", "org/jetbrains/", "org/intellij/", "org/jspecify/", "kotlin/",
        "net/minecraftforge/host/mixin/",
    };

    private final IMixinTransformer transformer;
    private final HostMixinService service;
    private final ClassLoader hostLoader;

    HostClassFileTransformer(IMixinTransformer transformer, HostMixinService service, ClassLoader hostLoader) {
        this.transformer = transformer;
        this.service = service;
        this.hostLoader = hostLoader;
    }

    @Override
    public byte[] transform(ClassLoader loader, String internalName, Class<?> classBeingRedefined,
            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        if (internalName == null || classBeingRedefined != null || !MixinBootstrapper.isHostLoader(loader, hostLoader)) {
            return null;
        }
        for (String prefix : LIBRARY_PREFIXES) {
            if (internalName.startsWith(prefix)) {
                return null;
            }
        }
        String name = internalName.replace('/', '.');
        if (MixinBootstrapper.isInMixinPackage(internalName) || service.isInvalidClass(name)) {
            MixinBootstrapper.recordError("Mixin class " + name + " was loaded directly (by " + loader
                    + "); mixin classes must never be loaded, only applied", new IllegalStateException(name), true);
            return null;
        }
        try {
            byte[] result = transformer.transformClassBytes(name, name, classfileBuffer);
            return result == classfileBuffer ? null : result;
        } catch (Throwable t) {
            MixinBootstrapper.recordError("Mixin transformer failed on " + name
                    + " (the class is now loaded WITHOUT its mixins)", t, true);
            return null;
        }
    }
}
