// Stand-in for Minecraft 1.20.1: SoundEvents, only what the mod calls (SRG names).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * The vanilla sounds the mod plays, each a distinct SoundEvent with its vanilla id. The three
 * marked "id not identified" are sounds whose vanilla name could not be told from their SRG name
 * here; they keep that SRG name as their id.
 */
public class SoundEvents {
    /** AMBIENT_CAVE (a holder in 1.20.1) */
    public static final Holder<SoundEvent> f_11689_ = Holder.m_205709_(register("ambient.cave"));
    /** ARROW_SHOOT */
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
    /** BLAZE_SHOOT */
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    /** CHEST_OPEN */
    public static final SoundEvent f_11749_ = register("block.chest.open");
    /** CHICKEN_HURT */
    public static final SoundEvent f_11753_ = register("entity.chicken.hurt");
    /** CHORUS_FRUIT_TELEPORT */
    public static final SoundEvent f_11757_ = register("item.chorus_fruit.teleport");
    /** BOTTLE_EMPTY */
    public static final SoundEvent f_11769_ = register("item.bottle.empty");
    /** BOTTLE_FILL_DRAGONBREATH */
    public static final SoundEvent f_11771_ = register("item.bottle.fill_dragonbreath");
    /** BUBBLE_COLUMN_BUBBLE_POP */
    public static final SoundEvent f_11773_ = register("block.bubble_column.bubble_pop");
    /** CREEPER_PRIMED */
    public static final SoundEvent f_11837_ = register("entity.creeper.primed");
    /** CROSSBOW_HIT */
    public static final SoundEvent f_11840_ = register("item.crossbow.hit");
    /** CROSSBOW_SHOOT */
    public static final SoundEvent f_11847_ = register("item.crossbow.shoot");
    /** ENDERMAN_STARE */
    public static final SoundEvent f_11851_ = register("entity.enderman.stare");
    /** ENDERMAN_TELEPORT */
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    /** EXPERIENCE_ORB_PICKUP */
    public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup");
    /** ENCHANTMENT_TABLE_USE */
    public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
    /** DRAGON_FIREBALL_EXPLODE */
    public static final SoundEvent f_11892_ = register("entity.dragon_fireball.explode");
    /** ENDER_DRAGON_GROWL */
    public static final SoundEvent f_11894_ = register("entity.ender_dragon.growl");
    /** ENDERMAN_DEATH */
    public static final SoundEvent f_11900_ = register("entity.enderman.death");
    /** GENERIC_EAT */
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    /** GENERIC_EXPLODE */
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    /** FIRE_EXTINGUISH */
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    /** HONEY_DRINK */
    public static final SoundEvent f_11970_ = register("item.honey_bottle.drink");
    /** GLASS_BREAK */
    public static final SoundEvent f_11983_ = register("block.glass.break");
    /** ITEM_PICKUP */
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    /** MAGMA_CUBE_SQUISH_SMALL */
    public static final SoundEvent f_12061_ = register("entity.magma_cube.squish_small");
    /** LEVER_CLICK */
    public static final SoundEvent f_12088_ = register("block.lever.click");
    /** MAGMA_CUBE_SQUISH */
    public static final SoundEvent f_12112_ = register("entity.magma_cube.squish");
    /** id not identified */
    public static final SoundEvent f_12195_ = register("f_12195_");
    /** PHANTOM_AMBIENT */
    public static final SoundEvent f_12227_ = register("entity.phantom.ambient");
    /** PHANTOM_BITE */
    public static final SoundEvent f_12228_ = register("entity.phantom.bite");
    /** PARROT_IMITATE_GHAST */
    public static final SoundEvent f_12253_ = register("entity.parrot.imitate.ghast");
    /** PLAYER_HURT_ON_FIRE */
    public static final SoundEvent f_12273_ = register("entity.player.hurt_on_fire");
    /** PLAYER_LEVELUP */
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    /** PISTON_CONTRACT */
    public static final SoundEvent f_12311_ = register("block.piston.contract");
    /** PISTON_EXTEND */
    public static final SoundEvent f_12312_ = register("block.piston.extend");
    /** PLAYER_ATTACK_CRIT */
    public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
    /** PLAYER_ATTACK_SWEEP */
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    /** PLAYER_BURP */
    public static final SoundEvent f_12321_ = register("entity.player.burp");
    /** PLAYER_HURT */
    public static final SoundEvent f_12323_ = register("entity.player.hurt");
    /** STONE_PLACE */
    public static final SoundEvent f_12447_ = register("block.stone.place");
    /** STONE_STEP */
    public static final SoundEvent f_12450_ = register("block.stone.step");
    /** UI_CARTOGRAPHY_TABLE_TAKE_RESULT */
    public static final SoundEvent f_12493_ = register("ui.cartography_table.take_result");
    /** VILLAGER_NO */
    public static final SoundEvent f_12507_ = register("entity.villager.no");
    /** VILLAGER_YES */
    public static final SoundEvent f_12509_ = register("entity.villager.yes");
    /** TOTEM_USE */
    public static final SoundEvent f_12513_ = register("item.totem.use");
    /** TRIDENT_THROW */
    public static final SoundEvent f_12520_ = register("item.trident.throw");
    /** TRIPWIRE_CLICK_ON */
    public static final SoundEvent f_12524_ = register("block.tripwire.click_on");
    /** WITCH_CELEBRATE */
    public static final SoundEvent f_12549_ = register("entity.witch.celebrate");
    /** WITCH_THROW */
    public static final SoundEvent f_12553_ = register("entity.witch.throw");
    /** WITHER_AMBIENT */
    public static final SoundEvent f_12554_ = register("entity.wither.ambient");
    /** VILLAGER_WORK_CARTOGRAPHER */
    public static final SoundEvent f_12565_ = register("entity.villager.work_cartographer");
    /** WANDERING_TRADER_DRINK_POTION */
    public static final SoundEvent f_12586_ = register("entity.wandering_trader.drink_potion");
    /** id not identified */
    public static final SoundEvent f_12602_ = register("f_12602_");
    /** WOODEN_DOOR_OPEN */
    public static final SoundEvent f_12627_ = register("block.wooden_door.open");
    /** WOOL_HIT */
    public static final SoundEvent f_12641_ = register("block.wool.hit");
    /** AMETHYST_BLOCK_CHIME */
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");
    /** ALLAY_DEATH */
    public static final SoundEvent f_215672_ = register("entity.allay.death");
    /** ALLAY_THROW */
    public static final SoundEvent f_215678_ = register("entity.allay.throw");
    /** id not identified */
    public static final SoundEvent f_215750_ = register("f_215750_");
    /** WARDEN_HEARTBEAT */
    public static final SoundEvent f_215762_ = register("entity.warden.heartbeat");
    /** WARDEN_ATTACK_IMPACT */
    public static final SoundEvent f_215778_ = register("entity.warden.attack_impact");

    /**
     * Only creates the event and adds it to no registry, while Minecraft's SoundEvents registers
     * each sound in the sound event registry.
     */
    private static SoundEvent register(String path) {
        return SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
