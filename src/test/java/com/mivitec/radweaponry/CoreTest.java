/*
 * Covers the mod's shared machinery rather than single weapons: config reload, creative tab
 * contents, custom effects and their attribute changes, delayed tasks, damage-source checks,
 * client-to-server packets, item model properties, movement input, tooltips and damage logging.
 * Each test builds a fresh Game and drives it by server ticks, player swings, simulated client
 * ticks and key clicks, counting sent packets through PacketLog. Tests that join a client set
 * Minecraft's player and level, and leaveTheClient clears them after every test along with the
 * modifier keys. Tests that change config or System.err put them back in finally blocks.
 */
package com.mivitec.radweaponry;

import com.mivitec.radweaponry.Client.ClientKeybinds;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.Custom.Rhythmweaver;
import com.mivitec.radweaponry.Network.HemovialUsePacket;
import com.mivitec.radweaponry.Network.StyleUpdatePacket;
import com.mivitec.radweaponry.Network.VoidCoreUsePacket;
import com.mivitec.radweaponry.Utils.TextUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.host.PacketLog;
import org.junit.jupiter.api.AfterEach;
import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.EffectUtil;
import com.mivitec.radweaponry.init.RWCreativeTabs;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.AbstractIllager.IllagerArmPose;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.host.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.*;

class CoreTest {

    /**
     * Runs after every test. It clears the client player and level set by Game.client or by hand,
     * and releases the modifier keys pressed through Screen, so a later test neither sees a joined
     * client nor gets Shift tooltips by accident.
     */
    @AfterEach
    void leaveTheClient() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
        Screen.releaseModifiers();
    }

    /** Lets the attack bar refill, then hits the target through Player.attack (crit when falling). */
    private static void hit(Game game, Zombie target, boolean crit) {
        // The 20 ticks refill the attack bar so the swing lands at full strength. A fall distance
        // of 1, with the flag below set to !crit, gives the falling swing that counts as a crit;
        // distance 0 with the flag true gives a plain one.
        game.tick(20);
        game.player.f_19789_ = crit ? 1.0F : 0.0F;
        game.player.m_6853_(!crit);
        game.player.m_5706_(target);
    }

    @Test
    void changedConfigValueIsReadByTheItem() throws Exception {
        Game game = new Game();
        Path file = Launcher.get().configFile("radweaponry", ModConfig.Type.COMMON);
        String original = Files.readString(file);
        try {
            // Only the exact text hydraScytheDamage = 12.0 is swapped for 20.0. If the file lacks
            // that text, replace leaves the file as it was and the assertion fails.
            Files.writeString(file, original.replace("hydraScytheDamage = 12.0", "hydraScytheDamage = 20.0"));
            Launcher.get().reloadConfigs();
            game.hold("hydra_scythe");
            assertEquals(20.0, game.player.m_21133_(Attributes.f_22281_), 1e-6); // base 1 + (20 - 1)
        } finally {
            Files.writeString(file, original);
            Launcher.get().reloadConfigs();
        }
    }

    @Test
    void creativeTabListsTheItemsInOrder() {
        new Game();
        var tab = RWCreativeTabs.RAD_WEAPONS_TAB.get();
        // Maps each listed stack to its registry path so the expected order can be written as
        // plain names; a missing, extra or reordered item fails the list comparison.
        List<String> names = tab.listEntries().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList();
        assertEquals(List.of("hummingbirdfan_blue", "hummingbirdfan_orange", "hummingbirdfan_pink", "hummingbirdfan_purple",
                "hummingbirdfan_red", "hummingbirdfan_snow", "hydra_scythe", "halbird", "holy_spear", "scorpion_blade",
                "hemovial", "starhawk", "cinderstorm", "power_pole", "pitcher_canteen", "bestiary_charm", "orb_fire",
                "soluna_blade", "rhythmweaver", "lightning_hammer", "gunblade", "void_core", "questing_sword",
                "viper_amulet", "gilded_armguard", "revenants_edge", "ravenous_maw", "bloodthorn", "fortunes_folly",
                "riftwrought", "pearl_sword"), names);
        // The tab's icon stack must be of the hydra scythe item.
        assertSame(Game.item("hydra_scythe"), tab.m_40787_().m_41720_());
        ItemStack gunblade = tab.listEntries().get(names.indexOf("gunblade"));
        // The gunblade entry must pass ItemStack.m_150942_ against the stack made by the gunblade
        // item's own m_7968_.
        assertTrue(ItemStack.m_150942_(Game.item("gunblade").m_7968_(), gunblade));
    }

    @Test
    void riftstepWithInvisibilityHidesParticlesAndBlocksMobTargeting() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 2);
        game.player.m_7292_(new MobEffectInstance(RWEffects.RIFTSTEP.get(), 200));
        // Riftstep alone leaves effect particles shown and the zombie still able to target the
        // player; both change only once the second effect, MobEffects.f_19609_, is added.
        assertFalse(game.player.effectParticlesHidden);
        assertTrue(TargetingConditions.m_148352_().m_26885_(zombie, game.player));
        game.player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 200));
        assertTrue(game.player.effectParticlesHidden);
        assertFalse(TargetingConditions.m_148352_().m_26885_(zombie, game.player));
    }

    @Test
    void critRecordDecidesTheFansGustStacks() {
        Game game = new Game();
        // The two zombies stand 1.5 blocks on either side of the player, so each can be hit on its
        // own, one with a plain swing and one with a crit.
        Zombie plain = game.spawn(EntityType.f_20501_, 1.5), crit = game.spawn(EntityType.f_20501_, -1.5);
        game.hold("hummingbirdfan_blue");
        hit(game, plain, false);
        hit(game, crit, true);
        // A plain hit gives one Gust stack, shown as amplifier 0.
        assertEquals(0, plain.m_21124_(RWEffects.GUST.get()).m_19564_());
        assertEquals(1, crit.m_21124_(RWEffects.GUST.get()).m_19564_()); // 2 crit stacks -> amplifier 1
    }

    @Test
    void delayedTasksRunLaterAndServerStopDropsThem() {
        Game game = new Game();
        AtomicInteger runs = new AtomicInteger();
        // With delay 3 the task runs on the third server tick after scheduling and not on the
        // second.
        DelayedTaskHandler.schedule(game.level, 3, runs::incrementAndGet);
        game.tick(2);
        assertEquals(0, runs.get());
        game.tick(1);
        assertEquals(1, runs.get());
        // Each run of this task schedules one increment, one tick later, on a third level that has
        // no pending tasks of its own.
        Runnable toTheEnd = () -> DelayedTaskHandler.schedule(game.server.m_129880_(Level.f_46430_), 1, runs::incrementAndGet);
        DelayedTaskHandler.schedule(game.level, 1, toTheEnd);
        DelayedTaskHandler.schedule(game.server.m_129880_(Level.f_46429_), 1, toTheEnd);
        game.tick(2); // tasks of two levels scheduling work for a third, which had none pending
        // That is 1 from before plus one increment for each toTheEnd run: both toTheEnd tasks run
        // on the first tick and their increments on the second, giving 3.
        assertEquals(3, runs.get());
        DelayedTaskHandler.schedule(game.level, 2, runs::incrementAndGet);
        // Stopping the server drops the task still pending, so five more ticks leave the count at
        // 3.
        game.server.stop();
        game.tick(5);
        assertEquals(3, runs.get());
    }

    @Test
    void effectsPushAndChangeAttributes() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 3);
        zombie.m_7292_(new MobEffectInstance(RWEffects.GUST.get(), 200, 0));
        game.tick(5);
        assertEquals(0.0, zombie.m_20184_().f_82480_, 1e-9); // still 190+ remaining
        game.tick(20);
        // 25 ticks in, the zombie has a vertical velocity of 0.35.
        assertEquals(0.35, zombie.m_20184_().f_82480_, 1e-6);

        // Reads the four attribute values before adding the effects, so each expectation is a
        // factor of its own base value.
        double armor = zombie.m_21133_(Attributes.f_22284_), damage = zombie.m_21133_(Attributes.f_22281_);
        double speed = zombie.m_21133_(Attributes.f_22279_), attackSpeed = zombie.m_21133_(Attributes.f_22283_);
        zombie.m_7292_(new MobEffectInstance(RWEffects.FRACTURED.get(), 200));
        zombie.m_7292_(new MobEffectInstance(RWEffects.CONVERGENCE.get(), 200));
        zombie.m_7292_(new MobEffectInstance(RWEffects.RIFTSTEP.get(), 200));
        // Armor ×0.9, damage ×1.25 and speed ×1.5. Attack speed's ×1.5625 comes from two separate
        // 1.25 factors multiplied together.
        assertEquals(armor * 0.9, zombie.m_21133_(Attributes.f_22284_), 1e-6);
        assertEquals(damage * 1.25, zombie.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(speed * 1.5, zombie.m_21133_(Attributes.f_22279_), 1e-6);
        assertEquals(attackSpeed * 1.25 * 1.25, zombie.m_21133_(Attributes.f_22283_), 1e-6);
    }

    @Test
    void taggedItemMeleeDealsMagicDamage() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        game.hold("starhawk");
        List<Boolean> magic = new ArrayList<>();
        // For each hurt event on this zombie only, records whether its damage source matches
        // DamageTypes.f_268515_. The starhawk swing must give exactly one such event, with true.
        Consumer<LivingHurtEvent> listener = e -> { if (e.getEntity() == zombie) magic.add(e.getSource().m_276093_(DamageTypes.f_268515_)); };
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingHurtEvent.class, listener);
        try {
            game.player.m_5706_(zombie);
        } finally {
            // Unregistered in finally so the listener doesn't stay on the global event bus for
            // later tests.
            MinecraftForge.EVENT_BUS.unregister(listener);
        }
        assertEquals(List.of(true), magic);
    }

    @Test
    void solunaBladeHidesAnOffhandSword() {
        Game game = new Game();
        // The offhand item is put straight into the inventory's f_35976_ list at index 0, then
        // read back through EquipmentSlot.OFFHAND.
        game.player.m_150109_().f_35976_.set(0, new ItemStack(Items.f_42406_));
        game.hold("soluna_blade");
        assertSame(Items.f_42406_, game.player.m_6844_(EquipmentSlot.OFFHAND).m_41720_()); // not a weapon: shown
        game.player.m_150109_().f_35976_.set(0, new ItemStack(Items.f_42383_));
        // With the blade held, the second offhand item reads as empty through the equipment slot,
        // though the inventory still holds it.
        assertTrue(game.player.m_6844_(EquipmentSlot.OFFHAND).m_41619_());
        assertSame(Items.f_42383_, game.player.m_150109_().f_35976_.get(0).m_41720_()); // still in the inventory
    }

    @Test
    void pillagerWithCinderstormSwapsCrossbowPoses() {
        Game game = new Game();
        Pillager pillager = game.spawn(EntityType.f_20513_, 4);
        pillager.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Game.item("cinderstorm")));
        // Holding the cinderstorm, the pillager shows CROSSBOW_CHARGE until m_6136_(true) switches
        // it to CROSSBOW_HOLD.
        assertEquals(IllagerArmPose.CROSSBOW_CHARGE, pillager.m_6768_());
        pillager.m_6136_(true);
        assertEquals(IllagerArmPose.CROSSBOW_HOLD, pillager.m_6768_());
    }

    @Test
    void flaggedCloudSparesItsOwner() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 1);
        // The cloud sits at the origin, where the player stands, with the zombie one block away.
        // Its owner is the player and it carries a single effect.
        AreaEffectCloud cloud = new AreaEffectCloud(game.level, 0, 0, 0);
        cloud.m_19718_(game.player);
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19597_, 100));
        EffectUtil.setIgnoreOwner(cloud, true);
        game.level.m_7967_(cloud);
        game.tick(20); // the cloud's wait time
        assertTrue(zombie.m_21023_(MobEffects.f_19597_));
        assertFalse(game.player.m_21023_(MobEffects.f_19597_));
    }

    @Test
    void clientStyleReachesTheServerStack() {
        Game game = new Game();
        ItemStack serverBlade = game.hold("soluna_blade");
        game.client();
        // The log is cleared after joining, so only packets sent by the 20 client ticks below are
        // counted.
        PacketLog.clear();
        for (int i = 0; i < 20; i++) Minecraft.m_91087_().m_91398_();
        // Twenty client ticks send one style packet, not one per tick.
        assertEquals(1, PacketLog.messages(StyleUpdatePacket.class).size());
        // The packet's value lands in the server-side stack's Style tag.
        assertTrue(serverBlade.m_41783_().m_128441_("Style"));
        assertEquals(0, serverBlade.m_41783_().m_128451_("Style")); // ClientConfig default
        game.tick(1); // the server sends the changed stack: the client's blade has the style now
        for (int i = 0; i < 20; i++) Minecraft.m_91087_().m_91398_();
        // After the server update, the client stack already carries the style, so 20 more client
        // ticks send nothing and the count stays 1.
        assertEquals(1, PacketLog.messages(StyleUpdatePacket.class).size());
    }

    @Test
    void artifactKeyPhasesWithAnOffhandVoidCore() {
        Game game = new Game();
        // The void core goes into the offhand list at index 0 before the client joins, so the
        // client sees it there.
        game.player.m_150109_().f_35976_.set(0, new ItemStack(Game.item("void_core")));
        game.client();
        PacketLog.clear();
        ClientKeybinds.USE_ARTIFACT_KEY.click();
        Minecraft.m_91087_().m_91398_();
        // One key click and one client tick send one packet. The server then applies f_19609_ to
        // the player and puts the void core on cooldown.
        assertEquals(1, PacketLog.messages(VoidCoreUsePacket.class).size());
        assertTrue(game.player.m_21023_(MobEffects.f_19609_));
        assertTrue(game.player.m_36335_().m_41519_(Game.item("void_core")));
        ClientKeybinds.USE_ARTIFACT_KEY.click();
        Minecraft.m_91087_().m_91398_();
        assertEquals(1, PacketLog.messages(VoidCoreUsePacket.class).size()); // on cooldown: nothing sent
    }

    @Test
    void hemovialOnServerCooldownIsNotSentAgain() {
        Game game = new Game();
        ItemStack vial = new ItemStack(Game.item("hemovial"));
        // The vial in the offhand starts with 5 BloodCharge, and the player is at 10 health, below
        // full.
        vial.m_41784_().m_128405_("BloodCharge", 5);
        game.player.m_21008_(InteractionHand.OFF_HAND, vial);
        game.player.m_21153_(10);
        game.client();
        PacketLog.clear();
        ClientKeybinds.USE_ARTIFACT_KEY.click();
        Minecraft.m_91087_().m_91398_();
        assertEquals(1, PacketLog.messages(HemovialUsePacket.class).size()); // drunk: server cooldown, charges 0
        game.spawn(EntityType.f_20501_, 1.5).m_6469_(game.player.m_269291_().m_269075_(game.player), 1000); // a kill: a charge again
        game.player.m_21153_(10);
        // One server tick brings the client the state after the kill: a charge back and health
        // lowered to 10 again.
        game.tick(1);
        ClientKeybinds.USE_ARTIFACT_KEY.click();
        Minecraft.m_91087_().m_91398_();
        // The second click still sends nothing: the cooldown from the first drink holds although a
        // charge is back and health is low.
        assertEquals(1, PacketLog.messages(HemovialUsePacket.class).size());
    }

    /** The unclamped value of the item's registered model property for the stack and entity. */
    private static float property(ItemStack stack, String name, LivingEntity entity) {
        var function = ItemProperties.m_117829_(stack.m_41720_(), new ResourceLocation(name));
        // Every property read here must be registered as a ClampedItemPropertyFunction, or the
        // cast fails. The level passed is null and the seed 0.
        return ((ClampedItemPropertyFunction) function).m_142187_(stack, null, entity, 0);
    }

    @Test
    void itemModelPropertiesReturnTheirValues() {
        Game game = new Game();
        ItemStack vial = new ItemStack(Game.item("hemovial"));
        // An untagged vial reads 0, and 4 BloodCharge read 2.
        assertEquals(0, property(vial, "charge", null));
        vial.m_41784_().m_128405_("BloodCharge", 4);
        assertEquals(2, property(vial, "charge", null));
        vial.m_41784_().m_128405_("BloodCharge", 50); // clamped to the 10 max essence
        assertEquals(4, property(vial, "charge", null));

        ItemStack pole = new ItemStack(Game.item("power_pole"));
        pole.m_41784_().m_128405_("Extend", 20);
        pole.m_41784_().m_128405_("Style", 3);
        // An Extend of 20 reads 12, while Style is reported as stored, 3.
        assertEquals(12, property(pole, "extend", null));
        assertEquals(3, property(pole, "style", null));

        ItemStack weaver = new ItemStack(Game.item("rhythmweaver"));
        Rhythmweaver.setPlaying(weaver, "HHH");
        // Three notes "HHH" read 39 with an entity. Without an entity, the charge reads 0 even
        // with notes in the tag.
        assertEquals(39, property(weaver, "charge", game.player));
        Rhythmweaver.setPlaying(weaver, "");
        weaver.m_41784_().m_128359_("NotesPlayed", "LM");
        assertEquals(5, property(weaver, "charge", game.player)); // held "LM", no note charging
        assertEquals(0, property(weaver, "charge", null));

        ItemStack gunblade = game.hold("gunblade");
        // The gunblade's shooting property is 1 only while the player is using it.
        assertEquals(0, property(gunblade, "shooting", game.player));
        game.player.m_6672_(InteractionHand.MAIN_HAND);
        assertEquals(1, property(gunblade, "shooting", game.player));
        game.player.m_5810_();
        // Each pair is an item and its use property. The property reads 1 for the stack in use and
        // 0 for another stack of the same item, so it checks the stack being used, not just the
        // item.
        for (String[] use : new String[][] {{"holy_spear", "throwing"}, {"gilded_armguard", "blocking"}, {"ravenous_maw", "blocking"}}) {
            ItemStack stack = game.hold(use[0]);
            game.player.m_6672_(InteractionHand.MAIN_HAND);
            assertEquals(1, property(stack, use[1], game.player), use[0]);
            assertEquals(0, property(stack.m_41777_(), use[1], game.player), use[0]); // another stack
            // Stops the use before the next item, so each property starts from 0.
            game.player.m_5810_();
        }
    }

    @Test
    void damageLoggingLogsEachStage() {
        Game game = new Game();
        Zombie zombie = game.spawn(EntityType.f_20501_, 1.5);
        // At 0.5 health the single swing kills the zombie, which produces the kill-credit line
        // checked at the end.
        zombie.m_21153_(0.5F);
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CommonConfig.DAMAGE_LOGGING.set(true);
        CommonConfig.DEV_LOGGING.set(true);
        try {
            // The log lines are looked for on System.err, captured by swapping in a stream over
            // the byte buffer. Autoflush true pushes each line into the buffer at once.
            System.setErr(new PrintStream(out, true));
            game.tick(20);
            game.player.m_5706_(zombie);
        } finally {
            // Restores the stream and turns both flags off even on failure, so no other test logs
            // into this buffer.
            System.setErr(err);
            CommonConfig.DAMAGE_LOGGING.set(false);
            CommonConfig.DEV_LOGGING.set(false);
        }
        String log = out.toString();
        // Six lines must appear: each of the three events logged at HIGHEST and at LOWEST
        // priority, all naming the zombie, the player Tester and a player_attack source.
        for (String stage : List.of("LivingAttackEvent", "LivingHurtEvent", "LivingDamageEvent"))
            for (String priority : List.of("HIGHEST", "LOWEST"))
                assertTrue(log.contains("[" + stage + "-" + priority + "] entity.minecraft.zombie was hurt by Tester [Tester] with DamageSource (player_attack)"), stage + priority + "\n" + log);
        assertTrue(log.contains("Kill credit for entity.minecraft.zombie: Tester"), log);
    }

    @Test
    void usingAGunbladeScalesTheMovementInput() {
        new Game();
        // A bare ClientLevel and LocalPlayer are built by hand instead of through Game.client, so
        // no server tick runs.
        ClientLevel level = new ClientLevel();
        Minecraft.m_91087_().f_91073_ = level;
        for (String[] item : new String[][] {{"gunblade", "0.75"}, {"hemovial", "0.2"}}) { // 0.2 * 5 * 0.75; vanilla 0.2
            LocalPlayer player = new LocalPlayer(level, "Tester");
            Minecraft.m_91087_().f_91074_ = player;
            player.m_150109_().f_35974_.set(0, new ItemStack(Game.item(item[0])));
            player.m_6672_(InteractionHand.MAIN_HAND);
            // Both movement impulses start at 1.0, so the value left after m_8107_ is the scale
            // factor itself.
            player.f_108618_.f_108567_ = 1.0F;
            player.f_108618_.f_108566_ = 1.0F;
            player.m_8107_();
            // Gunblade use keeps 0.75 of the input on both axes; a hemovial in use leaves 0.2.
            assertEquals(Float.parseFloat(item[1]), player.f_108618_.f_108567_, 1e-6, item[0]);
            assertEquals(Float.parseFloat(item[1]), player.f_108618_.f_108566_, 1e-6, item[0]);
        }
    }

    @Test
    void hydraScytheTooltipShowsConfigNumbersAndLoreWithShift() {
        new Game();
        ItemStack scythe = new ItemStack(Game.item("hydra_scythe"));
        List<Component> lines = new ArrayList<>();
        // Without Shift the tooltip is the tag line, three ability names and the Shift hint.
        scythe.m_41720_().m_7373_(scythe, null, lines, TooltipFlag.f_256752_);
        assertEquals(List.of("Unique", "Hydra Venom", "Poison Absorption", "Venom Spit", "Hold Shift for details"),
                lines.stream().map(Component::getString).toList());

        // Shift stays down until leaveTheClient releases it after the test.
        Screen.setShiftDown(true);
        lines.clear();
        scythe.m_41720_().m_7373_(scythe, null, lines, TooltipFlag.f_256752_);
        assertEquals(11, lines.size()); // tag, 3 headers, 5 descriptions, no shift hint, spacer and lore
        // The description is built from config numbers. The amplifier part is made by
        // TextUtil.getPotionAmplifierString(4), so the expected text follows however that method
        // renders levels.
        assertEquals("Critical hits add 5.0 s of Poison and one level, up to Poison" + TextUtil.getPotionAmplifierString(4) + " and 60.0 s",
                lines.get(2).getString());
        assertEquals("Hits on a poisoned target deal 10.00% more damage per Poison level (up to 5 levels)", lines.get(3).getString());
        assertEquals("Use to throw a splash Poison potion (costs 5 durability, 120.0 s cooldown)", lines.get(8).getString());
        assertEquals("A scythe that drinks venom and spits it back.", lines.get(10).getString());
    }

    @Test
    void noTooltipLineOfAnyItemIsARawKey() {
        new Game().client();
        // Scans twice: once with neither modifier held and once with Shift and Control both held,
        // so both short and detailed tooltips are checked.
        for (boolean shift : new boolean[] {false, true}) {
            Screen.setShiftDown(shift);
            Screen.setControlDown(shift);
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                // Skips every item outside the radweaponry namespace.
                if (!ForgeRegistries.ITEMS.getKey(item).m_135827_().equals("radweaponry")) continue;
                List<Component> lines = new ArrayList<>();
                item.m_7373_(item.m_7968_(), null, lines, TooltipFlag.f_256752_);
                // (?s) lets . match line breaks. A line fails if it holds a key fragment such as
                // x.radweaponry., the text Format error, or a leftover %s or %1$s placeholder.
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
        // The zombie's target is set to the player by hand before the sneak-use.
        zombie.m_6710_(game.player);
        assertSame(game.player, zombie.m_5448_());
        game.player.m_20260_(true);
        // Sneak-use with a single charge must still apply f_19609_ and clear the zombie's target.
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
        // Once the second effect is added, the next tick clears the zombie's target.
        assertNull(zombie.m_5448_());
    }
}
