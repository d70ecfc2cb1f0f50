// Stand-in for Minecraft 1.20.1: LocationPredicate, only what the mod calls (SRG names).
package net.minecraft.advancements.critereon;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** A test on a position; the stand-in holds the structure condition only. */
public class LocationPredicate {
    @Nullable
    private final ResourceKey<Structure> structure;

    private LocationPredicate(@Nullable ResourceKey<Structure> structure) {
        this.structure = structure;
    }

    /** inStructure */
    public static LocationPredicate m_220589_(ResourceKey<Structure> structure) {
        return new LocationPredicate(structure);
    }

    /**
     * matches: a start of that structure covers the position's chunk. (Minecraft tests the
     * structure's pieces' boxes; the stand-in's structure starts are placed by chunk.)
     */
    public boolean m_52617_(ServerLevel level, double x, double y, double z) {
        if (structure == null) return true;
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        for (StructureStart start : level.m_215010_().m_220477_(new ChunkPos(pos), s -> true)) {
            ResourceLocation id = level.m_9598_().m_175515_(Registries.f_256944_).m_7981_(start.m_226861_());
            if (structure.m_135782_().equals(id)) return true;
        }
        return false;
    }
}
