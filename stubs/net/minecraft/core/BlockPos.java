// Stand-in for Minecraft 1.20.1's BlockPos (SRG names): only what the mod calls.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0); // ZERO

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); } // containing
    public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); } // containing
    public long m_121878_() { return ((long) f_123285_ & 0x3FFFFFFL) << 38 | ((long) f_123289_ & 0x3FFFFFFL) << 12 | ((long) f_123286_ & 0xFFFL); } // asLong
    public static BlockPos m_122022_(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); } // of
    /**
     * Minecraft returns this same position for a zero offset; this stub always makes a new one,
     * equal but not identical.
     */
    public BlockPos m_7918_(int x, int y, int z) { return new BlockPos(f_123285_ + x, f_123286_ + y, f_123289_ + z); } // offset
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); } // above
    public String m_123344_() { return f_123285_ + ", " + f_123286_ + ", " + f_123289_; } // toShortString
    public BlockPos m_7949_() { return this; } // immutable
}
