// Stand-in for Minecraft 1.20.1's Vec3 (SRG names): only what the mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;
import org.joml.Vector3f;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0); // ZERO
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }

    public static Vec3 m_82539_(Vec3i pos) { return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5); } // atCenterOf
    /** directionFromRotation(pitch, yaw) */
    public static Vec3 m_82498_(float pitch, float yaw) {
        float yawCos = (float) Math.cos(-yaw * 0.017453292F - Math.PI), yawSin = (float) Math.sin(-yaw * 0.017453292F - Math.PI);
        float horizontal = (float) -Math.cos(-pitch * 0.017453292F), vertical = (float) Math.sin(-pitch * 0.017453292F);
        return new Vec3(yawSin * horizontal, vertical, yawCos * horizontal);
    }
    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); } // add
    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_); } // add
    public Vec3 m_82546_(Vec3 o) { return m_82520_(-o.f_82479_, -o.f_82480_, -o.f_82481_); } // subtract
    public Vec3 m_82490_(double s) { return new Vec3(f_82479_ * s, f_82480_ * s, f_82481_ * s); } // scale
    public Vec3 m_82542_(double x, double y, double z) { return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z); } // multiply
    public double m_82526_(Vec3 o) { return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_; } // dot
    public double m_82556_() { return m_82526_(this); } // lengthSqr
    public double m_82553_() { return Math.sqrt(m_82556_()); } // length
    public double m_165924_() { return Math.sqrt(f_82479_ * f_82479_ + f_82481_ * f_82481_); } // horizontalDistance
    public Vec3 m_82541_() { double l = m_82553_(); return l < 1.0E-4 ? f_82478_ : m_82490_(1 / l); } // normalize
    public double m_82557_(Vec3 o) { return m_82546_(o).m_82556_(); } // distanceToSqr
    public double m_82554_(Vec3 o) { return Math.sqrt(m_82557_(o)); } // distanceTo
    public Vec3 m_165921_(Vec3 o, double t) { // lerp
        return new Vec3(f_82479_ + (o.f_82479_ - f_82479_) * t, f_82480_ + (o.f_82480_ - f_82480_) * t, f_82481_ + (o.f_82481_ - f_82481_) * t);
    }
    public Vector3f m_252839_() { return new Vector3f((float) f_82479_, (float) f_82480_, (float) f_82481_); } // toVector3f
    public final double x() { return f_82479_; }
    public final double z() { return f_82481_; }

    /**
     * Compares with == here, so 0.0 equals -0.0 and NaN never equals itself, unlike Minecraft,
     * which uses Double.compare.
     */
    @Override public boolean equals(Object o) {
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }
    @Override public int hashCode() { return Double.hashCode(f_82479_) * 31 * 31 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_); }
    @Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
