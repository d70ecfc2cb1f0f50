// Stand-in for Minecraft 1.20.1's ThrownTrident (SRG names): a thrown trident stack with loyalty and foil data.
package net.minecraft.world.entity.projectile;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    protected static final EntityDataAccessor<Byte> f_37558_ = SynchedEntityData.m_135353_(ThrownTrident.class); // ID_LOYALTY
    protected static final EntityDataAccessor<Boolean> f_37554_ = SynchedEntityData.m_135353_(ThrownTrident.class); // ID_FOIL
    protected ItemStack f_37555_ = new ItemStack(Items.f_42713_); // tridentItem

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) { super(type, level); }
    /**
     * Minecraft also sets loyalty and foil data from the stack; this does not.
     */
    public ThrownTrident(Level level, net.minecraft.world.entity.LivingEntity shooter, ItemStack stack) { super(EntityType.f_20491_, shooter, level); f_37555_ = stack.m_41777_(); }
}
