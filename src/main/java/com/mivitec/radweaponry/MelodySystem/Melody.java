/*
 * Holds one playable melody: a note sequence string, per-note pitch, volume and delay arrays read
 * by the same index, and an optional callback for when the melody finishes.
 */
package com.mivitec.radweaponry.MelodySystem;

import com.mivitec.radweaponry.Interfaces.QuadConsumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public record Melody(
        String name,
        String sequence,
        int[] pitches,
        float[] volumes,
        int[] delays,
        QuadConsumer<ServerLevel, ServerPlayer, ItemStack, Boolean> onComplete
) {
    /**
     * The sequence string, not any array, sets the note count, so each array needs at least this
     * many entries or the getters throw for the later indices.
     */
    public int length() {
        return sequence.length();
    }

    public int getPitch(int index) {
        return pitches[index];
    }

    public float getVolume(int index) {
        return volumes[index];
    }

    public int getDelay(int index) {
        return delays[index];
    }

    public void runOnComplete(ServerLevel world, ServerPlayer player, ItemStack stack, boolean amplified) {
        // A null callback lets a melody finish with no extra effect.
        if (onComplete != null) {
            onComplete.accept(world, player, stack, amplified);
        }
    }
}
