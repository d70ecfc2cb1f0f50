// Stand-in for Minecraft 1.20.1's ItemProperties (SRG names): only what the mod calls.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    /** PROPERTIES: per item, its property functions by name. */
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> f_117825_ = new HashMap<>();

    /** register(Item, ResourceLocation, ClampedItemPropertyFunction), public through Forge's access transformer; a later one replaces an earlier one of the same name. */
    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        f_117825_.computeIfAbsent(item, k -> new HashMap<>()).put(name, function);
    }

    /** getProperty(Item, ResourceLocation): the function registered for the item under that name, or null. */
    @Nullable
    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        Map<ResourceLocation, ItemPropertyFunction> functions = f_117825_.get(item);
        return functions == null ? null : functions.get(name);
    }
}
