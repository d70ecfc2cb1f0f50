// Stand-in for Forge 47's ArrowNockEvent: posted when a player starts drawing a bow; a listener may set the use result.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArrowNockEvent extends PlayerEvent {
    private final ItemStack bow;
    private final InteractionHand hand;
    private final Level level;
    private final boolean hasAmmo;
    private InteractionResultHolder<ItemStack> action;

    public ArrowNockEvent(Player player, ItemStack bow, InteractionHand hand, Level level, boolean hasAmmo) {
        super(player);
        this.bow = bow;
        this.hand = hand;
        this.level = level;
        this.hasAmmo = hasAmmo;
    }

    public InteractionResultHolder<ItemStack> getAction() {
        return action;
    }
}
