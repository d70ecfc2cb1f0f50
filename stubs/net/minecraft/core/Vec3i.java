// Stand-in for Minecraft 1.20.1's Vec3i (SRG names): only what the mod calls.
package net.minecraft.core;

public class Vec3i {
    protected int f_123285_, f_123286_, f_123289_;

    public Vec3i(int x, int y, int z) { f_123285_ = x; f_123286_ = y; f_123289_ = z; }

    public int m_123341_() { return f_123285_; } // getX
    public int m_123342_() { return f_123286_; } // getY
    public int m_123343_() { return f_123289_; } // getZ
    @Override public boolean equals(Object o) {
        return o instanceof Vec3i v && v.f_123285_ == f_123285_ && v.f_123286_ == f_123286_ && v.f_123289_ == f_123289_;
    }
    @Override public int hashCode() { return (f_123286_ + f_123289_ * 31) * 31 + f_123285_; }
    @Override public String toString() { return getClass().getSimpleName() + "{x=" + f_123285_ + ", y=" + f_123286_ + ", z=" + f_123289_ + "}"; }
}
