// Stand-in for Forge 47's ModList: the mods the host loaded (this mod, minecraft, forge, and those it was told of).
package net.minecraftforge.fml;

import net.minecraftforge.forgespi.language.IModInfo;

import java.util.*;

public class ModList {
    private static volatile ModList instance = new ModList(List.of());

    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    private ModList(List<ModContainer> mods) {
        for (ModContainer mod : mods) containers.put(mod.getModId(), mod);
    }

    public static ModList get() {
        return instance;
    }

    /** Host side: replaces the list of loaded mods. */
    public static void install(List<ModContainer> mods) {
        instance = new ModList(mods);
    }

    public boolean isLoaded(String modId) {
        return containers.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(containers.get(modId));
    }

    public List<IModInfo> getMods() {
        return containers.values().stream().map(ModContainer::getModInfo).toList();
    }

    public int size() {
        return containers.size();
    }
}
