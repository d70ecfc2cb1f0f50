// Stand-in for Minecraft 1.20.1: TieredItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

/** An item made of a tool material: durability (if none set yet), enchantability and repair from the tier. */
public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    /** getTier */
    public Tier m_43314_() { return tier; }

    @Override public int m_6473_() { return tier.m_6601_(); }

    @Override public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        return tier.m_6282_().test(repairCandidate) || super.m_6832_(stack, repairCandidate);
    }
}
