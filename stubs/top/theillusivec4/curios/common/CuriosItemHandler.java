// Stand-in for Curios: only what the mod calls.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosItemHandler implements ICuriosItemHandler {
    private final Map<String, List<ItemStack>> slots = new LinkedHashMap<>();

    @Override
    public boolean isEquipped(Item item) {
        return findFirstCurio(item).isPresent();
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Item item) {
        for (Map.Entry<String, List<ItemStack>> slot : slots.entrySet()) {
            List<ItemStack> stacks = slot.getValue();
            for (int i = 0; i < stacks.size(); i++) {
                ItemStack stack = stacks.get(i);
                if (stack != null && stack.m_41720_() == item) {
                    return Optional.of(new SlotResult(slot.getKey(), i, stack));
                }
            }
        }
        return Optional.empty();
    }

    @Override
    public Map<String, List<ItemStack>> getSlots() {
        return Collections.unmodifiableMap(slots);
    }

    @Override
    public void addSlot(String identifier, int size) {
        List<ItemStack> stacks = slots.computeIfAbsent(identifier, id -> new ArrayList<>());
        while (stacks.size() < size) stacks.add(ItemStack.f_41583_);
    }

    @Override
    public void setStack(String identifier, int index, ItemStack stack) {
        List<ItemStack> stacks = slots.get(identifier);
        if (stacks == null || index < 0 || index >= stacks.size()) {
            throw new IllegalArgumentException("no curio slot " + identifier + "#" + index);
        }
        stacks.set(index, stack == null ? ItemStack.f_41583_ : stack);
    }
}
