// Stand-in host's Mixin service: the IMixinService Mixin finds through
// META-INF/services/org.spongepowered.asm.service.IMixinService. It serves class bytes from the
// classpath resources (as ClassNode), loads classes through the host's class loader, keeps the
// transformer factory Mixin offers, tracks loaded classes through the agent's Instrumentation
// and logs to the console. MixinBootstrapper drives it; nothing else should.
package net.minecraftforge.host.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class HostMixinService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IClassTracker {

    public static final String NAME = "StandInHost";

    private final ClassLoader loader = HostMixinService.class.getClassLoader();
    private final Set<String> invalidClasses = ConcurrentHashMap.newKeySet();
    private final ContainerHandleVirtual primaryContainer = new ContainerHandleVirtual(NAME);
    private volatile IMixinTransformerFactory transformerFactory;

    public HostMixinService() {
    }

    // --- IMixinService -------------------------------------------------------------------------

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(IMixinInternal internal) {
        // The factory is kept for MixinBootstrapper to build the transformer from, and super.offer
        // still receives every offer.
        if (internal instanceof IMixinTransformerFactory factory) {
            this.transformerFactory = factory;
        }
        super.offer(internal);
    }

    /** The factory Mixin offered during MixinBootstrap.init(), or null if none was offered yet. */
    IMixinTransformerFactory getTransformerFactory() {
        return transformerFactory;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null; // no legacy (LaunchWrapper) transformers in this host
    }

    @Override
    public IClassTracker getClassTracker() {
        return this;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault");
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return primaryContainer;
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return loader.getResourceAsStream(name);
    }

    @Override
    protected ILogger createLogger(String name) {
        return new HostMixinLogger(name);
    }

    // --- IClassProvider ------------------------------------------------------------------------

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        // Accepts internal names and initialises the class on load, like the three-argument form
        // with true.
        return Class.forName(name.replace('/', '.'), true, loader);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name.replace('/', '.'), initialize, loader);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name.replace('/', '.'), initialize, loader);
    }

    // --- IClassBytecodeProvider ----------------------------------------------------------------

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /** Raw (untransformed) bytes from the classpath; runTransformers is ignored. */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        // Dotted and internal names give the same resource: "a.b.C" and "a/b/C" both become
        // "a/b/C.class".
        String resource = name.replace('.', '/') + ".class";
        // Try-with-resources skips close on a null resource, so a missing class reaches the
        // ClassNotFoundException below rather than a NullPointerException.
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    // --- IClassTracker -------------------------------------------------------------------------

    @Override
    public void registerInvalidClass(String className) {
        // Names are stored dotted, so isInvalidClass matches whichever form is later asked for.
        invalidClasses.add(className.replace('/', '.'));
    }

    boolean isInvalidClass(String className) {
        return invalidClasses.contains(className.replace('/', '.'));
    }

    @Override
    public boolean isClassLoaded(String className) {
        return MixinBootstrapper.isLoaded(className);
    }

    @Override
    public String getClassRestrictions(String className) {
        return "";
    }
}
