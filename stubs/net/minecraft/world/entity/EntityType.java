// Stand-in for Minecraft 1.20.1's EntityType (SRG names): a factory with size and category, and the vanilla types the mod and the host use.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import javax.annotation.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F);
    public static final EntityType<net.minecraft.world.entity.animal.Chicken> f_20555_ = vanilla("chicken", net.minecraft.world.entity.animal.Chicken::new, MobCategory.CREATURE, 0.4F, 0.7F);
    public static final EntityType<net.minecraft.world.entity.monster.EnderMan> f_20566_ = vanilla("enderman", net.minecraft.world.entity.monster.EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F);
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> f_20501_ = vanilla("zombie", net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Pillager> f_20513_ = vanilla("pillager", net.minecraft.world.entity.monster.Pillager::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<net.minecraft.world.entity.monster.Phantom> f_20509_ = vanilla("phantom", net.minecraft.world.entity.monster.Phantom::new, MobCategory.MONSTER, 0.9F, 0.5F);
    public static final EntityType<net.minecraft.world.entity.animal.Wolf> f_20499_ = vanilla("wolf", net.minecraft.world.entity.animal.Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F);
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ = vanilla("arrow", net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<net.minecraft.world.entity.projectile.ThrownTrident> f_20491_ = vanilla("trident", net.minecraft.world.entity.projectile.ThrownTrident::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<net.minecraft.world.entity.projectile.ThrownPotion> f_20486_ = vanilla("potion", net.minecraft.world.entity.projectile.ThrownPotion::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<net.minecraft.world.entity.projectile.ThrownEnderpearl> f_20484_ = vanilla("ender_pearl", net.minecraft.world.entity.projectile.ThrownEnderpearl::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<AreaEffectCloud> f_20476_ = vanilla("area_effect_cloud", AreaEffectCloud::new, MobCategory.MISC, 6.0F, 0.5F);
    public static final EntityType<ExperienceOrb> f_20570_ = vanilla("experience_orb", ExperienceOrb::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = vanilla("item", net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = new EntityType<>("player", null, MobCategory.MISC, 0.6F, 1.8F);

    private final EntityFactory<T> f_20535_;
    private final MobCategory f_20536_;
    private final float width, height;
    @Nullable private String f_20538_; // descriptionId

    public EntityType(String name, EntityFactory<T> factory, MobCategory category, float width, float height) {
        f_20535_ = factory; f_20536_ = category; this.width = width; this.height = height;
        if (name != null) f_20538_ = "entity.minecraft." + name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, MobCategory category, float w, float h) {
        return new EntityType<>(name, factory, category, w, h);
    }

    @Nullable public T m_20615_(Level level) { return f_20535_ == null ? null : f_20535_.m_20721_(this, level); } // create
    public float m_20678_() { return width; } // getWidth
    public float m_20679_() { return height; } // getHeight
    public String m_20675_() { // getDescriptionId
        if (f_20538_ == null) {
            var key = ForgeRegistries.ENTITY_TYPES.getKey(this);
            // An unregistered type gets "entity.unregistered" here, where Minecraft gives
            // "entity.unregistered_sadface"; Minecraft also turns each slash in the path into a
            // dot, which this does not.
            f_20538_ = key == null ? "entity.unregistered" : "entity." + key.m_135827_() + "." + key.m_135815_();
        }
        return f_20538_;
    }
    public Component m_20676_() { return Component.m_237115_(m_20675_()); } // getDescription

    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); } // create

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); } // of
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; } // sized
        /**
         * The tracking range and update interval are dropped here, whereas Minecraft stores both
         * on the built type.
         */
        public Builder<T> m_20702_(int range) { return this; } // clientTrackingRange
        public Builder<T> m_20717_(int interval) { return this; } // updateInterval
        public EntityType<T> m_20712_(String id) { return new EntityType<>(null, factory, category, width, height); } // build
    }
}
