// Stand-in for Minecraft 1.20.1: EnchantmentCategory, only what the mod calls (SRG names).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

/** Which items an enchantment can go on. Armor and fishing rods have no item class in the stand-in. */
public enum EnchantmentCategory {
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_CHEST,
    ARMOR_HEAD,
    WEAPON,
    DIGGER,
    FISHING_ROD,
    TRIDENT,
    BREAKABLE,
    BOW,
    WEARABLE,
    CROSSBOW,
    VANISHABLE;

    /** canEnchant */
    public boolean m_7454_(Item item) {
        return switch (this) {
            case WEAPON -> item instanceof SwordItem;
            case TRIDENT -> item instanceof TridentItem;
            case BREAKABLE -> item.m_41465_();
            case BOW -> item instanceof BowItem;
            case CROSSBOW -> item instanceof CrossbowItem;
            case VANISHABLE -> item.m_41465_();
            default -> false;
        };
    }
}
