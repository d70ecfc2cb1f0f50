// Stand-in for Forge 47's RenderPlayerEvent: posted around rendering a player (Pre can be cancelled to skip it).
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public abstract class RenderPlayerEvent extends PlayerEvent {
    private final float partialTick;

    protected RenderPlayerEvent(Player player, float partialTick) {
        super(player);
        this.partialTick = partialTick;
    }

    /** Before the player is drawn; cancelled: the player is not drawn. */
    @Cancelable
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, float partialTick) {
            super(player, partialTick);
        }
    }
}
