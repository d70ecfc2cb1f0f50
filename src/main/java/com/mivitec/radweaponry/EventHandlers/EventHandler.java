/*
 * Routes Forge events to the mod's item classes and keeps per-player swing data that other code
 * reads. onAttackEntity records whether each player's swing at a living target was full strength
 * and a critical hit, in a map that getPlayerAttackInfo reads. clear() empties that map and calls
 * unload on several item classes whenever a level unloads or the server stops. Paired HIGHEST and
 * LOWEST listeners log attack, hurt and damage events when LogUtil.DAMAGE_LOGGING is on. Most
 * other listeners hand their event to one item class, and their priorities set where each runs
 * among listeners of the same event.
 */
package com.mivitec.radweaponry.EventHandlers;

import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.Items.Custom.BestiaryCharm;
import com.mivitec.radweaponry.Items.Custom.Bloodthorn;
import com.mivitec.radweaponry.Items.Custom.Cinderstorm;
import com.mivitec.radweaponry.Items.Custom.FortunesFolly;
import com.mivitec.radweaponry.Items.Custom.GildedArmguard;
import com.mivitec.radweaponry.Items.Custom.Halbird;
import com.mivitec.radweaponry.Items.Custom.Hemovial;
import com.mivitec.radweaponry.Items.Custom.HolySpear;
import com.mivitec.radweaponry.Items.Custom.HydraScythe;
import com.mivitec.radweaponry.Items.Custom.LightningHammer;
import com.mivitec.radweaponry.Items.Custom.OrbFire;
import com.mivitec.radweaponry.Items.Custom.PearlSword;
import com.mivitec.radweaponry.Items.Custom.PowerPole;
import com.mivitec.radweaponry.Items.Custom.QuestingSword;
import com.mivitec.radweaponry.Items.Custom.RavenousMaw;
import com.mivitec.radweaponry.Items.Custom.RevenantsEdge;
import com.mivitec.radweaponry.Items.Custom.Rhythmweaver;
import com.mivitec.radweaponry.Items.Custom.Riftwrought;
import com.mivitec.radweaponry.Items.Custom.ScorpionBlade;
import com.mivitec.radweaponry.Items.Custom.SolunaBlade;
import com.mivitec.radweaponry.Items.Custom.Starhawk;
import com.mivitec.radweaponry.Items.Custom.ViperAmulet;
import com.mivitec.radweaponry.Items.Custom.VoidCore;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.EffectUtil;
import com.mivitec.radweaponry.Utils.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.PotionColorCalculationEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "radweaponry", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventHandler {

    /**
     * One swing's result: strong is true when attack strength was above 0.9, and crit when the
     * critical-hit hook accepted the hit.
     */
    public record AttackInfo(boolean strong, boolean crit) {
    }

    /**
     * Keyed by player UUID and shared by every level. An entry stays until it is overwritten by
     * the next attack, removed by clearPlayerAttackInfo, or wiped by clear(). A single-player game
     * records attacks from the client and the integrated server threads, so the map is concurrent.
     */
    private static final Map<UUID, AttackInfo> playerAttackInfo = new ConcurrentHashMap<>();

    /**
     * Replaces any earlier entry for the player, so only the latest swing at a living target is
     * kept.
     */
    protected static void updateAttackInfo(UUID playerUUID, boolean strong, boolean crit) {
        playerAttackInfo.put(playerUUID, new AttackInfo(strong, crit));
    }

    /**
     * Players with no entry get a fresh all-false AttackInfo, for example after clear() or
     * clearPlayerAttackInfo. The default is not stored, so reads never grow the map.
     */
    public static AttackInfo getPlayerAttackInfo(UUID playerUUID) {
        return playerAttackInfo.getOrDefault(playerUUID, new AttackInfo(false, false));
    }

    /**
     * After removal, reads fall back to the all-false default until the player's next attack on a
     * living target.
     */
    public static void clearPlayerAttackInfo(UUID playerUUID) {
        playerAttackInfo.remove(playerUUID);
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Entity targetEntity = event.getTarget();
        Player attacker = event.getEntity();

        // Swings at non-living targets record nothing, so the player's previous entry, if any,
        // stays in place and is still what getPlayerAttackInfo returns.
        if (targetEntity instanceof LivingEntity) {
            float attackStrength = attacker.m_36403_(0.5f);
            // The comparison is strict: 0.95 counts as strong, but exactly 0.9 does not.
            boolean fullStrength = attackStrength > 0.9f;
            // A crit candidate needs full strength, f_19789_ above zero, and every one of the
            // negated attacker checks that follow to be false.
            boolean critHit = fullStrength && attacker.f_19789_ > 0.0F && !attacker.m_20096_() && !attacker.m_6147_() && !attacker.m_20069_() && !attacker.m_21023_(MobEffects.f_19610_) && !attacker.m_20159_();
            // The m_20142_ check is applied as its own step, and a true result cancels the
            // candidate.
            critHit = critHit && !attacker.m_20142_();
            // ForgeHooks.getCriticalHit fires CriticalHitEvent, so other listeners can force or
            // deny the crit. 1.5F is the damage modifier offered for a candidate and 1.0F
            // otherwise.
            CriticalHitEvent hitResult = ForgeHooks.getCriticalHit(attacker, targetEntity, critHit, critHit ? 1.5F : 1.0F);
            // The hook returns null when the hit ends up not being a crit. The non-null test is
            // therefore the final answer and can override the local candidate either way.
            critHit = hitResult != null;

            // m_20148_ supplies the UUID key that getPlayerAttackInfo and clearPlayerAttackInfo
            // also use.
            updateAttackInfo(attacker.m_20148_(), fullStrength, critHit);
        }
    }

    /**
     * Wipes the shared attack map and calls unload on five item classes and EffectUtil. Both
     * callers below reach it, so it can run several times in a row: once per unloaded level and
     * again when the server stops.
     */
    private static void clear() {
        playerAttackInfo.clear();
        GildedArmguard.unload();
        QuestingSword.unload();
        RavenousMaw.unload();
        FortunesFolly.unload();
        PearlSword.unload();
        EffectUtil.unload();
    }

    /**
     * LevelEvent.Unload fires for each level, so unloading any single level also clears data for
     * players in levels that stay loaded.
     */
    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        clear();
    }

    @SubscribeEvent
    public static void onServerStop(ServerStoppedEvent event) {
        clear();
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Nothing is logged when the victim's level has f_46443_ set or when damage logging is
        // off.
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!LogUtil.DAMAGE_LOGGING.get()) return;

        LivingEntity victim = event.getEntity();
        // m_21232_ can be null, and then the text null is logged as the credited entity.
        LogUtil.info("Kill credit for {}: {}", victim.m_5446_().getString(), victim.m_21232_() != null ? victim.m_21232_().m_5446_().getString() : "null");
    }

    /**
     * The HIGHEST and LOWEST copies of each logger bracket all other listeners of that event, so
     * the two lines show how others changed the amount. A LOWEST line that never appears means an
     * earlier listener cancelled the event, since cancelled events are not delivered to listeners
     * by default.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAttackLoggingLOWEST(LivingAttackEvent event) {
        if (!LogUtil.DAMAGE_LOGGING.get()) return;

        LivingEntity victim = event.getEntity();
        // Returns when the victim's level reports m_5776_ true, so only levels where it is false
        // are logged.
        if (victim.m_9236_().m_5776_()) return;

        // hitter comes from m_7640_ and attacker from m_7639_. Either may be null and is then
        // printed as null. The message shows hitter first, with attacker in brackets.
        Entity hitter = event.getSource().m_7640_();
        Entity attacker = event.getSource().m_7639_();
        DamageSource source = event.getSource();
        float damage = event.getAmount();

        LogUtil.info("[LivingAttackEvent-LOWEST] {} was hurt by {} [{}] with {} for {} damage", victim.m_5446_().getString(), hitter != null ? hitter.m_5446_().getString() : "null", attacker != null ? attacker.m_5446_().getString() : "null", source, damage);
    }

    /**
     * Same body as the LOWEST attack logger; only the tag in the message tells the two lines
     * apart.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttackLoggingHIGHEST(LivingAttackEvent event) {
        if (!LogUtil.DAMAGE_LOGGING.get()) return;

        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;

        Entity hitter = event.getSource().m_7640_();
        Entity attacker = event.getSource().m_7639_();
        DamageSource source = event.getSource();
        float damage = event.getAmount();

        LogUtil.info("[LivingAttackEvent-HIGHEST] {} was hurt by {} [{}] with {} for {} damage", victim.m_5446_().getString(), hitter != null ? hitter.m_5446_().getString() : "null", attacker != null ? attacker.m_5446_().getString() : "null", source, damage);
    }

    /**
     * LivingHurtEvent follows LivingAttackEvent for the same hit, so hurt lines come after both
     * attack lines.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurtLoggingLOWEST(LivingHurtEvent event) {
        if (!LogUtil.DAMAGE_LOGGING.get()) return;

        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;

        Entity hitter = event.getSource().m_7640_();
        Entity attacker = event.getSource().m_7639_();
        DamageSource source = event.getSource();
        float damage = event.getAmount();

        LogUtil.info("[LivingHurtEvent-LOWEST] {} was hurt by {} [{}] with {} for {} damage", victim.m_5446_().getString(), hitter != null ? hitter.m_5446_().getString() : "null", attacker != null ? attacker.m_5446_().getString() : "null", source, damage);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurtLoggingHIGHEST(LivingHurtEvent event) {
        if (!LogUtil.DAMAGE_LOGGING.get()) return;

        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;

        Entity hitter = event.getSource().m_7640_();
        Entity attacker = event.getSource().m_7639_();
        DamageSource source = event.getSource();
        float damage = event.getAmount();

        LogUtil.info("[LivingHurtEvent-HIGHEST] {} was hurt by {} [{}] with {} for {} damage", victim.m_5446_().getString(), hitter != null ? hitter.m_5446_().getString() : "null", attacker != null ? attacker.m_5446_().getString() : "null", source, damage);
    }

    /**
     * LivingDamageEvent carries the amount after the reductions applied between hurt and damage,
     * so the gap between the LOWEST hurt line and the HIGHEST damage line shows those reductions.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamageLoggingLOWEST(LivingDamageEvent event) {
        if (!LogUtil.DAMAGE_LOGGING.get()) return;

        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;

        Entity hitter = event.getSource().m_7640_();
        Entity attacker = event.getSource().m_7639_();
        DamageSource source = event.getSource();
        float damage = event.getAmount();

        LogUtil.info("[LivingDamageEvent-LOWEST] {} was hurt by {} [{}] with {} for {} damage", victim.m_5446_().getString(), hitter != null ? hitter.m_5446_().getString() : "null", attacker != null ? attacker.m_5446_().getString() : "null", source, damage);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDamageLoggingHIGHEST(LivingDamageEvent event) {
        if (!LogUtil.DAMAGE_LOGGING.get()) return;

        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;

        Entity hitter = event.getSource().m_7640_();
        Entity attacker = event.getSource().m_7639_();
        DamageSource source = event.getSource();
        float damage = event.getAmount();

        LogUtil.info("[LivingDamageEvent-HIGHEST] {} was hurt by {} [{}] with {} for {} damage", victim.m_5446_().getString(), hitter != null ? hitter.m_5446_().getString() : "null", attacker != null ? attacker.m_5446_().getString() : "null", source, damage);
    }

    /**
     * HydraScythe uses two hooks: this per-tick pass for effects already present, and the HIGHEST
     * Applicable listener below for effects about to be added.
     */
    @SubscribeEvent
    public static void onHydraScytheLateAbsorb(LivingEvent.LivingTickEvent event) {
        HydraScythe.removeExistingPoison(event);
    }

    /**
     * HIGHEST makes this run before the LOWEST ViperAmulet listener on the same Applicable event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHydraScytheAbsorb(MobEffectEvent.Applicable event) {
        HydraScythe.preventApplyingPoison(event);
    }

    /**
     * Several default-priority hurt listeners follow. They share one amount, so each sees whatever
     * the listeners before it changed.
     */
    @SubscribeEvent
    public static void onHydraScythePoisonBoost(LivingHurtEvent event) {
        HydraScythe.doPoisonBoost(event);
    }

    @SubscribeEvent
    public static void onHalbirdCluckyStrike(LivingHurtEvent event) {
        Halbird.doCluckyStrike(event);
    }

    @SubscribeEvent
    public static void onHolySpearUndeadDamage(LivingHurtEvent event) {
        HolySpear.doUndeadBoost(event);
    }

    /**
     * Several item classes take ProjectileImpactEvent through their own default-priority
     * listeners. If one cancels the impact, those that happen to run after it are not called.
     */
    @SubscribeEvent
    public static void onHolySpearProjectileAbsorption(ProjectileImpactEvent event) {
        HolySpear.doAbsorption(event);
    }

    /**
     * ScorpionBlade, Rhythmweaver and FortunesFolly each take every AnvilUpdateEvent through
     * separate listeners.
     */
    @SubscribeEvent
    public static void onScorpionBladeDemonCore(AnvilUpdateEvent event) {
        ScorpionBlade.handleDemonCore(event);
    }

    @SubscribeEvent
    public static void onScorpionBladeWayOfTheSpider(LivingAttackEvent event) {
        ScorpionBlade.handleWOTS(event);
    }

    @SubscribeEvent
    public static void onScorpionBladeAngelOfDeath(LivingHurtEvent event) {
        ScorpionBlade.handleAOD(event);
    }

    @SubscribeEvent
    public static void onScorpionBladeLethalIncision(ProjectileImpactEvent event) {
        ScorpionBlade.handleLethalIncision(event);
    }

    @SubscribeEvent
    public static void onHemovialLifeSiphon(LivingDeathEvent event) {
        Hemovial.handleLifeSiphon(event);
    }

    /**
     * Several item classes receive every ItemAttributeModifierEvent through separate listeners,
     * each passing the whole event on.
     */
    @SubscribeEvent
    public static void onHemovialMaxLife(ItemAttributeModifierEvent event) {
        Hemovial.handleAttributes(event);
    }

    @SubscribeEvent
    public static void onHemovialUndying(LivingHurtEvent event) {
        Hemovial.handleUndying(event);
    }

    @SubscribeEvent
    public static void onStarhawkSkyMantleHeal(LivingHealEvent event) {
        Starhawk.handleHealing(event);
    }

    /**
     * LOWEST makes Spiral Dance see the damage amount after all higher-priority listeners have
     * changed it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onStarhawkSpiralDance(LivingDamageEvent event) {
        Starhawk.handleSpiralDance(event);
    }

    @SubscribeEvent
    public static void onCinderstormFlameburst(ProjectileImpactEvent event) {
        Cinderstorm.handleFlameburst(event);
    }

    @SubscribeEvent
    public static void onPowerPoleExtend(ItemAttributeModifierEvent event) {
        PowerPole.handleAttributes(event);
    }

    @SubscribeEvent
    public static void onBestiaryDamageBonus(LivingHurtEvent event) {
        BestiaryCharm.handleDamageBonus(event);
    }

    @SubscribeEvent
    public static void onBestiaryReductionBonus(LivingHurtEvent event) {
        BestiaryCharm.handleDamageReduction(event);
    }

    @SubscribeEvent
    public static void onBestiaryLootBonus(LootingLevelEvent event) {
        BestiaryCharm.handleLootBonus(event);
    }

    /**
     * LOWEST runs this after GildedArmguard's HIGH blocking listener on the same attack event, and
     * not at all if an earlier listener cancelled it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onOrbFireIgnite(LivingAttackEvent event) {
        OrbFire.handleIgnite(event);
    }

    /**
     * Two LOWEST hurt listeners are kept separate, one for the vanilla path and one for the Ars
     * path; both receive every hurt event that reaches LOWEST.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onOrbFireFuryBonus(LivingHurtEvent event) {
        OrbFire.handleFuryBonusVanilla(event);
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onOrbFireFuryBonusArs(LivingHurtEvent event) {
        OrbFire.handleFuryBonusArs(event);
    }

    @SubscribeEvent
    public static void onOrbFireRekindle(LivingDeathEvent event) {
        OrbFire.handleRekindle(event);
    }

    /**
     * Runs on every equipment change of any living entity, not only players.
     */
    @SubscribeEvent
    public static void onSolunaHandAndAHalf(LivingEquipmentChangeEvent event) {
        SolunaBlade.handleAttributes(event);
    }

    @SubscribeEvent
    public static void onSolunaPiercing(LivingHurtEvent event) {
        SolunaBlade.handlePiercing(event);
    }

    @SubscribeEvent
    public static void onRhythmweaverAnvil(AnvilUpdateEvent event) {
        Rhythmweaver.changeInstrument(event);
    }

    /**
     * Rhythmweaver splits Discordance across a per-tick hook and the target-change hook below.
     */
    @SubscribeEvent
    public static void onDiscordanceTick(LivingEvent.LivingTickEvent event) {
        Rhythmweaver.handleDiscordanceTick(event);
    }

    @SubscribeEvent
    public static void onDiscordanceMobTarget(LivingChangeTargetEvent event) {
        Rhythmweaver.handleDiscordanceTarget(event);
    }

    @SubscribeEvent
    public static void onBloodthornHealthDamage(LivingHurtEvent event) {
        Bloodthorn.handleHemorrhageHealthDamage(event);
    }

    @SubscribeEvent
    public static void onHemorrhageDamageBonus(LivingHurtEvent event) {
        Bloodthorn.handleHemorrhageDamageBonus(event);
    }

    /**
     * Bloodthorn heals from LivingDamageEvent, which comes after the hurt listeners above have
     * adjusted the amount.
     */
    @SubscribeEvent
    public static void onBloodthornAttackHeal(LivingDamageEvent event) {
        Bloodthorn.handleHemorrhageAttackHeal(event);
    }

    @SubscribeEvent
    public static void onBloodthornKillHeal(LivingDeathEvent event) {
        Bloodthorn.handleHemorrhageKillHeal(event);
    }

    @SubscribeEvent
    public static void onBloodthornImpact(ProjectileImpactEvent event) {
        Bloodthorn.handleImpact(event);
    }

    /**
     * LOWEST lets Crushing Blow see the hurt amount after the default-priority bonuses above.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLightningHammerCrushingBlow(LivingHurtEvent event) {
        LightningHammer.handleCrushingBlow(event);
    }

    @SubscribeEvent
    public static void onLightningHammerAftershock(LivingDeathEvent event) {
        LightningHammer.handleAftershock(event);
    }

    /**
     * PlayerTickEvent fires at both tick phases, so VoidCore, QuestingSword and Riftwrought are
     * each called twice per player tick unless they check the phase.
     */
    @SubscribeEvent
    public static void onVoidCoreIntoTheVoid(TickEvent.PlayerTickEvent event) {
        VoidCore.intoTheVoidTick(event);
    }

    @SubscribeEvent
    public static void doVoidCoreGazePunchBonus(LivingHurtEvent event) {
        VoidCore.handlePunchBonus(event);
    }

    /**
     * QuestingSword spreads across experience drops, deaths, attributes and player ticks, and its
     * unload is called from clear().
     */
    @SubscribeEvent
    public static void onQuestingSwordExpBoost(LivingExperienceDropEvent event) {
        QuestingSword.handleExpBoost(event);
    }

    @SubscribeEvent
    public static void onQuestingSwordKillBoss(LivingDeathEvent event) {
        QuestingSword.handleBossKill(event);
    }

    @SubscribeEvent
    public static void onQuestingSwordDamageBonus(ItemAttributeModifierEvent event) {
        QuestingSword.handleAttributes(event);
    }

    @SubscribeEvent
    public static void onQuestingSwordStructureTick(TickEvent.PlayerTickEvent event) {
        QuestingSword.doStructureTick(event);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onViperAmuletPoisonImmunity(MobEffectEvent.Applicable event) {
        ViperAmulet.handleImmunity(event);
    }

    /**
     * A single flag shared by every entity and level. It holds the result of the most recent
     * LivingAttackEvent only, so it is overwritten by the next attack anywhere.
     */
    public static boolean isPoisonHurt = false;

    /**
     * HIGHEST sets the flag before the other attack listeners run for the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPoisonHurtFlag(LivingAttackEvent event) {
        // True only when the source has damage type DamageTypes.f_268515_, m_7639_ gives no
        // entity, and the victim has MobEffects.f_19614_. Any other attack resets it to false.
        isPoisonHurt = event.getSource().m_276093_(DamageTypes.f_268515_) && event.getSource().m_7639_() == null && event.getEntity().m_21023_(MobEffects.f_19614_);
    }

    /**
     * A hit's LivingHurtEvent comes after its LivingAttackEvent. Here isPoisonHurt therefore
     * reflects this hit's attack event, unless another attack event fired in between.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onViperAmuletPoisonDamage(LivingHurtEvent event) {
        ViperAmulet.handleDamage(event);
    }

    /**
     * HIGH runs after the HIGHEST listeners (the poison flag and the attack logger) and before
     * default ones such as ScorpionBlade's. A cancel here keeps the later listeners from seeing
     * the attack.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onGildedArmguardBlockAttack(LivingAttackEvent event) {
        GildedArmguard.handleBlocking(event);
    }

    @SubscribeEvent
    public static void onGildedArmguardBonusDamage(LivingHurtEvent event) {
        GildedArmguard.handleRebukeDamage(event);
    }

    @SubscribeEvent
    public static void onGildedArmguardDeflect(ProjectileImpactEvent event) {
        GildedArmguard.handleDeflect(event);
    }

    @SubscribeEvent
    public static void onGildedArmguardProtection(ItemAttributeModifierEvent event) {
        GildedArmguard.handleAttributes(event);
    }

    @SubscribeEvent
    public static void onRevenantsEdgeMomentumAttributes(ItemAttributeModifierEvent event) {
        RevenantsEdge.handleAttributes(event);
    }

    @SubscribeEvent
    public static void onRevenantsEdgeDeflect(ProjectileImpactEvent event) {
        RevenantsEdge.handleDeflect(event);
    }

    /**
     * HIGHEST gives RavenousMaw the first look at each shield block, before other listeners of
     * ShieldBlockEvent.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRavenousMawBlock(ShieldBlockEvent event) {
        RavenousMaw.handleBlocking(event);
    }

    /**
     * Runs on every death, alongside the other default-priority death listeners here.
     */
    @SubscribeEvent
    public static void onRavenousMawDevouring(LivingDeathEvent event) {
        RavenousMaw.handleMenuAddition(event);
    }

    @SubscribeEvent
    public static void onRavenousMawBulwark(ItemAttributeModifierEvent event) {
        RavenousMaw.handleAttributes(event);
    }

    @SubscribeEvent
    public static void onFortunesFollyLuckBonus(ItemAttributeModifierEvent event) {
        FortunesFolly.handleAttributes(event);
    }

    @SubscribeEvent
    public static void onFortunesFollyWOFImpact(ProjectileImpactEvent event) {
        FortunesFolly.handleWOFImpact(event);
    }

    @SubscribeEvent
    public static void onFortunesFollyEquip(LivingEquipmentChangeEvent event) {
        FortunesFolly.handleEquip(event);
    }

    @SubscribeEvent
    public static void onFortunesFollyUpgrade(AnvilUpdateEvent event) {
        FortunesFolly.handleUpgrade(event);
    }

    @SubscribeEvent
    public static void onFortunesFollyTipped(ProjectileImpactEvent event) {
        FortunesFolly.handlePseudoTipped(event);
    }

    @SubscribeEvent
    public static void onRiftWroughtConvergenceTick(TickEvent.PlayerTickEvent event) {
        Riftwrought.handleConvergenceTick(event);
    }

    /**
     * Riftwrought charges on the attack event and attacks on the damage event, both at LOWEST so
     * they see the amounts other listeners settled on.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRiftWroughtFracturingAttack(LivingDamageEvent event) {
        Riftwrought.handleFracturingAttack(event);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRiftWroughtFracturingCharge(LivingAttackEvent event) {
        Riftwrought.handleFracturingCharge(event);
    }

    /**
     * LOWEST means only other LOWEST listeners can run after this and undo the hide setting.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPotionColorCalculation(PotionColorCalculationEvent event) {
        if (event.getEntity() instanceof Player player && (player.m_21023_(RWEffects.RIFTSTEP.get()) && player.m_21023_(MobEffects.f_19609_))) {
            // With both Riftstep and Invisibility active, hide the player's effect particles
            event.shouldHideParticles(true);
        }
    }

    /**
     * LOWEST on LivingDamageEvent, like Starhawk and Riftwrought, so Resonance sees the amount
     * after higher-priority listeners.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPearlSwordResonanceAttack(LivingDamageEvent event) {
        PearlSword.handleResonanceAttack(event);
    }

    /**
     * Either Invisibility or Riftstep being added can complete the pair. The event comes before the
     * added effect is in the map, so only the other one is checked, and deaggro runs next tick.
     */
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        LivingEntity entity = event.getEntity();
        MobEffect effect = event.getEffectInstance().m_19544_();
        // Only these two effects can complete the pair; every other added effect is ignored.
        if (effect == MobEffects.f_19609_ || effect == RWEffects.RIFTSTEP.get()) {
            // Looks up the partner of the effect being added. Example: adding Riftstep while
            // f_19609_ is active schedules deaggro one tick later. The ServerLevel pattern means
            // nothing is scheduled in other level types.
            if (entity.m_21023_(effect == MobEffects.f_19609_ ? RWEffects.RIFTSTEP.get() : MobEffects.f_19609_) && entity.m_9236_() instanceof ServerLevel level)
                DelayedTaskHandler.schedule(level, 1, () -> deaggro(entity));
        }
    }

    /**
     * Clears the targeting of nearby mobs locked on to entity, but only when both effects are
     * present as it runs. That check also makes it a no-op if either effect ended during the
     * one-tick delay.
     */
    public static void deaggro(LivingEntity entity) {
        if (entity.m_21023_(MobEffects.f_19609_) && entity.m_21023_(RWEffects.RIFTSTEP.get())) {
            // The box comes from m_20183_().m_7494_() passed through m_82400_ with 16.0, which
            // sets how far around the entity mobs are searched.
            AABB splashBox = new AABB(entity.m_20183_().m_7494_()).m_82400_(16.0D);
            // Only mobs whose m_5448_() is this very entity and that pass m_6084_ and m_142582_
            // are collected, so mobs targeting someone else are left alone.
            List<Mob> entities = entity.m_9236_().m_6443_(Mob.class, splashBox, livingEntity -> livingEntity.m_5448_() == entity && livingEntity.m_6084_() && livingEntity.m_142582_(entity));
            for (LivingEntity attacker : entities) {
                // Repeats the target test from the filter and also accepts a null target.
                if (attacker instanceof Mob mob && (mob.m_5448_() == null || mob.m_5448_().equals(entity))) {
                    // Three setters receive null and two MemoryModuleType entries are erased from
                    // m_6274_(). The target is thus dropped from each of these stores together,
                    // not from only one of them.
                    mob.m_6710_(null);
                    mob.m_6703_(null);
                    mob.m_6598_(null);
                    mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
                    mob.m_6274_().m_21936_(MemoryModuleType.f_26334_);
                    // Only NeutralMob implementations also get m_21662_ called; other mobs skip
                    // this step.
                    if (mob instanceof NeutralMob neutralMob)
                        neutralMob.m_21662_();
                }
            }
        }
    }
}
