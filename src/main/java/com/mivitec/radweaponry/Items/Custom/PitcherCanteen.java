/*
 * Keeps one potion effect in a canteen item's tag and lets the player drink it back in portions. A
 * secondary click on the canteen with a single-effect potion calls addEffect. addEffect creates or
 * merges an entry under the TAG compound, which holds an EFFECT id, DURATION ticks and an
 * AMPLIFIER. getEffect reads that entry back and decides whether the canteen can be used, how long
 * a use takes, and whether a cauldron clears it. Each drink applies at most the configured number
 * of ticks and writes the remainder back, and the tooltip reads the same compound to show what is
 * stored.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.TextUtil;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.StringUtil;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PitcherCanteen extends Item {
    /**
     * Key of the compound that holds the three keys below; every read and write of stored state
     * goes through this compound.
     */
    public static final String TAG = "PitcherPotion";
    public static final String EFFECT = "PitcherEffect";
    public static final String DURATION = "PitcherDuration";
    public static final String AMPLIFIER = "PitcherAmplifier";
    /**
     * Store and merge both clamp to this value, so any amplifier this class writes is 0 or 1, and
     * the Normal/Strong branches in addEffect rely on that.
     */
    public static final int MAX_AMPLIFIER = 1; // Clamp for merging stored effects when filled

    public PitcherCanteen(Properties pProperties) {
        super(pProperties.m_41503_(0)
                .m_41487_(1));

        // Registers CANTEEN_EMPTY in two cauldron interaction maps keyed by this item, so using
        // the canteen on those cauldrons runs that lambda; this happens each time an instance is
        // constructed.
        CauldronInteraction.f_175607_.put(this, CANTEEN_EMPTY);
        CauldronInteraction.f_175608_.put(this, CANTEEN_EMPTY);
    }

    /**
     * Retrieves the stored potion effect instance from the canteen.
     * @param stack the PitcherCanteen ItemStack
     * @return the MobEffectInstance stored, or null if none
     */
    public static MobEffectInstance getEffect(ItemStack stack) {
        // Reads without creating a tag, so an untouched canteen stays tagless; missing keys below
        // read back as an empty string or 0, which the checks treat as nothing stored.
        if (stack.m_41783_() == null)
            return null;

        CompoundTag tag = stack.m_41783_();
        CompoundTag pitcherTag = tag.m_128469_(TAG);
        String effectValue = pitcherTag.m_128461_(EFFECT);
        int effectDuration = pitcherTag.m_128451_(DURATION);
        int effectAmplifier = pitcherTag.m_128451_(AMPLIFIER);

        if (effectValue.isEmpty())
            return null;
        // Zero duration counts as empty even if an id is still present, so a depleted entry is
        // never returned as an effect.
        if (effectDuration == 0)
            return null;

        // An id that the effect registry no longer knows also yields null rather than an instance.
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.parse(effectValue));
        if (effect == null)
            return null;

        return new MobEffectInstance(effect, effectDuration, effectAmplifier);
    }

    /**
     * Adds a potion effect to the canteen. Applies several stacking rules:
     * - Stores only one effect at a time; a different effect is rejected
     * - The stored amplifier is capped at MAX_AMPLIFIER
     * - Amplifier levels above the stored one extend the added duration by 25% each
     * - Adding a Normal effect to a Strong one adds only a quarter of its duration
     * - Adding a Strong effect to a Normal one keeps only a quarter of the existing duration
     * @param stack the canteen ItemStack
     * @param effectInstance the new potion effect being added
     */
    public static void addEffect(ItemStack stack, MobEffectInstance effectInstance) {
        CompoundTag tag = stack.m_41784_();

        // Creates the TAG compound if it is absent, so the reads below always have a compound to
        // work on.
        if (!tag.m_128425_(TAG, Tag.TAG_COMPOUND)) {
            tag.m_128365_(TAG, new CompoundTag());
        }

        CompoundTag pitcherTag = tag.m_128469_(TAG);
        String effectValue = pitcherTag.m_128461_(EFFECT);
        int addingDuration = effectInstance.m_19557_();
        int addingAmplifier = effectInstance.m_19564_();

        // No stored effect — just store this one directly
        if (effectValue.isEmpty()) {
            ResourceLocation addingId = ForgeRegistries.MOB_EFFECTS.getKey(effectInstance.m_19544_());
            if (addingId == null) return;

            int effectiveDurationToAdd = addingDuration;
            int cappedAmplifier = Math.min(MAX_AMPLIFIER, addingAmplifier);

            // Amplifier levels cut off by the cap are turned into extra duration
            int ampDifference = addingAmplifier - cappedAmplifier;
            // The int *= float truncates toward zero. Example: amplifier 3 for 3600 ticks caps to
            // 1, ampDifference is 2, and 3600 * 1.5 stores 5400; 3601 would store 5401.
            effectiveDurationToAdd *= (1.0f + 0.25f * ampDifference); // 25% per level

            pitcherTag.m_128359_(EFFECT, addingId.toString());
            pitcherTag.m_128405_(DURATION, effectiveDurationToAdd);
            pitcherTag.m_128405_(AMPLIFIER, cappedAmplifier);

            tag.m_128365_(TAG, pitcherTag);
            stack.m_41751_(tag);

            LogUtil.info("PitcherCanteen: stored new effect {} | Duration {} | Amplifier {}", addingId, pitcherTag.m_128451_(DURATION), cappedAmplifier);
            return;
        }

        // Existing effect is stored — proceed with merge logic
        ResourceLocation storedId = ResourceLocation.parse(effectValue);
        ResourceLocation addingKey = ForgeRegistries.MOB_EFFECTS.getKey(effectInstance.m_19544_());
        if (addingKey == null) return;

        // Reject mismatched effect types
        if (!addingKey.equals(storedId)) {
            LogUtil.info("PitcherCanteen: mismatch effect — existing {} vs adding {}", storedId, addingKey);
            return;
        }

        int existingDuration = pitcherTag.m_128451_(DURATION);
        int existingAmplifier = pitcherTag.m_128451_(AMPLIFIER);
        int effectiveDurationToAdd = addingDuration;
        // Taken before any scaling, so a weaker incoming potion never lowers the stored level.
        int newAmplifier = Math.max(existingAmplifier, addingAmplifier);

        // 1:4 ratio scaling if incoming is Normal and existing is Strong
        if (addingAmplifier == 0 && existingAmplifier == 1) {
            effectiveDurationToAdd /= 4;
        }

        // Incoming is Strong and existing is Normal: existing duration counts for a quarter
        else if (addingAmplifier == 1 && existingAmplifier == 0) {
            existingDuration /= 4;
        }

        // Incoming is stronger still: extend the added duration per extra level
        else if (addingAmplifier > existingAmplifier) {
            int ampDifference = addingAmplifier - existingAmplifier;
            effectiveDurationToAdd *= (1.0f + 0.25f * ampDifference); // 25% per level
        }

        // Clamp final amplifier
        newAmplifier = Math.min(MAX_AMPLIFIER, newAmplifier);

        // Durations are summed with no upper limit, so repeated pours keep extending the stored
        // time.
        pitcherTag.m_128405_(DURATION, existingDuration + effectiveDurationToAdd);
        pitcherTag.m_128405_(AMPLIFIER, newAmplifier);

        tag.m_128365_(TAG, pitcherTag);
        stack.m_41751_(tag);

        LogUtil.info("PitcherCanteen: merged effect {} | New Duration {} | Amplifier {}", storedId, pitcherTag.m_128451_(DURATION), newAmplifier);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        // Only a canteen that holds an effect starts the drinking use. An empty one falls back to
        // Item's default, which matches the 0 returned by m_8105_.
        if (getEffect(stack) != null) {
            pPlayer.m_6672_(pUsedHand);
            return InteractionResultHolder.m_19096_(stack);
        }

        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    /**
     * Called when the player finishes drinking.
     * Applies the stored potion effect (with duration capped to the configured drink ticks),
     * decrements the stored duration by the drink ticks used,
     * and clears the stored effect if the duration has reached zero.
     *
     * @param stack the PitcherCanteen item
     * @param level the world
     * @param entity the drinking entity
     * @return the modified ItemStack
     */
    @Override
    public @NotNull ItemStack m_5922_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity) {
        LogUtil.info("[PitcherCanteen] finishUsingItem called for {}", stack.m_41611_().getString());

        MobEffectInstance stored = getEffect(stack);
        // Without a stored effect, nothing is applied and the stack comes back untouched.
        if (stored == null) {
            LogUtil.warn("[PitcherCanteen] No stored effect found on {}.", stack.m_41611_().getString());
            return stack;
        }

        if (entity instanceof Player player) {
            LogUtil.info("[PitcherCanteen] Stored effect before use: {} | Duration {} | Amplifier {}",
                    stored.m_19544_().m_19482_().getString(),
                    stored.m_19557_(),
                    stored.m_19564_()
            );

            // Determine how much of the stored duration to use per sip (configurable)
            int applyDuration = Math.min(
                    CommonConfig.PITCHER_CANTEEN_DRINK_TICKS.get(),
                    stored.m_19557_()
            );

            MobEffectInstance toApply = new MobEffectInstance(
                    stored.m_19544_(),
                    applyDuration,
                    stored.m_19564_()
            );

            player.m_7292_(toApply);

            level.m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_11970_, // Drink sound
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );

            // Decrement remaining stored duration
            CompoundTag pitcherTag = stack.m_41784_().m_128469_(TAG);
            int remaining = Math.max(0, stored.m_19557_() - applyDuration);
            pitcherTag.m_128405_(DURATION, remaining);

            LogUtil.info("[PitcherCanteen] Applied {} for {} ticks ({}s).",
                    stored.m_19544_().m_19482_().getString(), applyDuration, String.format("%.2f", applyDuration / 20.0));
            LogUtil.info("[PitcherCanteen] Remaining stored duration: {} ticks ({}s).",
                    remaining, String.format("%.2f", remaining / 20.0));

            // Clear stored effect if duration depleted
            if (remaining == 0) {
                LogUtil.info("[PitcherCanteen] Stored effect depleted — removing effect tag.");
                pitcherTag.m_128359_(EFFECT, "");
                pitcherTag.m_128405_(AMPLIFIER, 0);
            }

            // Save updated tag back to item
            CompoundTag tag = stack.m_41784_();
            tag.m_128365_(TAG, pitcherTag);
            stack.m_41751_(tag);

            LogUtil.info("[PitcherCanteen] finishUsingItem complete for {}.", stack.m_41611_().getString());
            return stack;
        }

        // A user that is not a player gets no effect, and the stored duration is left unchanged.
        LogUtil.warn("[PitcherCanteen] Entity {} is not a player; cannot apply effect {}.",
                entity.m_7755_().getString(), stored.m_19544_().m_19482_().getString());
        return stack;
    }


    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack pStack) {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(@NotNull ItemStack pStack) {
        // 32 goes with the same getEffect check as m_7203_, so only a canteen holding an effect
        // reports a non-zero value.
        if (getEffect(pStack) != null)
            return 32;
        else
            return 0;
    }

    @Override
    public boolean m_142305_(@NotNull ItemStack pStack, @NotNull ItemStack pOther, @NotNull Slot pSlot, @NotNull ClickAction pAction, @NotNull Player pPlayer, @NotNull SlotAccess pAccess) {
        // A chain of early returns refuses the click unless the canteen is a single item, the
        // action is SECONDARY, the slot passes m_150651_ for this player, and the other stack is a
        // non-empty potion item.
        if (pStack.m_41613_() != 1)
            return false;

        if (pAction != ClickAction.SECONDARY)
            return false;

        if (!pSlot.m_150651_(pPlayer))
            return false;
        if (pOther.m_41619_())
            return false;

        if (!pOther.m_150930_(Items.f_42589_)) // Not a potion
            return false;

        // Only potions that carry exactly one effect are accepted, because the canteen holds a
        // single effect.
        List<MobEffectInstance> effects = PotionUtils.m_43547_(pOther);

        if (effects.isEmpty())
            return false;
        if (effects.size() > 1)
            return false;

        MobEffectInstance effect = effects.get(0);
        if (effect == null)
            return false;

        CompoundTag tag = pStack.m_41784_();

        // Like addEffect, this makes sure a TAG compound exists before the stored id is read.
        if (!tag.m_128425_(TAG, Tag.TAG_COMPOUND)) {
            tag.m_128365_(TAG, new CompoundTag());
        }

        CompoundTag pitcherTag = tag.m_128469_(TAG);
        String effectValue = pitcherTag.m_128461_(EFFECT);
        MobEffect currentEffect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.parse(effectValue));
        // This mismatch check runs before addEffect and before the potion stack is reduced.
        // addEffect also refuses a different id, but only by returning, which would not stop the
        // potion from being used up afterwards.
        if (currentEffect != null) {
            if (effect.m_19544_() != currentEffect)
                return false;
        }

        addEffect(pStack, effect);

        // One potion is taken from the other stack per accepted click, followed by the pour sound
        // at the player's position.
        pOther.m_41774_(1);
        pPlayer.m_9236_().m_6263_(
                null,
                pPlayer.m_20185_(),
                pPlayer.m_20186_(),
                pPlayer.m_20189_(),
                SoundEvents.f_11771_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
        return true;
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique")
                .m_130948_(TextUtil.STYLE_UNIQUE));
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pitcher_canteen.name")
                .m_130948_(TextUtil.PitcherCanteen.STYLE_POTION_STORAGE));

        // The description lines and the shift hint hinge on the same Screen.m_96638_ check, so
        // only one of the two groups appears.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pitcher_canteen.desc.1")
                    .m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pitcher_canteen.desc.2")
                    .m_130948_(TextUtil.STYLE_DESC));
        }

        if (!Screen.m_96638_())
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift")
                    .m_130948_(TextUtil.STYLE_SHIFT));

        CompoundTag tag = pStack.m_41784_();
        // Creates the TAG compound if missing, as addEffect does, before the stored values are
        // read.
        if (!tag.m_128425_(TAG, Tag.TAG_COMPOUND)) {
            tag.m_128365_(TAG, new CompoundTag());
        }

        CompoundTag pitcherTag = tag.m_128469_(TAG);
        String effectValue = pitcherTag.m_128461_(EFFECT);
        int durationValue = pitcherTag.m_128451_(DURATION);
        int amplifierValue = pitcherTag.m_128451_(AMPLIFIER);

        if (!effectValue.isEmpty()) {
            // These checks mirror getEffect: an empty id, a zero duration or an unknown effect all
            // lead to the empty line.
            if (durationValue > 0) {
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.parse(effectValue));
                if (effect != null) {
                    String effectName = effect.m_19482_().getString();
                    // Potency text gets a leading space only for amplifier above 0, so at level 0
                    // its translation is appended with no separator.
                    String effectPotency = (amplifierValue > 0 ? " " : "") + Component.m_237115_("potion.potency." + amplifierValue).getString();
                    String effectDuration = Component.m_237113_(StringUtil.m_14404_(durationValue)).getString();
                    pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.pitcher_canteen.stored", effectName, effectPotency, effectDuration)
                            .m_130938_(style -> style.m_131148_(color)));
                    // Returning here skips the empty-canteen line added below.
                    return;
                }
            }
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.pitcher_canteen.empty")
                .m_130938_(style -> style.m_131148_(color)));

        TextUtil.addLore(pTooltipComponents, "pitcher_canteen");
    }

    /**
     * Text color shared by the stored-effect and the empty tooltip lines.
     */
    public static final TextColor color = TextColor.m_131266_(0x34edbe);

    /**
     * Cauldron handler registered in the constructor; a stack that is not a canteen passes through
     * with PASS.
     */
    private static final CauldronInteraction CANTEEN_EMPTY = (state, level, pos, player, hand, stack) -> {
        if (!(stack.m_41720_() instanceof PitcherCanteen))
            return InteractionResult.PASS;

        if (getEffect(stack) != null) {
            // The reset runs only when level.f_46443_ is false. TAG is replaced by an empty
            // compound, which getEffect then reads as nothing stored, and a sound plays at the
            // cauldron position.
            if (!level.f_46443_) {
                CompoundTag tag = stack.m_41784_();
                tag.m_128365_(TAG, new CompoundTag());
                stack.m_41751_(tag);
                level.m_5594_(null, pos, SoundEvents.f_11769_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            // Both sides answer success, so the client does not go on to start drinking.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // An empty canteen returns PASS, so there is nothing to clear and no success is reported.
        return InteractionResult.PASS;
    };
}
