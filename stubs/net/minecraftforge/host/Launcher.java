// Host side of the stand-in (no Forge counterpart): loads the mod the way Forge's loader would, once per JVM.
package net.minecraftforge.host;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.host.mixin.MixinBootstrapper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Order of {@link #load(LaunchOptions)}: mixins; vanilla bootstrap (net.minecraft.server.Bootstrap.m_135870_
 * when the stand-in has it); mods.toml; ModList; each @Mod class constructed with its mod bus, then its
 * @Mod.EventBusSubscriber classes registered on their bus when their Dist matches; configs loaded from the
 * config folder (ModConfigEvent.Loading); RegisterEvent for every registry (blocks, items, ..., creative
 * tabs); FMLCommonSetupEvent and its queued work; on the client FMLClientSetupEvent, RegisterKeyMappingsEvent
 * and EntityRenderersEvent.RegisterLayerDefinitions (the layer definitions are built).
 *
 * <p>The mod is loaded once per JVM. A later call with other mods present only replaces the ModList; with
 * another config folder it reloads the configs from there; with another side it fails.
 */
public final class Launcher {
    private static final String MINECRAFT_VERSION = "1.20.1";
    private static final String FORGE_VERSION = "47.2.0";

    private static Launcher instance;
    private static RuntimeException failure;

    private final Dist side;
    private Path configDir;
    private Map<String, String> otherMods;
    /** The mods of mods.toml: each has a mod bus and, when its @Mod class is found, an instance. */
    private final List<ModContainer> modsWithCode = new ArrayList<>();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Map<ModelLayerLocation, LayerDefinition> layerDefinitions = new LinkedHashMap<>();
    private List<ModScanner.ModFile> modFiles;

    private Launcher(LaunchOptions options) {
        this.side = options.side();
        this.configDir = options.configDir();
        this.otherMods = new LinkedHashMap<>(options.otherMods());
    }

    public static Launcher load() {
        return load(LaunchOptions.defaults());
    }

    public static synchronized Launcher load(LaunchOptions options) {
        if (failure != null) throw new IllegalStateException("Loading failed earlier in this JVM", failure);
        if (instance != null) {
            instance.update(options);
            return instance;
        }
        Launcher launcher = new Launcher(options);
        try {
            launcher.run();
        } catch (RuntimeException | Error e) {
            failure = e instanceof RuntimeException re ? re : new IllegalStateException(e);
            throw e;
        }
        instance = launcher;
        return launcher;
    }

    /** The loaded launcher; throws before {@link #load}. */
    public static synchronized Launcher get() {
        if (instance == null) throw new IllegalStateException("Launcher.load() has not run");
        return instance;
    }

    public static synchronized boolean isLoaded() {
        return instance != null;
    }

    /** Loads with {@link LaunchOptions#parse} arguments (loading prints what was loaded). */
    public static void main(String[] args) {
        load(LaunchOptions.parse(args));
    }

    // --- what was loaded ----------------------------------------------------------------------------

    public Dist side() {
        return side;
    }

    public Path configDir() {
        return configDir;
    }

    public ModContainer mod(String modId) {
        return modsWithCode.stream().filter(m -> m.getModId().equals(modId)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("No mod with code: " + modId));
    }

    /** The config of that type the mod registered, or null. */
    public ModConfig config(String modId, ModConfig.Type type) {
        return mod(modId).getConfigs().stream().filter(c -> c.getType() == type).findFirst().orElse(null);
    }

    /** Where that config's file is (or would be) in the config folder. */
    public Path configFile(String modId, ModConfig.Type type) {
        ModConfig config = config(modId, type);
        return config == null ? null : configDir.resolve(config.getFileName());
    }

    /** Key mappings registered through RegisterKeyMappingsEvent (client only). */
    public List<KeyMapping> keyMappings() {
        return Collections.unmodifiableList(keyMappings);
    }

    /**
     * Reads every loaded config file again (corrected and rewritten as at load) and fires
     * ModConfigEvent.Reloading on the owning mod's bus.
     */
    public synchronized void reloadConfigs() {
        forEachLoadableConfig((container, config) -> {
            config.load(configDir);
            post(container, new ModConfigEvent.Reloading(config));
        });
    }

    /** {@link #reloadConfigs()} from another folder, which becomes the config folder. */
    public synchronized void reloadConfigs(Path newConfigDir) {
        configDir = newConfigDir;
        reloadConfigs();
    }

    // --- loading ------------------------------------------------------------------------------------

    private void run() {
        FMLEnvironment.dist = side;
        MixinBootstrapper.init();
        vanillaBootstrap();
        ForgeRegistries.init();

        ClassLoader loader = Launcher.class.getClassLoader();
        modFiles = ModScanner.scan(loader);
        for (ModScanner.ModFile file : modFiles) {
            for (ModScanner.ModDecl decl : file.mods()) {
                modsWithCode.add(new ModContainer(new ModInfo(decl.modId(), decl.displayName(), decl.version()),
                        new EventBus("MOD:" + decl.modId(), IModBusEvent.class)));
            }
        }
        // The other mods' stand-ins that carry an @Mod class are built only when the host is told to load them.
        for (ModScanner.ModFile file : modFiles) {
            for (ModScanner.ScannedClass scanned : file.classes()) {
                String id = scanned.modId();
                if (id != null && !id.isEmpty() && otherMods.containsKey(id) && modsWithCode.stream().noneMatch(m -> m.getModId().equals(id)))
                    modsWithCode.add(new ModContainer(new ModInfo(id, id, otherMods.get(id)), new EventBus("MOD:" + id, IModBusEvent.class)));
            }
        }
        installModList();
        checkDependencies();

        for (ModContainer container : modsWithCode) {
            constructMod(container, loader);
        }
        ModLoadingContext.get().setActiveContainer(modsWithCode.get(0));

        forEachLoadableConfig((container, config) -> {
            config.load(configDir);
            post(container, new ModConfigEvent.Loading(config));
        });

        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.getRegistries()) {
            postToAll(c -> new RegisterEvent(registry));
        }

        dispatchSetup(FMLCommonSetupEvent::new);
        if (side == Dist.CLIENT) {
            dispatchSetup(FMLClientSetupEvent::new);
            for (RegisterKeyMappingsEvent event : postToAll(c -> new RegisterKeyMappingsEvent())) {
                keyMappings.addAll(event.getKeyMappings());
            }
            for (EntityRenderersEvent.RegisterLayerDefinitions event : postToAll(c -> new EntityRenderersEvent.RegisterLayerDefinitions())) {
                event.getLayerDefinitions().forEach((layer, supplier) -> {
                    layerDefinitions.put(layer, supplier.get());
                    net.minecraft.client.model.geom.EntityModelSet.registerLayerDefinition(layer, supplier);
                });
            }
        }
        ModLoadingContext.get().setActiveContainer(modsWithCode.get(0));
        MixinBootstrapper.check();
        System.out.println("[host] loaded " + ModList.get().getMods() + " on " + side + ", config folder " + configDir);
    }

    /** Constructs the mod's @Mod class (if any), then registers its subscribers on their buses. */
    private void constructMod(ModContainer container, ClassLoader loader) {
        String modId = container.getModId();
        ModLoadingContext.get().setActiveContainer(container);
        for (ModScanner.ModFile file : modFiles) {
            String fileModId = file.mods().get(0).modId();
            for (ModScanner.ScannedClass scanned : file.classes()) {
                if (modId.equals(scanned.modId())) {
                    Object mod = newInstance(loadClass(scanned.className(), loader));
                    container.setMod(mod);
                }
            }
            for (ModScanner.ScannedClass scanned : file.classes()) {
                if (!scanned.subscriber()) continue;
                String owner = scanned.subscriberModId().isEmpty() ? fileModId : scanned.subscriberModId();
                if (!owner.equals(modId) || !scanned.dists().contains(side.name())) continue;
                IEventBus bus = scanned.bus().equals("MOD") ? container.getEventBus() : MinecraftForge.EVENT_BUS;
                bus.register(loadClass(scanned.className(), loader));
            }
        }
    }

    private void dispatchSetup(Supplier<ParallelDispatchEvent> factory) {
        List<ParallelDispatchEvent> events = postToAll(c -> factory.get());
        for (int i = 0; i < events.size(); i++) {
            ModLoadingContext.get().setActiveContainer(modsWithCode.get(i));
            events.get(i).runEnqueuedWork();
        }
    }

    /** Posts one event per mod bus, each while its mod is the active one; returns them in mod order. */
    private <E extends Event> List<E> postToAll(Function<ModContainer, E> factory) {
        List<E> events = new ArrayList<>();
        for (ModContainer container : modsWithCode) {
            E event = factory.apply(container);
            post(container, event);
            events.add(event);
        }
        return events;
    }

    private static void post(ModContainer container, Event event) {
        ModLoadingContext.get().setActiveContainer(container);
        container.getEventBus().post(event);
    }

    private interface ConfigAction {
        void accept(ModContainer container, ModConfig config);
    }

    /** COMMON configs, plus CLIENT ones on the client; SERVER configs belong to a world and are not loaded here. */
    private void forEachLoadableConfig(ConfigAction action) {
        for (ModContainer container : modsWithCode) {
            for (ModConfig config : container.getConfigs()) {
                boolean loadable = config.getType() == ModConfig.Type.COMMON
                        || (config.getType() == ModConfig.Type.CLIENT && side == Dist.CLIENT);
                if (loadable) action.accept(container, config);
            }
        }
    }

    private void installModList() {
        // A stand-in built at the first load is listed only while the host is told that mod is present.
        List<ModContainer> all = new ArrayList<>(modsWithCode.stream().filter(m -> otherMods.containsKey(m.getModId())
                || modFiles.stream().anyMatch(f -> f.mods().stream().anyMatch(d -> d.modId().equals(m.getModId())))).toList());
        Set<String> ids = new HashSet<>();
        all.forEach(m -> ids.add(m.getModId()));
        if (ids.add("minecraft")) all.add(new ModContainer(new ModInfo("minecraft", "Minecraft", MINECRAFT_VERSION), null));
        if (ids.add("forge")) all.add(new ModContainer(new ModInfo("forge", "Forge", FORGE_VERSION), null));
        otherMods.forEach((id, version) -> {
            if (ids.add(id)) all.add(new ModContainer(new ModInfo(id, id, version), null));
        });
        ModList.install(all);
    }

    private void checkDependencies() {
        for (ModScanner.ModFile file : modFiles) {
            for (ModScanner.ModDecl decl : file.mods()) {
                for (ModScanner.Dependency dep : decl.dependencies()) {
                    boolean sideApplies = dep.side().equals("BOTH") || (dep.side().equals("CLIENT") == (side == Dist.CLIENT));
                    if (dep.mandatory() && sideApplies && !ModList.get().isLoaded(dep.modId())) {
                        throw new IllegalStateException("Mod " + decl.modId() + " requires " + dep.modId() + " " + dep.versionRange());
                    }
                }
            }
        }
    }

    private void update(LaunchOptions options) {
        if (options.side() != side) {
            throw new IllegalStateException("Already loaded as " + side + "; cannot load again as " + options.side());
        }
        if (!options.otherMods().equals(otherMods)) {
            otherMods = new LinkedHashMap<>(options.otherMods());
            installModList();
            checkDependencies();
        }
        if (!options.configDir().toAbsolutePath().normalize().equals(configDir.toAbsolutePath().normalize())) {
            reloadConfigs(options.configDir());
        }
    }

    /** Minecraft's Bootstrap.bootStrap (m_135870_), which fills the vanilla registries, when the stand-in has it. */
    private static void vanillaBootstrap() {
        Class<?> bootstrap;
        try {
            bootstrap = Class.forName("net.minecraft.server.Bootstrap", true, Launcher.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            bootstrap.getMethod("m_135870_").invoke(null);
        } catch (NoSuchMethodException e) {
            // nothing to run
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Vanilla bootstrap failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> loadClass(String name, ClassLoader loader) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Scanned class not loadable: " + name, e);
        }
    }

    private static Object newInstance(Class<?> modClass) {
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }
}
