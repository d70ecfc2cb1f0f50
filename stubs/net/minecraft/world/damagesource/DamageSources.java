// Stand-in for Minecraft 1.20.1's DamageSources (SRG names): the sources the mod and the host build.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import javax.annotation.Nullable;

public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(Registry<DamageType> types) { this.types = types; }

    public DamageSource m_269079_(ResourceKey<DamageType> key) { return new DamageSource(types.m_246971_(key)); } // source
    public DamageSource m_269298_(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) { // source
        return new DamageSource(types.m_246971_(key), direct, causing);
    }
    public DamageSource m_269075_(Player player) { return m_269298_(DamageTypes.f_268464_, player, player); } // playerAttack
    public DamageSource m_269333_(LivingEntity mob) { return m_269298_(DamageTypes.f_268566_, mob, mob); } // mobAttack
    /**
     * Builds a new source on each call, as do onFire and fellOutOfWorld; Minecraft's builds these
     * once and returns that same object each time.
     */
    public DamageSource m_269425_() { return m_269079_(DamageTypes.f_268515_); } // magic
    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) { return m_269298_(DamageTypes.f_268530_, direct, causing); } // indirectMagic
    /**
     * Always the explosion type; Minecraft's picks player_explosion when both entities are
     * non-null.
     */
    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) { return m_269298_(DamageTypes.f_268565_, direct, causing); } // explosion
    public DamageSource m_269418_(Entity arrow, @Nullable Entity owner) { return m_269298_(DamageTypes.f_268739_, arrow, owner); } // arrow
    public DamageSource m_269525_(Entity trident, @Nullable Entity owner) { return m_269298_(DamageTypes.f_268534_, trident, owner); } // trident
    public DamageSource m_269387_() { return m_269079_(DamageTypes.f_268631_); } // onFire
    public DamageSource m_269341_() { return m_269079_(DamageTypes.f_268612_); } // fellOutOfWorld
}
