/*
 * Keeps a weak set of area effect clouds flagged to ignore their owner, and removes curable
 * effects from a living entity. setIgnoreOwner and shouldIgnoreOwner share that set, and unload
 * empties it. Both dispel methods treat an effect as curable when its category matches and it
 * accepts an Items.f_42455_ stack as a curative item. One removes every match and the other
 * removes only the first.
 */
package com.mivitec.radweaponry.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EffectUtil {
    /**
     * The map's weak keys do not keep a cloud alive, so a cloud that is dropped elsewhere leaves
     * the set on its own.
     */
    private static final Set<AreaEffectCloud> IGNORE_OWNER = Collections.newSetFromMap(new WeakHashMap<>());

    public static void unload() {
        IGNORE_OWNER.clear();
    }

    /**
     * Adding a cloud that is already present, or removing one that is absent, leaves the set
     * unchanged.
     */
    public static void setIgnoreOwner(AreaEffectCloud cloud, boolean ignore) {
        if (ignore) {
            IGNORE_OWNER.add(cloud);
        } else {
            IGNORE_OWNER.remove(cloud);
        }
    }

    public static boolean shouldIgnoreOwner(AreaEffectCloud cloud) {
        return IGNORE_OWNER.contains(cloud);
    }

    public static void dispelCurableEffects(LivingEntity entity, MobEffectCategory category) {
        ItemStack curing = new ItemStack(Items.f_42455_);
        // Iterate over a copy, since removing effects modifies the active effect collection
        Iterator<MobEffectInstance> iterator = new ArrayList<>(entity.m_21220_()).iterator();
        MobEffectInstance effectInstance;
        while (iterator.hasNext()) {
            effectInstance = iterator.next();
            // Both tests must pass, so an effect in the right category that this stack does not
            // cure stays active.
            if (effectInstance.m_19544_().m_19483_() == category && effectInstance.isCurativeItem(curing)) {
                entity.m_21195_(effectInstance.m_19544_());
            }
        }
    }

    public static boolean dispelCurableEffect(LivingEntity entity, MobEffectCategory category) {
        ItemStack curing = new ItemStack(Items.f_42455_);
        // This loop walks the live collection without a copy, because the method returns right
        // after the first removal, before the iterator advances again.
        Iterator<MobEffectInstance> iterator = entity.m_21220_().iterator();
        MobEffectInstance effectInstance;
        while (iterator.hasNext()) {
            effectInstance = iterator.next();
            if (effectInstance.m_19544_().m_19483_() == category && effectInstance.isCurativeItem(curing)) {
                entity.m_21195_(effectInstance.m_19544_());
                return true;
            }
        }
        // Returns false when no active effect matched, which includes an entity with no effects.
        return false;
    }
}
