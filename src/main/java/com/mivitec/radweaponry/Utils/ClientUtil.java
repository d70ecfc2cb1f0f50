/*
 * Shows the local player how many seconds remain on an item's cooldown, formatted to one decimal
 * place; any other kind of player is ignored.
 */
package com.mivitec.radweaponry.Utils;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ClientUtil {
    public static void showCooldown(Player player, Item sword) {
        if (player instanceof LocalPlayer localPlayer) {
            if (!localPlayer.m_36335_().m_41519_(sword)) return;
            int ticksLeft = TextUtil.getCooldownTicksLeft(localPlayer, sword);
            // Dividing the tick count by 20 gives seconds, so 30 ticks is shown as "1.5".
            localPlayer.m_5661_(Component.m_237110_("tooltip.radweaponry.cooldown",
                            new Object[]{String.format("%.1f", ticksLeft / 20.0F)}),
                    true);
        }
    }
}
