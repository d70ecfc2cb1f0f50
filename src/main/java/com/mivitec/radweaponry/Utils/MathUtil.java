/*
 * Picks a key at random, with odds in proportion to its positive weight, using the entity's level
 * random source.
 */
package com.mivitec.radweaponry.Utils;

import java.util.HashMap;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class MathUtil {
    public static String getWeightedRandom(HashMap<String, Integer> hashMap, Entity entity) {
        RandomSource rand = entity.m_9236_().m_213780_();

        int total = 0;

        // Weights of zero or less are skipped here and in the selection loop, so those keys are
        // never chosen.
        for (int weight : hashMap.values()) {
            if (weight > 0) {
                total += weight;
            }
        }

        if (total <= 0) {
            return "";
        }

        // For example, with weights A=3, B=0, C=2 in that iteration order, the total is 5, and a
        // draw of 4 passes A (k becomes 1), skips B, and returns C.
        int k = rand.m_188503_(total);
        for (var entry : hashMap.entrySet()) {
            int weight = entry.getValue();
            if (weight > 0) {
                if (k < weight) {
                    return entry.getKey();
                }
                k -= weight;
            }
        }

        return "";
    }
}
