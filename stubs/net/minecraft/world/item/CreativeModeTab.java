// Stand-in for Minecraft 1.20.1: CreativeModeTab, only what the mod calls (SRG names).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/** A creative inventory tab: title, icon and the entries its display-items generator lists. */
public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final CreativeModeTab.DisplayItemsGenerator displayItemsGenerator;
    private ItemStack iconItemStack;
    private List<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, CreativeModeTab.DisplayItemsGenerator generator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = generator;
    }

    /** Forge: CreativeModeTab.builder() */
    public static CreativeModeTab.Builder builder() { return new CreativeModeTab.Builder(); }

    /** getIconItem (built once) */
    public ItemStack m_40787_() {
        if (iconItemStack == null) iconItemStack = iconGenerator.get();
        return iconItemStack;
    }

    /** buildContents: runs the generator and keeps what it gave, in order */
    public void m_269498_(CreativeModeTab.ItemDisplayParameters parameters) {
        List<ItemStack> out = new ArrayList<>();
        displayItemsGenerator.m_257865_(parameters, (stack, visibility) -> {
            if (stack.m_41613_() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            for (ItemStack s : out) {
                if (ItemStack.m_150942_(s, stack)) throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + displayName.getString());
            }
            if (visibility != TabVisibility.SEARCH_TAB_ONLY) out.add(stack);
        });
        this.displayItems = out;
    }

    /** Host side: builds the contents (no operator items) and returns the entries in order. */
    public List<ItemStack> listEntries() {
        m_269498_(new ItemDisplayParameters(false));
        return List.copyOf(displayItems);
    }

    /** CreativeModeTab.Builder: title, icon, display items; build() makes the tab. */
    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private CreativeModeTab.DisplayItemsGenerator displayItemsGenerator = (p, o) -> {};

        /** title */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(CreativeModeTab.DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept */
        void m_257865_(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTab.Output output);
    }

    /** ItemDisplayParameters: whether operator-only items are shown. */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public interface Output {
        /** accept(ItemStack, TabVisibility) */
        void m_246267_(ItemStack stack, CreativeModeTab.TabVisibility visibility);

        /** accept(ItemStack) */
        default void m_246342_(ItemStack stack) { m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }

        /** accept(ItemLike) */
        default void m_246326_(Item item) { m_246342_(new ItemStack(item)); }
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY
    }
}
