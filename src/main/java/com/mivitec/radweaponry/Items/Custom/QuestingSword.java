/*
 * Adds quest-driven progress, a one-use teleport marker, an experience boost and structure alerts
 * to a sword that builds on BaseSwordWeapon. Progress lives in the stack's CompoundTag: quest and
 * chapter counts copied from FTB Quests, plus a deduplicated list of boss ids that handleBossKill
 * appends to. handleAttributes reads those values back to add damage, and the tooltip reads them
 * to show the current bonuses. The marker uses three tag keys that are always written together by
 * setMarker and removed together on expiry or teleport. The static event handlers rely on outside
 * registration; doStructureTick keeps per-player state in a static map that unload empties.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.google.common.collect.ImmutableMultimap;
import com.mivitec.radweaponry.Compat.FTBQuestsCompat;
import com.mivitec.radweaponry.Config.CommonConfig;
import com.mivitec.radweaponry.Items.BaseSwordWeapon;
import com.mivitec.radweaponry.Network.NetworkHandler;
import com.mivitec.radweaponry.Network.StructureFoundPacket;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.advancements.critereon.LocationPredicate;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.StringUtil;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuestingSword extends BaseSwordWeapon {
    /**
     * Fixed UUID so the reach modifier keeps the same identity every time the modifiers are built.
     */
    private static final UUID reachUUID = UUID.fromString("74153624-2e42-4194-a2de-c69ff79ae81f");

    public QuestingSword(Supplier<Double> attackDamage, Supplier<Double> attackSpeed, Supplier<Integer> maxDurability, Supplier<Integer> enchantability,
                         Supplier<Double> reach, Set<ToolAction> actions, Item.Properties pProperties) {
        super(attackDamage, attackSpeed, maxDurability, enchantability, reach, actions, pProperties);
    }

    @Override
    protected void addExtraModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
        // Extra reach is added only when bettercombat is not loaded, so the reach from getReach()
        // is applied only in that case.
        if (ModUtil.notLoaded("bettercombat")) {
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(reachUUID, "Weapon modifier", getReach(), AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        // Marker expiry is checked before the level flag below, so it runs on both logical sides
        // and each side's copy of the stack drops the marker once it is stale.
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128441_(MARKER) && tag.m_128441_(TIMESTAMP) && tag.m_128441_(DIMENSION)) {
            long timestamp = tag.m_128454_(TIMESTAMP);

            // Both values come from the level's game time, so the configured duration is in
            // ticks. Example: a marker set at tick 1000 with a duration of 6000 expires once the
            // game time passes 7000.
            if (level.m_46467_() - timestamp > CommonConfig.QUESTING_SWORD_MARKER_DURATION.get()) {
                // All three marker keys are removed together, because the marker code elsewhere
                // needs MARKER, TIMESTAMP and DIMENSION to exist as a set.
                tag.m_128473_(MARKER);
                tag.m_128473_(TIMESTAMP);
                tag.m_128473_(DIMENSION);
            }
        }

        if (level.f_46443_) {
            return;
        }

        if (entity instanceof ServerPlayer player) {

            // Quest counts are refreshed only on every 100th value of the player's f_19797_
            // counter rather than on each call; the stored counts are what getQuestsCompleted,
            // getChaptersCompleted and handleAttributes read later.
            if (entity.f_19797_ % 100 == 0) {
                if (ModUtil.isLoaded("ftbquests")) {

                    setQuestsCompleted(stack, FTBQuestsCompat.getCompletedQuests(player));

                    setChaptersCompleted(stack, FTBQuestsCompat.getCompletedChapters(player));
                }
            }
        }
    }

    @Override
    public @NotNull InteractionResult m_6225_(@NotNull UseOnContext context) {
        // Placing a marker needs all of these: direction UP, a non-null player, this item in the
        // stack, no active cooldown and player.m_6047_() true. If any of them fails, the call
        // falls through to the parent behaviour.
        if (context.m_43719_() == Direction.UP) {
            Player player = context.m_43723_();
            if (player != null) {
                ItemStack stack = context.m_43722_();
                if (stack.m_41720_() instanceof QuestingSword) {
                    if (!player.m_36335_().m_41519_(this)) {
                        if (player.m_6047_()) {
                            // The marker is written on whichever side runs this, but the sound
                            // plays only when f_46443_ is false, so it is not duplicated.
                            setMarker(stack, context.m_8083_(), player);
                            if (!player.m_9236_().f_46443_) {
                                player.m_9236_().m_6269_(null, player, SoundEvents.f_12565_, SoundSource.NEUTRAL, 0.8f, 1.0f);
                            }

                            // A 20-tick cooldown on this item also blocks the teleport path in
                            // m_7203_, because that path checks the same cooldown.
                            player.m_36335_().m_41524_(this, 20);
                            return InteractionResult.SUCCESS;
                        }
                    }
                }
            }
        }

        return super.m_6225_(context);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (stack.m_41720_() instanceof QuestingSword) {
            if (!player.m_36335_().m_41519_(stack.m_41720_())) {
                if (player.m_6047_()) {
                    CompoundTag tag = stack.m_41784_();
                    // Teleport is attempted only when a full marker is present; with no marker,
                    // the same input goes to the parent use behaviour.
                    if (tag.m_128441_(MARKER) && tag.m_128441_(DIMENSION) && tag.m_128441_(TIMESTAMP)) {
                        teleportToMarker(stack, player);
                        return InteractionResultHolder.m_19090_(stack);
                    }
                }
            }
        }

        return super.m_7203_(level, player, hand);
    }

    // ---------------- FTB Quests completed ----------------

    public static int getQuestsCompleted(ItemStack stack) {
        // Returns 0 for a null or empty stack and whenever ftbquests is absent, so any count left
        // in the tag gives no bonus once that mod is removed.
        if (stack == null || stack.m_41619_()) {
            return 0;
        }

        if (ModUtil.notLoaded("ftbquests")) {
            return 0;
        }

        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(QUESTS_COMPLETED);
    }

    private void setQuestsCompleted(ItemStack stack, int quests) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        // Negative counts are ignored, so the last stored value stays in place.
        if (quests < 0) {
            return;
        }

        if (ModUtil.notLoaded("ftbquests")) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(QUESTS_COMPLETED, quests);
    }

    public static int getChaptersCompleted(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0;
        }

        // Mirrors getQuestsCompleted: 0 for an empty stack or when ftbquests is missing.
        if (ModUtil.notLoaded("ftbquests")) {
            return 0;
        }

        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(CHAPTERS_COMPLETED);
    }

    private void setChaptersCompleted(ItemStack stack, int chapters) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        // As with quests, a negative chapter count leaves the stored value untouched.
        if (chapters < 0) {
            return;
        }

        if (ModUtil.notLoaded("ftbquests")) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(CHAPTERS_COMPLETED, chapters);
    }

    // ---------------- Marker ----------------

    private void setMarker(ItemStack stack, BlockPos pos, Player player) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        if (pos == null) {
            return;
        }

        if (player == null) {
            return;
        }

        // The position is stored as a packed long, which teleportToMarker unpacks with
        // BlockPos.m_122022_. The dimension is stored as the string form of the level's key
        // location, and the timestamp uses the same game-time clock as the expiry check.
        CompoundTag tag = stack.m_41784_();

        tag.m_128356_(MARKER, pos.m_121878_());
        tag.m_128359_(DIMENSION, player.m_9236_().m_46472_().m_135782_().toString());
        tag.m_128356_(TIMESTAMP, player.m_9236_().m_46467_());
    }

    private long getMarker(ItemStack stack) {

        // Returns 0 for an empty stack; the tooltip treats 0 as "no marker" and skips the marker
        // line.
        if (stack == null || stack.m_41619_()) {
            return 0;
        }

        CompoundTag tag = stack.m_41784_();

        return tag.m_128454_(MARKER);
    }

    private void teleportToMarker(ItemStack stack, Player player) {

        if (stack == null || stack.m_41619_()) {
            return;
        }

        if (player == null) {
            return;
        }

        // m_41783_ may return null here, so a stack with no tag, or one missing MARKER or
        // DIMENSION, ends the call with nothing changed.
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(MARKER) || !tag.m_128441_(DIMENSION)) {
            return;
        }

        // check dimension
        String storedDim = tag.m_128461_(DIMENSION);
        String currentDim = player.m_9236_().m_46472_().m_135782_().toString();
        // Teleporting only works in the same dimension. On a mismatch the method returns early, so
        // the marker and its timestamp are kept and no cooldown is applied.
        if (!storedDim.equals(currentDim)) {
            return;
        }

        BlockPos markerPos = BlockPos.m_122022_(tag.m_128454_(MARKER));

        if (!player.m_9236_().f_46443_) {
            player.m_9236_().m_6269_(null, player, SoundEvents.f_11757_, SoundSource.PLAYERS, 0.8f, 1.0f);
        }

        // The player is placed at the centre of the block top. Example: a marker at (10, 64, -3)
        // puts the player at (10.5, 65, -2.5).
        player.m_6021_(
                markerPos.m_123341_() + 0.5,
                markerPos.m_123342_() + 1,
                markerPos.m_123343_() + 0.5
        );

        // clear marker
        tag.m_128473_(MARKER);
        tag.m_128473_(DIMENSION);
        tag.m_128473_(TIMESTAMP);
        // After a teleport the marker is used up and the item goes on the configured cooldown,
        // which the marker and teleport paths both check.
        player.m_36335_().m_41524_(stack.m_41720_(), CommonConfig.QUESTING_SWORD_MARKER_COOLDOWN.get());
    }

    // ---------------- Boss kills ----------------

    public static void addBossKill(ItemStack stack, ResourceLocation resourceLocation) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        if (resourceLocation == null) {
            return;
        }

        // A blank id is rejected so the list never holds an empty entry.
        if (resourceLocation.toString().isEmpty()) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        // Creates the list when it is missing, so the read below always finds a ListTag under
        // BOSS_KILLS.
        if (!tag.m_128425_(BOSS_KILLS, Tag.TAG_LIST)) {
            tag.m_128365_(BOSS_KILLS, new ListTag());
        }

        ListTag bossKills = tag.m_128437_(BOSS_KILLS, Tag.TAG_STRING);

        // check if already killed
        String bossId = resourceLocation.toString();
        // Ids are compared as strings, so each boss counts once. Example: with ["a:x"] stored,
        // adding "a:x" returns early, while adding "a:y" grows the list to 2.
        for (int i = 0; i < bossKills.size(); i++) {
            if (bossKills.m_128778_(i).equals(bossId)) {
                return; // already killed
            }
        }

        // add new boss kill
        bossKills.add(StringTag.m_129297_(bossId));
        // The list and tag are written back so the change is kept on the stack.
        tag.m_128365_(BOSS_KILLS, bossKills);
        stack.m_41751_(tag);
    }

    /**
     * Always returns a ListTag, a new empty one when nothing is stored, so callers can call size()
     * without a null check.
     */
    public static ListTag getBossKills(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return new ListTag();
        }

        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128425_(BOSS_KILLS, Tag.TAG_LIST)) {
            return tag.m_128437_(BOSS_KILLS, Tag.TAG_STRING);
        }

        return new ListTag();
    }

    // ---------------- Event handlers ----------------

    public static void handleExpBoost(LivingExperienceDropEvent event) {
        Player player = event.getAttackingPlayer();

        if (player == null) {
            return;
        }

        ItemStack mainStack = player.m_21205_();
        ItemStack offStack = player.m_21206_();

        // Either hand counts for the experience boost, unlike boss tracking and damage, which look
        // only at the main hand.
        if (!(mainStack.m_41720_() instanceof QuestingSword) && !(offStack.m_41720_() instanceof QuestingSword)) {
            return;
        }

        // Rolls a random double against the configured chance. Example: 7 dropped xp with a
        // multiplier of 1.5 gives 10.5, which Math.round turns into 11.
        if (player.m_217043_().m_188500_() <= CommonConfig.QUESTING_SWORD_XP_CHANCE.get()) {
            event.setDroppedExperience(Math.round(event.getDroppedExperience() * CommonConfig.QUESTING_SWORD_XP_MULTIPLIER.get().floatValue()));
        }
    }

    public static void handleBossKill(LivingDeathEvent event) {
        // The killer is read from the victim's m_21232_(); a null result, or any killer that is
        // not a Player, records nothing.
        if (event.getEntity().m_21232_() == null) {
            return;
        }

        if (event.getEntity().m_21232_() instanceof Player player) {
            ItemStack mainStack = player.m_21205_();

            if (!(mainStack.m_41720_() instanceof QuestingSword)) {
                return;
            }

            LivingEntity victim = event.getEntity();
            ResourceLocation resourceLocation = ForgeRegistries.ENTITY_TYPES.getKey(victim.m_6095_());
            if (resourceLocation == null) {
                return;
            }

            // Only entity ids listed in the config count as bosses; the registry key is compared
            // in its full "namespace:path" string form.
            if (CommonConfig.QUESTING_SWORD_BOSSES.get().contains(resourceLocation.toString())) {
                addBossKill(mainStack, resourceLocation);
            }
        }
    }

    /**
     * Two separate fixed UUIDs let the scaled bonus and the flat chapter bonus sit side by side as
     * distinct modifiers on the same attribute.
     */
    private static final UUID QUESTING_SWORD_DAMAGE_PERCENT = UUID.fromString("98dea135-6169-4efe-ab6b-d143f53d3fa9");
    private static final UUID QUESTING_SWORD_DAMAGE_FLAT = UUID.fromString("e21024ea-8478-4072-b796-6ef6bb261612");

    public static void handleAttributes(ItemAttributeModifierEvent event) {
        if (!(event.getItemStack().m_41720_() instanceof QuestingSword)) {
            return;
        }

        // Modifiers are added only for the main-hand slot, so holding the sword elsewhere gives no
        // progress bonus.
        if (!event.getSlotType().equals(EquipmentSlot.MAINHAND)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        int bossKills = getBossKills(stack).size();
        int questsCompleted = getQuestsCompleted(stack);

        double baseDamage = CommonConfig.QUESTING_SWORD_DAMAGE.get();
        double bossBonus = bossKills * CommonConfig.QUESTING_SWORD_DAMAGE_BOSS.get();
        double questBonus = questsCompleted * CommonConfig.QUESTING_SWORD_DAMAGE_QUEST.get();

        // Boss and quest bonuses are fractions of the configured base damage, applied as a flat
        // addition. Example: 2 kills × 0.05 plus 10 quests × 0.01 gives 0.2, and with base damage
        // 8 that adds 1.6.
        double totalBonus = bossBonus + questBonus;
        // No modifier is added while the total is zero, so a fresh sword gets no extra entry.
        if (totalBonus > 0) {
            event.addModifier(Attributes.f_22281_, new AttributeModifier(QUESTING_SWORD_DAMAGE_PERCENT, "QUESTING_SWORD_DAMAGE_PERCENT", totalBonus * baseDamage, AttributeModifier.Operation.ADDITION));
        }

        // Chapters add plain damage points that do not depend on base damage. Example: 3 chapters
        // × 0.5 adds 1.5.
        double chapterDamage = getChaptersCompleted(stack) * CommonConfig.QUESTING_SWORD_DAMAGE_CHAPTER.get();
        if (chapterDamage > 0) {
            event.addModifier(Attributes.f_22281_, new AttributeModifier(QUESTING_SWORD_DAMAGE_FLAT, "QUESTING_SWORD_DAMAGE_FLAT", chapterDamage, AttributeModifier.Operation.ADDITION));
        }
    }

    // ---------------- Structure tracking ----------------

    private static final String BOSS_KILLS = "BossKills";
    private static final String QUESTS_COMPLETED = "QuestsCompleted";
    private static final String CHAPTERS_COMPLETED = "ChaptersCompleted";
    private static final String MARKER = "MarkerPos";
    private static final String TIMESTAMP = "MarkerTimestamp";
    private static final String DIMENSION = "MarkerDimension";

    private static final int STRUCTURE_CHECK_INTERVAL = 20;
    /**
     * Static and shared by all players, keyed by player UUID. It holds the structure each player
     * was last found inside, or null, and only unload clears it.
     */
    private static final Map<UUID, ResourceKey<Structure>> lastStructureMap = new HashMap<>();

    public static void doStructureTick(TickEvent.PlayerTickEvent event) {
        // Skipping the START phase means the check runs once per tick, in the END phase.
        if (event.phase == TickEvent.Phase.START) {
            return;
        }

        if (ModUtil.notLoaded("xaerominimapfair")) {
            return;
        }

        if (event.side == LogicalSide.CLIENT) {
            return;
        }

        // Each player is checked on every STRUCTURE_CHECK_INTERVAL-th tick of their own.
        if (event.player.f_19797_ % STRUCTURE_CHECK_INTERVAL != 0) {
            return;
        }

        Player player = event.player;
        if (!(player.m_21205_().m_41720_() instanceof QuestingSword)) {
            return;
        }

        if (player.m_9236_().f_46443_) {
            return;
        }

        // The ServerLevel cast depends on the level check just above.
        checkPlayerStructure(player, (ServerLevel)player.m_9236_());
    }

    private static void checkPlayerStructure(Player player, ServerLevel level) {
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        UUID playerId = player.m_20148_();
        ResourceKey<Structure> lastStructure = lastStructureMap.get(playerId);

        // this will return if player is in the same structure
        if (lastStructure != null &&
                LocationPredicate.m_220589_(lastStructure).m_52617_(level, x, y, z)) {
            return;
        }

        // player is no longer in the previous structure,
        // so we can set it to null and check for new structures
        lastStructureMap.put(playerId, null);

        ChunkPos playerChunkPos = new ChunkPos(player.m_20183_());
        // Only structure starts that reach the player's current chunk are scanned, and the filter
        // accepts every structure.
        List<StructureStart> structuresInChunk = level.m_215010_().m_220477_(
                playerChunkPos, structure -> true
        );

        for (StructureStart structure : structuresInChunk) {
            ResourceLocation structureKey = level.m_9598_()
                    .m_175515_(Registries.f_256944_)
                    .m_7981_(structure.m_226861_());

            // Structures with no id in the level's registry are skipped, since they cannot be
            // turned into a ResourceKey.
            if (structureKey == null) {
                continue;
            }

            ResourceKey<Structure> structureFound = ResourceKey.m_135785_(Registries.f_256944_, structureKey);

            // Each candidate is checked against the exact position. The first match is stored so
            // later checks return early, and a StructureFoundPacket with the structure, block
            // position and dimension is sent to that player only.
            if (LocationPredicate.m_220589_(structureFound).m_52617_(level, x, y, z)) {
                lastStructureMap.put(playerId, structureFound);
                NetworkHandler.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                        new StructureFoundPacket(structureFound, player.m_20183_(), level.m_46472_())
                );
                // Stops at the first match, so each check sends at most one packet.
                break;
            }
        }
    }

    public static void unload() {
        // Empties the whole shared map, so every player will get a fresh alert for the structure
        // they are in on the next check.
        lastStructureMap.clear();
    }

    // ------------------------- Tooltips ------------------------------
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        // Resolve's Edge (BossKills/QuestsCompleted/ChaptersCompleted)
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.questing_sword.name")
                .m_130948_(TextUtil.QuestingSword.STYLE_RESOLVES_EDGE));
        // Long descriptions appear only while Screen.m_96638_() is true; the quest-related lines
        // also need ftbquests loaded.
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.questing_sword.desc.1").m_130948_(TextUtil.STYLE_DESC));
            if (ModUtil.isLoaded("ftbquests")) {
                tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.questing_sword.desc.2").m_130948_(TextUtil.STYLE_DESC));
                tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.questing_sword.desc.3").m_130948_(TextUtil.STYLE_DESC));
            }
        }

        // Pilgrim's Rest (Marker/TP)
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.questing_sword.name2")
                .m_130948_(TextUtil.QuestingSword.STYLE_PILGRIMS_REST));
        if (Screen.m_96638_()) {
            // The marker duration and cooldown are passed through StringUtil.m_14404_ as the two
            // arguments of the translated line.
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.questing_sword.desc2",
                    StringUtil.m_14404_(CommonConfig.QUESTING_SWORD_MARKER_DURATION.get()),
                    StringUtil.m_14404_(CommonConfig.QUESTING_SWORD_MARKER_COOLDOWN.get())).m_130948_(TextUtil.STYLE_DESC));
        }

        // Wisdom seeker
        tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.questing_sword.name3").m_130948_(TextUtil.QuestingSword.STYLE_WISDOM_SEEKER));
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.questing_sword.desc3",
                    String.format("%.2f%%", CommonConfig.QUESTING_SWORD_XP_CHANCE.get() * 100),
                    CommonConfig.QUESTING_SWORD_XP_MULTIPLIER.get()).m_130948_(TextUtil.STYLE_DESC));
        }

        // Cartographer's Mark (structure location tracking)
        if (ModUtil.isLoaded("xaerominimapfair")) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.questing_sword.name4")
                    .m_130948_(TextUtil.QuestingSword.STYLE_CARTOGRAPHERS_MARK));
            if (Screen.m_96638_()) {
                tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.questing_sword.desc4").m_130948_(TextUtil.STYLE_DESC));
            }
        }

        // The shift hint is added only when the descriptions above were left out.
        if (!Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        // Marker
        long marker = getMarker(stack);
        if (marker != 0) {
            tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.questing_sword.marker",
                            BlockPos.m_122022_(marker).m_123344_())
                    .m_130948_(TextUtil.QuestingSword.STYLE_PILGRIMS_REST));
        }

        // Boss kills; the list of bosses is only shown while shift and control are held
        ListTag bossKillsTag = getBossKills(stack);
        int bossKills = bossKillsTag.size();
        double bossKillsBonus = bossKills * CommonConfig.QUESTING_SWORD_DAMAGE_BOSS.get();
        // The boss bonus is shown as a percentage of base damage. Example: 3 kills × 0.05 gives
        // 0.15, shown as "15%".
        tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.questing_sword.bosses", bossKills, String.format("%.0f%%", bossKillsBonus * 100)).m_130948_(TextUtil.QuestingSword.STYLE_RESOLVES_EDGE));
        if (bossKills > 0 && Screen.m_96638_() && Screen.m_96637_()) {
            for (int i = 0; i < bossKillsTag.size(); i++) {
                String idstring = bossKillsTag.m_128778_(i);
                // Stored ids that fail to parse are skipped instead of ending the whole list.
                ResourceLocation id = ResourceLocation.m_135820_(idstring);
                if (id == null) {
                    continue;
                }

                EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(id);

                // Uses the entity type's display name when the id is registered, otherwise the raw
                // id string. The name is then flattened to plain text and coloured from the id
                // string.
                Component nametag = entityType != null && ForgeRegistries.ENTITY_TYPES.containsKey(id) ? entityType.m_20676_() : Component.m_237113_(idstring);
                nametag = Component.m_237113_("").m_130946_(nametag.getString())
                        .m_130938_(style -> style.m_131148_(TextUtil.getColorForString(idstring)));
                tooltipComponents.add(Component.m_237113_(" - ").m_7220_(nametag));
            }
        }

        if (ModUtil.isLoaded("ftbquests")) {
            int questsCompleted = getQuestsCompleted(stack);
            // getQuestsCompleted only returns non-negative values from the setter path, so this
            // line normally always appears when ftbquests is loaded.
            if (questsCompleted >= 0) {
                double bonus = questsCompleted * CommonConfig.QUESTING_SWORD_DAMAGE_QUEST.get();
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.questing_sword.quests", questsCompleted, String.format("%.0f%%", bonus * 100)).m_130948_(TextUtil.QuestingSword.STYLE_RESOLVES_EDGE));
            }

            int chaptersCompleted = getChaptersCompleted(stack);
            if (chaptersCompleted >= 0) {
                double bonus = chaptersCompleted * CommonConfig.QUESTING_SWORD_DAMAGE_CHAPTER.get();
                // The chapter bonus is passed as a raw number, not a percentage, because
                // handleAttributes adds it as flat damage.
                tooltipComponents.add(Component.m_237110_("tooltip.radweaponry.questing_sword.chapters", chaptersCompleted, bonus).m_130948_(TextUtil.QuestingSword.STYLE_RESOLVES_EDGE));
            }
        }

        // Lore lines for "questing_sword" are added last, after all the progress lines.
        TextUtil.addLore(tooltipComponents, "questing_sword");
    }
}
