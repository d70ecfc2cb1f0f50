// Stand-in for FTB Quests: only what the mod calls.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** The server's quest file and every team's progress in it. Replace INSTANCE for a fresh file. */
public class ServerQuestFile extends BaseQuestFile {
    public static ServerQuestFile INSTANCE = new ServerQuestFile();

    private final List<TeamData> teamData = new ArrayList<>();

    /** Adds a team with no members and nothing completed. */
    public TeamData addTeam() {
        TeamData data = new TeamData(this);
        teamData.add(data);
        return data;
    }

    public Collection<TeamData> getAllTeamData() {
        return Collections.unmodifiableList(teamData);
    }
}
