// Stand-in for Minecraft 1.20.1's StructureManager (SRG names): the structure starts placed in the level, by chunk.
package net.minecraft.world.level;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    /** Host: places a structure start. */
    public void add(StructureStart start) { starts.add(start); }

    public List<StructureStart> m_220477_(ChunkPos chunk, Predicate<Structure> filter) { // startsForStructure
        List<StructureStart> found = new ArrayList<>();
        for (StructureStart s : starts) if (s.chunk().equals(chunk) && filter.test(s.m_226861_())) found.add(s);
        return found;
    }
}
