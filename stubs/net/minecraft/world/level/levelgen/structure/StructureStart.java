// Stand-in for Minecraft 1.20.1's StructureStart (SRG names): a structure placed at a chunk.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;

public class StructureStart {
    private final Structure f_226846_;
    private final ChunkPos chunk;
    private final BoundingBox box;

    public StructureStart(Structure structure, ChunkPos chunk, BoundingBox box) { f_226846_ = structure; this.chunk = chunk; this.box = box; }

    public Structure m_226861_() { return f_226846_; } // getStructure
    public ChunkPos chunk() { return chunk; }
}
