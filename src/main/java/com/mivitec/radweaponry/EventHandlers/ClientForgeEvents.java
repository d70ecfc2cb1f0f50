/*
 * Client-side Forge event handlers that keep tags on held items in step with client config and
 * send packets when the artifact key is pressed. onClientTick uses the static tickCount to run
 * once every 20 END-phase ticks, then calls handleStyle and handleWaypoint. Each of these compares
 * a tag on the held stack with a config value and, when they differ, sends a packet that names the
 * hand. onClientKeybindTick handles the queued USE_ARTIFACT_KEY presses and picks a use packet by
 * the item type of the m_21206_ stack. onRenderPlayer cancels player rendering when one pair of
 * effects is present.
 */
package com.mivitec.radweaponry.EventHandlers;

import com.mivitec.radweaponry.Client.ClientKeybinds;
import com.mivitec.radweaponry.Config.ClientConfig;
import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.Items.Custom.Hemovial;
import com.mivitec.radweaponry.Items.Custom.OrbFire;
import com.mivitec.radweaponry.Items.Custom.QuestingSword;
import com.mivitec.radweaponry.Items.Custom.VoidCore;
import com.mivitec.radweaponry.Items.StylizedItems;
import com.mivitec.radweaponry.Network.CartographerUpdatePacket;
import com.mivitec.radweaponry.Network.HemovialUsePacket;
import com.mivitec.radweaponry.Network.OrbFireUsePacket;
import com.mivitec.radweaponry.Network.StyleUpdatePacket;
import com.mivitec.radweaponry.Network.VoidCoreUsePacket;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.init.RWItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "radweaponry", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientForgeEvents {
    /**
     * Used only by onClientTick; it counts END-phase ticks that have a player and resets at 20.
     */
    private static int tickCount = 0;

    /**
     * Maps each of seven stylized items to its client-config style value; any other item gets 0.
     */
    public static int getStyleFor(Item item) {
        if (item == RWItems.SOLUNA_BLADE.get()) return ClientConfig.STYLE_SOLUNA_BLADE.get();
        if (item == RWItems.SCORPION_BLADE.get()) return ClientConfig.STYLE_SCORPION_BLADE.get();
        if (item == RWItems.STARHAWK.get()) return ClientConfig.STYLE_STARHAWK.get();
        if (item == RWItems.POWER_POLE.get()) return ClientConfig.STYLE_POWER_POLE.get();
        if (item == RWItems.GUNBLADE.get()) return ClientConfig.STYLE_GUNBLADE.get();
        if (item == RWItems.LIGHTNING_HAMMER.get()) return ClientConfig.STYLE_LIGHTNING_HAMMER.get();
        if (item == RWItems.REVENANTS_EDGE.get()) return ClientConfig.STYLE_REVENANTS_EDGE.get();
        return 0;
    }

    public static void handleStyle(LocalPlayer player) {
        // The main-hand stack is checked first, so if both hands hold stylized items only the main
        // hand is synced; mainHand tells the packet which hand was used.
        ItemStack stack = player.m_21205_();
        boolean mainHand = true;
        if (!StylizedItems.isStylized(stack.m_41720_())) {
            stack = player.m_21206_();
            mainHand = false;
            if (!StylizedItems.isStylized(stack.m_41720_())) return;
        }

        int config = getStyleFor(stack.m_41720_());
        CompoundTag tag = stack.m_41783_();

        // A missing tag or key counts as out of date, so a new stack is synced; e.g. a config of 2
        // against a stored Style of 1 calls send(2, true) for the main hand. The packet is sent
        // again on each 20-tick pass until the stored value matches.
        boolean needsUpdate = tag == null || !tag.m_128441_("Style") || tag.m_128451_("Style") != config;

        if (needsUpdate) StyleUpdatePacket.send(config, mainHand);
    }

    public static void handleWaypoint(LocalPlayer player) {

        // Skips waypoint syncing entirely unless ModUtil reports this mod id as loaded.
        if (ModUtil.notLoaded("xaerominimapfair")) return;

        ItemStack stack = player.m_21205_();
        boolean mainHand = true;
        if (!(stack.m_41720_() instanceof QuestingSword)) {
            stack = player.m_21206_();
            mainHand = false;
            if (!(stack.m_41720_() instanceof QuestingSword)) return;
        }

        boolean config = ClientConfig.WAYPOINTS_QUESTING_SWORD.get();
        CompoundTag tag = stack.m_41783_();

        // Follows the same rule as handleStyle, but for the boolean Cartographer key read with
        // m_128471_.
        boolean needsUpdate = tag == null || !tag.m_128441_("Cartographer") || tag.m_128471_("Cartographer") != config;

        if (needsUpdate) {
            CartographerUpdatePacket.send(config, mainHand);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Both tick handlers act only in the END phase, so each runs once per client tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        tickCount++;
        // The counter resets at 20, so the checks run on every twentieth tick rather than every
        // tick.
        if (tickCount < 20) return;
        tickCount = 0;

        handleStyle(mc.f_91074_);
        handleWaypoint(mc.f_91074_);
    }

    @SubscribeEvent
    public static void onClientKeybindTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        LocalPlayer player = mc.f_91074_;

        // Loops while m_90859_ returns true, so each queued press is handled within this tick.
        while (ClientKeybinds.USE_ARTIFACT_KEY.m_90859_()) {
            ItemStack stack = player.m_21206_();

            // Returns from the whole handler, not just this iteration, when m_41519_ is true for
            // the item.
            if (player.m_36335_().m_41519_(stack.m_41720_())) return;

            if (stack.m_41720_() instanceof Hemovial) {
                // Hemovial sends only with at least one charge and m_21223_ below m_21233_.
                if (Hemovial.getCharges(stack) > 0 && player.m_21223_() < player.m_21233_()) {
                    HemovialUsePacket.send();
                }
            } else if (stack.m_41720_() instanceof OrbFire) {
                // OrbFire sends only at full charge, e.g. 3 of 3; at 2 of 3 nothing is sent. The
                // VoidCore branch below sends with no check on the client.
                if (OrbFire.getCharges(stack) >= OrbFire.getMaxCharges(stack)) {
                    OrbFireUsePacket.send();
                }
            } else if (stack.m_41720_() instanceof VoidCore) {
                VoidCoreUsePacket.send();
            }
        }
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent event) {
        Player player = event.getEntity();

        // Rendering is cancelled only when the player has both RIFTSTEP and MobEffects.f_19609_;
        // either effect alone leaves the player drawn.
        if (player.m_21023_(RWEffects.RIFTSTEP.get())) {
            if (player.m_21023_(MobEffects.f_19609_)) {
                event.setCanceled(true);
            }
        }
    }
}
