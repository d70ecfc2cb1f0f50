// Stand-in for Minecraft 1.20.1's ProjectileUtil (SRG names): the nearest entity along a segment.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import javax.annotation.Nullable;
import java.util.Optional;
import java.util.function.Predicate;

public class ProjectileUtil {
    /** getEntityHitResult */
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vec3 at = null;
        for (Entity e : level.m_6249_(shooter, box, filter)) {
            Optional<Vec3> hit = e.m_20191_().m_82400_(0.3D).m_82371_(from, to);
            if (hit.isPresent() && from.m_82557_(hit.get()) < best) { best = from.m_82557_(hit.get()); found = e; at = hit.get(); }
        }
        return found == null ? null : new EntityHitResult(found, at);
    }
}
