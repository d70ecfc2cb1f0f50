// Stand-in for Curios API: only what the mod calls.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

/** Where a curio was found: slot identifier, index in that slot, and the stack held there. */
public record SlotResult(String identifier, int index, ItemStack stack) {}
