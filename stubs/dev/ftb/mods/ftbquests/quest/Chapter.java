// Stand-in for FTB Quests: only what the mod calls.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Chapter extends QuestObject {
    private final List<Quest> quests = new ArrayList<>();

    /** Adds a new (required, non-repeatable) quest to this chapter. */
    public Quest addQuest() {
        Quest quest = new Quest(this);
        quests.add(quest);
        return quest;
    }

    public List<Quest> getQuests() {
        return Collections.unmodifiableList(quests);
    }

    /** Complete when it has required quests and the team completed every one of them. */
    @Override
    boolean isCompletedBy(TeamData data) {
        boolean any = false;
        for (Quest quest : quests) {
            if (quest.isOptional()) continue;
            if (!data.hasCompleted(quest)) return false;
            any = true;
        }
        return any;
    }
}
