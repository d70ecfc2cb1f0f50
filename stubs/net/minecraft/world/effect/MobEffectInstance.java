// Stand-in for Minecraft 1.20.1's MobEffectInstance (SRG names): an effect with duration and amplifier that ticks.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import java.util.List;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final MobEffect f_19502_;
    private int f_19503_; // duration, -1 = infinite
    private int f_19504_; // amplifier
    private boolean f_19506_, f_19508_, f_19509_; // ambient, visible, showIcon
    private List<ItemStack> curativeItems;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        f_19502_ = effect; f_19503_ = duration; f_19504_ = amplifier; f_19506_ = ambient; f_19508_ = visible; f_19509_ = showIcon;
    }
    public MobEffectInstance(MobEffectInstance other) {
        this(other.f_19502_, other.f_19503_, other.f_19504_, other.f_19506_, other.f_19508_, other.f_19509_);
    }

    public MobEffect m_19544_() { return f_19502_; } // getEffect
    public int m_19557_() { return f_19503_; } // getDuration
    public int m_19564_() { return f_19504_; } // getAmplifier
    public boolean m_19571_() { return f_19506_; } // isAmbient
    public boolean m_19572_() { return f_19508_; } // isVisible
    public boolean m_267633_() { return f_19503_ == -1; } // isInfiniteDuration
    public String m_19576_() { return f_19502_.m_19481_(); } // getDescriptionId

    /** update: merges a new instance of the same effect, as Minecraft does (higher amplifier or longer duration wins). */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        if (other.f_19504_ > f_19504_) { f_19504_ = other.f_19504_; f_19503_ = other.f_19503_; changed = true; }
        else if (other.f_19504_ == f_19504_ && (other.m_267633_() || (!m_267633_() && other.f_19503_ > f_19503_))) { f_19503_ = other.f_19503_; changed = true; }
        if (other.f_19506_ != f_19506_) { f_19506_ = other.f_19506_; changed = true; }
        if (other.f_19508_ != f_19508_) { f_19508_ = other.f_19508_; changed = true; }
        return changed;
    }

    /** tick: applies the effect when due and counts down; false once it has run out. */
    public boolean m_19552_(LivingEntity entity, Runnable onUpdate) {
        if (f_19503_ == 0) return false;
        if (f_19502_.m_6584_(f_19503_, f_19504_)) f_19502_.m_6742_(entity, f_19504_);
        if (f_19503_ > 0) f_19503_--;
        return f_19503_ != 0;
    }

    /** Forge: whether the stack cures this effect. */
    public boolean isCurativeItem(ItemStack stack) {
        for (ItemStack curative : getCurativeItems()) if (curative.m_41720_() == stack.m_41720_()) return true;
        return false;
    }
    public List<ItemStack> getCurativeItems() {
        if (curativeItems == null) curativeItems = f_19502_.getCurativeItems();
        return curativeItems;
    }

    @Override public int compareTo(MobEffectInstance o) { return Integer.compare(f_19503_, o.f_19503_); }
    @Override public String toString() { return m_19576_() + " x " + (f_19504_ + 1) + ", Duration: " + f_19503_; }
}
