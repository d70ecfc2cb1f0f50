/*
 * A crossbow that loads as vanilla does and spins a wheel each time it fires. m_7203_ on a charged
 * stack calls spin on the server, which picks an outcome (Lucky Number first, then a weighted
 * pick), rolls Gambler's High, picks one pseudo-tip effect and fires the volley with the combined
 * damage multiplier set on each arrow's base damage. The arrows carry their outcome data in
 * persistent data, read by the static impact handlers. All values are read from CommonConfig at
 * use time.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Compat.SWCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Effects.RWEffects;
import com.mivitec.radweaponry.Interfaces.IArrowWeaponHolder;
import com.mivitec.radweaponry.Items.BaseCrossbowWeapon;
import com.mivitec.radweaponry.Utils.DelayedTaskHandler;
import com.mivitec.radweaponry.Utils.MathUtil;
import com.mivitec.radweaponry.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Prefix of every translation key this item uses. Tooltip lines, the per-outcome spin message and
 * the Wheel roll message each append their own suffix to it.
 */
public class FortunesFolly extends BaseCrossbowWeapon {
    private static final String KEY = "tooltip.radweaponry.fortunes_folly";
    // Outcome names are the suffixes of the follyWeight* config paths.
    private static final String JACKPOT = "Jackpot", ALL_IN = "AllIn", DOUBLE_DOWN = "DoubleDown", WHEEL = "Wheel",
            BUST = "Bust", FOLD = "Fold", SNAKE_EYES = "SnakeEyes";
    // Stack NBT
    private static final String TAG_LOADED = "LoadedDiceLuck", TAG_LUCKY = "LuckyNumber", TAG_TRIGGERS = "LuckyNumberTriggers";
    // Arrow persistent data
    private static final String TAG_OUTCOME = "FollyOutcome", TAG_WHEEL = "FollyWheel", TAG_JACKPOT = "FollyJackpot",
            TAG_VOLLEY = "FollyVolley", TAG_EFFECT = "FollyEffect";

    /**
     * Fixed modifier IDs, one per hand. handleAttributes uses them so the main-hand and off-hand
     * Loaded Dice luck modifiers keep distinct, stable identities each time the event fires.
     */
    private static final UUID LUCK_UUID_MAIN = UUID.fromString("6f1c2a4e-8b3d-4f7a-9e21-7d5c3b9a0f11");
    private static final UUID LUCK_UUID_OFF = UUID.fromString("2d8e5b17-c4a9-4e36-b0f2-91a7e6c3d842");
    /**
     * Volleys whose shared jackpot has already paid out (only when jackpots do not pay from every
     * arrow). Cleared by unload.
     */
    private static final Set<UUID> paidJackpots = new HashSet<>();

    /**
     * Read on every shot as the arrow speed passed to m_6686_, so a changed config value applies
     * to the next volley without rebuilding the item.
     */
    private final Supplier<Double> shootPower;

    public FortunesFolly(Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Supplier<Double> shootPower, Item.Properties pProperties) {
        super(maxDurability, enchantability, pProperties);
        this.shootPower = shootPower;
    }

    /**
     * Empties the static set of paid volleys. The set is shared by every Folly and otherwise only
     * grows as shared jackpots pay out.
     */
    public static void unload() {
        paidJackpots.clear();
    }

    /**
     * A charged stack spins and fires on the server; both sides then empty the stack. An uncharged
     * stack loads as a vanilla crossbow.
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only a charged stack reaches the wheel; an uncharged one is handed to the base crossbow
        // to load.
        if (!BaseCrossbowWeapon.m_40932_(stack)) return super.m_7203_(level, player, hand);

        // The spin runs only where f_46443_ is false, but the charge is cleared on both sides
        // below, so client and server end with the same empty crossbow.
        if (!level.f_46443_) spin(level, player, hand, stack);
        CompoundTag tag = stack.m_41783_();
        // spin has already read ChargedProjectiles by this point. If this removal came first, spin
        // would find nothing and fire only the fallback arrow.
        if (tag != null) tag.m_128473_("ChargedProjectiles");
        BaseCrossbowWeapon.m_40884_(stack, false);
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Works in a fixed order: read the loaded ammo, roll Lucky Number or the weighted wheel, roll
     * the streak and fold in Loaded Dice luck, let the outcome change the multiplier or arrow
     * count, then spawn and tag each arrow, charge durability and send the message. Luck is read
     * once, so the streak roll and the damage bonus see the same value.
     */
    private void spin(Level level, Player player, InteractionHand hand, ItemStack stack) {
        RandomSource rand = player.m_217043_();
        CompoundTag tag = stack.m_41784_();

        // The loaded projectiles: 1, or 3 with Multishot.
        List<ItemStack> ammo = new ArrayList<>();
        ListTag charged = tag.m_128437_("ChargedProjectiles", Tag.TAG_COMPOUND);
        // ItemStack.m_41712_ rebuilds each stored projectile from its compound tag.
        for (int i = 0; i < charged.size(); i++) ammo.add(ItemStack.m_41712_(charged.m_128728_(i)));
        // A charge with no stored projectiles still fires a plain arrow. The list is therefore
        // never empty, so ammo.get(i % ammo.size()) below cannot divide by zero.
        if (ammo.isEmpty()) ammo.add(new ItemStack(Items.f_42412_));

        // Lucky Number is read before its keys may be removed, for the jackpot quantity.
        int luckyNumber = tag.m_128451_(TAG_LUCKY);
        // A successful Lucky Number roll forces Jackpot and skips the weighted pick entirely.
        // Otherwise the outcome comes from a weights map built fresh from config.
        String outcome = rollLuckyNumber(tag, luckyNumber, rand) ? JACKPOT : MathUtil.getWeightedRandom(getWeights(), player);

        double luck = getLuck(player);
        // Example: a hot streak worth 1.2, luck 2 and a Loaded Dice damage of 0.1 give 1.2 × (1 +
        // 0.2) = 1.44. The max clamps heavy negative luck: luck -20 gives 1 - 2 = -1, so the
        // multiplier becomes 0 rather than negative.
        double mult = rollStreak(player, luck) * Math.max(0, 1 + luck * CommonConfig.FOLLY_LOADEDDICE_DAMAGE.get());
        // Defaults to the loaded projectile count; only All In, Wheel and Fold replace it.
        int count = ammo.size();

        switch (outcome) {
            case JACKPOT -> mult *= CommonConfig.FOLLY_JACKPOT_DAMAGE.get();
            case ALL_IN -> {
                // Extra ammo is taken one at a time; creative players get it for free.
                boolean creative = player.m_150110_().f_35937_;
                // Starts from the ammo already loaded, so 3 loaded projectiles with a max of 5
                // pull at most 2 more. Each copy is taken before the source is shrunk, so the
                // fired arrow keeps its item even when that stack runs out.
                for (int i = ammo.size(); i < CommonConfig.FOLLY_ALLIN_MAX.get(); i++) {
                    ItemStack extra = player.m_6298_(stack);
                    if (extra.m_41619_()) break;
                    ammo.add(extra.m_41777_());
                    if (!creative) {
                        extra.m_41774_(1);
                        if (extra.m_41619_()) player.m_150109_().m_36057_(extra);
                    }
                }
                // The min also trims loaded ammo that already exceeds the cap: 3 multishot
                // projectiles with a max of 2 fire only 2. The bonus scales with arrows fired, so
                // 5 arrows at 0.1 each multiply damage by 1.5.
                count = Math.min(CommonConfig.FOLLY_ALLIN_MAX.get(), ammo.size());
                mult *= 1 + CommonConfig.FOLLY_ALLIN_DAMAGE.get() * count;
            }
            case DOUBLE_DOWN -> mult *= 2.0;
            case WHEEL -> {
                int min = CommonConfig.FOLLY_WHEEL_MIN_ARROW.get();
                // Max is raised to min if configured lower, so the bound passed to m_188503_ is at
                // least 1. Min 3 and max 7 give 3 plus a draw from 0 to 4, i.e. 3 to 7 arrows,
                // cycling through the loaded ammo.
                int max = Math.max(min, CommonConfig.FOLLY_WHEEL_MAX_ARROW.get());
                count = min + rand.m_188503_(max - min + 1);
            }
            case BUST -> mult *= CommonConfig.FOLLY_BUST_DAMAGE.get();
            case FOLD -> {
                // Zero arrows skips the firing loop and the sound, durability and stat block
                // below, but the outcome message is still sent. The cooldown is in ticks and is
                // skipped when 0 or less.
                count = 0;
                if (CommonConfig.FOLLY_FOLD_COOLDOWN.get() > 0) player.m_36335_().m_41524_(this, CommonConfig.FOLLY_FOLD_COOLDOWN.get());
            }
            case SNAKE_EYES -> mult *= CommonConfig.FOLLY_SNAKEEYES_DAMAGE.get();
            default -> { } // "" is a plain shot
        }

        // One pseudo-tip for the whole volley, among the IDs that resolve.
        List<String> effects = new ArrayList<>();
        // Only IDs that resolve to an effect are candidates, and one is picked uniformly. With
        // none, the tip is "", which handlePseudoTipped resolves to null and ignores.
        for (String id : CommonConfig.FOLLY_WHEEL_EFFECTS.get())
            if (resolveEffect(id) != null) effects.add(id);
        String tip = effects.isEmpty() ? "" : effects.get(rand.m_188503_(effects.size()));

        // The Lucky Number sizes the jackpot only when that option is on and a number is set. A
        // weighted Jackpot on a stack that holds a number uses it too; otherwise the fixed
        // configured count applies.
        int jackpotBase = CommonConfig.FOLLY_JACKPOT_LUCKY_BASED.get() && luckyNumber > 0 ? luckyNumber : CommonConfig.FOLLY_JACKPOT_COUNT.get();
        // One ID per spin. It is written on each jackpot arrow only when jackpots do not pay per
        // arrow, so payJackpot can pay the whole volley once.
        UUID volley = UUID.randomUUID();

        for (int i = 0; i < count; i++) {
            // The index modulo the ammo list reuses the loaded projectiles in turn when more
            // arrows fire than were loaded.
            AbstractArrow arrow = createArrow(level, player, stack, ammo.get(i % ammo.size()), mult);
            CompoundTag data = arrow.getPersistentData();
            data.m_128359_(TAG_OUTCOME, outcome);
            data.m_128359_(TAG_EFFECT, tip);
            if (outcome.equals(WHEEL)) data.m_128379_(TAG_WHEEL, true);
            if (outcome.equals(JACKPOT)) {
                data.m_128405_(TAG_JACKPOT, jackpotBase);
                if (!CommonConfig.FOLLY_JACKPOT_EVERY_ARROW.get()) data.m_128362_(TAG_VOLLEY, volley);
            }

            // Spread around the aim line, 5 degrees apart, as Cinderstorm rotates its shots.
            float angle = (i - (count - 1) / 2f) * 5f;
            Vec3 up = player.m_20289_(1.0F);
            // The look direction is rotated about the vector from m_20289_ by the angle converted
            // to radians.
            Quaternionf rotation = new Quaternionf().setAngleAxis(angle * (float) (Math.PI / 180.0), up.f_82479_, up.f_82480_, up.f_82481_);
            Vector3f dir = player.m_20252_(1.0F).m_252839_().rotate(rotation);
            // Each arrow is shot with the configured power and an inaccuracy of 1.0. Its
            // persistent data is already set, so the impact handlers can read it.
            arrow.m_6686_(dir.x(), dir.y(), dir.z(), shootPower.get().floatValue(), 1.0F);
            level.m_7967_(arrow);
        }

        // Sound, one point of durability and the use stat happen only when something was fired, so
        // a Fold costs no durability.
        if (count > 0) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0F, 1.0F);
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
            if (player instanceof ServerPlayer serverPlayer) serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        // Bust takes its configured durability whatever the arrow count, on top of the single
        // point charged above.
        if (outcome.equals(BUST)) stack.m_41622_(CommonConfig.FOLLY_BUST_DURABILITY.get(), player, p -> p.m_21190_(hand));

        // The key suffix is the outcome lowercased, e.g. DoubleDown gives ".spin.doubledown". An
        // empty outcome sends nothing.
        if (!outcome.isEmpty())
            player.m_5661_(Component.m_237115_(KEY + ".spin." + outcome.toLowerCase(Locale.ROOT)).m_130948_(TextUtil.FortunesFolly.STYLE_SPIN_THE_WHEEL), true);
    }

    /**
     * Builds a new map on each call from the current config, keyed by the outcome names that spin
     * switches on. The tooltip reads the same map for its shares.
     */
    private static HashMap<String, Integer> getWeights() {
        HashMap<String, Integer> weights = new HashMap<>();
        weights.put(JACKPOT, CommonConfig.FOLLY_WHEEL_WEIGHT_JACKPOT.get());
        weights.put(ALL_IN, CommonConfig.FOLLY_WHEEL_WEIGHT_ALLIN.get());
        weights.put(DOUBLE_DOWN, CommonConfig.FOLLY_WHEEL_WEIGHT_DOUBLEDOWN.get());
        weights.put(WHEEL, CommonConfig.FOLLY_WHEEL_WEIGHT_WOF.get());
        weights.put(BUST, CommonConfig.FOLLY_WHEEL_WEIGHT_BUST.get());
        weights.put(FOLD, CommonConfig.FOLLY_WHEEL_WEIGHT_FOLD.get());
        weights.put(SNAKE_EYES, CommonConfig.FOLLY_WHEEL_WEIGHT_SNAKEEYES.get());
        return weights;
    }

    /**
     * Chance = Min + (Max - Min) * ((N-1)/(MaxNumber-1))^(1+Curve). On success one trigger is
     * spent; the last one removes the Lucky Number.
     */
    private static boolean rollLuckyNumber(CompoundTag tag, int luckyNumber, RandomSource rand) {
        int triggers = tag.m_128451_(TAG_TRIGGERS);
        // Returns without drawing a random number when no number is set or no triggers remain.
        if (luckyNumber <= 0 || triggers <= 0) return false;
        double min = CommonConfig.FOLLY_LUCKYNUMBER_CHANCE_MIN.get();
        // Example with a max of 10: number 1 gives fraction 0 and the minimum chance, 10 gives 1
        // and the maximum, and 5 gives 4/9 ≈ 0.444. With curve 1 that is squared to ≈ 0.198, so
        // min 0.05 and max 0.5 give 0.05 + 0.45 × 0.198 ≈ 0.139.
        double fraction = Mth.m_14008_((luckyNumber - 1) / (double) (CommonConfig.FOLLY_LUCKYNUMBER_MAX.get() - 1), 0.0, 1.0);
        double chance = min + (CommonConfig.FOLLY_LUCKYNUMBER_CHANCE_MAX.get() - min) * Math.pow(fraction, 1 + CommonConfig.FOLLY_LUCKYNUMBER_CHANCE_CURVE.get());
        // A draw in [0, 1) must fall below the chance; a failed roll spends no trigger.
        if (rand.m_188500_() >= chance) return false;
        if (triggers > 1) {
            tag.m_128405_(TAG_TRIGGERS, triggers - 1);
        } else {
            // Removing both keys hides the tooltip line and makes later spins skip this roll until
            // a new number is chosen.
            tag.m_128473_(TAG_LUCKY);
            tag.m_128473_(TAG_TRIGGERS);
        }
        return true;
    }

    /**
     * Gambler's High: Hot chance = HotRate * (1 + Luck * Modifier), clamped to [Min, Max]. The
     * rolled streak grows by one level (up to the max) and replaces the other one. Returns the
     * damage multiplier of the new streak level.
     */
    private static double rollStreak(Player player, double luck) {
        int duration = CommonConfig.FOLLY_GAMBLER_STREAK_DURATION.get();
        // A duration of 0 turns the mechanic off: no effect is touched and damage is unchanged.
        if (duration == 0) return 1.0;
        // Example: hot rate 0.5, luck 2 and modifier 0.25 give 0.5 × 1.5 = 0.75, which a max of
        // 0.7 lowers to 0.7.
        double chance = Math.min(Math.max(CommonConfig.FOLLY_GAMBLER_HOT_RATE.get() * (1 + luck * CommonConfig.FOLLY_GAMBLER_LUCK_MODIFIER.get()),
                CommonConfig.FOLLY_GAMBLER_HOT_MIN_CHANCE.get()), CommonConfig.FOLLY_GAMBLER_HOT_MAX_CHANCE.get());
        boolean hot = player.m_217043_().m_188500_() < chance;
        MobEffect gained = hot ? RWEffects.HOT_STREAK.get() : RWEffects.COLD_STREAK.get();
        MobEffectInstance current = player.m_21124_(gained);
        // A fresh streak starts at amplifier 0, and repeating the same streak raises it by one up
        // to the configured max. The other streak is removed on every roll, so switching from cold
        // to hot restarts at 0.
        int amp = current == null ? 0 : Math.min(current.m_19564_() + 1, CommonConfig.FOLLY_GAMBLER_STREAK_MAX.get());

        player.m_21195_(hot ? RWEffects.COLD_STREAK.get() : RWEffects.HOT_STREAK.get());
        player.m_7292_(new MobEffectInstance(gained, duration, amp)); // -1 is infinite
        // Example: hot damage 0.1 at amplifier 2 gives 1.3. Cold damage 0.15 at amplifier 2 gives
        // 1 - 0.45 = 0.55, and the cold value never drops below 0.
        return hot ? 1 + CommonConfig.FOLLY_GAMBLER_HOT_DAMAGE.get() * (amp + 1)
                : Math.max(0, 1 - CommonConfig.FOLLY_GAMBLER_COLD_DAMAGE.get() * (amp + 1));
    }

    private static AbstractArrow createArrow(Level level, Player shooter, ItemStack weaponStack, ItemStack ammoStack, double mult) {
        // Ammo that is not an ArrowItem is fired as Items.f_42412_, the same item used for an
        // empty charge.
        ArrowItem arrowItem = ammoStack.m_41720_() instanceof ArrowItem item ? item : (ArrowItem) Items.f_42412_;
        AbstractArrow arrow = arrowItem.m_6394_(level, ammoStack, shooter);
        arrow.m_36762_(true);
        arrow.m_36793_(true);
        arrow.m_36740_(SoundEvents.f_11840_);
        // Piercing comes from the weapon's enchantment level and is applied only when positive.
        int piercing = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44961_, weaponStack);
        if (piercing > 0) arrow.m_36767_((byte) piercing);
        // Fired arrows cannot be picked back up. Wheel and creative All In can fire more arrows
        // than were spent.
        arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        // Recording the weapon is what lets getFollyArrow recognise these arrows on impact.
        if (arrow instanceof IArrowWeaponHolder weaponHolder) weaponHolder.radweaponry$setWeapon(weaponStack);
        // Scales the arrow's base damage by the volley multiplier; a Wheel roll scales it again on
        // hit.
        arrow.m_36781_(arrow.m_36789_() * mult);
        return arrow;
    }

    private static double getLuck(LivingEntity entity) {
        // Entities without the luck attribute count as 0 luck.
        return entity.m_21204_().m_22171_(Attributes.f_22286_) ? entity.m_21133_(Attributes.f_22286_) : 0;
    }

    private static int getLoadedLuck(ItemStack stack) {
        // Stacks with no tag, or never upgraded, hold 0 stored luck.
        return stack.m_41783_() != null ? stack.m_41783_().m_128451_(TAG_LOADED) : 0;
    }

    /**
     * Null for a blank, malformed or unknown ID (the item registry answers unknown IDs with air).
     */
    private static @Nullable Item resolveItem(String id) {
        ResourceLocation location = id.isBlank() ? null : ResourceLocation.m_135820_(id);
        Item item = location == null ? null : ForgeRegistries.ITEMS.getValue(location);
        return item == Items.f_41852_ ? null : item;
    }

    /**
     * Handles blank and malformed IDs as resolveItem does, but has no air check, so the registry's
     * answer for an unknown ID is returned as is.
     */
    private static @Nullable MobEffect resolveEffect(String id) {
        ResourceLocation location = id.isBlank() ? null : ResourceLocation.m_135820_(id);
        return location == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(location);
    }

    /**
     * Lucky Number: right-clicking the selection item onto a single Folly spends one of it and
     * rolls a new number from 1 to the max, with a fresh set of triggers.
     */
    @Override
    public boolean m_142305_(@NotNull ItemStack pStack, @NotNull ItemStack pOther, @NotNull Slot pSlot, @NotNull ClickAction pAction, @NotNull Player pPlayer, @NotNull SlotAccess pAccess) {
        // Only a single Folly, a secondary click and a slot passing m_150651_ qualify; anything
        // else returns false.
        if (pStack.m_41613_() != 1 || pAction != ClickAction.SECONDARY || !pSlot.m_150651_(pPlayer)) return false;
        Item item = resolveItem(CommonConfig.FOLLY_LUCKYNUMBER_ITEM.get());
        // A blank or unknown item ID turns the feature off, since resolveItem then returns null.
        if (item == null || !pOther.m_150930_(item)) return false;

        pOther.m_41774_(1);
        CompoundTag tag = pStack.m_41784_();
        // Draws from 1 to the max inclusive, so a max of 10 gives 1 plus a draw from 0 to 9. Any
        // earlier number and trigger count are overwritten.
        tag.m_128405_(TAG_LUCKY, 1 + pPlayer.m_217043_().m_188503_(CommonConfig.FOLLY_LUCKYNUMBER_MAX.get()));
        tag.m_128405_(TAG_TRIGGERS, CommonConfig.FOLLY_LUCKYNUMBER_TRIGGERS.get());
        pPlayer.m_9236_().m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8F, 1.2F);
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * Both ammo predicates return the same SWCompat.ARROWS_OR_BOLTS test.
     */
    public @NotNull Predicate<ItemStack> m_6442_() {
        return SWCompat.ARROWS_OR_BOLTS;
    }

    public @NotNull Predicate<ItemStack> m_6437_() {
        return SWCompat.ARROWS_OR_BOLTS;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        ResourceLocation resourceLocation = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        // Unregistered enchantments are refused.
        if (resourceLocation == null) return false;
        // The named enchantment, and any that RadEnchantsCompat.isGunner accepts, are refused
        // before the Fortune and Luck of the Sea allowance, so that allowance cannot override
        // them.
        if (resourceLocation.toString().equals("apotheosis:crescendo") || RadEnchantsCompat.isGunner(enchantment)) return false;
        // Fortune and Luck of the Sea feed Loaded Dice.
        if (enchantment.equals(Enchantments.f_44987_) || enchantment.equals(Enchantments.f_44953_)) return true;
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    /**
     * Loaded Dice luck on a Folly in either hand: the stored luck plus the Fortune and Luck of the
     * Sea levels times their bonuses.
     */
    public static void handleAttributes(ItemAttributeModifierEvent event) {
        EquipmentSlot slot = event.getSlotType();
        if (slot != EquipmentSlot.MAINHAND && slot != EquipmentSlot.OFFHAND) return;
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof FortunesFolly)) return;

        // Example: 3 stored luck, Fortune III at 0.5 and Luck of the Sea II at 0.25 give 3 + 1.5 +
        // 0.5 = 5.
        double luck = getLoadedLuck(stack)
                + EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44987_, stack) * CommonConfig.FOLLY_LOADEDDICE_FORTUNE.get()
                + EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44953_, stack) * CommonConfig.FOLLY_LOADEDDICE_LOTS.get();
        // A total of exactly 0 adds no modifier; a negative total is still added.
        if (luck != 0)
            event.addModifier(Attributes.f_22286_, new AttributeModifier(slot == EquipmentSlot.MAINHAND ? LUCK_UUID_MAIN : LUCK_UUID_OFF,
                    "FortunesFollyLoadedDice", luck, AttributeModifier.Operation.ADDITION));
    }

    /**
     * The arrow of a Folly with a living owner that hit something, on the server; otherwise null.
     */
    private static @Nullable AbstractArrow getFollyArrow(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof AbstractArrow arrow) || !(arrow.m_19749_() instanceof LivingEntity)) return null;
        // The weapon stack is read from the arrow itself, so only arrows spawned with a Folly
        // recorded pass.
        ItemStack weaponStack = ((IArrowWeaponHolder) arrow).radweaponry$getWeapon();
        if (!(weaponStack.m_41720_() instanceof FortunesFolly) || event.getRayTraceResult().m_6662_().equals(HitResult.Type.MISS)) return null;
        // Client-side impacts return null, so the handlers act only on the server.
        return arrow.m_9236_().m_5776_() ? null : arrow;
    }

    /**
     * Wheel of Fortune: an entity hit rolls Min + R^(Curve^-Luck) * (Max - Min) onto the base
     * damage, once. Jackpot: pays out at the hit point on the first impact.
     */
    public static void handleWOFImpact(ProjectileImpactEvent event) {
        AbstractArrow arrow = getFollyArrow(event);
        if (arrow == null) return;
        LivingEntity owner = (LivingEntity) arrow.m_19749_();
        CompoundTag data = arrow.getPersistentData();
        HitResult hit = event.getRayTraceResult();

        // Only entity hits roll. Clearing the flag afterwards means a piercing arrow rolls once,
        // on its first entity.
        if (hit.m_6662_().equals(HitResult.Type.ENTITY) && data.m_128471_(TAG_WHEEL)) {
            double min = CommonConfig.FOLLY_WHEEL_MIN_DAMAGE.get();
            // With luck 0 the exponent is 1 and R stays uniform. Curve 2 and luck 1 give exponent
            // 0.5, so R = 0.25 becomes 0.5; with min 0.5 and max 3 that is a multiplier of 0.5 +
            // 0.5 × 2.5 = 1.75.
            double exponent = Math.pow(CommonConfig.FOLLY_WHEEL_LUCK_CURVE.get(), -getLuck(owner));
            double mult = min + Math.pow(owner.m_217043_().m_188500_(), exponent) * (CommonConfig.FOLLY_WHEEL_MAX_DAMAGE.get() - min);
            arrow.m_36781_(arrow.m_36789_() * mult);
            data.m_128473_(TAG_WHEEL);
            if (owner instanceof ServerPlayer serverPlayer)
                serverPlayer.m_5661_(Component.m_237110_(KEY + ".wof_roll", String.format("%.2f", mult)).m_130948_(TextUtil.FortunesFolly.STYLE_WOF_ROLL), true);
        }

        // Any non-miss hit pays, blocks included. Removing the key limits each arrow to one
        // payout.
        if (data.m_128441_(TAG_JACKPOT)) {
            payJackpot((ServerLevel) arrow.m_9236_(), owner.m_217043_(), hit.m_82450_(), data);
            data.m_128473_(TAG_JACKPOT);
        }
    }

    private static void payJackpot(ServerLevel level, RandomSource rand, Vec3 pos, CompoundTag data) {
        // A shared volley pays only once.
        if (data.m_128441_(TAG_VOLLEY) && !paidJackpots.add(data.m_128342_(TAG_VOLLEY))) return;
        Item item = resolveItem(CommonConfig.FOLLY_JACKPOT_ITEM.get());
        int base = data.m_128451_(TAG_JACKPOT);
        if (item == null || base <= 0) return;
        // Random mode draws from 1 to base inclusive, so base 5 pays 1 to 5 items.
        int quantity = CommonConfig.FOLLY_JACKPOT_RANDOM.get() ? 1 + rand.m_188503_(base) : base;
        int maxStack = new ItemStack(item).m_41741_();
        // Drops full stacks plus a remainder: 150 of an item that stacks to 64 drop as 64, 64 and
        // 22.
        for (int left = quantity; left > 0; left -= maxStack)
            level.m_7967_(new ItemEntity(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, new ItemStack(item, Math.min(left, maxStack))));
        // One orb per item paid, each worth 1.
        if (CommonConfig.FOLLY_JACKPOT_EXP_ORBS.get())
            for (int i = 0; i < quantity; i++) level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1));
    }

    /**
     * Gives the victim the arrow's pseudo-tip effect one tick later: instant effects apply once,
     * others for the configured duration at amplifier 0.
     */
    public static void handlePseudoTipped(ProjectileImpactEvent event) {
        AbstractArrow arrow = getFollyArrow(event);
        // Only hits on living entities apply the tip.
        if (arrow == null || !(event.getRayTraceResult() instanceof EntityHitResult hit) || !(hit.m_82443_() instanceof LivingEntity victim)) return;
        // An arrow whose FollyEffect is missing or empty resolves to null and does nothing.
        MobEffect effect = resolveEffect(arrow.getPersistentData().m_128461_(TAG_EFFECT));
        if (effect == null) return;
        Entity owner = arrow.m_19749_();
        // Runs one tick later through DelayedTaskHandler, with the effect, arrow, owner and victim
        // captured at impact.
        DelayedTaskHandler.schedule((ServerLevel) arrow.m_9236_(), 1, () -> {
            // Instant effects go through m_19461_ at amplifier 0 with the arrow and owner as
            // sources. Other effects get a new instance whose duration is read from config when
            // the task runs.
            if (effect.m_8093_())
                effect.m_19461_(arrow, owner, victim, 0, 1.0);
            else
                victim.m_7292_(new MobEffectInstance(effect, CommonConfig.FOLLY_WHEEL_EFFECT_DURATION.get(), 0));
        });
    }

    /**
     * Putting the last Folly out of both hands ends the streaks, which milk cannot.
     */
    public static void handleEquip(LivingEquipmentChangeEvent event) {
        LivingEntity entity = event.getEntity();
        // Only the server removes the streaks.
        if (entity.m_9236_().f_46443_) return;
        if (event.getSlot() != EquipmentSlot.MAINHAND && event.getSlot() != EquipmentSlot.OFFHAND) return;
        // Only a Folly leaving a hand slot for something that is not a Folly counts; swapping one
        // Folly for another keeps the streaks.
        if (!(event.getFrom().m_41720_() instanceof FortunesFolly) || event.getTo().m_41720_() instanceof FortunesFolly) return;
        // Streaks stay while a Folly remains in either hand, so moving one of two held Follies
        // away ends nothing.
        if (entity.m_21205_().m_41720_() instanceof FortunesFolly || entity.m_21206_().m_41720_() instanceof FortunesFolly) return;
        entity.m_21195_(RWEffects.HOT_STREAK.get());
        entity.m_21195_(RWEffects.COLD_STREAK.get());
    }

    /**
     * Loaded Dice: a Folly with enough of the upgrade item gains 1 to Amount luck. The roll is
     * seeded from the stack, so re-placing the items shows the same result.
     */
    public static void handleUpgrade(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        if (!(left.m_41720_() instanceof FortunesFolly)) return;
        Item item = resolveItem(CommonConfig.FOLLY_LOADEDDICE_UPGRADE_ITEM.get());
        int quantity = CommonConfig.FOLLY_LOADEDDICE_UPGRADE_QUANTITY.get();
        // Needs the configured item in the right slot, at least Quantity of it; otherwise the
        // event is left untouched.
        if (item == null || !right.m_150930_(item) || right.m_41613_() < quantity) return;

        int luck = getLoadedLuck(left);
        // Example: stored luck 2 and a value of 5 from m_41773_ give seed 67. The same stack state
        // therefore always previews and produces the same gain.
        Random seeded = new Random(31L * luck + left.m_41773_());
        ItemStack output = left.m_41777_();
        // Adds 1 to Amount on top of the stored luck, so Amount 3 adds 1, 2 or 3. The change is
        // made on a copy, so the input stack is not modified.
        output.m_41784_().m_128405_(TAG_LOADED, luck + 1 + seeded.nextInt(CommonConfig.FOLLY_LOADEDDICE_UPGRADE_AMOUNT.get()));
        event.setOutput(output);
        // Consumes exactly Quantity of the right-hand items at a fixed cost of 5 levels.
        event.setMaterialCost(quantity);
        event.setCost(5);
    }

    /**
     * Appends KEY plus the suffix as a translatable line in the description style, passing the
     * arguments through.
     */
    private static void addDesc(List<Component> list, String key, Object... args) {
        list.add(Component.m_237110_(KEY + key, args).m_130948_(TextUtil.STYLE_DESC));
    }

    /**
     * Formats a fraction as a one-decimal percentage, e.g. 0.125 gives "12.5%".
     */
    private static String percent(double value) {
        return String.format("%.1f%%", value * 100);
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        List<Component> list = pTooltipComponents;
        // Holding shift shows every section's details; without it only the section titles and the
        // shift hint appear.
        boolean shift = Screen.m_96638_();
        list.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        // Spin the Wheel
        list.add(Component.m_237115_(KEY + ".name").m_130948_(TextUtil.FortunesFolly.STYLE_SPIN_THE_WHEEL));
        if (shift) {
            // Each outcome's share of the total weight, as MathUtil.getWeightedRandom picks.
            HashMap<String, Integer> weights = getWeights();
            // Negative weights count as 0. Weights 10, 5, 5, 0, -3, 0, 0 total 20, which gives
            // Jackpot 50.0%.
            int total = weights.values().stream().mapToInt(w -> Math.max(0, w)).sum();
            // A total of 0 shows every share as 0.0% instead of dividing by zero.
            Function<String, String> share = k -> percent(total > 0 ? Math.max(0, weights.get(k)) / (double) total : 0);
            addDesc(list, ".desc.1");
            addDesc(list, ".desc.2", share.apply(JACKPOT), String.format("%.2f", CommonConfig.FOLLY_JACKPOT_DAMAGE.get()), CommonConfig.FOLLY_JACKPOT_COUNT.get());
            addDesc(list, ".desc.3", share.apply(ALL_IN), CommonConfig.FOLLY_ALLIN_MAX.get(), String.format("%.2f", CommonConfig.FOLLY_ALLIN_DAMAGE.get()));
            addDesc(list, ".desc.4", share.apply(DOUBLE_DOWN), "2.00");
            addDesc(list, ".desc.5", share.apply(WHEEL), CommonConfig.FOLLY_WHEEL_MIN_ARROW.get(), Math.max(CommonConfig.FOLLY_WHEEL_MIN_ARROW.get(), CommonConfig.FOLLY_WHEEL_MAX_ARROW.get()),
                    String.format("%.2f", CommonConfig.FOLLY_WHEEL_MIN_DAMAGE.get()), String.format("%.2f", CommonConfig.FOLLY_WHEEL_MAX_DAMAGE.get()));
            addDesc(list, ".desc.6", share.apply(BUST), String.format("%.2f", CommonConfig.FOLLY_BUST_DAMAGE.get()), CommonConfig.FOLLY_BUST_DURABILITY.get());
            // Ticks are shown as seconds, so 60 ticks read "3.0".
            addDesc(list, ".desc.7", share.apply(FOLD), String.format("%.1f", CommonConfig.FOLLY_FOLD_COOLDOWN.get() / 20f));
            addDesc(list, ".desc.8", share.apply(SNAKE_EYES), String.format("%.2f", CommonConfig.FOLLY_SNAKEEYES_DAMAGE.get()));
            addDesc(list, ".desc.9", String.format("%.1f", CommonConfig.FOLLY_WHEEL_EFFECT_DURATION.get() / 20f));
        }

        // Gambler's High
        list.add(Component.m_237115_(KEY + ".name2").m_130948_(TextUtil.FortunesFolly.STYLE_GAMBLERS_HIGH));
        if (shift) {
            addDesc(list, ".desc2.1", percent(CommonConfig.FOLLY_GAMBLER_HOT_RATE.get()), percent(CommonConfig.FOLLY_GAMBLER_HOT_MIN_CHANCE.get()), percent(CommonConfig.FOLLY_GAMBLER_HOT_MAX_CHANCE.get()));
            addDesc(list, ".desc2.2", percent(CommonConfig.FOLLY_GAMBLER_HOT_DAMAGE.get()), percent(CommonConfig.FOLLY_GAMBLER_COLD_DAMAGE.get()),
                    TextUtil.getPotionAmplifierString(CommonConfig.FOLLY_GAMBLER_STREAK_MAX.get()));
            int duration = CommonConfig.FOLLY_GAMBLER_STREAK_DURATION.get();
            // A duration of -1 shows the infinite line instead of seconds.
            if (duration == -1)
                addDesc(list, ".infinite");
            else
                addDesc(list, ".desc2.3", String.format("%.1f", duration / 20f));
        }

        // Lucky Number
        list.add(Component.m_237115_(KEY + ".name3").m_130948_(TextUtil.FortunesFolly.STYLE_LUCKY_NUMBER));
        if (shift) {
            Item luckyItem = resolveItem(CommonConfig.FOLLY_LUCKYNUMBER_ITEM.get());
            // An unresolvable selection item shows the disabled line instead of the numbers.
            if (luckyItem == null) {
                addDesc(list, ".disabled");
            } else {
                addDesc(list, ".desc3.1", luckyItem.m_41466_(), CommonConfig.FOLLY_LUCKYNUMBER_MAX.get());
                addDesc(list, ".desc3.2", CommonConfig.FOLLY_LUCKYNUMBER_TRIGGERS.get(), percent(CommonConfig.FOLLY_LUCKYNUMBER_CHANCE_MIN.get()), percent(CommonConfig.FOLLY_LUCKYNUMBER_CHANCE_MAX.get()));
            }
        }

        // Loaded Dice
        list.add(Component.m_237115_(KEY + ".name4").m_130948_(TextUtil.FortunesFolly.STYLE_LOADED_DICE));
        if (shift) {
            Item upgradeItem = resolveItem(CommonConfig.FOLLY_LOADEDDICE_UPGRADE_ITEM.get());
            if (upgradeItem == null)
                addDesc(list, ".disabled");
            else
                addDesc(list, ".desc4.1", CommonConfig.FOLLY_LOADEDDICE_UPGRADE_QUANTITY.get(), upgradeItem.m_41466_(), CommonConfig.FOLLY_LOADEDDICE_UPGRADE_AMOUNT.get());
            // The enchantment-bonus and damage lines show even when the upgrade item is disabled,
            // since those bonuses do not depend on it.
            addDesc(list, ".desc4.2", String.format("%.2f", CommonConfig.FOLLY_LOADEDDICE_FORTUNE.get()), String.format("%.2f", CommonConfig.FOLLY_LOADEDDICE_LOTS.get()));
            addDesc(list, ".desc4.3", percent(CommonConfig.FOLLY_LOADEDDICE_DAMAGE.get()));
        }

        if (!shift) list.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));

        // Stack state
        CompoundTag tag = pStack.m_41783_();
        // The stack's own Lucky Number, trigger count and Loaded Dice luck show with or without
        // shift.
        if (tag != null && tag.m_128451_(TAG_LUCKY) > 0)
            list.add(Component.m_237110_(KEY + ".lucky_number",
                    Component.m_237113_(String.valueOf(tag.m_128451_(TAG_LUCKY))).m_130948_(TextUtil.FortunesFolly.STYLE_CHOSEN_NUMBER),
                    tag.m_128451_(TAG_TRIGGERS)).m_130948_(TextUtil.FortunesFolly.STYLE_LUCKY_NUMBER));
        if (getLoadedLuck(pStack) > 0)
            list.add(Component.m_237110_(KEY + ".loaded_dice", getLoadedLuck(pStack)).m_130948_(TextUtil.FortunesFolly.STYLE_LOADED_DICE));

        TextUtil.addLore(list, "fortunes_folly");
    }
}
