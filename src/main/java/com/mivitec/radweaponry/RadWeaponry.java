/*
 * Sets up the mod when it is constructed. It registers the instance on the Forge event bus,
 * attaches the creative tab, item, effect and entity registers to the mod event bus, hooks common
 * setup and registers the client and common configs. Common setup then starts Better Combat
 * support only if that mod is loaded, and registers networking.
 */
package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Compat.BetterCombatCompat;
import com.mivitec.radweaponry.Config.ClientConfig;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.Network.NetworkHandler;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.init.RWCreativeTabs;
import com.mivitec.radweaponry.init.RWEntityRegistry;
import com.mivitec.radweaponry.init.RWItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("radweaponry")
public class RadWeaponry
{
    public RadWeaponry() {
        final IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        MinecraftForge.EVENT_BUS.register(this);

        // The registers are attached during construction so their entries exist when the registry
        // events fire.
        RWCreativeTabs.CREATIVE_TABS.register(bus);
        RWItems.ITEMS.register(bus);
        RWEffects.EFFECTS.register(bus);
        RWEntityRegistry.ENTITIES.register(bus);

        bus.addListener(this::onCommonSetup);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.CLIENT_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.COMMON_SPEC);
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the hook registration to the main thread after the parallel setup
        // phase.
        if (ModUtil.isLoaded("bettercombat")) event.enqueueWork(BetterCombatCompat::init);

        NetworkHandler.register(event);
    }
}
