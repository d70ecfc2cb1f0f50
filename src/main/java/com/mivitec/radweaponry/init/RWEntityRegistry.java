/*
 * Registers the holy spear projectile as an entity type in Forge's deferred entity registry under
 * the "radweaponry" namespace; ENTITIES must be registered on the mod event bus for the entry to
 * appear.
 */
package com.mivitec.radweaponry.init;

import com.mivitec.radweaponry.Entity.Projectile.EntityHolySpear;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "radweaponry", bus = Mod.EventBusSubscriber.Bus.MOD)
public class RWEntityRegistry {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "radweaponry");

    /**
     * The RegistryObject resolves only after registration runs, so calling get() earlier throws.
     */
    public static final RegistryObject<EntityType<EntityHolySpear>> HOLY_SPEAR = registerEntity(EntityType.Builder
            .<EntityHolySpear>m_20704_(EntityHolySpear::new, MobCategory.MISC)
            .m_20699_(0.85F, 0.5F).m_20702_(4).m_20717_(20), "holy_spear");


    private static <T extends Entity> RegistryObject<EntityType<T>> registerEntity(EntityType.Builder<T> builder, String entityName) {
        // The builder's final call sits inside the supplier, so the EntityType is created when
        // Forge fills the registry, not at class load.
        return ENTITIES.register(entityName, () -> builder.m_20712_(entityName));
    }
}
