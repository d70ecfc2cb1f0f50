package com.mivitec.radweaponry.Compat;

import com.mivitec.radweaponry.Utils.ModUtil;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosCompat {
    /**
     * False without Curios. Otherwise true only if the player has a slot with exactly this id.
     */
    public static boolean hasCurioSlot(Player player, String slot) {
        if (ModUtil.notLoaded("curios")) return false;

        return CuriosApi.getPlayerSlots(player).containsKey(slot);
    }

    public static boolean hasCurioEquipped(Item item, Player player) {
        if (ModUtil.notLoaded("curios")) return false;

        // A missing curios inventory counts as nothing equipped.
        ICuriosItemHandler curiosItemHandler = CuriosApi.getCuriosInventory(player).orElse(null);

        if (curiosItemHandler == null) return false;

        return curiosItemHandler.isEquipped(item);
    }

    /**
     * The first equipped stack of this item, the live stack in its slot, so changes to it stay on
     * the curio. The empty stack without Curios or when nothing of this item is equipped.
     */
    public static ItemStack getEquipped(Player player, Item item) {
        if (ModUtil.notLoaded("curios")) return ItemStack.f_41583_;

        ICuriosItemHandler curiosItemHandler = CuriosApi.getCuriosInventory(player).orElse(null);

        if (curiosItemHandler == null) return ItemStack.f_41583_;

        return curiosItemHandler.findFirstCurio(item).map(SlotResult::stack).orElse(ItemStack.f_41583_);
    }

    /**
     * Matches by item, so any stack of the same item counts.
     */
    public static boolean hasCurioEquipped(ItemStack stack, Player player) {
        return hasCurioEquipped(stack.m_41720_(), player);
    }
}
