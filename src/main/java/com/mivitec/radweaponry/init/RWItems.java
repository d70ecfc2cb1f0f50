/*
 * Declares every item of the radweaponry mod in one DeferredRegister and sets a few of them up
 * once mod loading reaches common setup. Each registry entry holds a supplier, so the item object
 * is only built when Forge fills the item registry. The supplier passes stat getters from
 * CommonConfig, a shared Item.Properties and, for most weapons, one of the shared ToolAction sets
 * defined here. After registration, onCommonSetup resolves seven of those entries and hands the
 * built items to StylizedItems. The static sets must be initialised before any supplier runs,
 * which class initialisation guarantees because the suppliers live in this class.
 */
package com.mivitec.radweaponry.init;

import com.google.common.collect.Sets;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.Custom.BestiaryCharm;
import com.mivitec.radweaponry.Items.Custom.Bloodthorn;
import com.mivitec.radweaponry.Items.Custom.Cinderstorm;
import com.mivitec.radweaponry.Items.Custom.FortunesFolly;
import com.mivitec.radweaponry.Items.Custom.GildedArmguard;
import com.mivitec.radweaponry.Items.Custom.Gunblade;
import com.mivitec.radweaponry.Items.Custom.Halbird;
import com.mivitec.radweaponry.Items.Custom.Hemovial;
import com.mivitec.radweaponry.Items.Custom.HolySpear;
import com.mivitec.radweaponry.Items.Custom.HummingbirdFan;
import com.mivitec.radweaponry.Items.Custom.HydraScythe;
import com.mivitec.radweaponry.Items.Custom.LightningHammer;
import com.mivitec.radweaponry.Items.Custom.OrbFire;
import com.mivitec.radweaponry.Items.Custom.PearlSword;
import com.mivitec.radweaponry.Items.Custom.PitcherCanteen;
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
import com.mivitec.radweaponry.Items.ItemGeneric;
import com.mivitec.radweaponry.Items.StylizedItems;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(
        modid = "radweaponry",
        bus   = Mod.EventBusSubscriber.Bus.MOD     // Forge will call onCommonSetup on the mod-bus
)

public class RWItems
{
    /* ───────────────────── event handler ───────────────────── */

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent e) {
        // Common setup handlers of different mods can run in parallel, so enqueueWork runs this
        // lambda later on the main thread, one job at a time. Each get() resolves a RegistryObject
        // that the item registry has already filled, because common setup follows registration.
        e.enqueueWork(() -> {
            // Only these seven items are passed to StylizedItems, in this order. A new item that
            // needs the same handling must be added here, since nothing else in this class calls
            // StylizedItems.
            StylizedItems.register(SOLUNA_BLADE.get());
            StylizedItems.register(SCORPION_BLADE.get());
            StylizedItems.register(STARHAWK.get());
            StylizedItems.register(POWER_POLE.get());
            StylizedItems.register(GUNBLADE.get());
            StylizedItems.register(LIGHTNING_HAMMER.get());
            StylizedItems.register(REVENANTS_EDGE.get());
        });
    }
    /**
     * ToolAction.get hands back one shared instance per name, so any other lookup of
     * "weapon_breach" yields this same object. The identity sets built by of() depend on that. It
     * must stay declared above ACTIONS_HAMMER, because static fields initialise top to bottom and
     * an earlier read would see null.
     */
    public static final ToolAction WEAPON_BREACH = ToolAction.get("weapon_breach");

    /**
     * An empty HashSet shared by the six fans and PowerPole. Because one instance is handed to all
     * of them, any change to it would reach every one of those items.
     */
    private static final Set<ToolAction> ACTIONS_NONE = new HashSet<>();
    /**
     * Sword digging plus sweeping, shared by Halbird, SolunaBlade, Gunblade, QuestingSword,
     * RevenantsEdge and PearlSword.
     */
    private static final Set<ToolAction> ACTIONS_SWORD_ALL = of(
            ToolActions.SWORD_DIG,
            ToolActions.SWORD_SWEEP
    );
    /**
     * Digging without sweeping, used by ScorpionBlade, Starhawk and Riftwrought.
     */
    private static final Set<ToolAction> ACTIONS_SWORD_DIG = of(
            ToolActions.SWORD_DIG);
    /**
     * Sweeping alone, used only by HydraScythe.
     */
    private static final Set<ToolAction> ACTIONS_SWORD_SWEEP = of(
            ToolActions.SWORD_SWEEP);
    /**
     * Only pickaxe digging. None of the items below uses it.
     */
    private static final Set<ToolAction> ACTIONS_PICK_DIG = of(
            ToolActions.PICKAXE_DIG);

    /**
     * The only set that holds the custom WEAPON_BREACH action, given to LightningHammer together
     * with pickaxe mining and sword sweeping.
     */
    private static final Set<ToolAction> ACTIONS_HAMMER = of(
            ToolActions.PICKAXE_DIG,          // mines blocks
            ToolActions.SWORD_SWEEP,
            WEAPON_BREACH
    );
    /**
     * Collects the arguments into a Guava identity set, which compares by reference rather than
     * equals. That matches name equality because ToolAction instances are shared per name. A
     * repeated argument collapses to one entry, and no arguments gives an empty set.
     */
    private static Set<ToolAction> of(ToolAction... actions) {
        return Stream.of(actions)
                .collect(Collectors.toCollection(Sets::newIdentityHashSet));
    }
    /**
     * The namespace matches the modid in the annotation above, so every name below becomes
     * radweaponry:<name>. Suppliers run only once this register is attached to the mod event bus.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "radweaponry");
    /**
     * One Item.Properties instance, configured with Rarity.EPIC via m_41497_, is shared by every
     * item in this class, so all of them get that rarity.
     */
    public static final Item.Properties prop = new Item.Properties().m_41497_(Rarity.EPIC);
    /**
     * The six fan variants differ only in registry name and share one set of config entries.
     * Method references are passed instead of get() results, so when config values are read is
     * left to the item.
     */
    public static final RegistryObject<Item> HUMMINGBIRD_FAN_BLUE = ITEMS.register("hummingbirdfan_blue", () -> new HummingbirdFan(CommonConfig.HUMMINGBIRD_FAN_DAMAGE::get, CommonConfig.HUMMINGBIRD_FAN_SPEED::get, CommonConfig.HUMMINGBIRD_FAN_DURABILITY::get, CommonConfig.HUMMINGBIRD_FAN_ENCHANTABILITY::get, CommonConfig.HUMMINGBIRD_FAN_REACH::get, ACTIONS_NONE, prop));
    public static final RegistryObject<Item> HUMMINGBIRD_FAN_ORANGE = ITEMS.register("hummingbirdfan_orange", () -> new HummingbirdFan(CommonConfig.HUMMINGBIRD_FAN_DAMAGE::get, CommonConfig.HUMMINGBIRD_FAN_SPEED::get, CommonConfig.HUMMINGBIRD_FAN_DURABILITY::get, CommonConfig.HUMMINGBIRD_FAN_ENCHANTABILITY::get, CommonConfig.HUMMINGBIRD_FAN_REACH::get, ACTIONS_NONE, prop));
    public static final RegistryObject<Item> HUMMINGBIRD_FAN_PINK = ITEMS.register("hummingbirdfan_pink", () -> new HummingbirdFan(CommonConfig.HUMMINGBIRD_FAN_DAMAGE::get, CommonConfig.HUMMINGBIRD_FAN_SPEED::get, CommonConfig.HUMMINGBIRD_FAN_DURABILITY::get, CommonConfig.HUMMINGBIRD_FAN_ENCHANTABILITY::get, CommonConfig.HUMMINGBIRD_FAN_REACH::get, ACTIONS_NONE, prop));
    public static final RegistryObject<Item> HUMMINGBIRD_FAN_PURPLE = ITEMS.register("hummingbirdfan_purple", () -> new HummingbirdFan(CommonConfig.HUMMINGBIRD_FAN_DAMAGE::get, CommonConfig.HUMMINGBIRD_FAN_SPEED::get, CommonConfig.HUMMINGBIRD_FAN_DURABILITY::get, CommonConfig.HUMMINGBIRD_FAN_ENCHANTABILITY::get, CommonConfig.HUMMINGBIRD_FAN_REACH::get, ACTIONS_NONE, prop));
    public static final RegistryObject<Item> HUMMINGBIRD_FAN_RED = ITEMS.register("hummingbirdfan_red", () -> new HummingbirdFan(CommonConfig.HUMMINGBIRD_FAN_DAMAGE::get, CommonConfig.HUMMINGBIRD_FAN_SPEED::get, CommonConfig.HUMMINGBIRD_FAN_DURABILITY::get, CommonConfig.HUMMINGBIRD_FAN_ENCHANTABILITY::get, CommonConfig.HUMMINGBIRD_FAN_REACH::get, ACTIONS_NONE, prop));
    public static final RegistryObject<Item> HUMMINGBIRD_FAN_SNOW = ITEMS.register("hummingbirdfan_snow", () -> new HummingbirdFan(CommonConfig.HUMMINGBIRD_FAN_DAMAGE::get, CommonConfig.HUMMINGBIRD_FAN_SPEED::get, CommonConfig.HUMMINGBIRD_FAN_DURABILITY::get, CommonConfig.HUMMINGBIRD_FAN_ENCHANTABILITY::get, CommonConfig.HUMMINGBIRD_FAN_REACH::get, ACTIONS_NONE, prop));

    /**
     * The standard weapon shape takes getters for damage, speed, durability, enchantability and
     * reach, followed by a tool-action set and the shared properties.
     */
    public static final RegistryObject<Item> HYDRA_SCYTHE = ITEMS.register("hydra_scythe", () -> new HydraScythe(CommonConfig.HYDRA_SCYTHE_DAMAGE::get, CommonConfig.HYDRA_SCYTHE_SPEED::get, CommonConfig.HYDRA_SCYTHE_DURABILITY::get, CommonConfig.HYDRA_SCYTHE_ENCHANTABILITY::get, CommonConfig.HYDRA_SCYTHE_REACH::get, ACTIONS_SWORD_SWEEP, prop));
    public static final RegistryObject<Item> HALBIRD = ITEMS.register("halbird", () -> new Halbird(CommonConfig.HALBIRD_DAMAGE::get, CommonConfig.HALBIRD_SPEED::get, CommonConfig.HALBIRD_DURABILITY::get, CommonConfig.HALBIRD_ENCHANTABILITY::get, CommonConfig.HALBIRD_REACH::get, ACTIONS_SWORD_ALL, prop));
    /**
     * HolySpear gets the five stat getters but no tool-action set, unlike the other weapons of
     * this shape.
     */
    public static final RegistryObject<Item> HOLY_SPEAR = ITEMS.register("holy_spear", () -> new HolySpear(CommonConfig.HOLY_SPEAR_DAMAGE::get, CommonConfig.HOLY_SPEAR_SPEED::get, CommonConfig.HOLY_SPEAR_DURABILITY::get, CommonConfig.HOLY_SPEAR_ENCHANTABILITY::get, CommonConfig.HOLY_SPEAR_REACH::get, prop));
    /**
     * A plain ItemGeneric with no config or actions, paired with holy_spear only by name. The
     * other _dummy entries below follow the same pattern.
     */
    public static final RegistryObject<Item> HOLY_SPEAR_DUMMY = ITEMS.register("holy_spear_dummy", () -> new ItemGeneric(prop));
    public static final RegistryObject<Item> SCORPION_BLADE = ITEMS.register("scorpion_blade", () -> new ScorpionBlade(CommonConfig.SCORPION_BLADE_DAMAGE::get, CommonConfig.SCORPION_BLADE_SPEED::get, CommonConfig.SCORPION_BLADE_DURABILITY::get, CommonConfig.SCORPION_BLADE_ENCHANTABILITY::get, CommonConfig.SCORPION_BLADE_REACH::get, ACTIONS_SWORD_DIG, prop));
    /**
     * Hemovial, like the canteen, charm, orb, core and amulet below, is built from the shared
     * properties alone.
     */
    public static final RegistryObject<Item> HEMOVIAL = ITEMS.register("hemovial", () -> new Hemovial(prop));
    public static final RegistryObject<Item> STARHAWK = ITEMS.register("starhawk", () -> new Starhawk(CommonConfig.STARHAWK_DAMAGE::get, CommonConfig.STARHAWK_SPEED::get, CommonConfig.STARHAWK_DURABILITY::get, CommonConfig.STARHAWK_ENCHANTABILITY::get, CommonConfig.STARHAWK_REACH::get, ACTIONS_SWORD_DIG, prop));
    /**
     * Cinderstorm takes durability, enchantability and a velocity getter, with no damage, speed,
     * reach or action set.
     */
    public static final RegistryObject<Item> CINDERSTORM = ITEMS.register("cinderstorm", () -> new Cinderstorm(CommonConfig.CINDERSTORM_DURABILITY::get, CommonConfig.CINDERSTORM_ENCHANTABILITY::get, CommonConfig.CINDERSTORM_VELOCITY::get, prop));
    /**
     * PowerPole has the full stat getters but an empty action set, so it reports no tool actions.
     */
    public static final RegistryObject<Item> POWER_POLE = ITEMS.register("power_pole", () -> new PowerPole(CommonConfig.POWER_POLE_DAMAGE::get, CommonConfig.POWER_POLE_SPEED::get, CommonConfig.POWER_POLE_DURABILITY::get, CommonConfig.POWER_POLE_ENCHANTABILITY::get, CommonConfig.POWER_POLE_REACH::get, ACTIONS_NONE, prop));
    public static final RegistryObject<Item> PITCHER_CANTEEN = ITEMS.register("pitcher_canteen", () -> new PitcherCanteen(prop));
    public static final RegistryObject<Item> BESTIARY_CHARM = ITEMS.register("bestiary_charm", () -> new BestiaryCharm(prop));
    public static final RegistryObject<Item> ORB_FIRE = ITEMS.register("orb_fire", () -> new OrbFire(prop));
    /**
     * SolunaBlade is the first entry resolved in onCommonSetup. Renaming or removing it here also
     * breaks that handler.
     */
    public static final RegistryObject<Item> SOLUNA_BLADE = ITEMS.register("soluna_blade", () -> new SolunaBlade(CommonConfig.SOLUNA_BLADE_DAMAGE::get, CommonConfig.SOLUNA_BLADE_SPEED::get, CommonConfig.SOLUNA_BLADE_DURABILITY::get, CommonConfig.SOLUNA_BLADE_ENCHANTABILITY::get, CommonConfig.SOLUNA_BLADE_REACH::get, ACTIONS_SWORD_ALL, prop));

    /**
     * Rhythmweaver receives only durability and enchantability getters. Its paired dummy follows
     * on the next line.
     */
    public static final RegistryObject<Item> RHYTHMWEAVER = ITEMS.register("rhythmweaver", () -> new Rhythmweaver(CommonConfig.RHYTHMWEAVER_DURABILITY::get, CommonConfig.RHYTHMWEAVER_ENCHANTABILITY::get, prop));
    public static final RegistryObject<Item> RHYTHMWEAVER_DUMMY = ITEMS.register("rhythmweaver_dummy", () -> new ItemGeneric(prop));

    /**
     * The hammer is the only item that carries WEAPON_BREACH, through ACTIONS_HAMMER.
     */
    public static final RegistryObject<Item> LIGHTNING_HAMMER = ITEMS.register("lightning_hammer", () -> new LightningHammer(CommonConfig.LIGHTNING_HAMMER_DAMAGE::get, CommonConfig.LIGHTNING_HAMMER_SPEED::get, CommonConfig.LIGHTNING_HAMMER_DURABILITY::get, CommonConfig.LIGHTNING_HAMMER_ENCHANTABILITY::get, CommonConfig.LIGHTNING_HAMMER_REACH::get, ACTIONS_HAMMER, prop));
    /**
     * Gunblade is also passed to StylizedItems in onCommonSetup.
     */
    public static final RegistryObject<Item> GUNBLADE = ITEMS.register("gunblade", () -> new Gunblade(CommonConfig.GUNBLADE_DAMAGE::get, CommonConfig.GUNBLADE_SPEED::get, CommonConfig.GUNBLADE_DURABILITY::get, CommonConfig.GUNBLADE_ENCHANTABILITY::get, CommonConfig.GUNBLADE_REACH::get, ACTIONS_SWORD_ALL, prop));
    public static final RegistryObject<Item> VOID_CORE = ITEMS.register("void_core", () -> new VoidCore(prop));
    /**
     * QuestingSword uses the full stat getters with sword digging and sweeping.
     */
    public static final RegistryObject<Item> QUESTING_SWORD = ITEMS.register("questing_sword", () -> new QuestingSword(CommonConfig.QUESTING_SWORD_DAMAGE::get, CommonConfig.QUESTING_SWORD_SPEED::get, CommonConfig.QUESTING_SWORD_DURABILITY::get, CommonConfig.QUESTING_SWORD_ENCHANTABILITY::get, CommonConfig.QUESTING_SWORD_REACH::get, ACTIONS_SWORD_ALL, prop));
    public static final RegistryObject<Item> VIPER_AMULET = ITEMS.register("viper_amulet", () -> new ViperAmulet(prop));

    /**
     * GildedArmguard, like Rhythmweaver, is configured only by durability and enchantability.
     */
    public static final RegistryObject<Item> GILDED_ARMGUARD = ITEMS.register("gilded_armguard", () -> new GildedArmguard(CommonConfig.GILDED_ARMGUARD_DURABILITY::get, CommonConfig.GILDED_ARMGUARD_ENCHANTABILITY::get, prop));

    /**
     * RevenantsEdge is the last item handed to StylizedItems and has its own dummy entry next.
     */
    public static final RegistryObject<Item> REVENANTS_EDGE = ITEMS.register("revenants_edge", () -> new RevenantsEdge(CommonConfig.REVENANTS_EDGE_DAMAGE::get, CommonConfig.REVENANTS_EDGE_SPEED::get, CommonConfig.REVENANTS_EDGE_DURABILITY::get, CommonConfig.REVENANTS_EDGE_ENCHANTABILITY::get, CommonConfig.REVENANTS_EDGE_REACH::get, ACTIONS_SWORD_ALL, prop));
    public static final RegistryObject<Item> REVENANTS_EDGE_DUMMY = ITEMS.register("revenants_edge_dummy", () -> new ItemGeneric(prop));
    /**
     * RavenousMaw takes only durability and enchantability, and it is paired with a dummy.
     */
    public static final RegistryObject<Item> RAVENOUS_MAW = ITEMS.register("ravenous_maw", () -> new RavenousMaw(CommonConfig.RAVENOUS_MAW_DURABILITY::get, CommonConfig.RAVENOUS_MAW_ENCHANTABILITY::get, prop));
    public static final RegistryObject<Item> RAVENOUS_MAW_DUMMY = ITEMS.register("ravenous_maw_dummy", () -> new ItemGeneric(prop));
    /**
     * Bloodthorn uses the same two-getter shape, with no paired dummy.
     */
    public static final RegistryObject<Item> BLOODTHORN = ITEMS.register("bloodthorn", () -> new Bloodthorn(CommonConfig.BLOODTHORN_DURABILITY::get, CommonConfig.BLOODTHORN_ENCHANTABILITY::get, prop));
    /**
     * The config keys use the FOLLY_ prefix rather than the registry name, and, as with
     * Cinderstorm, a velocity getter takes the place of damage, speed and reach.
     */
    public static final RegistryObject<Item> FORTUNES_FOLLY = ITEMS.register("fortunes_folly", () -> new FortunesFolly(CommonConfig.FOLLY_DURABILITY::get, CommonConfig.FOLLY_ENCHANTABILITY::get, CommonConfig.FOLLY_VELOCITY::get, prop));
    /**
     * Riftwrought shares the dig-only action set with ScorpionBlade and Starhawk.
     */
    public static final RegistryObject<Item> RIFTWROUGHT = ITEMS.register("riftwrought", () -> new Riftwrought(CommonConfig.RIFTWROUGHT_DAMAGE::get, CommonConfig.RIFTWROUGHT_SPEED::get, CommonConfig.RIFTWROUGHT_DURABILITY::get, CommonConfig.RIFTWROUGHT_ENCHANTABILITY::get, CommonConfig.RIFTWROUGHT_REACH::get, ACTIONS_SWORD_DIG, prop));
    public static final RegistryObject<Item> RIFTWROUGHT_DUMMY = ITEMS.register("riftwrought_dummy", () -> new ItemGeneric(prop));
    /**
     * PearlSword uses the full stat getters with the dig-and-sweep set, and its dummy is the last
     * entry in the register.
     */
    public static final RegistryObject<Item> PEARL_SWORD = ITEMS.register("pearl_sword", () -> new PearlSword(CommonConfig.PEARL_SWORD_DAMAGE::get, CommonConfig.PEARL_SWORD_SPEED::get, CommonConfig.PEARL_SWORD_DURABILITY::get, CommonConfig.PEARL_SWORD_ENCHANTABILITY::get, CommonConfig.PEARL_SWORD_REACH::get, ACTIONS_SWORD_ALL, prop));
    public static final RegistryObject<Item> PEARL_SWORD_DUMMY = ITEMS.register("pearl_sword_dummy", () -> new ItemGeneric(prop));
}
