/*
 * Gathers living entities near a point for area effects. Each query searches a cube reaching
 * radius out from the centre, then keeps only entities whose m_20238_ value is within radius
 * squared. getParty keeps a player's allies through partyPredicate, getPlayers keeps nearby
 * players, and getMobs keeps the targets mobPredicate allows. getMobs can also require the
 * entity's m_142582_ check. Ally checks go through OPACCompat only when the openpartiesandclaims
 * mod is loaded.
 */
package com.mivitec.radweaponry.Utils;

import com.mivitec.radweaponry.Compat.OPACCompat;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class MobUtil {

    // predicates to determine which players are in the party
    private static final BiPredicate<Player, LivingEntity> partyPredicate = (player, scannedEntity) -> {
        if (scannedEntity == player || !scannedEntity.m_6084_()) return false;

        // If scannedEntity is a player, check party
        if (scannedEntity instanceof Player scannedPlayer) {
            // When the party mod is absent, this check is skipped and every other living player is
            // accepted.
            if (ModUtil.isLoaded(ModUtil.OPAC)) {
                if (!OPACCompat.isAlly(scannedPlayer, player)) {
                    return false;
                }
            }
        } else {
            // Else see if it's a tamable animal "belonging to" the player
            if (scannedEntity instanceof TamableAnimal tamable && tamable.m_269323_() != null) {
                if (tamable.m_269323_() != player) {
                    LivingEntity owner = tamable.m_269323_();
                    if (owner instanceof Player ownerPlayer) {
                        if (ModUtil.isLoaded(ModUtil.OPAC)) {
                            if (!OPACCompat.isAlly(ownerPlayer, player)) {
                                return false;
                            }
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        }

        return true;
    };

    public static List<LivingEntity> getParty(Player player, double radius) {
        Vec3 position = player.m_20182_();
        Level level = player.m_9236_();

        // The box only narrows the search. With radius 4, an entity at offset (3,3,0) sits inside
        // the box but is dropped, because 9+9=18 exceeds 16.
        AABB box = new AABB(
                position.f_82479_ - radius, position.f_82480_ - radius, position.f_82481_ - radius,
                position.f_82479_ + radius, position.f_82480_ + radius, position.f_82481_ + radius
        );

        return level.m_6443_(LivingEntity.class, box, e -> partyPredicate.test(player, e) && e.m_20238_(position) <= radius * radius);
    }

    /**
     * excludePlayer is compared by reference, so null excludes no one. entity itself is included
     * when it is a player in range and not excludePlayer.
     */
    public static List<Player> getPlayers(LivingEntity entity, double radius, @Nullable Player excludePlayer) {
        Vec3 position = entity.m_20182_();
        Level level = entity.m_9236_();

        AABB box = new AABB(
                position.f_82479_ - radius, position.f_82480_ - radius, position.f_82481_ - radius,
                position.f_82479_ + radius, position.f_82480_ + radius, position.f_82481_ + radius
        );

        return level.m_6443_(
                Player.class,
                box,
                playerTarget -> playerTarget.m_6084_()
                        && playerTarget.m_20238_(position) <= radius * radius
                        && playerTarget != excludePlayer
        );
    }

    // predicates to determine which mobs can be damaged by AOE
    private static final BiPredicate<LivingEntity, LivingEntity> mobPredicate = (scannedEntity, player) -> {
        if (!scannedEntity.m_6084_()) return false;

        // Cant hate Players & Friends
        if (scannedEntity instanceof Player) return false;
        if (scannedEntity instanceof TamableAnimal tamable && tamable.m_21830_(player)) return false;

        // Can't hate the entity's own ride
        if (scannedEntity == player.m_20202_()) return false;

        return true;
    };

    // getMobs that do not require line of sight
    public static List<LivingEntity> getMobs(LivingEntity entity, double radius) {
        return getMobs(entity, radius, null, false);
    }

    /**
     * A null vec falls back to the entity's own position as the centre.
     */
    public static List<LivingEntity> getMobs(LivingEntity entity, double radius, Vec3 vec) {
        return getMobs(entity, radius, vec, false);
    }

    public static List<LivingEntity> getMobs(LivingEntity entity, double radius, @Nullable Vec3 vec, boolean useSight) {
        Vec3 position = vec == null ? entity.m_20182_() : vec;
        Level level = entity.m_9236_();

        AABB box = new AABB(
                position.f_82479_ - radius, position.f_82480_ - radius, position.f_82481_ - radius,
                position.f_82479_ + radius, position.f_82480_ + radius, position.f_82481_ + radius
        );

        // When useSight is false, m_142582_ is never called. The distance is measured from
        // position, which is vec when one is given.
        return level.m_6443_(
                LivingEntity.class,
                box,
                target ->
                    mobPredicate.test(target, entity)
                    && target.m_20238_(position) <= radius * radius
                    && (!useSight || entity.m_142582_(target)
                    )
        );
    }

}
