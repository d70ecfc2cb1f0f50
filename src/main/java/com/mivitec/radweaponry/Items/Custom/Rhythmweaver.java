/*
 * Implements a bow whose shots each carry a note, L, M or H, chosen from how long it was drawn,
 * and which keeps its note-entry state in the stack's own tag: the pending notes, a timer, the
 * playing melody, the last melody and an instrument. On release, m_5551_ turns the draw time into
 * a note with getNoteFromCharge, sounds it, appends it to the pending sequence and, at three
 * notes, looks the string up in MelodyRegistry.MELODIES and hands a match to MelodyPlayer before
 * firing through tryShoot. m_6883_ times out or clears the pending notes each tick, and m_5929_
 * previews them on the action bar while drawing. Static helpers serve outside callers: anvil
 * instrument changes, two Discordance event handlers and the Cadence damage pulse.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Compat.RadEnchantsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseBowWeapon;
import com.mivitec.radweaponry.MelodySystem.Melody;
import com.mivitec.radweaponry.MelodySystem.MelodyPlayer;
import com.mivitec.radweaponry.MelodySystem.MelodyRegistry;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Rhythmweaver extends BaseBowWeapon {
    // Constants
    private static final String NOTES = "NotesPlayed";
    /**
     * Tag keys, all stored in the stack's tag from m_41784_. NOTES grows by one character per
     * recorded shot and is emptied at three. TIMER holds a tick stamp, with -1 as the idle value.
     * PLAYING and LAST_MELODY hold strings set through the public setters. INSTRUMENT holds an
     * enum constant name.
     */
    private static final String LAST_MELODY = "LastMelody";
    private static final String INSTRUMENT = "Instrument";
    private static final String TIMER = "Timer";
    private static final String PLAYING = "Playing";
    /**
     * Draw length in ticks. At exactly this tick m_5929_ plays a cue sound. A release at or after
     * it, with m_6047_ true and the rotation read into pitch between 85 and 90, plays a hidden
     * melody instead of a note.
     */
    private static final int EASTER_EGG_TICKS = 200;
    /**
     * Colour of the whole instrument line at the end of the tooltip; the instrument name inside it
     * gets its own colour from TextUtil.getColorForString.
     */
    private static final TextColor color = TextColor.m_131266_(0xBB8A40);

    /**
     * Both suppliers are passed unchanged to BaseBowWeapon.
     */
    public Rhythmweaver(Supplier<Integer> maxDurability, Supplier<Integer> enchantability, Item.Properties pProperties) {
        super(maxDurability, enchantability, pProperties);
    }


    /**
     * After the superclass logic, runs the note-entry timeout for a stack that is selected or is
     * the stack m_21206_ returns. The first tick that sees pending notes with an idle timer stamps
     * the entity's tick counter f_19797_ into TIMER. Later notes do not restamp it, so all three
     * notes must land within the timeout counted from when the first one was seen. A timer still
     * set after the notes were emptied elsewhere is reset, so the next note opens a fresh window.
     */
    @Override
    @ParametersAreNonnullByDefault
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        if (pEntity instanceof Player player && (pIsSelected || player.m_21206_() == pStack)) {
            int timer = getTimer(pStack);
            String notes = getNotesFromNBT(pStack);
            int ticks = pEntity.f_19797_;

            if (!notes.isEmpty() && timer == -1) {
                setTimer(pStack, ticks);
            } else if (!notes.isEmpty() && timer != -1) {
                // Example: stamp 1000 and RHYTHMWEAVER_TIMEOUT_TICKS 60; at tick 1060 the pending
                // notes are wiped and the timer goes back to -1.
                if (ticks - timer >= CommonConfig.RHYTHMWEAVER_TIMEOUT_TICKS.get()) {
                    clearNotesNBT(pStack);
                    setTimer(pStack, -1);
                }
            } else if (notes.isEmpty() && timer != -1) {
                setTimer(pStack, -1);
            }
        } else {
            // Neither selected nor in the off hand, or not held by a Player: drop notes, timer
            // and playing state. Each write happens only if the value differs, so an idle stack's
            // tag is left unchanged from tick to tick.
            if (!getNotesFromNBT(pStack).isEmpty()) clearNotesNBT(pStack);
            if (getTimer(pStack) != -1) setTimer(pStack, -1);
            if (isPlaying(pStack)) setPlaying(pStack, "");
        }
    }

    /**
     * Returning false for every pair keeps the frequent tag writes made during ticks and shots
     * from triggering the re-equip animation.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    /**
     * Runs on the server, each tick while the bow is drawn. It does nothing while
     * RHYTHMWEAVER_DUMMY is on the player's cooldown, which m_7203_ reports as the melody
     * cooldown. Draw ticks are m_41779_ minus the remaining duration. The cue sound needs exactly
     * EASTER_EGG_TICKS, so it plays at most once per draw, and only when the easter-egg chance
     * config is above zero. The action-bar preview is refreshed on every remaining tick.
     */
    @Override
    @ParametersAreNonnullByDefault
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        super.m_5929_(pLevel, pLivingEntity, pStack, pRemainingUseDuration);
        if (pLevel.f_46443_) return;
        if (pLivingEntity instanceof ServerPlayer player) {
            if (player.m_36335_().m_41519_(RWItems.RHYTHMWEAVER_DUMMY.get())) return;
            ServerLevel level = (ServerLevel) pLevel;
            if (pStack.m_41779_() - pRemainingUseDuration == EASTER_EGG_TICKS && CommonConfig.RHYTHMWEAVER_EASTER_EGG_CHANCE.get() > 0) {
                float pitch = player.m_146909_();
                boolean lookingDown = pitch >= 85 && pitch <= 90;
                if (pLivingEntity.m_6047_() && lookingDown) level.m_6263_(
                        null,
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        SoundEvents.f_12509_,
                        SoundSource.NEUTRAL,
                        0.8f, 1.0f
                );
            }
            showNotes(player, pStack, false);
        }
    }

    /**
     * Maps the entity's random values 0, 1 and 2 to L, M and H; any other value falls back to M.
     * Only non-player shooters use it, from m_5551_.
     */
    private String getRandomNote(LivingEntity entity) {
        int rand = entity.m_217043_().m_188503_(3);

        if (rand == 0) {
            return "L";
        } else if (rand == 1) {
            return "M";
        } else if (rand == 2) {
            return "H";
        }
        return "M";
    }

    /**
     * Release handler. For players all work happens on the server, in a fixed order. First comes
     * the hidden-melody check, which returns before any note is made. Next the draw time becomes a
     * note; a release under the low threshold returns with no sound and no shot. The note is then
     * recorded, sounded and, at the third note, resolved. The arrow fires last. Any other
     * LivingEntity skips recording and fires a random note.
     */
    @Override
    @ParametersAreNonnullByDefault
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int pTimeLeft) {
        if (entity instanceof Player player) {
            if (level.f_46443_) return;
            if (level instanceof ServerLevel serverLevel) {
                if (entity instanceof ServerPlayer serverPlayer) {
                    boolean onCooldown = player.m_36335_().m_41519_(RWItems.RHYTHMWEAVER_DUMMY.get());
                    int useDuration = m_8105_(stack) - pTimeLeft;
                    float pitch = player.m_146909_();
                    boolean lookingDown = pitch >= 85 && pitch <= 90;
                    // Needs all five conditions: no cooldown, a draw of at least EASTER_EGG_TICKS,
                    // m_6047_ true, the rotation between 85 and 90, and a positive chance config.
                    // A random entry of EASTER_EGG_MELODIES plays, pending notes are dropped and
                    // no arrow is shot, though the use stat is still counted.
                    if (!onCooldown && useDuration >= EASTER_EGG_TICKS && entity.m_6047_() && lookingDown && CommonConfig.RHYTHMWEAVER_EASTER_EGG_CHANCE.get() > 0) {
                        List<Melody> easterEggMelodies = new ArrayList<>(MelodyRegistry.EASTER_EGG_MELODIES.values());
                        Melody hidden = easterEggMelodies.get(player.m_217043_().m_188503_(easterEggMelodies.size()));

                        MelodyPlayer.playMelody(serverLevel, serverPlayer, stack, hidden);
                        clearNotesNBT(stack);
                        serverPlayer.m_36246_(Stats.f_12982_.m_12902_(RWItems.RHYTHMWEAVER.get()));
                        return;
                    }

                    String note = getNoteFromCharge(stack, useDuration);
                    if (note.isEmpty()) return;

                    // Notes are recorded only with no cooldown and no melody playing. At the third
                    // note the action bar shows the finished sequence with an empty preview.
                    if (!onCooldown && !isPlaying(stack)) {
                        appendNoteToNBT(stack, note);
                        if (getNotesFromNBT(stack).length() == 3) showNotes(serverPlayer, stack, true);
                    }

                    // Sounded between recording and resolving, so the note is heard even on
                    // cooldown or while a melody plays, when it is not recorded.
                    playSingleNote(level, entity, note, stack);

                    if (!onCooldown && !isPlaying(stack)) {
                        String sequence = getNotesFromNBT(stack);
                        // Example without Quick Charge: releases at 6, 25 and 40 ticks give L, M
                        // and H, so the key is "LMH". If MELODIES holds that key the melody
                        // starts; otherwise a failure sound plays. Either way the sequence is
                        // cleared, so the next note starts a new one.
                        if (sequence.length() == 3) {
                            Melody melody = MelodyRegistry.MELODIES.get(sequence);
                            if (melody != null) {
                                MelodyPlayer.playMelody(serverLevel, serverPlayer, stack, melody);
                            } else {
                                serverLevel.m_6263_(null,
                                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                        SoundEvents.f_12507_, SoundSource.NEUTRAL,
                                        1.4f, 1.0f);
                            }
                            clearNotesNBT(stack);
                        }
                    }
                    // Fires for every non-empty note, including the one that completes a melody
                    // and notes made on cooldown; tryShoot may still refuse.
                    tryShoot(level, player, stack, note);
                }
            }
        } else {
            String note = getRandomNote(entity);
            playSingleNote(level, entity, note, stack);
            tryShoot(level, entity, stack, note);
        }
    }

    /**
     * Fires one arrow and reports whether it did. Checks run in order. It returns false when
     * m_21224_ or m_213877_ is true, or when bowStack equals neither hand stack. For players,
     * Forge's arrow-loose event is then raised with a fixed charge of 20, and only a negative
     * result is acted on, as a cancel. Last comes ammo: creative players need none, everyone else
     * needs an ArrowItem.
     */
    public static boolean tryShoot(Level level, LivingEntity shooter, ItemStack bowStack, @Nullable String note) {
        if (shooter.m_21224_() || shooter.m_213877_()) return false;

        if (!shooter.m_21205_().equals(bowStack) && !shooter.m_21206_().equals(bowStack))
            return false;

        boolean isCreative = shooter instanceof Player && ((Player) shooter).m_150110_().f_35937_;
        ItemStack ammoStack = shooter.m_6298_(bowStack);

        if (shooter instanceof Player player) {
            int loose = ForgeEventFactory.onArrowLoose(bowStack, level, player, 20,
                    !ammoStack.m_41619_() || isCreative);
            if (loose < 0) return false;
        }
        LogUtil.info("ammoStack: {}", ammoStack.m_41611_().getString());
        // hasInfinity needs the f_44952_ enchantment and ammo of Items.f_42412_. Ammo is spent
        // unless the shooter is creative or the shot is an Infinity shot with valid ammo. Example:
        // a survival player, the enchantment present and ammo of some other ArrowItem gives
        // hasInfinity false, so one item is consumed.
        boolean hasInfinity = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44952_, bowStack) > 0 && ammoStack.m_150930_(Items.f_42412_);
        boolean validAmmo = ammoStack.m_41720_() instanceof ArrowItem;
        boolean consumeAmmo = !isCreative && (!hasInfinity || !validAmmo);

        if (!isCreative && !validAmmo) {
            // no usable ammo, don't shoot.
            return false;
        }

        // Creative shots, and Infinity shots of plain arrows, use a new Items.f_42412_ stack.
        // Otherwise the projectile stack is taken before ammoStack is shrunk below.
        ItemStack projectileStack = (isCreative || hasInfinity) ? new ItemStack(Items.f_42412_) : ammoStack.m_41777_();

        // Example of the pitch: a random value of 0.5 gives 1 / (0.2 + 1.2) + 0.5, about 1.21.
        if (!level.f_46443_) { // Server side
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
                    SoundEvents.f_11687_, SoundSource.PLAYERS,
                    1.0f, 1.0f / (level.m_213780_().m_188501_() * 0.4f + 1.2f) + 0.5f);
        }
        // shootProjectile returns at once on the client, but the ammo, durability and stat steps
        // below still run whenever this method reaches here.
        shootProjectile(level, shooter, bowStack, projectileStack, note, !consumeAmmo);

        // consume durability and ammo
        if (consumeAmmo) {
            ammoStack.m_41774_(1);
            if (ammoStack.m_41619_() && shooter instanceof Player player) {
                player.m_150109_().m_36057_(ammoStack);
            }
        }
        // Durability and the use stat are charged only after the arrow is launched, once for each
        // call that returns true.
        bowStack.m_41622_(1, shooter, entity -> entity.m_21190_(shooter.m_7655_()));

        if (shooter instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(RWItems.RHYTHMWEAVER.get()));
        }
        return true;
    }

    /**
     * Builds the arrow with the ammo item's own factory, so the cast needs an ArrowItem stack;
     * tryShoot passes either checked ammo or a new Items.f_42412_ stack. The Power bonus is added
     * before the note multiplier, so the multiplier scales the bonus too. Example: a value of 2.0
     * with Power 2 becomes 2.0 + 1.0 + 0.5 = 3.5, and an H note with a high multiplier of 1.5
     * makes it 5.25.
     */
    private static void shootProjectile(Level level, LivingEntity shooter, ItemStack weaponStack, ItemStack ammoStack, @Nullable String note, boolean free) {
        if (level.f_46443_) return;

        AbstractArrow arrow = ((ArrowItem) ammoStack.m_41720_()).m_6394_(level, ammoStack, shooter);
        arrow.m_37251_(shooter, shooter.m_146909_(), shooter.m_146908_(), 0.0f, 2.5f, 1.0f);
        // An arrow that used up no ammo can only be picked up in creative, as from a vanilla bow.
        if (free) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;

        // Power enchantment
        int power = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, weaponStack);
        if (power > 0) {
            arrow.m_36781_(arrow.m_36789_() + power * 0.5 + 0.5);
        }

        // Punch enchantment
        int punch = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44989_, weaponStack);
        if (punch > 0) {
            arrow.m_36735_(punch);
        }

        if (note != null) {
            // A null note or any string other than L, M or H leaves the value unchanged.
            switch (note) {
                case "L" -> arrow.m_36781_(arrow.m_36789_() * CommonConfig.RHYTHMWEAVER_LOW_MULT.get());
                case "M" -> arrow.m_36781_(arrow.m_36789_() * CommonConfig.RHYTHMWEAVER_MID_MULT.get());
                case "H" -> arrow.m_36781_(arrow.m_36789_() * CommonConfig.RHYTHMWEAVER_HIGH_MULT.get());
            }
        }
        // Flame enchantment
        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44990_, weaponStack) > 0) {
            // Any Flame level sets the same 100; a higher level does not raise it.
            arrow.m_20254_(100);
        }

        level.m_7967_(arrow);
    }

    /**
     * Forge's nock event may supply the result outright. Otherwise drawing starts if the player is
     * creative (f_35937_) or has ammo. A player whose dummy cooldown is running gets a gold
     * action-bar notice on the server but still draws, so arrows can be fired while melodies are
     * locked.
     */
    @Override
    @Nonnull
    @ParametersAreNonnullByDefault
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack stack = pPlayer.m_21120_(pHand);

        // hasAmmo is true when m_6298_ finds non-empty ammo for this stack.
        boolean hasAmmo = !pPlayer.m_6298_(stack).m_41619_();
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(stack, pLevel, pPlayer, pHand, hasAmmo);
        if (ret != null) return ret;

        if (pPlayer.m_150110_().f_35937_ || hasAmmo) {
            if (pPlayer.m_36335_().m_41519_(RWItems.RHYTHMWEAVER_DUMMY.get()) && !pLevel.f_46443_ && pPlayer instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_8906_.m_9829_(
                        new ClientboundSetActionBarTextPacket(
                                Component.m_237110_("melody.radweaponry.cooldown", Component.m_237115_("tooltip.radweaponry.rhythmweaver.name3").getString())
                                        .m_130940_(ChatFormatting.GOLD)
                        ));
            }

            pPlayer.m_6672_(pHand);
            return InteractionResultHolder.m_19096_(stack);
        } else {
            return InteractionResultHolder.m_19100_(stack);
        }
    }

    /**
     * Gunner enchantments from RadEnchantsCompat are refused before the allow list is checked, so
     * that test wins over any match below. Nine enchantments are then allowed outright, f_44960_
     * among them, which getNoteFromCharge reads as Quick Charge. Everything else is left to
     * BaseBowWeapon.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        if (RadEnchantsCompat.isGunner(enchantment)) {
            return false;
        } else if (enchantment.equals(Enchantments.f_44960_)) {
            return true;
        } else if (enchantment.equals(Enchantments.f_44977_)) {
            return true;
        } else if (enchantment.equals(Enchantments.f_44974_)) {
            return true;
        } else if (enchantment.equals(Enchantments.f_44985_)) {
            return true;
        } else if (enchantment.equals(Enchantments.f_44980_)) {
            return true;
        } else if (enchantment.equals(Enchantments.f_44959_)) {
            return true;
        } else if (enchantment.equals(Enchantments.f_44965_)) {
            return true;
        } else if (enchantment.equals(Enchantments.f_44958_)) {
            return true;
        } else if (enchantment.equals(Enchantments.f_44956_)) {
            return true;
        } else {
            return super.canApplyAtEnchantingTable(stack, enchantment);
        }
    }

    /**
     * Damage is worked out once and the same value hits every mob in the list. It starts from the
     * configured base, adds the base times impaling times the impaling boost, then multiplies by
     * the Resonance multiplier when amplified. Example: base 4, impaling 2 and boost 0.25 give 4 +
     * 4 × 2 × 0.25 = 6, and amplified with 1.5 that becomes 9. Dead or removed mobs, by m_21224_
     * and m_213877_, are skipped.
     */
    public static void doCadencePulse(List<LivingEntity> mobs, ServerPlayer player, boolean amplified, int impaling) {
        if (player.m_21224_() || player.m_213877_()) return;
        if (player.m_9236_().f_46443_) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        // The damage source uses DamageTypes.f_268515_ from the level's registry, with the player
        // as both of its entities.
        DamageSource magicSource = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(DamageTypes.f_268515_), player, player);

        float damage = CommonConfig.RHYTHMWEAVER_CADENCE_MAGIC_DAMAGE.get().floatValue();
        if (impaling > 0) {
            damage += damage * impaling * CommonConfig.RHYTHMWEAVER_CADENCE_IMPALING_BOOST.get().floatValue();
        }
        if (amplified) damage *= CommonConfig.RHYTHMWEAVER_RESONANCE_CADENCE_MAGIC_DAMAGE_MULT.get().floatValue();

        for (LivingEntity mob : mobs) {
            if (mob.m_21224_() || mob.m_213877_()) continue;
            mob.m_6598_(player);
            mob.m_6469_(magicSource, damage);
            level.m_6269_(
                    null,
                    mob,
                    SoundEvents.f_12313_,
                    SoundSource.PLAYERS,
                    0.8f,
                    1.2f
            );
            // particles
            level.m_8767_(
                    ParticleTypes.f_235902_,
                    mob.m_20185_(),
                    mob.m_20186_() + mob.m_20206_() / 2.0f,
                    mob.m_20189_(),
                    amplified ? 2 : 1,
                    0.0, 0.0, 0.0,
                    0.0
            );
        }
    }

    /**
     * Sends the recorded notes in green followed by a red preview. When done is false, the preview
     * is the note the current draw, m_21252_ ticks, would give, or a space below the low
     * threshold. It is then padded so the line keeps three slots: two extra spaces with no notes,
     * one with a single note. Example: notes "LM" and a 25-tick draw show green "LM" and red "M".
     * When done is true only the notes appear.
     */
    private void showNotes(ServerPlayer player, ItemStack stack, boolean done) {
        String notes = getNotesFromNBT(stack);
        String newNotes = "";

        if (!done) {
            newNotes = getNoteFromCharge(stack, player.m_21252_());
            if (newNotes.isEmpty()) newNotes = " ";
            if (notes.isEmpty()) newNotes += "  ";
            else if (notes.length() == 1) newNotes += " ";
        }

        player.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(
                Component.m_237113_(notes).m_130940_(ChatFormatting.GREEN)
                        .m_7220_(Component.m_237113_(newNotes).m_130940_(ChatFormatting.RED))
        ));
    }

    /**
     * Maps draw ticks to a note by three thresholds, which Quick Charge levels lower; levels 4 and
     * above share the last set. Example: level 2 and 15 ticks is below 26 but at least 14, so the
     * note is M. Below the low threshold, or with negative ticks, it returns "", which callers
     * treat as no note.
     */
    public static String getNoteFromCharge(ItemStack stack, int chargeTicks) {
        int baseLow = 5;
        int baseMid = 20;
        int baseHigh = 35;

        int quickCharge = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44960_, stack);
        if (quickCharge == 1) {
            baseLow = 4;
            baseMid = 17;
            baseHigh = 30;
        } else if (quickCharge == 2) {
            baseLow = 3;
            baseMid = 14;
            baseHigh = 26;
        } else if (quickCharge == 3) {
            baseLow = 2;
            baseMid = 11;
            baseHigh = 22;
        } else if (quickCharge >= 4) {
            baseLow = 2;
            baseMid = 10;
            baseHigh = 18;
        }

        if (chargeTicks >= baseHigh) {
            return "H";
        } else if (chargeTicks >= baseMid) {
            return "M";
        } else if (chargeTicks >= baseLow) {
            return "L";
        } else {
            return "";
        }
    }

    /**
     * Only L, M and H make a sound, at positions 12, 16 and 20, so the starting index 1 is always
     * replaced. NoteBlock.m_276981_ turns the position into a pitch. The sound comes from the
     * stack's instrument and is played on the entity at volume 1.5.
     */
    private void playSingleNote(Level level, Entity entity, String note, ItemStack stack) {
        if (!note.equals("L") && !note.equals("M") && !note.equals("H")) return;

        int pitchIndex = 1;

        // 0-24
        switch (note) {
            case "L" -> pitchIndex = 12;
            case "M" -> pitchIndex = 16;
            case "H" -> pitchIndex = 20;
        }

        float pitch = NoteBlock.m_276981_(pitchIndex);
        float volume = 1.5f;

        NoteBlockInstrument instrument = Rhythmweaver.getInstrument(stack);

        level.m_6269_(
                null,
                entity,
                instrument.m_263188_().get(),
                SoundSource.BLOCKS,
                volume,
                pitch
        );
    }

    /**
     * Sets no length limit; m_5551_ clears the string once it reaches three characters.
     */
    private void appendNoteToNBT(ItemStack stack, String note) {
        CompoundTag tag = stack.m_41784_();
        String notes = tag.m_128461_(NOTES);
        notes = notes + note;
        tag.m_128359_(NOTES, notes);
    }

    /**
     * Callers treat the empty string as no pending notes.
     */
    public static String getNotesFromNBT(ItemStack stack) {
        return stack.m_41784_().m_128461_(NOTES);
    }

    private void clearNotesNBT(ItemStack stack) {
        stack.m_41784_().m_128359_(NOTES, "");
    }

    /**
     * m_6883_ writes either a tick stamp or -1, the idle value.
     */
    private void setTimer(ItemStack stack, int time) {
        stack.m_41784_().m_128405_(TIMER, time);
    }

    private int getTimer(ItemStack stack) {
        return stack.m_41784_().m_128451_(TIMER);
    }

    public static void updateLastMelody(ItemStack stack, String notes) {
        stack.m_41784_().m_128359_(LAST_MELODY, notes);
    }

    public static String getLastMelody(ItemStack stack) {
        return stack.m_41784_().m_128461_(LAST_MELODY);
    }

    /**
     * Translates melody.radweaponry.<name> for a sequence found in MELODIES; an unknown sequence
     * yields the literal text INVALID.
     */
    public static String getMelodyName(String notes) {
        if (MelodyRegistry.MELODIES.containsKey(notes)) {
            Melody melody = MelodyRegistry.MELODIES.get(notes);
            return Component.m_237115_("melody.radweaponry." + melody.name()).getString();
        }
        return "INVALID";
    }

    public static String getPlaying(ItemStack stack) {
        return stack.m_41784_().m_128461_(PLAYING);
    }

    public static void setPlaying(ItemStack stack, String melody) {
        stack.m_41784_().m_128359_(PLAYING, melody);
    }

    /**
     * Any non-empty PLAYING string counts as playing, so setPlaying with "" is how playback is
     * marked over, as m_6883_ does when the stack is put away. While this is true, m_5551_ records
     * no notes.
     */
    public static boolean isPlaying(ItemStack stack) {
        return !stack.m_41784_().m_128461_(PLAYING).isEmpty();
    }

    public static void setInstrument(ItemStack stack, NoteBlockInstrument instrument) {
        stack.m_41784_().m_128359_(INSTRUMENT, instrument.name());
    }

    /**
     * An empty stored name means HARP. Enum.valueOf throws for a stored name that matches no
     * constant.
     */
    public static NoteBlockInstrument getInstrument(ItemStack stack) {
        String instrument = stack.m_41784_().m_128461_(INSTRUMENT);
        if (instrument.isEmpty()) return NoteBlockInstrument.HARP;
        return NoteBlockInstrument.valueOf(instrument);
    }

    /**
     * Anvil handler that acts only when the left item is a Rhythmweaver. A block item whose
     * default state's instrument passes m_262503_ supplies that instrument. HARP from a block
     * counts only when the item is Items.f_42401_; any other block giving HARP ends the handler
     * with no output. Items.f_42401_ gives HARP in every case. If the new instrument differs from
     * the current one, the output is a copy carrying it, at cost 5 and one item of material.
     */
    public static void changeInstrument(AnvilUpdateEvent event) {
        if (!(event.getLeft().m_41720_() instanceof Rhythmweaver)) return;

        ItemStack leftStack = event.getLeft();
        ItemStack rightStack = event.getRight();
        NoteBlockInstrument instrument = null;

        if (rightStack.m_41720_() instanceof BlockItem blockItem) {
            Block block = blockItem.m_40614_();
            BlockState state = block.m_49966_();
            if (state.m_280603_().m_262503_()) {
                instrument = state.m_280603_();
                if (instrument == NoteBlockInstrument.HARP && rightStack.m_41720_() != Items.f_42401_)
                    return;
            }
        }

        if (rightStack.m_41720_() == Items.f_42401_) instrument = NoteBlockInstrument.HARP;

        if (instrument != null) {
            if (Rhythmweaver.getInstrument(leftStack).equals(instrument)) return;

            ItemStack outputStack = leftStack.m_41777_();
            Rhythmweaver.setInstrument(outputStack, instrument);
            event.setCost(5);
            event.setMaterialCost(1);
            event.setOutput(outputStack);
        }
    }

    /**
     * Applies every tick for a mob that has both the f_19610_ and f_19604_ effects. It clears the
     * mob's target through m_6710_, stops its navigation, nulls two more entity references and
     * erases two brain memories, and a NeutralMob also gets m_21662_.
     */
    public static void handleDiscordanceTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.m_21023_(MobEffects.f_19610_) && mob.m_21023_(MobEffects.f_19604_)) {
            mob.m_6710_(null);
            mob.m_21573_().m_26573_();
            mob.m_6703_(null);
            mob.m_6598_(null);
            mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
            mob.m_6274_().m_21936_(MemoryModuleType.f_26334_);
            if (mob instanceof NeutralMob neutralMob) neutralMob.m_21662_();
        }
    }

    /**
     * Needs only f_19610_, unlike the tick handler, which needs both effects. Any switch to a
     * non-null target is cancelled, while clearing the target is allowed.
     */
    public static void handleDiscordanceTarget(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.m_21023_(MobEffects.f_19610_) && event.getNewTarget() != null) {
            event.setCanceled(true);
        }
    }

    /**
     * Adds lines in order: the unique tag, then four named abilities whose descriptions appear
     * only while Screen.m_96638_ is true, a hint line when it is false, the instrument, and
     * finally lore. Config tick values are shown in seconds with one decimal, and fractional
     * boosts as percentages with two decimals. Example: a timeout of 60 ticks shows "3.0", and a
     * boost of 0.25 shows "25.00%".
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.name").m_130948_(TextUtil.Rhythmweaver.STYLE_TEMPO_RELEASE));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.desc.1").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.desc.2").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc.3",
                    CommonConfig.RHYTHMWEAVER_LOW_MULT.get(),
                    CommonConfig.RHYTHMWEAVER_MID_MULT.get(),
                    CommonConfig.RHYTHMWEAVER_HIGH_MULT.get()
            ).m_130948_(TextUtil.STYLE_DESC));
            // This extra description line is added only when ModUtil reports the radenchants mod
            // as loaded.
            if (ModUtil.isLoaded("radenchants")) {
                pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.desc.4.radenchants").m_130948_(TextUtil.STYLE_DESC));
            }
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.name2").m_130948_(TextUtil.Rhythmweaver.STYLE_TUNING));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.desc2").m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.name3").m_130948_(TextUtil.Rhythmweaver.STYLE_MONOPHONIC_MELODY));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc3.1", String.format("%.1f", CommonConfig.RHYTHMWEAVER_TIMEOUT_TICKS.get() / 20.0f)).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.desc3.2").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc3.3",
                    TextUtil.getPotionAmplifierString(CommonConfig.RHYTHMWEAVER_STRENGTH_AMP.get()),
                    TextUtil.getPotionAmplifierString(CommonConfig.RHYTHMWEAVER_HASTE_AMP.get()),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_CRESCENDO_DUR.get() / 20.0f),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_CRESCENDO_COOLDOWN.get() / 20.0f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc3.4",
                    TextUtil.getPotionAmplifierString(CommonConfig.RHYTHMWEAVER_SLOW_AMP.get()),
                    TextUtil.getPotionAmplifierString(CommonConfig.RHYTHMWEAVER_WEAK_AMP.get()),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_DECRESCENDO_DUR.get() / 20.0f),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_DECRESCENDO_COOLDOWN.get() / 20.0f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc3.5",
                    String.format("%.2f%%", CommonConfig.RHYTHMWEAVER_HARMONY_HEAL_PERCENT.get() * 100),
                    TextUtil.getPotionAmplifierString(CommonConfig.RHYTHMWEAVER_HARMONY_REGEN_AMP.get()),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_HARMONY_REGEN_DUR.get() / 20.0f),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_HARMONY_COOLDOWN.get() / 20.0f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc3.6",
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_DISCORDANCE_DISORIENT_DUR.get() / 20.0f),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_DISCORDANCE_COOLDOWN.get() / 20.0f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc3.7",
                    CommonConfig.RHYTHMWEAVER_STACCATO_SHOT_COUNT.get(),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_STACCATO_COOLDOWN.get() / 20.0f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc3.8",
                    TextUtil.getPotionAmplifierString(CommonConfig.RHYTHMWEAVER_LEGATO_RESISTANCE_AMP.get()),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_LEGATO_RESISTANCE_DUR.get() / 20.0f),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_LEGATO_COOLDOWN.get() / 20.0f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc3.9",
                    CommonConfig.RHYTHMWEAVER_CADENCE_MAGIC_DAMAGE.get(),
                    CommonConfig.RHYTHMWEAVER_CADENCE_PULSE_COUNT.get(),
                    String.format("%.1f", CommonConfig.RHYTHMWEAVER_CADENCE_COOLDOWN.get() / 20.0f)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc3.10",
                    CommonConfig.RHYTHMWEAVER_RESONANCE_COOLDOWN_MULTIPLIER.get()
            ).m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.name4").m_130948_(TextUtil.Rhythmweaver.STYLE_MODULATION));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.rhythmweaver.desc4.1").m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc4.2",
                    String.format("%.2f%%", CommonConfig.RHYTHMWEAVER_CRESCENDO_SHARPNESS_BOOST.get() * 100)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc4.3",
                    String.format("%.2f%%", CommonConfig.RHYTHMWEAVER_DECRESCENDO_FROSTWALKER_BOOST.get() * 100)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc4.4",
                    String.format("%.2f%%", CommonConfig.RHYTHMWEAVER_HARMONY_SILKTOUCH_BOOST.get() * 100)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc4.5",
                    String.format("%.2f%%", CommonConfig.RHYTHMWEAVER_DISCORDANCE_KNOCKBACK_BOOST.get() * 100)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc4.6",
                    CommonConfig.RHYTHMWEAVER_STACCATO_MULTISHOT_BONUS.get()
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc4.7",
                    String.format("%.2f%%", CommonConfig.RHYTHMWEAVER_LEGATO_PROTECTION_BOOST.get() * 100)
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc4.8",
                    CommonConfig.RHYTHMWEAVER_CADENCE_CHANNELING_BOOST.get()
            ).m_130948_(TextUtil.STYLE_DESC));
            pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.rhythmweaver.desc4.9",
                    String.format("%.2f%%", CommonConfig.RHYTHMWEAVER_CADENCE_IMPALING_BOOST.get() * 100)
            ).m_130948_(TextUtil.STYLE_DESC));
        }

        if (!Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        NoteBlockInstrument noteBlockInstrument = Rhythmweaver.getInstrument(pStack);
        String key = noteBlockInstrument.m_7912_();

        // Tries the instrument.minecraft.<key> translation first, then instrument.<key>. If
        // neither exists, the enum constant name is shown, so every instrument still displays
        // something.
        String fullKey = "instrument.minecraft." + key;
        if (!I18n.m_118936_(fullKey)) {
            fullKey = "instrument." + key;
        }
        String instrument = I18n.m_118936_(fullKey)
                ? Component.m_237115_(fullKey).getString()
                : noteBlockInstrument.name();

        // The name's colour comes from its displayed text through TextUtil.getColorForString, so
        // it can differ between languages.
        Component instrumentComponent = Component.m_237113_(instrument)
                .m_130938_(style -> style.m_131148_(TextUtil.getColorForString(instrument)));
        pTooltipComponents.add(Component.m_237110_("tooltip.radweaponry.instrument", instrumentComponent)
                .m_130938_(style -> style.m_131148_(color)));


        TextUtil.addLore(pTooltipComponents, "rhythmweaver");
    }
}
