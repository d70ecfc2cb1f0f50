// Stand-in for Minecraft 1.20.1's Arrow (SRG names): an arrow that may carry effects applied on hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import java.util.ArrayList;
import java.util.List;

public class Arrow extends AbstractArrow {
    private Potion potion = Potions.f_43598_;
    private final List<MobEffectInstance> f_36855_ = new ArrayList<>(); // effects (the custom ones)

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, LivingEntity shooter) { super(EntityType.f_20548_, shooter, level); }

    public void m_36870_(MobEffectInstance effect) { f_36855_.add(effect); } // addEffect
    /**
     * Unlike Minecraft's Arrow, no particle colour is recorded from the stack.
     */
    public void m_36878_(ItemStack stack) { potion = PotionUtils.m_43579_(stack); f_36855_.addAll(PotionUtils.m_43571_(stack)); } // setEffectsFromItem
    @Override
    protected void m_7761_(LivingEntity target) { // doPostHurtEffects
        for (MobEffectInstance e : potion.m_43488_()) target.m_147207_(new MobEffectInstance(e.m_19544_(), Math.max(e.m_19557_() / 8, 1), e.m_19564_(), e.m_19571_(), e.m_19572_()), m_19749_());
        for (MobEffectInstance e : f_36855_) target.m_147207_(e, m_19749_());
    }
}
