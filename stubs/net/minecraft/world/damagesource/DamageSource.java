// Stand-in for Minecraft 1.20.1's DamageSource (SRG names): a damage type with its direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import javax.annotation.Nullable;

public class DamageSource {
    private final Holder<DamageType> f_268419_;
    @Nullable private final Entity f_268652_; // causing
    @Nullable private final Entity f_268629_; // direct

    public DamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
        f_268419_ = type; f_268629_ = direct; f_268652_ = causing;
    }
    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }
    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public boolean m_269014_() { return f_268652_ != f_268629_; } // isIndirect
    @Nullable public Entity m_7640_() { return f_268629_; } // getDirectEntity
    @Nullable public Entity m_7639_() { return f_268652_; } // getEntity
    public String m_19385_() { return f_268419_.m_203334_().m_269150_(); } // getMsgId
    public boolean m_276093_(ResourceKey<DamageType> key) { return f_268419_.m_203565_(key); } // is
    public boolean m_269533_(TagKey<DamageType> tag) { // is(tag)
        return f_268419_.m_203543_().map(k -> tag.containsId(k.m_135782_())).orElse(false);
    }
    /**
     * Only the direct entity's position; Minecraft's source can also hold a fixed position,
     * returned first, which this stub cannot take.
     */
    @Nullable public Vec3 m_7270_() { return f_268629_ != null ? f_268629_.m_20182_() : null; } // getSourcePosition
    @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
