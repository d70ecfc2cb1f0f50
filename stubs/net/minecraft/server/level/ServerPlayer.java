// Stand-in for Minecraft 1.20.1's ServerPlayer (SRG names): a player on the server with its connection. After its
// tick it sends its client what changed, as Minecraft's packets would (in process, to the local player standing for it).
package net.minecraft.server.level;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ServerItemCooldowns;
import net.minecraftforge.host.Sides;
import java.util.Arrays;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this); // connection
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this); // gameMode
    private float f_8917_; // lastSentHealth
    /** Host: the local player last sent to (a new one is a new connection and gets everything), the stacks and max health it got. */
    private LocalPlayer sentTo;
    private final ItemStack[] sentSlots = new ItemStack[m_150109_().m_6643_()];
    private float sentMaxHealth;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel
    @Override protected ItemCooldowns createItemCooldowns() { return new ServerItemCooldowns(this); }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        LocalPlayer client = Sides.client(this);
        if (client == null) return;
        if (client != sentTo) { sentTo = client; Arrays.fill(sentSlots, null); sentMaxHealth = f_8917_ = -1.0E8F; }
        Inventory inventory = m_150109_(); // the inventory menu's broadcastChanges: ClientboundContainerSetSlotPacket per changed slot
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (sentSlots[i] != null && ItemStack.m_41728_(sentSlots[i], stack)) continue;
            sentSlots[i] = stack.m_41777_();
            client.m_150109_().m_6836_(i, stack.m_41777_());
        }
        if (m_21233_() != sentMaxHealth) { // ClientboundUpdateAttributesPacket: base and modifiers
            sentMaxHealth = m_21233_();
            client.m_21051_(Attributes.f_22276_).m_22102_(m_21051_(Attributes.f_22276_));
        }
        if (m_21223_() != f_8917_) client.m_21153_(f_8917_ = m_21223_()); // ClientboundSetHealthPacket
    }
}
