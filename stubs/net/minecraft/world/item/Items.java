// Stand-in for Minecraft 1.20.1: Items, only what the mod calls (SRG names).
package net.minecraft.world.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod and the host name, each a real item of its kind with its registry name. */
public class Items {
    private static final Map<ResourceLocation, Item> BY_NAME = new LinkedHashMap<>();

    /** AIR */
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    /** GOLD_BLOCK */
    public static final BlockItem f_41912_ = reg("gold_block", new BlockItem(net.minecraft.world.level.block.Blocks.f_50074_, new Item.Properties()));
    /** IRON_BLOCK */
    public static final BlockItem f_41913_ = reg("iron_block", new BlockItem(net.minecraft.world.level.block.Blocks.f_50075_, new Item.Properties()));
    /** EMERALD_BLOCK (a block item in the game; its block is not part of the stand-in) */
    public static final Item f_41977_ = reg("emerald_block", new Item(new Item.Properties()));
    /** STICK */
    public static final Item f_42398_ = reg("stick", new Item(new Item.Properties()));
    /** STRING */
    public static final Item f_42401_ = reg("string", new Item(new Item.Properties()));
    /** FEATHER */
    public static final Item f_42402_ = reg("feather", new Item(new Item.Properties()));
    /** BREAD */
    public static final Item f_42406_ = reg("bread", new Item(new Item.Properties().m_41489_(new FoodProperties(5, 0.6F))));
    /** APPLE */
    public static final Item f_42410_ = reg("apple", new Item(new Item.Properties().m_41489_(new FoodProperties(4, 0.3F))));
    /** BOW */
    public static final BowItem f_42411_ = reg("bow", new BowItem(new Item.Properties().m_41503_(384)));
    /** ARROW */
    public static final ArrowItem f_42412_ = reg("arrow", new ArrowItem(new Item.Properties()));
    /** DIAMOND */
    public static final Item f_42415_ = reg("diamond", new Item(new Item.Properties()));
    /** EMERALD */
    public static final Item f_42616_ = reg("emerald", new Item(new Item.Properties()));
    /** IRON_INGOT */
    public static final Item f_42416_ = reg("iron_ingot", new Item(new Item.Properties()));
    /** GOLD_INGOT */
    public static final Item f_42417_ = reg("gold_ingot", new Item(new Item.Properties()));
    /** IRON_SWORD */
    public static final SwordItem f_42383_ = reg("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    /** DIAMOND_SWORD */
    public static final SwordItem f_42388_ = reg("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
    /** GOLDEN_SWORD */
    public static final SwordItem f_42430_ = reg("golden_sword", new SwordItem(Tiers.GOLD, 3, -2.4F, new Item.Properties()));
    /** BUCKET */
    public static final Item f_42446_ = reg("bucket", new Item(new Item.Properties().m_41487_(16)));
    /** MILK_BUCKET */
    public static final Item f_42455_ = reg("milk_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    /** COOKED_BEEF */
    public static final Item f_42580_ = reg("cooked_beef", new Item(new Item.Properties().m_41489_(new FoodProperties(8, 0.8F))));
    /** ENDER_PEARL */
    public static final Item f_42584_ = reg("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    /** GHAST_TEAR */
    public static final Item f_42586_ = reg("ghast_tear", new Item(new Item.Properties()));
    /** GOLD_NUGGET */
    public static final Item f_42587_ = reg("gold_nugget", new Item(new Item.Properties()));
    /** POTION */
    public static final PotionItem f_42589_ = reg("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /** GLASS_BOTTLE */
    public static final Item f_42590_ = reg("glass_bottle", new Item(new Item.Properties()));
    /** NETHER_STAR */
    public static final Item f_42686_ = reg("nether_star", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    /** ENCHANTED_BOOK */
    public static final Item f_42690_ = reg("enchanted_book", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    /** TRIDENT */
    public static final TridentItem f_42713_ = reg("trident", new TridentItem(new Item.Properties().m_41503_(250)));
    /** CROSSBOW */
    public static final CrossbowItem f_42717_ = reg("crossbow", new CrossbowItem(new Item.Properties().m_41487_(1).m_41503_(465)));
    /** SPLASH_POTION */
    public static final PotionItem f_42736_ = reg("splash_potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /** SPECTRAL_ARROW */
    public static final ArrowItem f_42737_ = reg("spectral_arrow", new ArrowItem(new Item.Properties()));
    /** TIPPED_ARROW */
    public static final ArrowItem f_42738_ = reg("tipped_arrow", new ArrowItem(new Item.Properties()));
    /** LINGERING_POTION */
    public static final PotionItem f_42739_ = reg("lingering_potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /** SHIELD */
    public static final ShieldItem f_42740_ = reg("shield", new ShieldItem(new Item.Properties().m_41503_(336)));

    static {
        // Vanilla entries are in the Forge registry from the start, as in the game.
        for (Map.Entry<ResourceLocation, Item> e : BY_NAME.entrySet()) {
            if (!ForgeRegistries.ITEMS.containsKey(e.getKey()) && !ForgeRegistries.ITEMS.containsValue(e.getValue()))
                ForgeRegistries.ITEMS.register(e.getKey(), e.getValue());
        }
    }

    private static <T extends Item> T reg(String name, T item) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", name);
        item.setRegistryName(id);
        BY_NAME.put(id, item);
        return item;
    }

    /** Host side: makes sure the vanilla items (and enchantments) exist and are registered. */
    public static void bootstrap() {
        net.minecraft.world.item.enchantment.Enchantments.bootstrap();
    }

    /** Host side: every vanilla item here by registry name, in declaration order. */
    public static Map<ResourceLocation, Item> all() { return Collections.unmodifiableMap(BY_NAME); }

    /** Host side: a vanilla item by registry name, or null. */
    public static Item byName(ResourceLocation name) { return BY_NAME.get(name); }
}
