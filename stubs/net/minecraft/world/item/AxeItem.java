// Stand-in for Minecraft 1.20.1: AxeItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/** An axe: mines the axe tag; disables shields when it hits (Item.canDisableShield). */
public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, BlockTags.f_144280_, properties);
    }
}
