/*
 * Creates and registers, on the client's mod event bus, a single key mapping for using an
 * artifact, bound by default to the H key and filed under this mod's key category.
 */
package com.mivitec.radweaponry.Client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientKeybinds {
    public static final String CATEGORY = "key.categories.radweaponry";

    /**
     * Stays null until registerKeyMappings has run, so client code must not read it earlier.
     */
    public static KeyMapping USE_ARTIFACT_KEY;

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent e) {
        USE_ARTIFACT_KEY = new KeyMapping("key.radweaponry.use_artifact",
                                          InputConstants.Type.KEYSYM,
                                          GLFW.GLFW_KEY_H,
                                          CATEGORY);
        e.register(USE_ARTIFACT_KEY);
    }
}
