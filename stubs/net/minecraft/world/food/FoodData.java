// Stand-in for Minecraft 1.20.1's FoodData (SRG names): food, saturation and exhaustion.
package net.minecraft.world.food;

public class FoodData {
    private int f_38696_ = 20; // foodLevel
    private float f_38697_ = 5.0F, f_38698_; // saturationLevel, exhaustionLevel

    public void m_38707_(int food, float saturationModifier) { // eat
        f_38696_ = Math.min(food + f_38696_, 20);
        f_38697_ = Math.min(f_38697_ + food * saturationModifier * 2.0F, f_38696_);
    }
    public void m_38712_(FoodProperties food) { m_38707_(food.m_38744_(), food.m_38745_()); } // eat
    public void m_38703_(float exhaustion) { f_38698_ = Math.min(f_38698_ + exhaustion, 40.0F); } // addExhaustion
    public boolean m_38721_() { return f_38696_ < 20; } // needsFood
}
