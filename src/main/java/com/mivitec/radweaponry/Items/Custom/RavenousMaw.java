/*
 * Implements a shield that repairs itself when food is right-clicked onto it, bites back when it
 * blocks, and keeps a per-stack "menu" of mob types killed by those bites. Three NBT entries on
 * the stack are shared by every method: the list of completed orders, the current order id and the
 * day that order was picked. m_6883_ picks a new order each in-game day from the configured menu,
 * leaving out completed ids. handleBlocking computes bite damage with getDevourDamage, records the
 * bitten mob in lastBite and starts a cooldown. handleMenuAddition credits a kill only when it
 * matches that record, the running cooldown and today's order, and the completed count then drives
 * handleAttributes and the tooltip.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseShieldItem;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instance methods act on one stack. The static handlers find the stack through the wielder's
 * in-use item or the event's stack, so all state lives in stack NBT or in lastBite.
 */
public class RavenousMaw extends BaseShieldItem {

    /**
     * Identities for the base armor and toughness modifiers built by getCustomModifiersOff. They
     * differ from the UUIDs below, so the base values and the order-scaled bonuses from
     * handleAttributes stay separate modifiers.
     */
    private static final UUID armorUUID_Off = UUID.fromString("fd6701ed-ad3b-4062-8dfc-b6f540763143");
    private static final UUID toughUUID_Off = UUID.fromString("f7cc38f1-3008-4a60-aa29-ac76b536ede7");

    /**
     * Identities for the order-scaled armor and toughness bonuses and the flat health bonus added
     * in handleAttributes. The values are fixed, so each event builds modifiers with the same
     * identity.
     */
    private static final UUID armorUUID = UUID.fromString("e6f435fc-d409-49a1-b091-2d2856f9e079");
    private static final UUID toughUUID = UUID.fromString("c9460059-c0be-46aa-bdbe-217c3bed2337");
    private static final UUID healthUUID = UUID.fromString("c0963d56-be90-4564-bf0b-6f762aa4de76");

    /**
     * NBT keys on the stack: MENU holds the list of completed entity ids, ORDER_ITEM holds today's
     * target id and ORDER_DAY holds the day number on which that target was chosen.
     */
    private static final String MENU = "SpiceOfLifeMenu";
    private static final String ORDER_ITEM = "SpiceOfLifeOrderItem";
    private static final String ORDER_DAY = "SpiceOfLifeOrderDay";
    /**
     * This is compared with a squared distance in handleBlocking, so no square root is needed: an
     * attacker 4 blocks away gives 16, which exceeds 9 and is out of range.
     */
    private static final double blockRangeSquared = (3 * 3); // 3 blocks
    /**
     * Maps a wielder's UUID to the UUID of the last entity it bit. Each bite overwrites the entry,
     * handleMenuAddition reads it to tie a kill to the bite, and unload empties it. It is static,
     * so every stack and every level share it.
     */
    private static final Map<UUID, UUID> lastBite = new HashMap<>();

    // Constructor for making this item
    public RavenousMaw(Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Properties pProperties) {
        // The durability supplier is read once here to set the max damage in the properties, and
        // the supplier itself is also passed to the base class.
        super(maxDurability, enchantability, pProperties.m_41503_(maxDurability.get()));
    }

    //region Custom Attributes
    @Override
    protected Multimap<Attribute, AttributeModifier> getCustomModifiersOff() {
        // The base armor and toughness are read from config each time this map is built.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

        builder.put(Attributes.f_22284_, new AttributeModifier(armorUUID_Off, "Shield armor off modifier", CommonConfig.RAVENOUS_MAW_BULWARK_BASE_ARMOR.get(), AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22285_, new AttributeModifier(toughUUID_Off, "Shield tough off modifier", CommonConfig.RAVENOUS_MAW_BULWARK_BASE_TOUGH.get(), AttributeModifier.Operation.ADDITION));

        return builder.build();
    }
    //endregion


    //region Enchantment handling
    @Override
    public boolean canApplyAtEnchantingTable(@NotNull ItemStack stack, Enchantment enchantment) {

        // Allow Appetite and Gluttony
        if (RadEnchantsCompat.isAppetite(enchantment)) {
            return true;
        }
        if (RadEnchantsCompat.isGluttony(enchantment)) {
            return true;
        }
        if (RadEnchantsCompat.isMobile(enchantment)) {
            return false; // don't allow mobile enchant
        }

        // This is reached only when the enchantment is none of Appetite, Gluttony or Mobile, so
        // those three bypass the base shield's rules in both directions.
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }
    //endregion


    //region Daily menu update
    // Picks a new order from the menu every in-game day
    @Override
    public void m_6883_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull Entity pEntity, int pSlotId, boolean pIsSelected) {
        // The base update runs on every call. The menu work below is throttled by the modulo-20
        // check, so it runs on one call in twenty.
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);

        // Only run once per second
        if ((pEntity.f_19797_ % 20) != 0) return;

        // Create ListTag on NBT if not exists
        if (!pStack.m_41784_().m_128425_(MENU, Tag.TAG_LIST)) {
            // Creates the completed-orders list even when no menu is configured, so later reads
            // find a list under MENU.
            pStack.m_41784_().m_128365_(MENU, new ListTag());
        }

        // Skip if empty menu to choose from
        if (CommonConfig.RAVENOUS_MAW_MENU.get().isEmpty()) {
            return;
        }

        // Skip if the menu is completed, no future changes will occur
        ListTag orders = getCompletedOrders(pStack);
        String orderItem = getOrderItem(pStack);
        // Stops for good once the completed count reaches the menu size and no order is set. If an
        // order is still set, control continues: on the next day change getRandomMenuItem finds
        // nothing left and stores an empty id, and the pass after that stops here.
        if (orders.size() >= CommonConfig.RAVENOUS_MAW_MENU.get().size() && orderItem.isEmpty()) return;

        // Get the date
        int currentDay = getDay(pEntity);

        // Assign new order if none
        if (orderItem.isEmpty()) {
            // With no current order, one is chosen from the options not yet completed and stamped
            // with today's day. If none remain, an empty id is stored, which the check above
            // treats as no order.
            String newItem = getRandomMenuItem(pLevel, getCompletedOrders(pStack)); // only from remaining
            setOrderItem(pStack, newItem);
            setOrderDay(pStack, currentDay);

        // Is it a new day since refresh?
        } else {
            int orderDay = getOrderDay(pStack);
            // Any difference in day number, forward or back, replaces the order even if it was not
            // completed. The replacement never repeats a completed id, but it may repeat the
            // previous uncompleted one.
            if (orderDay != currentDay) {
                String newItem = getRandomMenuItem(pLevel, getCompletedOrders(pStack)); // only from remaining
                setOrderItem(pStack, newItem);
                setOrderDay(pStack, currentDay);
            }
        }
    }
    //endregion

    //region Repair and eating foods
    // Handle right click on the slot with another item
    // This is where we repair the shield by eating food
    @Override
    public boolean m_142305_(@NotNull ItemStack pStack, @NotNull ItemStack pOther, @NotNull Slot pSlot, @NotNull ClickAction pAction, @NotNull Player pPlayer, @NotNull SlotAccess pAccess) {
        // A click is handled only when the shield is a single item, the action is SECONDARY, the
        // slot lets the player take the item and the other stack holds something.
        if (pStack.m_41613_() != 1) return false; // It's a single item, don't allow stacks
        if (pAction != ClickAction.SECONDARY) return false; // Is not a right click
        if (!pSlot.m_150651_(pPlayer)) return false; // Can't access or remove item from slot
        if (pOther.m_41619_()) return false; // Nothing in the other stack
        // The eat branch below needs a non-null result here, together with an item whose use
        // animation is EAT.
        FoodProperties foodProperties = pOther.getFoodProperties(pPlayer); // Is food

        // This will eat one of the food items and repair the shield by its nutrition
        if (pStack.m_41773_() > 0 && pOther.m_41720_().m_41472_() && pOther.m_41720_().m_6164_(pOther).equals(UseAnim.EAT) && foodProperties != null) {
            // Only a damaged shield eats: one food item is used up and the eating sound plays.
            pOther.m_41774_(1);
            pPlayer.m_9236_().m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), SoundEvents.f_11912_, SoundSource.PLAYERS, 0.8F, 0.8F);
            // The repair amount is the food's nutrition times RAVENOUS_MAW_SPICE_NUTRITION_RATE,
            // floored: nutrition 6 at rate 2.0 gives 12. A result of 0 or less returns false, with
            // the food already taken.
            if (pStack.m_41773_() > 0) {

                // Get the nutrition and check it's above zero
                int durabilityWorth = Mth.m_14107_(foodProperties.m_38744_() * CommonConfig.RAVENOUS_MAW_SPICE_NUTRITION_RATE.get());
                if (durabilityWorth <= 0) return false;

                // Bonus repair with the Appetite enchantment
                if (RadEnchantsCompat.getAppetiteLevel(pStack) > 0) {
                    // Appetite adds half the base amount (integer division) plus a random term
                    // from m_188503_(2), so a base of 12 becomes 18 plus that term. Any Appetite
                    // level above zero gives the same bonus.
                    durabilityWorth += (pPlayer.m_217043_().m_188503_(2) + (durabilityWorth / 2));
                }

                int damage = pStack.m_41773_();

                // Actually heal it, just can't go below zero
                int newDamage = Math.max(0, damage - durabilityWorth);
                // Damage is clamped at zero, so surplus repair is dropped: damage 10 with a worth
                // of 18 gives 0, not -8.
                pStack.m_41721_(newDamage);

                // Log before and after
                LogUtil.info("Ravenous Maw ate food item for {}: {} => {}", durabilityWorth, damage, newDamage);
            }
            return true;
        }
        return false;
    }
    //endregion

    //region Helper methods
    // Returns a random menu item that is not yet in eatenList
    private static String getRandomMenuItem(Level level, ListTag eatenList) {
        // Options come straight from config on every call. Completed ids are filtered out before
        // the pick, so a completed entry is never chosen again.
        List<? extends String> allOptions = CommonConfig.RAVENOUS_MAW_MENU.get();
        if (allOptions.isEmpty()) return "";
        // A set gives quick lookups during filtering, and duplicate completed ids collapse into
        // one.
        Set<String> eaten = new HashSet<>();
        for (int i = 0; i < eatenList.size(); i++) {
            eaten.add(eatenList.m_128778_(i));
        }
        List<String> remaining = new java.util.ArrayList<>();
        for (String opt : allOptions) {
            if (!eaten.contains(opt)) {
                remaining.add(opt);
            }
        }
        // An empty result means every option is completed. Callers store it as the order, and
        // m_6883_ reads it as no order.
        if (remaining.isEmpty()) return ""; // Return empty string if no remaining items
        // Indexes the remaining list with a value from the level's random source, bounded by the
        // list's size.
        return remaining.get(level.f_46441_.m_188503_(remaining.size())); // Return a random item from the remaining options
    }

    // Adds a devoured mob to the menu of completed orders
    private static void fulfillOrder(ItemStack stack, ResourceLocation resourceLocation) {
        // Safety check
        if (stack == null || stack.m_41619_()) return;
        // Empty stacks and missing or empty ids are ignored, so an empty id is never stored as
        // completed.
        if (resourceLocation == null || resourceLocation.toString().isEmpty()) return;

        // Get the tag and menu list if exists
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128425_(MENU, Tag.TAG_LIST)) {
            tag.m_128365_(MENU, new ListTag());
        }
        ListTag menu = tag.m_128437_(MENU, Tag.TAG_STRING);

        // See if item already exists, if so, skip adding (avoid duplicates)
        String mobId = resourceLocation.toString();
        // An id already present returns early, so each entity id appears at most once. The
        // size-based completion check in m_6883_ and the bonus count in handleAttributes rely on
        // that.
        for (int j = 0; j < menu.size(); j++) {
            if (menu.m_128778_(j).equals(mobId)) {
                // Skip the rest if the order was already eaten
                return;
            }
        }

        // Add it
        menu.add(StringTag.m_129297_(mobId));

        // Set back into tag, then set tag into stack
        tag.m_128365_(MENU, menu);
        stack.m_41751_(tag);
    }

    // Gets completed orders
    private static ListTag getCompletedOrders(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return new ListTag(); // Return empty list if stack is null or empty
        }
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128425_(MENU, Tag.TAG_LIST)) {
            return tag.m_128437_(MENU, Tag.TAG_STRING);
        }
        // When MENU is missing, the returned list is not attached to the stack, so adding to it
        // stores nothing. For that reason fulfillOrder writes through the tag instead.
        return new ListTag(); // Return empty list if no valid tag is found
    }

    // Set the orderItem on stack NBT
    private static void setOrderItem(ItemStack stack, String order) {
        if (stack == null || stack.m_41619_()) return;
        stack.m_41784_().m_128359_(ORDER_ITEM, order);
    }

    // Get the orderItem on stack NBT
    private static String getOrderItem(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return "";
        return stack.m_41784_().m_128461_(ORDER_ITEM);
    }

    // Sets order day
    private static void setOrderDay(ItemStack stack, int day) {
        if (stack == null || stack.m_41619_()) return;
        stack.m_41784_().m_128405_(ORDER_DAY, day);
    }

    // Gets order day
    private static int getOrderDay(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return -1;
        // -1 is returned for an empty stack. m_6883_ compares the stored value with today's
        // number, and any mismatch triggers a new order.
        return stack.m_41784_().m_128451_(ORDER_DAY);
    }

    // Gets the current in-game day (rounded down)
    private static int getDay(Entity entity) {
        // One in-game day is 24000 ticks and the division floors, so 50000 ticks gives day 2. The
        // long is narrowed to int only after dividing.
        long totalTicks = entity.m_9236_().m_46468_();
        return (int) (totalTicks / 24000L);
    }
    //endregion


    //region Active ability (devour)
    private static float getDevourDamage(LivingEntity entity, ItemStack stack) {
        // Bite damage starts from the config base and adds the wielder's own health, armor and
        // toughness, each times its rate, then scales if today's order is already completed. For
        // example, base 2, health 20 at 0.1, armor 10 at 0.2 and no toughness give 6; a helping
        // boost of 1.5 with Gluttony II makes the multiplier 1.7, giving 10.2.
        double damage = CommonConfig.RAVENOUS_MAW_BASE_DAMAGE.get();

        // Get entity stats and add damage by them
        AttributeMap attributeMap = entity.m_21204_();
        LogUtil.info("Devour base damage: {}", damage);

        // Health
        if (attributeMap.m_22171_(Attributes.f_22276_)) {
            // Each stat counts only when the wielder's attribute map has it, so a missing
            // attribute adds nothing.
            double healthDamage = (attributeMap.m_22146_(Attributes.f_22276_).m_22135_() * CommonConfig.RAVENOUS_MAW_HEALTH_RATE.get());
            LogUtil.info("Devour health damage: {}", healthDamage);
            damage += healthDamage;
        }
        // Armor
        if (attributeMap.m_22171_(Attributes.f_22284_)) {
            double armorDamage = (attributeMap.m_22146_(Attributes.f_22284_).m_22135_() * CommonConfig.RAVENOUS_MAW_ARMOR_RATE.get());
            LogUtil.info("Devour armor damage: {}", armorDamage);
            damage += armorDamage;
        }
        // Tough
        if (attributeMap.m_22171_(Attributes.f_22285_)) {
            double toughDamage = (attributeMap.m_22146_(Attributes.f_22285_).m_22135_() * CommonConfig.RAVENOUS_MAW_TOUGH_RATE.get());
            LogUtil.info("Devour tough damage: {}", toughDamage);
            damage += toughDamage;
        }
        LogUtil.info("Devour damage after attributes: {}", damage);

        // Check if the menu holds today's order
        ListTag menu = getCompletedOrders(stack);
        String order = getOrderItem(stack);
        boolean ateToday = false;
        // ateToday becomes true when the current order id is in the completed list, meaning
        // today's target was already devoured. An empty order can never match, because
        // fulfillOrder rejects empty ids.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.m_128778_(i).equals(order)) {
                ateToday = true;
                break;
            }
        }
        if (ateToday) {

            // Increase by baseline effect
            double mult = CommonConfig.RAVENOUS_MAW_HELPING_BOOST.get();

            // Scale by gluttony level
            int gluttony = RadEnchantsCompat.getGluttonyLevel(stack);
            if (gluttony > 0) {
                // Each Gluttony level adds 0.1 to the multiplier, and it applies only when today's
                // order is complete.
                mult += (gluttony * 0.1);
            }
            // The multiplier scales the whole sum, base included.
            damage *= mult;
        }

        LogUtil.info("Devour final damage: {}", damage);
        return (float) damage;
    }
    //endregion

    //region Event handlers
    // Living Bulwark - ItemAttributeModifierEvent
    public static void handleAttributes(ItemAttributeModifierEvent event) {
        // Bonuses attach only when this shield is evaluated for the offhand slot; no other slot
        // gets any of them.
        if (!event.getSlotType().equals(EquipmentSlot.OFFHAND)) return; // Only apply it for offhand
        if (!(event.getItemStack().m_41720_() instanceof RavenousMaw)) return; // Only apply it to this shield
        ItemStack stack = event.getItemStack();

        // Apply this regardless of eating if the offhand holds this shield
        event.addModifier(Attributes.f_22276_, new AttributeModifier(healthUUID, "Spice of Life Health", CommonConfig.RAVENOUS_MAW_SPICE_HEALTH_BONUS.get(), AttributeModifier.Operation.ADDITION));

        // Get menu, get current progress
        // If empty, return
        int menusCompleted = getCompletedOrders(stack).size();
        // With no completed orders, only the health bonus is present. Armor and toughness grow
        // linearly with the count: 3 completed at 1.5 armor each gives 4.5 armor.
        if (menusCompleted == 0) return;

        // Apply modifiers for each of the attributes
        // Living Bulwark
        event.addModifier(Attributes.f_22284_, new AttributeModifier(armorUUID, "Living Bulwark Spice Armor Bonus", menusCompleted * CommonConfig.RAVENOUS_MAW_SPICE_ARMOR_BONUS.get(), AttributeModifier.Operation.ADDITION));
        event.addModifier(Attributes.f_22285_, new AttributeModifier(toughUUID, "Living Bulwark Spice Tough Bonus", menusCompleted * CommonConfig.RAVENOUS_MAW_SPICE_TOUGH_BONUS.get(), AttributeModifier.Operation.ADDITION));
    }

    // Devouring - ShieldBlockEvent
    public static void handleBlocking(ShieldBlockEvent event) {
        LivingEntity victim = event.getEntity();

        // Server side only
        if (victim.m_9236_().f_46443_) return;
        // Proceeds only while the wielder is actively blocking with this shield. The stack is read
        // from the in-use item, not from a fixed hand.
        if (!victim.m_21254_()) return; // not blocking right now
        ItemStack shieldStack = victim.m_21211_();
        if (!(shieldStack.m_41720_() instanceof RavenousMaw)) return;

        LogUtil.info("BlockAttack with Ravenous Maw");
        DamageSource source = event.getDamageSource();

        // Check attacker is valid and alive
        if (!(source.m_7639_() instanceof LivingEntity)) { return; }
        LivingEntity attacker = (LivingEntity) source.m_7639_();
        // Dead or removed attackers are skipped, so no damage, cooldown or lastBite entry is made
        // for them.
        if (attacker.m_21224_() || attacker.m_213877_()) { return; }

        // Check if the attacker is within the shield wielder's block range, unless hit by one of these damage types
        if (attacker.m_20280_(victim) > blockRangeSquared &&
                !(source.m_276093_(DamageTypes.f_268566_) ||
                  source.m_276093_(DamageTypes.f_268511_) ||
                  source.m_276093_(DamageTypes.f_268464_))) {
            // Attackers beyond 3 blocks are ignored unless the damage is one of the three exempted
            // types, which are bitten back from any distance.
            return; // Attacker is too far away from the block range
        }

        // Check if the victim is a player and if the item is on cooldown
        if (victim instanceof Player && ((Player)victim).m_36335_().m_41519_(RWItems.RAVENOUS_MAW_DUMMY.get())) {
            // The cooldown is tracked on RAVENOUS_MAW_DUMMY rather than on this item, and for
            // players only. Non-player wielders have no cooldown and bite on every qualifying
            // block.
            return; // ability is on cooldown
        }

        // Client-side events returned earlier, so only the server side reaches this cast.
        ServerLevel level = (ServerLevel) victim.m_9236_();

        // Deal damage to the attacker (damage dealt is dependent on the victim's stats)
        float damage = getDevourDamage(victim, shieldStack);

        // This damage type is checked again when the attacker dies
        DamageSource damageSource = new DamageSource(level.m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(DamageTypes.f_268440_), victim, victim);

        // Cooldown handling if the victim is a player
        if (victim instanceof Player player) {
            // The attacker is made to target the player. The cooldown then starts before the
            // damage is dealt, so handleMenuAddition sees it running if this bite kills.
            attacker.m_6598_(player);
            player.m_36335_().m_41524_(RWItems.RAVENOUS_MAW_DUMMY.get(), CommonConfig.RAVENOUS_MAW_DEVOUR_COOLDOWN.get());
        }

        // Remember who was bitten last by this wielder
        lastBite.put(victim.m_20148_(), attacker.m_20148_());

        // Deal damage, play glutton sound
        attacker.m_6469_(damageSource, damage);
        // The sound plays at the wielder after the damage, whether or not the hit killed.
        level.m_6269_(null, victim, SoundEvents.f_12228_, SoundSource.PLAYERS, 0.9F, 0.7F);
    }

    // Spice of Life - LivingDeathEvent
    public static void handleMenuAddition(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        DamageSource source = event.getSource();

        if (victim.m_9236_().f_46443_) return;
        if (source.m_269014_()) return;
        // Only deaths from the damage type that handleBlocking uses for bites count, so kills by
        // any other damage never add to the menu.
        if (!source.m_276093_(DamageTypes.f_268440_)) return;

        ServerLevel level = (ServerLevel) victim.m_9236_();
        // The credited killer must be a player who is still blocking with this shield and whose
        // RAVENOUS_MAW_DUMMY cooldown is still running, which ties the kill to a recent bite.
        if (victim.m_21232_() == null || !(victim.m_21232_() instanceof Player)) return;
        Player attacker = (Player) victim.m_21232_();
        if (!attacker.m_21254_()) return;
        if (!(attacker.m_21211_().m_41720_() instanceof RavenousMaw)) return;
        if (!attacker.m_36335_().m_41519_(RWItems.RAVENOUS_MAW_DUMMY.get())) return;
        ItemStack shieldStack = attacker.m_21211_();

        // Short saturation bonus
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 40));

        // Apply effect and play sound
        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19600_, CommonConfig.RAVENOUS_MAW_DEVOUR_DURATION.get(), CommonConfig.RAVENOUS_MAW_DEVOUR_STRENGTH.get()));
        // These first effects and this sound are applied for any qualifying bite kill, before
        // checking whether the mob type is completed or is today's order.
        level.m_6269_(null, victim, SoundEvents.f_12321_, SoundSource.PLAYERS, 1.1F, 0.8F);

        // Access ResourceLocation of types
        ResourceLocation resourceLocation = ForgeRegistries.ENTITY_TYPES.getKey(victim.m_6095_());
        // An entity type with no registry id stops here, after the general effects.
        if (resourceLocation == null) return;

        // If this is a mob within today's order, give them a big bonus
        // For a short duration, add very high regeneration and resistance

        // See if item already exists, if so, skip adding (avoid duplicates)
        ListTag eatenList = getCompletedOrders(shieldStack);
        // A mob type that is already completed ends processing, so the order bonus is never given
        // twice for the same type.
        if (!eatenList.isEmpty()) {
            for (int i = 0; i < eatenList.size(); i++) {
                if (eatenList.m_128778_(i).equals(resourceLocation.toString())) {
                    return;
                }
            }
        }

        // See if the last bite was the one who killed the victim
        if (!lastBite.containsKey(attacker.m_20148_())) return;
        // The wielder's last recorded bite must be the mob that died. A later bite on another mob
        // overwrites the entry and voids this kill.
        if (!lastBite.get(attacker.m_20148_()).equals(victim.m_20148_())) return;

        // Check if this thing was in today's order, if so, process it
        String todaysOrder = getOrderItem(shieldStack);
        if (resourceLocation.toString().equals(todaysOrder)) {
            // If it was, give bonus
            fulfillOrder(shieldStack, resourceLocation);


            // Reached only when the dead mob's id equals today's order, after fulfillOrder has
            // stored it. The first effect lasts a fixed 100 ticks; the other two use the config
            // duration and amplifiers.
            int duration = CommonConfig.RAVENOUS_MAW_SPICE_BUFF_DUR.get();
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 100, 0));
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19605_, duration, CommonConfig.RAVENOUS_MAW_SPICE_REGEN_AMP.get()));
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, CommonConfig.RAVENOUS_MAW_SPICE_RESIST_AMP.get()));
        }
    }

    // Clears the remembered bites
    public static void unload() {
        // Drops every recorded bite, so a kill after this cannot complete an order until a new
        // bite is recorded.
        lastBite.clear();
    }
    //endregion

    //region Tooltip
    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        // Sections are added in a fixed order. Each detailed description appears only while
        // Screen.m_96638_() is true; otherwise the shift hint is added once near the end.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // Unique
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        // Active
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.ravenous_maw.name").m_130948_(TextUtil.RavenousMaw.STYLE_DEVOURING));
        if (Screen.m_96638_()) {
            // Tick values are shown as seconds with one decimal, so a cooldown of 100 ticks shows
            // as 5.0.
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.ravenous_maw.desc.1",
                    String.format("%.1f", CommonConfig.RAVENOUS_MAW_DEVOUR_COOLDOWN.get() / 20F)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.ravenous_maw.desc.2",
                    TextUtil.getPotionAmplifierString(CommonConfig.RAVENOUS_MAW_DEVOUR_STRENGTH.get()),
                    String.format("%.1f", CommonConfig.RAVENOUS_MAW_DEVOUR_DURATION.get() / 20F)).m_130948_(TextUtil.STYLE_DESC));
        }

        // Spice of life
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.ravenous_maw.name2").m_130948_(TextUtil.RavenousMaw.STYLE_SPICE_OF_LIFE));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.ravenous_maw.desc2.1").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.ravenous_maw.desc2.2",
                    TextUtil.getPotionAmplifierString(CommonConfig.RAVENOUS_MAW_SPICE_REGEN_AMP.get()),
                    TextUtil.getPotionAmplifierString(CommonConfig.RAVENOUS_MAW_SPICE_RESIST_AMP.get()),
                    String.format("%.1f", CommonConfig.RAVENOUS_MAW_SPICE_BUFF_DUR.get() / 20F)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.ravenous_maw.desc2.3").m_130948_(TextUtil.STYLE_DESC));
        }

        // Second helping
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.ravenous_maw.name3").m_130948_(TextUtil.RavenousMaw.STYLE_SECOND_HELPING));
        if (Screen.m_96638_()) {
            // Separate translation keys are used depending on whether the radenchants mod is
            // loaded.
            if (ModUtil.notLoaded("radenchants")) {
                pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.ravenous_maw.desc3.1.vanilla", CommonConfig.RAVENOUS_MAW_HELPING_BOOST.get()).m_130948_(TextUtil.STYLE_DESC));
                pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.ravenous_maw.desc3.2.vanilla").m_130948_(TextUtil.STYLE_DESC));
            } else {
                pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.ravenous_maw.desc3.1.radenchants", CommonConfig.RAVENOUS_MAW_HELPING_BOOST.get()).m_130948_(TextUtil.STYLE_DESC));
                pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.ravenous_maw.desc3.2.radenchants").m_130948_(TextUtil.STYLE_DESC));
            }
        }

        // Living Bulwark
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.ravenous_maw.name4").m_130948_(TextUtil.RavenousMaw.STYLE_LIVING_BULWARK));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.ravenous_maw.desc4.1", CommonConfig.RAVENOUS_MAW_SPICE_HEALTH_BONUS.get()).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.ravenous_maw.desc4.2", CommonConfig.RAVENOUS_MAW_BULWARK_BASE_ARMOR.get(), CommonConfig.RAVENOUS_MAW_BULWARK_BASE_TOUGH.get()).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.ravenous_maw.desc4.3").m_130948_(TextUtil.STYLE_DESC));
        }

        // Show HOLD SHIFT if not visible
        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        // Add day order item
        String todaysOrder = getOrderItem(pStack);
        // The current order is shown green once its id is in the completed list and red otherwise.
        // With no order, a fixed "nothing" text is shown instead.
        if (!todaysOrder.isEmpty()) {

            // Get entity name
            Component entityDesc = TextUtil.getEntityTypeDescriptionFromString(todaysOrder);

            // Determine if named item is in the menu (if so, it's green. if not, it's red)
            boolean ateTodaysOrder = false;
            ListTag eaten = getCompletedOrders(pStack);
            if (!eaten.isEmpty()) {
                for(int i = 0; i < eaten.size(); i++) {
                    if (eaten.m_128778_(i).equals(todaysOrder)) {
                        ateTodaysOrder = true;
                        break;
                    }
                }
            }
            // The name is wrapped in an empty component and the color is set on the wrapper, so
            // the component returned by TextUtil is not restyled directly.
            entityDesc = Component.m_237119_().m_7220_(entityDesc).m_130940_(ateTodaysOrder ? ChatFormatting.GREEN : ChatFormatting.RED);

            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.ravenous_maw.menu", entityDesc).m_130948_(TextUtil.RavenousMaw.STYLE_SPICE_OF_LIFE));
        } else {
            // The "nothing" text is turned into a plain string before insertion, so its own style
            // is lost and only the outer style applies.
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.ravenous_maw.menu", Component.m_237115_("tooltip.radweaponry.ravenous_maw.nothing").m_130948_(TextUtil.RavenousMaw.STYLE_SPICE_OF_LIFE).getString())
                    .m_130948_(TextUtil.RavenousMaw.STYLE_SPICE_OF_LIFE));
        }

        // If holding shift and control, add previously eaten items from the list and color them by a string hash
        if (Screen.m_96638_() && Screen.m_96637_()) {
            // With both modifier keys held, every completed id is listed in stored order, each
            // colored by TextUtil.getColorForString.
            ListTag eaten = getCompletedOrders(pStack);
            if (!eaten.isEmpty()) {
                for (int i = 0; i < eaten.size(); i++) {
                    String mob = eaten.m_128778_(i);

                    // Get entity name
                    Component entityDesc = TextUtil.getEntityTypeDescriptionFromString(mob);
                    // The color is derived from the translated display name, not from the stored
                    // id.
                    String entityName = entityDesc.getString();

                    // Color entityName with a dynamic color based on the mob entityName
                    entityDesc = Component.m_237119_().m_7220_(entityDesc)
                            .m_130938_(style -> style.m_131148_(TextUtil.getColorForString(entityName)));

                    // Add the mob to the tooltip
                    pTooltipComponents.add(Component.m_237113_(" - ").m_7220_(entityDesc));
                }
            }
        }

        // Show lore line
        TextUtil.addLore(pTooltipComponents, "ravenous_maw");
    }
    //endregion
}
