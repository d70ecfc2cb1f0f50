// Stand-in for Forge 47's PotionColorCalculationEvent: posted when an entity's effect particle colour is recomputed.
package net.minecraftforge.event.entity.living;

import java.util.Collection;
import java.util.Collections;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class PotionColorCalculationEvent extends LivingEvent {
    private final Collection<MobEffectInstance> effects;
    private int color;
    private boolean hideParticles;

    public PotionColorCalculationEvent(LivingEntity entity, int color, boolean hideParticles, Collection<MobEffectInstance> effects) {
        super(entity);
        this.color = color;
        this.hideParticles = hideParticles;
        this.effects = Collections.unmodifiableCollection(effects);
    }

    /**
     * Unlike Forge, listeners get no setColor or getEffects here.
     */
    public int getColor() {
        return color;
    }

    public boolean areParticlesHidden() {
        return hideParticles;
    }

    public void shouldHideParticles(boolean hide) {
        this.hideParticles = hide;
    }
}
