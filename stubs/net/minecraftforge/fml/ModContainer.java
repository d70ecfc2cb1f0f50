// Stand-in for Forge 47's ModContainer: one loaded mod, its bus, instance and configs.
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.forgespi.language.IModInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModContainer {
    private final IModInfo modInfo;
    private final IEventBus eventBus;
    private final List<ModConfig> configs = new ArrayList<>();
    private Object mod;

    /** eventBus is null for mods the host only lists (no class of theirs is constructed). */
    public ModContainer(IModInfo modInfo, IEventBus eventBus) {
        this.modInfo = modInfo;
        this.eventBus = eventBus;
    }

    public String getModId() {
        return modInfo.getModId();
    }

    public IModInfo getModInfo() {
        return modInfo;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public void setMod(Object mod) {
        this.mod = mod;
    }

    public void addConfig(ModConfig config) {
        configs.add(config);
    }

    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(configs);
    }

    @Override
    public String toString() {
        return "ModContainer[" + modInfo + "]";
    }
}
