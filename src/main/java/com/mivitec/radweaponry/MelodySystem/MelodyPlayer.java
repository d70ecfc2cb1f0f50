/*
 * Plays a Melody on the server one note at a time. playMelody marks the stack as playing the
 * sequence, then schedules the first step 10 units later. Each step plays one note with the
 * stack's instrument and then moves to the next index, either through the scheduler or directly.
 * Past the last note, the chain runs the completion callback with amplified false, plays a closing
 * sound, records the sequence as the stack's last melody and clears the marker.
 */
package com.mivitec.radweaponry.MelodySystem;

import com.mivitec.radweaponry.Items.Custom.Rhythmweaver;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class MelodyPlayer {
    public static void playMelody(ServerLevel level, ServerPlayer player, ItemStack stack, Melody melody) {
        Rhythmweaver.setPlaying(stack, melody.sequence());

        DelayedTaskHandler.schedule(level, 10, () -> playNoteRecursive(level, player, stack, melody, 0));
    }

    private static void playNoteRecursive(ServerLevel level, ServerPlayer player, ItemStack stack, Melody melody, int index) {
        // Ends the chain quietly: onComplete never runs, and the playing marker set in playMelody
        // is cleared.
        if (player.m_21224_() || player.m_213877_()) {
            Rhythmweaver.setPlaying(stack, "");
            return;
        }

        if (index >= melody.length()) {
            melody.runOnComplete(level, player, stack, false);
            level.m_6269_(null, player, SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0f, 0.8f);
            // The stored last melody is written after the callback runs and before the playing
            // marker is cleared.
            Rhythmweaver.updateLastMelody(stack, melody.sequence());
            Rhythmweaver.setPlaying(stack, "");
            return;
        }

        int pitchIndex = melody.getPitch(index);
        // The melody's pitch value is turned into the float pitch used for note block sounds.
        float pitch = NoteBlock.m_276981_(pitchIndex);
        float volume = melody.getVolume(index);

        NoteBlockInstrument instrument = Rhythmweaver.getInstrument(stack);
        level.m_6269_(null, player, instrument.m_263188_().get(), SoundSource.BLOCKS, volume, pitch);

        int delay = melody.getDelay(index);
        // A delay of zero or less recurses at once, so a run of such notes sounds within the same
        // call.
        if (delay > 0) {
            DelayedTaskHandler.schedule(level, delay, () ->
                    playNoteRecursive(level, player, stack, melody, index + 1)
            );
        } else {
            playNoteRecursive(level, player, stack, melody, index + 1);
        }
    }
}
