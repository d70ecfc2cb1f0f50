// Stand-in for Minecraft 1.20.1's Mob (SRG names): hand and armour items, a target, a navigation and a brain.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import javax.annotation.Nullable;
import java.util.EnumMap;

public abstract class Mob extends LivingEntity {
    private final EnumMap<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    @Nullable private LivingEntity f_21362_; // target
    private final PathNavigation f_21344_ = new PathNavigation();
    private final Brain<?> brain = new Brain<>();
    protected int f_21364_ = 5; // xpReward

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    @Override public ItemStack m_6844_(EquipmentSlot slot) { return items.getOrDefault(slot, ItemStack.f_41583_); }
    /**
     * Stores the stack as given, without the equip callback that Minecraft's Mob runs.
     */
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { items.put(slot, stack); }
    @Nullable public LivingEntity m_5448_() { return f_21362_; } // getTarget
    public void m_6710_(@Nullable LivingEntity target) { // setTarget
        LivingChangeTargetEvent event = ForgeHooks.onLivingChangeTarget(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!event.isCanceled()) f_21362_ = event.getNewTarget();
    }
    public PathNavigation m_21573_() { return f_21344_; } // getNavigation
    public Brain<?> m_6274_() { return brain; } // getBrain
    /**
     * Returns the field as it is; Minecraft's Mob adds a random bonus for each equipped item when
     * the reward is positive.
     */
    @Override protected int m_213860_() { return f_21364_; } // getExperienceReward
}
