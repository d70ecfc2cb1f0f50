// Stand-in for Minecraft 1.20.1's Level (SRG names): entities, blocks, time, weather, sounds and particles of one dimension.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import javax.annotation.Nullable;
import java.util.*;
import java.util.function.Predicate;

/**
 * Blocks sit in a position map and entities in a list here, with time and weather in public fields
 * the host sets, so there are no chunks, lighting or block updates as in Minecraft.
 */
public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));
    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final DamageSources damageSources;
    private final ResourceKey<Level> dimension;
    public long dayTime = 1000;
    public long gameTime;
    public boolean thundering;
    /** Host: sounds played, as "sound-id@x,y,z". */
    public final List<String> sounds = new ArrayList<>();
    /** Host: particles sent or added. */
    public final List<ParticleOptions> particles = new ArrayList<>();

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        f_46443_ = clientSide;
        this.dimension = dimension;
        var types = DamageTypes.bootstrap();
        registryAccess.put(Registries.f_268580_, types);
        registryAccess.put(Registries.f_256944_, new net.minecraft.core.MappedRegistry<>(Registries.f_256944_));
        damageSources = new DamageSources(types);
    }

    public boolean m_5776_() { return f_46443_; } // isClientSide
    public RandomSource m_213780_() { return f_46441_; } // getRandom
    public RegistryAccess m_9598_() { return registryAccess; } // registryAccess
    public DamageSources m_269111_() { return damageSources; } // damageSources
    public ResourceKey<Level> m_46472_() { return dimension; } // dimension
    @Nullable public MinecraftServer m_7654_() { return null; } // getServer
    /**
     * Fixed at -64 in every dimension here, while Minecraft takes it from the dimension type,
     * which gives 0 in the nether and the end.
     */
    public int m_141937_() { return -64; } // getMinBuildHeight
    public long m_46468_() { return dayTime; } // getDayTime
    public long m_46467_() { return gameTime; } // getGameTime
    public boolean m_46461_() { return skyDarken() < 4; } // isDay
    /** skyDarken as updateSkyBrightness sets it from the time of day and the rain and thunder levels (here 0 or 1; a thunderstorm also rains). */
    private int skyDarken() {
        double weather = thundering ? (1.0D - 5 / 16.0D) * (1.0D - 5 / 16.0D) : 1.0D;
        double d = dayTime / 24000.0D - 0.25D, frac = d - Math.floor(d);
        double timeOfDay = (frac * 2.0D + (0.5D - Math.cos(frac * Math.PI) / 2.0D)) / 3.0D;
        double sun = 0.5D + 2.0D * Math.max(-0.25D, Math.min(0.25D, Math.cos(timeOfDay * Math.PI * 2.0D)));
        return (int) ((1.0D - sun * weather) * 11.0D);
    }
    public boolean m_46470_() { return thundering; } // isThundering

    // blocks
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); } // getBlockState
    /**
     * Flags, build limits and neighbour updates are ignored and true always returns, whereas
     * Minecraft returns false out of bounds or when nothing changed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { blocks.put(pos.m_7949_(), state); return true; } // setBlock
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); } // setBlockAndUpdate
    /**
     * Any non-air block higher in the column, glass included, hides the sky here, while Minecraft
     * goes by sky light.
     */
    public boolean m_45527_(BlockPos pos) { // canSeeSky
        for (var e : blocks.entrySet())
            if (e.getKey().m_123341_() == pos.m_123341_() && e.getKey().m_123343_() == pos.m_123343_() && e.getKey().m_123342_() > pos.m_123342_() && !e.getValue().m_60795_()) return false;
        return true;
    }
    /** clip: walks the segment and stops at the first solid block. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
        double length = from.m_82554_(to);
        int steps = Math.max(1, (int) Math.ceil(length * 8));
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.m_165921_(to, (double) i / steps);
            BlockPos pos = BlockPos.m_274446_(p);
            // Every non-air block counts as a full cube whatever the context's shape mode, and the
            // face is always UP, unlike Minecraft, which reports the face struck.
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(p, net.minecraft.core.Direction.UP, pos, false);
        }
        return BlockHitResult.m_82426_(to, net.minecraft.core.Direction.UP, BlockPos.m_274446_(to));
    }

    // entities
    public boolean m_7967_(Entity entity) { entity.setLevel(this); if (!entities.contains(entity)) entities.add(entity); return true; } // addFreshEntity
    public List<Entity> allEntities() { return entities; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); } // getEntitiesOfClass
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }
    public List<? extends Player> m_6907_() { return m_6443_(Player.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), p -> true); } // players
    @Nullable public Player m_46003_(UUID id) { for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p; return null; } // getPlayerByUUID

    // sounds and particles
    /** Host: entity events broadcast (entity id, event byte). */
    public final List<int[]> entityEvents = new ArrayList<>();
    public void m_7605_(Entity entity, byte event) { entityEvents.add(new int[]{entity.m_19879_(), event}); } // broadcastEntityEvent
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        sounds.add(sound.m_11660_() + "@" + x + "," + y + "," + z);
    }
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    public void m_6269_(@Nullable Player except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        m_6263_(except, at.m_20185_(), at.m_20186_(), at.m_20189_(), sound, source, volume, pitch);
    }

    /** Host: one tick of every entity, removed entities dropped. */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
        dayTime++;
        gameTime++;
    }
}
