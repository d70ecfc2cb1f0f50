/*
 * Counts how many FTB Quests quests and chapters a server player has completed, returning 0 when
 * the mod is absent. Both methods scan every team's data in the global ServerQuestFile and add
 * completions from each team whose online members include the player. The totals go into an
 * AtomicInteger that the lambdas can update, and any exception from one team is discarded so the
 * other teams still count.
 */
package com.mivitec.radweaponry.Compat;

import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Utils.ModUtil;

import dev.ftb.mods.ftbquests.quest.ServerQuestFile;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.level.ServerPlayer;

public class FTBQuestsCompat {
    public static int getCompletedQuests(ServerPlayer player) {
        if (ModUtil.notLoaded("ftbquests")) return 0;

        AtomicInteger completedQuests = new AtomicInteger(0);

        ServerQuestFile.INSTANCE.getAllTeamData().forEach(data -> {
            try {
                Collection<ServerPlayer> online = data.getOnlineMembers();

                // A team with no online-member collection, or without this player online,
                // contributes nothing.
                if (online == null) return;
                if (!online.contains(player)) return;

                data.getFile().forAllQuests(quest -> {
                    // Optional quests count only when QUESTING_SWORD_OPTIONAL_COUNTS is enabled;
                    // repeatable quests never count.
                    if (quest.isOptional() && !CommonConfig.QUESTING_SWORD_OPTIONAL_COUNTS.get()) {
                        return;
                    }

                    if (quest.canBeRepeated()) return;

                    if (data.isCompleted(quest))
                        completedQuests.incrementAndGet();
                });
            } catch (Exception ignored) {}
        });

        return completedQuests.get();
    }

    public static int getCompletedChapters(ServerPlayer player) {
        if (ModUtil.notLoaded("ftbquests")) return 0;

        AtomicInteger completedChapters = new AtomicInteger(0);

        ServerQuestFile.INSTANCE.getAllTeamData().forEach(data -> {
            try {
                Collection<ServerPlayer> online = data.getOnlineMembers();

                if (online == null) return;
                if (!online.contains(player)) return;

                data.getFile().forAllChapters(ch -> {
                    if (data.isCompleted(ch))
                        completedChapters.incrementAndGet();
                });
            } catch (Exception ignored) {}
        });

        return completedChapters.get();
    }
}
