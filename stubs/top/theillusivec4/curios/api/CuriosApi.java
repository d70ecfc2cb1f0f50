// Stand-in for Curios API: only what the mod calls.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosItemHandler;

/**
 * Every entity gets one curios inventory, made on first use with no slots; slots are added to it
 * with {@link ICuriosItemHandler#addSlot} and filled with {@link ICuriosItemHandler#setStack}.
 */
public final class CuriosApi {
    private static final Map<UUID, ICuriosItemHandler> INVENTORIES = new HashMap<>();

    private CuriosApi() {}

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (entity == null) return Optional.empty();
        return Optional.of(INVENTORIES.computeIfAbsent(entity.m_20148_(), id -> new CuriosItemHandler()));
    }

    /** The slot types the player's inventory has, by identifier. */
    public static Map<String, ISlotType> getPlayerSlots(Player player) {
        Map<String, ISlotType> slots = new LinkedHashMap<>();
        getCuriosInventory(player).ifPresent(inv -> inv.getSlots().forEach((id, stacks) ->
                slots.put(id, new ISlotType.SlotType(id, stacks.size()))));
        return slots;
    }
}
