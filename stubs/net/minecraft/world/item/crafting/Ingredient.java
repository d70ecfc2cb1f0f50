// Stand-in for Minecraft 1.20.1: Ingredient, only what the mod calls (SRG names).
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A recipe/repair input: matches stacks of the listed items or of a tag's items. */
public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null);

    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(Item... items) { return new Ingredient(List.of(items), null); }

    /** of(TagKey) */
    public static Ingredient m_204132_(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }

    @Override public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (isEmptyIngredient()) return stack.m_41619_();
        if (items.contains(stack.m_41720_())) return true;
        return tag != null && stack.m_204117_(tag);
    }

    private boolean isEmptyIngredient() { return items.isEmpty() && tag == null; }

    @Override public String toString() { return "Ingredient" + (tag != null ? "[" + tag + "]" : Arrays.toString(items.toArray())); }
}
