// Stand-in for Minecraft 1.20.1's Bootstrap (SRG names): registers the vanilla effects, entity types and blocks
// under their names, as the game does before mods load.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    private static boolean f_135867_; // isBootstrapped

    /**
     * Only the effects, entity types and blocks listed here get registered, while Minecraft's
     * bootStrap fills every built-in registry; as in Minecraft, a second call returns at once.
     */
    public static void m_135870_() { // bootStrap
        if (f_135867_) return;
        f_135867_ = true;
        String[][] effects = {{"speed", "f_19596_"}, {"slowness", "f_19597_"}, {"haste", "f_19598_"}, {"mining_fatigue", "f_19599_"},
            {"strength", "f_19600_"}, {"instant_health", "f_19601_"}, {"instant_damage", "f_19602_"}, {"jump_boost", "f_19603_"},
            {"nausea", "f_19604_"}, {"regeneration", "f_19605_"}, {"resistance", "f_19606_"}, {"fire_resistance", "f_19607_"},
            {"water_breathing", "f_19608_"}, {"invisibility", "f_19609_"}, {"blindness", "f_19610_"}, {"night_vision", "f_19611_"},
            {"hunger", "f_19612_"}, {"weakness", "f_19613_"}, {"poison", "f_19614_"}, {"wither", "f_19615_"}, {"health_boost", "f_19616_"},
            {"absorption", "f_19617_"}, {"saturation", "f_19618_"}, {"glowing", "f_19619_"}, {"levitation", "f_19620_"}, {"luck", "f_19621_"},
            {"unluck", "f_19590_"}, {"slow_falling", "f_19591_"}, {"darkness", "f_216964_"}};
        register(MobEffects.class, effects, ForgeRegistries.MOB_EFFECTS);
        String[][] entities = {{"lightning_bolt", "f_20465_"}, {"chicken", "f_20555_"}, {"enderman", "f_20566_"}, {"zombie", "f_20501_"},
            {"pillager", "f_20513_"}, {"phantom", "f_20509_"}, {"wolf", "f_20499_"}, {"arrow", "f_20548_"}, {"trident", "f_20491_"},
            {"potion", "f_20486_"}, {"ender_pearl", "f_20484_"}, {"area_effect_cloud", "f_20476_"}, {"experience_orb", "f_20570_"},
            {"item", "f_20461_"}, {"player", "f_20532_"}};
        register(EntityType.class, entities, ForgeRegistries.ENTITY_TYPES);
        String[][] blocks = {{"air", "f_50016_"}, {"stone", "f_50069_"}, {"dirt", "f_50493_"}, {"cobweb", "f_50033_"}, {"glass", "f_50058_"},
            {"gold_block", "f_50074_"}, {"iron_block", "f_50075_"}, {"note_block", "f_50065_"}, {"cauldron", "f_50256_"}, {"water_cauldron", "f_152476_"}};
        register(Blocks.class, blocks, ForgeRegistries.BLOCKS);
        try { Class.forName("net.minecraft.world.item.Items").getMethod("bootstrap").invoke(null); } catch (ReflectiveOperationException ignored) {}
    }

    @SuppressWarnings("unchecked")
    private static <T> void register(Class<?> holder, String[][] names, net.minecraftforge.registries.IForgeRegistry<T> registry) {
        try {
            // Each name must match a public static field of the holder, or the whole bootstrap
            // fails with IllegalStateException.
            for (String[] n : names) registry.register(new ResourceLocation(n[0]), (T) holder.getField(n[1]).get(null));
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
}
