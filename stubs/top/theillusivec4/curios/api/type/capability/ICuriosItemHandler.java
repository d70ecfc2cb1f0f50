// Stand-in for Curios API: only what the mod calls.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    /** True when any slot holds a stack of this item. */
    boolean isEquipped(Item item);

    /** The first stack of this item, in slot order, as the live stack held in the slot. */
    Optional<SlotResult> findFirstCurio(Item item);

    /** Slot identifier to its stacks (empty stacks where nothing is worn), in the order added. */
    Map<String, List<ItemStack>> getSlots();

    /** Gives the entity a slot of this identifier with size places (grows an existing one). */
    void addSlot(String identifier, int size);

    /** Puts a stack into place index of an existing slot. */
    void setStack(String identifier, int index, ItemStack stack);
}
