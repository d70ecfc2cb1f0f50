// Stand-in for Forge 47's ForgeMod: the attributes Forge adds (entity and block reach).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    private ForgeMod() {
    }

    /** Extra melee reach; players start with 3. */
    public static final RegistryObject<Attribute> ENTITY_REACH = RegistryObject.of(
            ResourceLocation.fromNamespaceAndPath("forge", "entity_reach"),
            () -> new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));

    /** Block interaction reach; players start with 4.5. */
    public static final RegistryObject<Attribute> BLOCK_REACH = RegistryObject.of(
            ResourceLocation.fromNamespaceAndPath("forge", "block_reach"),
            () -> new RangedAttribute("forge.block_reach", 4.5D, 0.0D, 1024.0D));
}
