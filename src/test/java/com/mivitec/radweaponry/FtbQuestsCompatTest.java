package com.mivitec.radweaponry;

import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** FTB Quests present at start, then the same world with it absent. */
class FtbQuestsCompatTest {
    @Test
    void completedQuestsAndChaptersOfThePlayersTeamRaiseTheQuestingSwordsDamage() {
        Game game = new Game("ftbquests");
        ItemStack sword = game.hold("questing_sword");
        double base = game.player.m_21133_(Attributes.f_22281_);
        ServerQuestFile.INSTANCE = new ServerQuestFile();
        TeamData team = ServerQuestFile.INSTANCE.addTeam();
        team.addMember(game.player);
        Chapter done = ServerQuestFile.INSTANCE.addChapter();
        Chapter open = ServerQuestFile.INSTANCE.addChapter();
        Quest repeatable = open.addQuest();
        repeatable.setCanRepeat(true);
        Quest optional = open.addQuest();
        optional.setOptional(true);
        open.addQuest(); // required, not completed: the chapter stays open
        for (Quest quest : new Quest[] {done.addQuest(), done.addQuest(), repeatable, optional}) team.setCompleted(quest, true);
        ServerQuestFile.INSTANCE.addTeam().setCompleted(done.getQuests().get(0), true); // another team's progress
        game.tick(100); // counts are copied into the stack every 100 ticks
        // 3 quests (optional counts by default, repeatable never) x 0.01 x base 8, plus 1 chapter x 2
        assertEquals(3 * 0.01 * 8.0 + 2.0, game.player.m_21133_(Attributes.f_22281_) - base, 1e-9);

        Game absent = new Game(); // FTB Quests absent: a sword carrying the counts gets no bonus
        absent.player.m_150109_().f_35974_.set(0, sword.m_41777_());
        absent.tick(1);
        assertEquals(base, absent.player.m_21133_(Attributes.f_22281_), 1e-9);
    }
}
