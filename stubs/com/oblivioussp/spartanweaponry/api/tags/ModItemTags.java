// Stand-in for Spartan Weaponry: only what the mod calls.
package com.oblivioussp.spartanweaponry.api.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModItemTags {
    /** Item tag spartanweaponry:bolts; its members come from the item tag data. */
    public static final TagKey<Item> BOLTS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("spartanweaponry", "bolts"));
}
