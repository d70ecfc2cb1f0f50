// Stand-in for Minecraft 1.20.1: ItemStack, only what the mod calls (SRG names).
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A stack of one item: the item, a count and an optional NBT tag. Damage lives in the tag's
 * "Damage" int (through the item's getDamage/setDamage), enchantments in its "Enchantments" list.
 */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private int popTime;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** of: reads {id, Count, tag} as written by save */
    public static ItemStack m_41712_(CompoundTag nbt) {
        String id = nbt.m_128461_("id");
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        Item item = rl == null ? null : ForgeRegistries.ITEMS.getValue(rl);
        if (item == null && rl != null) item = Items.byName(rl);
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
        if (nbt.m_128425_("tag", Tag.TAG_COMPOUND)) stack.tag = nbt.m_128469_("tag").m_6426_();
        return stack;
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag nbt) {
        ResourceLocation id = m_41720_().getRegistryName();
        nbt.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }

    // ---------------------------------------------------------------- item and count

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem: AIR when empty */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    /** is(Item) */
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    /** is(TagKey): the item's registry name is in the tag */
    public boolean m_204117_(TagKey<Item> tagKey) { return tagKey.containsId(m_41720_().getRegistryName()); }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount */
    public void m_41764_(int count) { this.count = count; }

    /** grow */
    public void m_41769_(int amount) { m_41764_(count + amount); }

    /** shrink */
    public void m_41774_(int amount) { m_41769_(-amount); }

    /** split: takes up to amount off into a new stack */
    public ItemStack m_41620_(int amount) {
        int n = Math.min(amount, m_41613_());
        ItemStack out = m_255036_(n);
        m_41774_(n);
        return out;
    }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.popTime = popTime;
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    // ---------------------------------------------------------------- NBT

    /** getTag */
    public CompoundTag m_41783_() { return tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    /** getTagElement */
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null;
    }

    /** removeTagKey */
    public void m_41749_(String key) {
        if (tag != null && tag.m_128441_(key)) {
            tag.m_128473_(key);
            if (tag.m_128456_()) tag = null;
        }
    }

    // ---------------------------------------------------------------- damage

    /** isDamageableItem: the item can take damage and the stack isn't Unbreakable */
    public boolean m_41763_() {
        if (m_41619_() || !item.isDamageable(this)) return false;
        return tag == null || !tag.m_128471_("Unbreakable");
    }

    /** isDamaged */
    public boolean m_41768_() { return m_41763_() && item.isDamaged(this); }

    /** getDamageValue */
    public int m_41773_() { return m_41720_().getDamage(this); }

    /** setDamageValue */
    public void m_41721_(int damage) { m_41720_().setDamage(this, damage); }

    /** getMaxDamage */
    public int m_41776_() { return m_41720_().getMaxDamage(this); }

    /**
     * hurt: applies damage (Unbreaking may save each point); true when the stack is now broken.
     */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (!m_41763_()) return false;
        if (amount > 0) {
            int unbreaking = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this);
            int saved = 0;
            for (int k = 0; unbreaking > 0 && k < amount; ++k) {
                if (random.m_188503_(unbreaking + 1) > 0) ++saved;
            }
            amount -= saved;
            if (amount <= 0) return false;
        }
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    /**
     * hurtAndBreak: server side, not for creative players; on breaking calls onBroken, shrinks the
     * stack by one, counts the broken stat and resets the damage.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_) return;
        if (entity instanceof Player p && p.m_150110_().f_35937_) return;
        if (!m_41763_()) return;
        amount = m_41720_().damageItem(this, amount, entity, onBroken);
        if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
            onBroken.accept(entity);
            Item broken = m_41720_();
            m_41774_(1);
            if (entity instanceof Player p) p.m_36246_(Stats.f_12983_.m_12902_(broken));
            m_41721_(0);
        }
    }

    // ---------------------------------------------------------------- enchantments

    /** getEnchantmentTags */
    public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", Tag.TAG_COMPOUND) : new ListTag(); }

    /** isEnchanted */
    public boolean m_41793_() {
        return tag != null && tag.m_128425_("Enchantments", Tag.TAG_LIST) && !tag.m_128437_("Enchantments", Tag.TAG_COMPOUND).isEmpty();
    }

    /** enchant: appends {id, lvl} to the "Enchantments" list */
    public void m_41663_(Enchantment enchantment, int level) {
        m_41784_();
        if (!tag.m_128425_("Enchantments", Tag.TAG_LIST)) tag.m_128365_("Enchantments", new ListTag());
        ListTag list = tag.m_128437_("Enchantments", Tag.TAG_COMPOUND);
        list.add(EnchantmentHelper.m_182443_(EnchantmentHelper.m_182432_(enchantment), (byte) level));
    }

    /** hasFoil */
    public boolean m_41790_() { return m_41720_().m_5812_(this); }

    /** Forge: the level of one enchantment on this stack */
    public int getEnchantmentLevel(Enchantment enchantment) { return m_41720_().getEnchantmentLevel(this, enchantment); }

    // ---------------------------------------------------------------- names and tooltips

    /** getHoverName: the custom name (display.Name) or the item's name */
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128425_("Name", Tag.TAG_STRING)) return Component.m_237113_(display.m_128461_("Name"));
        return m_41720_().m_7626_(this);
    }

    /** getDisplayName: the hover name in square brackets */
    public Component m_41611_() {
        return Component.m_237113_("[" + m_41786_().getString() + "]");
    }

    // ---------------------------------------------------------------- use (delegating to the item)

    /** useOn: counts the used stat when the use consumed the action */
    public InteractionResult m_41661_(UseOnContext context) {
        Player player = context.m_43723_();
        Item used = m_41720_();
        InteractionResult result = used.m_6225_(context);
        if (player != null && result.m_19077_()) player.m_36246_(Stats.f_12982_.m_12902_(used));
        return result;
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** finishUsingItem */
    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }

    /** releaseUsing */
    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { m_41720_().m_5551_(this, level, entity, timeLeft); }

    /** onUseTick */
    public void m_41731_(Level level, LivingEntity entity, int remainingUseDuration) { m_41720_().m_5929_(level, entity, this, remainingUseDuration); }

    /** getUseDuration */
    public int m_41779_() { return m_41720_().m_8105_(this); }

    /** useOnRelease */
    public boolean m_41781_() { return m_41720_().m_41463_(this); }

    /** inventoryTick */
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (popTime > 0) --popTime;
        if (!m_41619_()) m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    /** hurtEnemy: counts the used stat when the item reacted */
    public void m_41640_(LivingEntity target, Player attacker) {
        Item used = m_41720_();
        if (used.m_7579_(this, target, attacker)) attacker.m_36246_(Stats.f_12982_.m_12902_(used));
    }

    /** getDestroySpeed */
    public float m_41691_(BlockState state) { return m_41720_().m_8102_(this, state); }

    /** isCorrectToolForDrops (Forge routes it through the stack-aware item hook) */
    public boolean m_41735_(BlockState state) { return m_41720_().isCorrectToolForDrops(this, state); }

    /** overrideOtherStackedOnMe */
    public boolean m_150932_(ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        return m_41720_().m_142305_(this, other, slot, action, player, access);
    }

    // ---------------------------------------------------------------- attributes and Forge hooks

    /**
     * getAttributeModifiers: the item's modifiers for the slot (Forge's stack-aware hook), then
     * ItemAttributeModifierEvent through ForgeHooks.
     */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> map = m_41720_().getAttributeModifiers(slot, this);
        return ForgeHooks.getAttributeModifiers(this, slot, map);
    }

    /** Forge */
    public boolean canPerformAction(ToolAction action) { return !m_41619_() && item.canPerformAction(this, action); }

    /** Forge */
    public boolean canDisableShield(ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return m_41720_().canDisableShield(this, shield, entity, attacker);
    }

    /** Forge */
    public FoodProperties getFoodProperties(LivingEntity entity) { return m_41720_().getFoodProperties(this, entity); }

    // ---------------------------------------------------------------- comparisons

    /** isSameItem */
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        return Objects.equals(a.tag, b.tag);
    }

    /** matches: same item, count and tag */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
