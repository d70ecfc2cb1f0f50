// Stand-in for the mod with id "radenchants": only what the mod calls, written from its calls.
package com.mivitec.radenchants.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class REEnchants {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "radenchants");

    public static final RegistryObject<Enchantment> LIFE_LEECH = ENCHANTMENTS.register("life_leech", REEnchants::enchantment);
    public static final RegistryObject<Enchantment> MAGICAL_BLADE = ENCHANTMENTS.register("magical_blade", REEnchants::enchantment);
    public static final RegistryObject<Enchantment> IMPENETRABLE = ENCHANTMENTS.register("impenetrable", REEnchants::enchantment);
    public static final RegistryObject<Enchantment> GUNNER = ENCHANTMENTS.register("gunner", REEnchants::enchantment);
    public static final RegistryObject<Enchantment> MOBILE = ENCHANTMENTS.register("mobile", REEnchants::enchantment);
    public static final RegistryObject<Enchantment> GLUTTONY = ENCHANTMENTS.register("gluttony", REEnchants::enchantment);
    public static final RegistryObject<Enchantment> APPETITE = ENCHANTMENTS.register("appetite", REEnchants::enchantment);

    /** A plain enchantment for held items; which items accept it is left to the items. */
    private static Enchantment enchantment() {
        return new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE,
                new EquipmentSlot[] {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {};
    }
}
