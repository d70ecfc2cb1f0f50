// Stand-in for Minecraft 1.20.1's ClipContext (SRG names): a ray from one point to another.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 f_45683_, f_45684_;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { f_45683_ = from; f_45684_ = to; }

    public Vec3 m_45702_() { return f_45683_; } // getFrom
    public Vec3 m_45693_() { return f_45684_; } // getTo

    public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }
    public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }
}
