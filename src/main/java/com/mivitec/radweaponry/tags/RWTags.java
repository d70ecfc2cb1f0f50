/*
 * Declares item tag keys under the "radweaponry" namespace so other code can test items through
 * shared, typed handles; each key only names a tag, and which items belong to it comes from tag
 * data loaded at runtime, not from this class.
 */
package com.mivitec.radweaponry.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

@SuppressWarnings("unused")
public class RWTags {

    /**
     * Field names and tag paths differ in places, e.g. RAD_WEAPON is "weapons" and RAD_SHIELD is
     * "shields", so match tag data files by path, not by field name.
     */
    public static class Items {
        public static final TagKey<Item> CONVERT_TO_MAGIC = ItemTags.create(ResourceLocation.fromNamespaceAndPath("radweaponry", "convert_to_magic"));
        public static final TagKey<Item> ALLOW_WITH_TWO_HANDED = ItemTags.create(ResourceLocation.fromNamespaceAndPath("radweaponry", "allow_with_two_handed"));
        public static final TagKey<Item> RAD_WEAPON = ItemTags.create(ResourceLocation.fromNamespaceAndPath("radweaponry", "weapons"));
        public static final TagKey<Item> RAD_MELEE = ItemTags.create(ResourceLocation.fromNamespaceAndPath("radweaponry", "melee"));
        public static final TagKey<Item> RAD_RANGED = ItemTags.create(ResourceLocation.fromNamespaceAndPath("radweaponry", "ranged"));
        public static final TagKey<Item> RAD_SHIELD = ItemTags.create(ResourceLocation.fromNamespaceAndPath("radweaponry", "shields"));
        public static final TagKey<Item> RAD_ARTIFACTS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("radweaponry", "artifacts"));
        public static final TagKey<Item> RAD_CURIO = ItemTags.create(ResourceLocation.fromNamespaceAndPath("radweaponry", "curio"));
    }
}
