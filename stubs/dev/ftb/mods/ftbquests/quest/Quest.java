// Stand-in for FTB Quests: only what the mod calls.
package dev.ftb.mods.ftbquests.quest;

/**
 * Completion is only a flag set through TeamData.setCompleted, whereas FTB Quests completes a
 * quest through its tasks.
 */
public class Quest extends QuestObject {
    private final Chapter chapter;
    private boolean optional;
    private boolean canRepeat;

    Quest(Chapter chapter) {
        this.chapter = chapter;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public boolean canBeRepeated() {
        return canRepeat;
    }

    public void setCanRepeat(boolean canRepeat) {
        this.canRepeat = canRepeat;
    }

    @Override
    boolean isCompletedBy(TeamData data) {
        return data.hasCompleted(this);
    }
}
