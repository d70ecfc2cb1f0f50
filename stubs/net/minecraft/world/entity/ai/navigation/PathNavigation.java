// Stand-in for Minecraft 1.20.1's PathNavigation (SRG names): whether the mob is moving along a path.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    private boolean moving;

    public void m_26573_() { moving = false; } // stop
}
