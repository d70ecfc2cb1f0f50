// Stand-in for FTB Quests: only what the mod calls.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/** One team's members and progress. A member is online while its player is not removed. */
public class TeamData {
    private final BaseQuestFile file;
    private final Map<UUID, ServerPlayer> members = new LinkedHashMap<>();
    private final Set<Quest> completed = new HashSet<>();

    TeamData(BaseQuestFile file) {
        this.file = file;
    }

    public BaseQuestFile getFile() {
        return file;
    }

    public void addMember(ServerPlayer player) {
        members.put(player.m_20148_(), player);
    }

    public Collection<ServerPlayer> getOnlineMembers() {
        Collection<ServerPlayer> online = new ArrayList<>();
        for (ServerPlayer player : members.values()) {
            if (!player.m_213877_()) online.add(player);
        }
        return online;
    }

    public void setCompleted(Quest quest, boolean done) {
        if (done) completed.add(quest);
        else completed.remove(quest);
    }

    boolean hasCompleted(Quest quest) {
        return completed.contains(quest);
    }

    /** A quest when the team completed it; a chapter when all its required quests are. */
    public boolean isCompleted(QuestObject object) {
        return object.isCompletedBy(this);
    }
}
