// Stand-in for Minecraft 1.20.1: AxeItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

/** An axe: disables shields when it hits (Item.canDisableShield); the mod only tests instanceof AxeItem. */
public class AxeItem extends TieredItem {
    public AxeItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }
}
