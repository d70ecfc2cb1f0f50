// Stand-in host's Mixin service: the bootstrap. The launcher (and the JUnit session listener)
// call MixinBootstrapper.init() before any mixin target class loads. Order, which matters:
// agent, MixinBootstrap.init(), side CLIENT, Mixins.addConfiguration, phase INIT then DEFAULT,
// transformer from the offered factory, MixinExtrasBootstrap.init(), then the ClassFileTransformer.
// Failures inside the transformer (which the JVM would swallow) and anything Mixin logs at ERROR
// are collected; init() and check() rethrow them.
package net.minecraftforge.host.mixin;

import java.lang.instrument.Instrumentation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.MixinService;

public final class MixinBootstrapper {

    /** The mod's mixin config, applied by {@link #init()}. */
    public static final String DEFAULT_CONFIG = "radweaponry.mixins.json";

    private static final List<Throwable> ERRORS = Collections.synchronizedList(new ArrayList<>());

    private static volatile boolean initialised;
    private static volatile Throwable initFailure;
    private static volatile Instrumentation instrumentation;
    private static volatile ClassLoader hostLoader;
    private static volatile IMixinTransformer transformer;
    private static volatile Set<String> mixinPackages = Set.of();
    private static final Set<String> CONFIGS = new LinkedHashSet<>();

    private MixinBootstrapper() {
    }

    /** The other mods' stand-in mixins (present in the game whether or not the mod is listed). */
    public static final String[] OTHER_MODS_CONFIGS = {"net/bettercombat/bettercombat.mixins.json", "xaero/common/xaerominimap.mixins.json"};

    /** Applies {@value #DEFAULT_CONFIG} and the other mods' stand-in configs. Idempotent. */
    public static void init() {
        String[] all = Arrays.copyOf(OTHER_MODS_CONFIGS, OTHER_MODS_CONFIGS.length + 1);
        all[OTHER_MODS_CONFIGS.length] = DEFAULT_CONFIG;
        init(all);
    }

    /**
     * Sets Mixin up once with the given configs (classpath resource names). Later calls are no-ops
     * if they name no new config (a new one after the first call is refused: Mixin is global).
     * Throws IllegalStateException if the setup failed, now or on an earlier call, or if any Mixin
     * error has been recorded so far.
     */
    public static synchronized void init(String... configs) {
        if (initFailure != null) {
            throw new IllegalStateException("Mixin bootstrap failed earlier", initFailure);
        }
        if (initialised) {
            List<String> added = Arrays.stream(configs).filter(c -> !CONFIGS.contains(c)).toList();
            if (!added.isEmpty()) {
                throw new IllegalStateException("Mixin is already set up with " + CONFIGS
                        + "; cannot add " + added + " afterwards");
            }
            check();
            return;
        }
        try {
            doInit(configs);
        } catch (Throwable t) {
            initFailure = t;
            throw t instanceof IllegalStateException ise ? ise : new IllegalStateException("Mixin bootstrap failed", t);
        }
        check();
    }

    private static void doInit(String... configs) throws ReflectiveOperationException {
        if (configs.length == 0) {
            throw new IllegalArgumentException("no mixin config given");
        }
        hostLoader = MixinBootstrapper.class.getClassLoader();

        // 1. the agent (self-attach; needs -Djdk.attach.allowAttachSelf=true or a spawnable JVM)
        instrumentation = ByteBuddyAgent.install();

        // 2. Mixin itself; it must have picked this host's service
        MixinBootstrap.init();
        IMixinService service = MixinService.getService();
        if (!(service instanceof HostMixinService host)) {
            throw new IllegalStateException("Mixin chose the service " + service.getName() + " ("
                    + service.getClass().getName() + ") instead of " + HostMixinService.class.getName()
                    + "; is META-INF/services/org.spongepowered.asm.service.IMixinService on the classpath?");
        }

        // 3. side CLIENT in every phase's environment, so "client" mixins apply
        for (MixinEnvironment.Phase phase : List.of(MixinEnvironment.Phase.PREINIT,
                MixinEnvironment.Phase.INIT, MixinEnvironment.Phase.DEFAULT)) {
            MixinEnvironment.getEnvironment(phase).setSide(MixinEnvironment.Side.CLIENT);
        }

        // 4. configs (and an error handler that records every prepare/apply error)
        Mixins.registerErrorHandlerClass(HostMixinErrorHandler.class.getName());
        for (String config : configs) {
            if (hostLoader.getResource(config) == null) {
                throw new IllegalStateException("Mixin config " + config + " is not on the classpath");
            }
            Mixins.addConfiguration(config);
            CONFIGS.add(config);
        }
        Set<String> packages = new LinkedHashSet<>();
        Set<String> registered = new LinkedHashSet<>();
        for (Config config : Mixins.getConfigs()) {
            registered.add(config.getName());
            String pkg = config.getConfig().getMixinPackage();
            if (pkg != null && !pkg.isEmpty()) {
                packages.add(pkg.replace('.', '/'));
            }
        }
        for (String config : configs) {
            if (!registered.contains(config)) {
                throw new IllegalStateException("Mixin did not register config " + config + " (see the log above)");
            }
        }
        mixinPackages = Set.copyOf(packages);
        check();

        // 5. phases INIT then DEFAULT (package-private; configs target DEFAULT, nothing applies before)
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        try {
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Mixin phase change failed", e.getCause());
        }

        // 6. the transformer, from the factory Mixin offered to the service
        IMixinTransformerFactory factory = host.getTransformerFactory();
        if (factory == null) {
            throw new IllegalStateException("Mixin offered no IMixinTransformerFactory to the service");
        }
        transformer = factory.createTransformer();

        // 7. MixinExtras (after the transformer, else its injectors are not registered)
        MixinExtrasBootstrap.init();

        // 8. hand every class loaded from now on to the transformer
        instrumentation.addTransformer(new HostClassFileTransformer(transformer, host, hostLoader), false);

        // 9. select and prepare the configs now rather than at the next class load, so bad configs,
        //    missing mixin classes and targets loaded too early fail here
        try {
            transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), MixinBootstrapper.class.getName());
        } catch (Throwable t) {
            recordError("Mixin failed to prepare the configs " + CONFIGS, t, true);
        }
        initialised = true;

        System.out.println("[host/mixin] Mixin ready: configs " + CONFIGS + ", side "
                + MixinEnvironment.getCurrentEnvironment().getSide() + ", phase "
                + MixinEnvironment.getCurrentEnvironment().getPhase());
    }

    /**
     * Throws IllegalStateException if any Mixin error has been recorded (transformer failures,
     * prepare/apply errors, ERROR log lines, mixin classes loaded directly). The first error is the
     * cause, the others are suppressed. Errors stay recorded: the environment is broken for good.
     */
    public static void check() {
        List<Throwable> errors = errors();
        if (errors.isEmpty()) {
            return;
        }
        IllegalStateException failure = new IllegalStateException(errors.size() + " Mixin error(s): "
                + errors.stream().map(Throwable::getMessage).collect(Collectors.joining(" | ")), errors.get(0));
        errors.stream().skip(1).forEach(failure::addSuppressed);
        throw failure;
    }

    /** A snapshot of the recorded errors. */
    public static List<Throwable> errors() {
        synchronized (ERRORS) {
            return List.copyOf(ERRORS);
        }
    }

    // --- used by the other classes of this package ----------------------------------------------

    static void recordError(String message, Throwable cause, boolean print) {
        IllegalStateException error = new IllegalStateException(message, cause);
        ERRORS.add(error);
        if (print) {
            System.err.println("[host/mixin] ERROR " + message);
            if (cause != null) {
                cause.printStackTrace();
            }
        }
    }

    static boolean isInMixinPackage(String internalName) {
        for (String pkg : mixinPackages) {
            if (internalName.startsWith(pkg)) {
                return true;
            }
        }
        return false;
    }

    static boolean isHostLoader(ClassLoader loader, ClassLoader host) {
        for (ClassLoader l = loader; l != null; l = l.getParent()) {
            if (l == host) {
                return true;
            }
        }
        return false;
    }

    /** Whether a class of that name has been defined by the host's class loader (or a child). */
    static boolean isLoaded(String className) {
        Instrumentation inst = instrumentation;
        if (inst == null) {
            return false;
        }
        String name = className.replace('/', '.');
        for (Class<?> c : inst.getAllLoadedClasses()) {
            if (c.getName().equals(name) && isHostLoader(c.getClassLoader(), hostLoader)) {
                return true;
            }
        }
        return false;
    }
}
