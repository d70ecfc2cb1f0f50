// Stand-in for Minecraft 1.20.1's ServerItemCooldowns (SRG names): a server player's cooldowns; each start and end
// reaches its client as ClientboundCooldownPacket would (the local player's cooldowns added or removed, in process).
package net.minecraft.world.item;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.host.Sides;

public class ServerItemCooldowns extends ItemCooldowns {
    private final ServerPlayer f_43065_; // player

    public ServerItemCooldowns(ServerPlayer player) { f_43065_ = player; }

    @Override
    protected void m_6899_(Item item, int ticks) { // onCooldownStarted
        super.m_6899_(item, ticks);
        LocalPlayer client = Sides.client(f_43065_);
        if (client != null) client.m_36335_().m_41524_(item, ticks);
    }

    @Override
    protected void m_7432_(Item item) { // onCooldownEnded
        super.m_7432_(item);
        LocalPlayer client = Sides.client(f_43065_);
        if (client != null) client.m_36335_().m_41527_(item);
    }
}
