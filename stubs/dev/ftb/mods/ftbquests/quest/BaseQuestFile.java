// Stand-in for FTB Quests: only what the mod calls.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The chapters, each with its quests, in order. */
public abstract class BaseQuestFile {
    private final List<Chapter> chapters = new ArrayList<>();

    public Chapter addChapter() {
        Chapter chapter = new Chapter();
        chapters.add(chapter);
        return chapter;
    }

    public void forAllChapters(Consumer<Chapter> action) {
        chapters.forEach(action);
    }

    public void forAllQuests(Consumer<Quest> action) {
        for (Chapter chapter : chapters) chapter.getQuests().forEach(action);
    }
}
