// Stand-in for FTB Quests: only what the mod calls.
package dev.ftb.mods.ftbquests.quest;

/** Something a team can complete. */
public abstract class QuestObject {
    abstract boolean isCompletedBy(TeamData data);
}
