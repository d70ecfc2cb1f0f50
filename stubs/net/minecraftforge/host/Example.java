// The stand-in host's example: loads the mod as Forge would, prints what it registered, then plays one short
// scene in a stand-in level (a player hits a zombie with a mod sword through Player.attack).
package net.minecraftforge.host;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Prints the mod's registered items, effects, entity types, creative tab entries, packet classes,
 * key mappings and config file paths, then builds a server level with a player and a zombie and
 * prints the zombie's health around one hit.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Launcher launcher = Launcher.load();
        Scene.run(launcher);
    }

    /** Kept apart from main so that no Minecraft class loads before the launcher has set the mixins up. */
    static class Scene {
    static void run(Launcher launcher) throws Exception {
        String mod = "radweaponry";
        System.out.println("items:    " + ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals(mod)).map(ResourceLocation::m_135815_).toList());
        System.out.println("effects:  " + ForgeRegistries.MOB_EFFECTS.getKeys().stream().filter(k -> k.m_135827_().equals(mod)).toList());
        System.out.println("entities: " + ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals(mod)).toList());
        Class<?> tabs = Class.forName("com.mivitec.radweaponry.init.RWCreativeTabs");
        // The mod classes are looked up by name through reflection, so if one is absent this fails
        // at run time with ClassNotFoundException or NoSuchFieldException.
        System.out.println("creative tab entries: " + Class.forName("net.minecraft.world.item.CreativeModeTab").getMethod("listEntries").invoke(
                ((net.minecraftforge.registries.RegistryObject<?>) tabs.getField("RAD_WEAPONS_TAB").get(null)).get()));
        Object channel = Class.forName("com.mivitec.radweaponry.Network.NetworkHandler").getField("INSTANCE").get(null);
        System.out.println("packets:  " + ((net.minecraftforge.network.simple.SimpleChannel) channel).getMessageTypes().values().stream().map(Class::getSimpleName).toList());
        System.out.println("keys:     " + launcher.keyMappings().stream().map(k -> k.m_90860_()).toList());
        System.out.println("configs:  " + launcher.configFile(mod, ModConfig.Type.COMMON) + ", " + launcher.configFile(mod, ModConfig.Type.CLIENT));

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level, "Example");
        Sides.serverPlayer = player;
        level.m_7967_(player);
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6034_(1.5, 0, 0);
        level.m_7967_(zombie);
        player.m_150109_().f_35974_.set(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(mod, "soluna_blade"))));
        for (int i = 0; i < 20; i++) server.m_5705_();
        System.out.println("zombie health before: " + zombie.m_21223_());
        player.m_5706_(zombie);
        System.out.println("zombie health after:  " + zombie.m_21223_());
    }
    }
}
