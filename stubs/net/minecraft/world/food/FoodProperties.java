// Stand-in for Minecraft 1.20.1's FoodProperties (SRG names): nutrition and saturation.
package net.minecraft.world.food;

public class FoodProperties {
    private final int f_38723_;
    private final float f_38724_;

    public FoodProperties(int nutrition, float saturationModifier) { f_38723_ = nutrition; f_38724_ = saturationModifier; }

    private boolean canAlwaysEat, fastFood;
    public boolean m_38747_() { return canAlwaysEat; } // canAlwaysEat
    public boolean m_38748_() { return fastFood; } // isFastFood
    public int m_38744_() { return f_38723_; } // getNutrition
    public float m_38745_() { return f_38724_; } // getSaturationModifier
}
