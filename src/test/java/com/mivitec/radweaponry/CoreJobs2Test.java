package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.Items.Custom.Rhythmweaver;
import com.mivitec.radweaponry.Utils.TextUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CoreJobs2Test {

    @AfterEach
    void leaveTheClient() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
        Screen.releaseModifiers();
    }

    /** The unclamped value of the item's registered model property for the stack and entity. */
    private static float property(ItemStack stack, String name, LivingEntity entity) {
        var function = ItemProperties.m_117829_(stack.m_41720_(), new ResourceLocation(name));
        return ((ClampedItemPropertyFunction) function).m_142187_(stack, null, entity, 0);
    }

    @Test
    void itemModelPropertiesReturnTheirValues() {
        Game game = new Game();
        ItemStack vial = new ItemStack(Game.item("hemovial"));
        assertEquals(0, property(vial, "charge", null));
        vial.m_41784_().m_128405_("BloodCharge", 4);
        assertEquals(2, property(vial, "charge", null));
        vial.m_41784_().m_128405_("BloodCharge", 50); // clamped to the 10 max essence
        assertEquals(4, property(vial, "charge", null));

        ItemStack pole = new ItemStack(Game.item("power_pole"));
        pole.m_41784_().m_128405_("Extend", 20);
        pole.m_41784_().m_128405_("Style", 3);
        assertEquals(12, property(pole, "extend", null));
        assertEquals(3, property(pole, "style", null));

        ItemStack weaver = new ItemStack(Game.item("rhythmweaver"));
        Rhythmweaver.setPlaying(weaver, "HHH");
        assertEquals(39, property(weaver, "charge", game.player));
        Rhythmweaver.setPlaying(weaver, "");
        weaver.m_41784_().m_128359_("NotesPlayed", "LM");
        assertEquals(5, property(weaver, "charge", game.player)); // held "LM", no note charging
        assertEquals(0, property(weaver, "charge", null));

        ItemStack gunblade = game.hold("gunblade");
        assertEquals(0, property(gunblade, "shooting", game.player));
        game.player.m_6672_(InteractionHand.MAIN_HAND);
        assertEquals(1, property(gunblade, "shooting", game.player));
        game.player.m_5810_();
        for (String[] use : new String[][] {{"holy_spear", "throwing"}, {"gilded_armguard", "blocking"}, {"ravenous_maw", "blocking"}}) {
            ItemStack stack = game.hold(use[0]);
            game.player.m_6672_(InteractionHand.MAIN_HAND);
            assertEquals(1, property(stack, use[1], game.player), use[0]);
            assertEquals(0, property(stack.m_41777_(), use[1], game.player), use[0]); // another stack
            game.player.m_5810_();
        }
    }

    @Test
    void damageLoggingLogsEachStage() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        zombie.m_21153_(0.5F);
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CommonConfig.DAMAGE_LOGGING.set(true);
        CommonConfig.DEV_LOGGING.set(true);
        try {
            System.setErr(new PrintStream(out, true));
            game.tick(20);
            game.player.m_5706_(zombie);
        } finally {
            System.setErr(err);
            CommonConfig.DAMAGE_LOGGING.set(false);
            CommonConfig.DEV_LOGGING.set(false);
        }
        String log = out.toString();
        for (String stage : List.of("LivingAttackEvent", "LivingHurtEvent", "LivingDamageEvent"))
            for (String priority : List.of("HIGHEST", "LOWEST"))
                assertTrue(log.contains("[" + stage + "-" + priority + "] entity.minecraft.zombie was hurt by Tester [Tester] with DamageSource (player_attack)"), stage + priority + "\n" + log);
        assertTrue(log.contains("Kill credit for entity.minecraft.zombie: Tester"), log);
    }

    @Test
    void usingAGunbladeScalesTheMovementInput() {
        new Game();
        ClientLevel level = new ClientLevel();
        Minecraft.m_91087_().f_91073_ = level;
        for (String[] item : new String[][] {{"gunblade", "0.75"}, {"hemovial", "0.2"}}) { // 0.2 * 5 * 0.75; vanilla 0.2
            LocalPlayer player = new LocalPlayer(level, "Tester");
            Minecraft.m_91087_().f_91074_ = player;
            player.m_150109_().f_35974_.set(0, new ItemStack(Game.item(item[0])));
            player.m_6672_(InteractionHand.MAIN_HAND);
            player.f_108618_.f_108567_ = 1.0F;
            player.f_108618_.f_108566_ = 1.0F;
            player.m_8107_();
            assertEquals(Float.parseFloat(item[1]), player.f_108618_.f_108567_, 1e-6, item[0]);
            assertEquals(Float.parseFloat(item[1]), player.f_108618_.f_108566_, 1e-6, item[0]);
        }
    }

    @Test
    void hydraScytheTooltipShowsConfigNumbersAndLoreWithShift() {
        new Game();
        ItemStack scythe = new ItemStack(Game.item("hydra_scythe"));
        List<Component> lines = new ArrayList<>();
        scythe.m_41720_().m_7373_(scythe, null, lines, TooltipFlag.f_256752_);
        assertEquals(List.of("Unique", "Hydra Venom", "Poison Absorption", "Venom Spit", "Hold Shift for details"),
                lines.stream().map(Component::getString).toList());

        Screen.setShiftDown(true);
        lines.clear();
        scythe.m_41720_().m_7373_(scythe, null, lines, TooltipFlag.f_256752_);
        assertEquals(11, lines.size()); // tag, 3 headers, 5 descriptions, no shift hint, spacer and lore
        assertEquals("Critical hits add 5.0 s of Poison and one level, up to Poison" + TextUtil.getPotionAmplifierString(4) + " and 60.0 s",
                lines.get(2).getString());
        assertEquals("Hits on a poisoned target deal 10.00% more damage per Poison level (up to 5 levels)", lines.get(3).getString());
        assertEquals("Use to throw a splash Poison potion (costs 5 durability, 120.0 s cooldown)", lines.get(8).getString());
        assertEquals("A scythe that drinks venom and spits it back.", lines.get(10).getString());
    }

    @Test
    void noTooltipLineOfAnyItemIsARawKey() {
        new Game().client();
        for (boolean shift : new boolean[] {false, true}) {
            Screen.setShiftDown(shift);
            Screen.setControlDown(shift);
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                if (!ForgeRegistries.ITEMS.getKey(item).m_135827_().equals("radweaponry")) continue;
                List<Component> lines = new ArrayList<>();
                item.m_7373_(item.m_7968_(), null, lines, TooltipFlag.f_256752_);
                for (Component line : lines)
                    assertFalse(line.getString().matches("(?s).*(\\w\\.radweaponry\\.|Format error|%(\\d\\$)?s).*"), item + ": " + line.getString());
            }
        }
    }

    @Test
    void riftWalkingDeaggroesMobsTargetingThePlayer() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        game.hold("riftwrought");
        game.player.m_5706_(zombie); // one fracture charge, landed a tick later
        game.tick(1);
        zombie.m_6710_(game.player);
        assertSame(game.player, zombie.m_5448_());
        game.player.m_20260_(true);
        game.use(InteractionHand.MAIN_HAND);
        assertTrue(game.player.m_21023_(MobEffects.f_19609_));
        assertNull(zombie.m_5448_());
    }

    @Test
    void stealthEffectAddedDeaggroesTargetingMobsOnlyWithBothEffects() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        zombie.m_6710_(game.player);
        game.player.m_7292_(new MobEffectInstance(RWEffects.RIFTSTEP.get(), 200));
        game.tick(1); // Riftstep alone
        assertSame(game.player, zombie.m_5448_());
        game.player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 200));
        game.tick(1);
        assertNull(zombie.m_5448_());
    }
}
