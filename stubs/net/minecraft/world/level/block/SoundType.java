// Stand-in for Minecraft 1.20.1's SoundType (SRG names): a block's volume, pitch and step sound.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Every type here shares one step sound and has no break, place, hit or fall sound, unlike
 * Minecraft.
 */
public class SoundType {
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, SoundEvents.f_12447_); // wood
    public static final SoundType f_56739_ = new SoundType(1.0F, 1.0F, SoundEvents.f_12447_); // gravel
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F, SoundEvents.f_12447_); // grass
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, SoundEvents.f_12447_); // stone
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F, SoundEvents.f_12447_); // metal
    public static final SoundType f_56744_ = new SoundType(1.0F, 1.0F, SoundEvents.f_12447_); // glass
    private final float f_56731_, f_56732_;
    private final SoundEvent f_56735_;

    public SoundType(float volume, float pitch, SoundEvent stepSound) { f_56731_ = volume; f_56732_ = pitch; f_56735_ = stepSound; }

    public float m_56773_() { return f_56731_; } // getVolume
    public float m_56774_() { return f_56732_; } // getPitch
    public SoundEvent m_56776_() { return f_56735_; } // getStepSound
}
