// Stand-in for Forge 47's IClientItemExtensions: client render hooks an item hands over in initializeClient.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    /** The extensions the item gave through initializeClient, or DEFAULT. */
    static IClientItemExtensions of(Item item) {
        return item.getRenderPropertiesInternal() instanceof IClientItemExtensions ext ? ext : DEFAULT;
    }

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    /** The renderer for items whose model asks for a built-in renderer; null: none of its own. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }
}
