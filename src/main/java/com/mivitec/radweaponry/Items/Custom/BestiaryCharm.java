/*
 * Adds a charm whose effects scale with a per-entity-type stat of the holding player, which the
 * code treats as a kill count. Three static handlers cover outgoing damage, incoming damage and
 * looting level. Each finds the charm the same way, looks up the count, maps it through a tier
 * table, changes the event value and writes the result into the charm's tag. The client tooltip
 * reads those tag entries back to show the latest value of each kind.
 */
package com.mivitec.radweaponry.Items.Custom;

import com.mivitec.radweaponry.Compat.CuriosCompat;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.ModUtil;
import com.mivitec.radweaponry.Utils.TextUtil;
import com.mivitec.radweaponry.init.RWItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BestiaryCharm extends Item {

    /**
     * Tag keys on the charm stack, grouped as name/stat/value triples. Each setter writes one
     * whole triple, and the tooltip shows a triple only when all three of its keys exist.
     */
    private static final String ATTACKED_NAME = "LastAttacked_Name", ATTACKED_STAT = "LastAttacked_Stat", ATTACKED_MULT = "LastAttacked_Mult";
    private static final String HURT_NAME     = "LastHurt_Name",     HURT_STAT     = "LastHurt_Stat",     HURT_MULT     = "LastHurt_Mult";
    private static final String LOOT_NAME     = "Loot_Name",         LOOT_STAT     = "Loot_Stat",         LOOT_CHANCE   = "Loot_Chance";
    /**
     * Used below for the tooltip line shown when the player has no charm slot.
     */
    public static final TextColor color = TextColor.m_131266_(0xBC7023);

    public BestiaryCharm(Item.Properties pProperties)
    {
        super(pProperties
                .m_41503_(0)// unbreakable
                .m_41487_(1)
        );
    }

    /**
     * Overwrites the previous attack triple on the stack's tag with the victim's display name, the
     * count and the applied multiplier; the other two triples are left untouched.
     */
    private static void setLastAttacked(ItemStack stack, LivingEntity victim, int killCount, float mult)
    {
        CompoundTag tag = stack.m_41784_();
        String name = victim.m_7755_().getString();
        tag.m_128359_(ATTACKED_NAME, name);
        tag.m_128405_(ATTACKED_STAT, killCount);
        tag.m_128350_(ATTACKED_MULT, mult);
        stack.m_41751_(tag);
    }

    /**
     * Same pattern as setLastAttacked, but for the hurt triple; the stored value is the reduction
     * fraction, not the remaining multiplier.
     */
    private static void setLastHurtBy(ItemStack stack, LivingEntity attacker, int killCount, float reduction)
    {
        CompoundTag tag = stack.m_41784_();
        String name = attacker.m_7755_().getString();
        tag.m_128359_(HURT_NAME, name);
        tag.m_128405_(HURT_STAT, killCount);
        tag.m_128350_(HURT_MULT, reduction);
        stack.m_41751_(tag);
    }

    /**
     * Same pattern for the loot triple; the stored value is the raw chance, which can exceed 1.
     */
    private static void setLooting(ItemStack stack, LivingEntity victim, int killCount, float chance)
    {
        CompoundTag tag = stack.m_41784_();
        String name = victim.m_7755_().getString();
        tag.m_128359_(LOOT_NAME, name);
        tag.m_128405_(LOOT_STAT, killCount);
        tag.m_128350_(LOOT_CHANCE, chance);
        stack.m_41751_(tag);
    }

    /**
     * Returns true for every stack, independent of its tag or state.
     */
    @Override
    public boolean m_5812_(@NotNull ItemStack pStack)
    {
        return true;
    }

    public static void handleDamageBonus(LivingHurtEvent event) {
        // Only damage whose source entity is a server player is boosted, and player victims return
        // before any lookup.
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {

            if (event.getEntity() instanceof Player) {
                return;
            } // do nothing for now

             // With Curios loaded and a charm slot present, only the equipped curio counts and the
             // inventory is never searched. Without Curios, or without that slot, the first
             // BestiaryCharm in the main inventory is used. If no charm is found, the event is
             // left unchanged.
             boolean hasCharm = false;
             ItemStack charm = ItemStack.f_41583_; //EMPTY

            // If Curios is loaded and the player has a charm slot, only check the equipped curio
            if (ModUtil.isLoaded("curios"))
            {
                boolean hasCurioSlot    = CuriosCompat.hasCurioSlot(player, "charm");
                boolean hasCurioEquipped = CuriosCompat.hasCurioEquipped(RWItems.BESTIARY_CHARM.get(), player);
                if (hasCurioSlot && !hasCurioEquipped)
                {
                    return; // slot exists but no charm — skip
                }
                    else if (hasCurioSlot)
                {
                    hasCharm = true;
                    charm = CuriosCompat.getEquipped(player, RWItems.BESTIARY_CHARM.get());
                }
            }
            // Fallback to vanilla inventory - only if curio slot doesn't exist
            if (!hasCharm)
            {
                // Matching is by item class, so subclasses also qualify, and the first match in
                // inventory order receives the tag update.
                Optional<ItemStack> found = player.m_150109_().f_35974_.stream()  // items[]
                        .filter(stack -> stack.m_41720_() instanceof BestiaryCharm)
                        .findFirst();
                if (found.isEmpty())
                    return;
                charm = found.get();
            }


            LivingEntity victim = event.getEntity();
            EntityType<?> entityType = victim.m_6095_();
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
            // Entity types without a registry key get no bonus.
            if (id == null) return;
            Stat<EntityType<?>> stat = Stats.f_12986_.m_12902_(entityType);
            int killCount = player.m_8951_().m_13015_(stat);
            float mult = getDamageBonus(killCount);
            float damage = event.getAmount();
            // The bonus is added on top of the base damage: 120 kills gives mult 0.1, so 8 damage
            // becomes 8 + 0.8 = 8.8.
            float newDamage = damage + (damage * mult);
            LogUtil.info("Player {} has killed {} {} times - Damage Dealt Multiplier {}x - {} => {}",
                    player.m_7755_().getString(),
                    entityType.m_20676_().getString(),
                    killCount,
                    mult,
                    damage,
                    newDamage);

            // The charm found above is updated in place, so its tooltip reflects the most recent
            // boosted hit.
            setLastAttacked(charm, victim, killCount, mult);

            event.setAmount(newDamage);
        }
    }

    /**
     * Picks the highest threshold reached, from 0 below 10 kills up to 1.0 (double damage) at
     * 100000 or more. Negative counts also give 0 because mult starts at 0.
     */
    private static float getDamageBonus(int killCount)
    {
        float mult = 0f;
        if (killCount >= 100000) mult = 1f;
        else if (killCount >= 10000) mult = 0.75f;
        else if (killCount >= 5000) mult = 0.5f;
        else if (killCount >= 2500) mult = 0.35f;
        else if (killCount >= 1000) mult = 0.25f;
        else if (killCount >= 500)  mult = 0.2f;
        else if (killCount >= 250)  mult = 0.15f;
        else if (killCount >= 100)  mult = 0.1f;
        else if (killCount >= 50)   mult = 0.075f;
        else if (killCount >= 25)   mult = 0.05f;
        else if (killCount >= 10)   mult = 0.01f;
        else if (killCount >= 0)    mult = 0f;

        return mult;
    }

    public static void handleDamageReduction(LivingHurtEvent event) {
        // Only applies when a server player is hurt by a living source entity; the count looked up
        // is for the attacker's type, not the victim's.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

            // Charm lookup works as in handleDamageBonus: the equipped curio when a charm slot
            // exists, otherwise the inventory fallback.
            boolean hasCharm = false;
            ItemStack charm = ItemStack.f_41583_; //EMPTY

            // If Curios is loaded and the player has a charm slot, only check the equipped curio
            if (ModUtil.isLoaded("curios"))
            {
                boolean hasCurioSlot    = CuriosCompat.hasCurioSlot(player, "charm");
                boolean hasCurioEquipped = CuriosCompat.hasCurioEquipped(RWItems.BESTIARY_CHARM.get(), player);
                if (hasCurioSlot && !hasCurioEquipped)
                {
                    return; // slot exists but no charm — skip
                }
                else if (hasCurioSlot)
                {
                    hasCharm = true;
                    charm = CuriosCompat.getEquipped(player, RWItems.BESTIARY_CHARM.get());
                }
            }
            // Fallback to vanilla inventory - only if curio slot doesn't exist
            if (!hasCharm)
            {
                Optional<ItemStack> found = player.m_150109_().f_35974_.stream()  // items[]
                        .filter(stack -> stack.m_41720_() instanceof BestiaryCharm)
                        .findFirst();
                if (found.isEmpty())
                    return;
                charm = found.get();
            }

        // check kill count of the attacker
        EntityType<?> entityType = attacker.m_6095_();
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
            if (id == null) return;

            Stat<EntityType<?>> stat = Stats.f_12986_.m_12902_(entityType);
            int killCount = player.m_8951_().m_13015_(stat);

            float mult = getDamageReduction(killCount); // determine damage reduction based on kill count
            float damage = event.getAmount();
            // The tier is turned into a remaining-damage multiplier: 1000 kills gives 0.25, so 10
            // damage becomes 10 × 0.75 = 7.5. The top tier of 0.90 still lets 10% through.
            float newDamage = damage * (1.0f - mult);

            // The log shows the remaining multiplier (1 - mult), while the tag stores the
            // reduction itself, so the tooltip shows 25% in the 1000-kill case.
            LogUtil.info("Player {} has killed {} {} times - Damage Taken Multiplier {}x - {} => {}", // print to console
            player.m_7755_().getString(),
            entityType.m_20676_().getString(),
            killCount,
            1.0f - mult,
            damage,
            newDamage);

            setLastHurtBy(charm, attacker, killCount, mult);

            event.setAmount(newDamage);
    }

    /**
     * Same thresholds as getDamageBonus except that the top tier is 0.90; the final else also
     * covers negative counts.
     */
    private static float getDamageReduction(int killCount)
    {
        float mult;
        if (killCount >= 100000) mult = 0.90f;
        else if (killCount >= 10000) mult = 0.75f;
        else if (killCount >= 5000) mult = 0.5f;
        else if (killCount >= 2500) mult = 0.35f;
        else if (killCount >= 1000) mult = 0.25f;
        else if (killCount >= 500)  mult = 0.2f;
        else if (killCount >= 250)  mult = 0.15f;
        else if (killCount >= 100)  mult = 0.1f;
        else if (killCount >= 50)   mult = 0.075f;
        else if (killCount >= 25)   mult = 0.05f;
        else if (killCount >= 10)   mult = 0.01f;
        else                     mult = 0f;

        return mult;
    }

    public static void handleLootBonus(LootingLevelEvent event)
    {
        // Looting events without a damage source are ignored; only kills whose source entity is a
        // server player continue.
        if (event.getDamageSource() == null) return;

        if (event.getDamageSource().m_7639_() instanceof ServerPlayer player)
        {
            LivingEntity victim = event.getEntity();

            // Charm lookup works as in the two damage handlers; the looting bonus needs the charm
            // just like they do.
            boolean hasCharm = false;
            ItemStack charm = ItemStack.f_41583_; //EMPTY

            // If Curios is loaded and the player has a charm slot, only check the equipped curio
            if (ModUtil.isLoaded("curios"))
            {
                boolean hasCurioSlot    = CuriosCompat.hasCurioSlot(player, "charm");
                boolean hasCurioEquipped = CuriosCompat.hasCurioEquipped(RWItems.BESTIARY_CHARM.get(), player);
                if (hasCurioSlot && !hasCurioEquipped)
                {
                    return; // slot exists but no charm — skip
                }
                else if (hasCurioSlot)
                {
                    hasCharm = true;
                    charm = CuriosCompat.getEquipped(player, RWItems.BESTIARY_CHARM.get());
                }
            }
            // Fallback to vanilla inventory - only if curio slot doesn't exist
            if (!hasCharm)
            {
                Optional<ItemStack> found = player.m_150109_().f_35974_.stream()  // items[]
                        .filter(stack -> stack.m_41720_() instanceof BestiaryCharm)
                        .findFirst();
                if (found.isEmpty())
                    return;
                charm = found.get();
            }


            EntityType<?> entityType = victim.m_6095_();
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
            if (id == null) return;
            Stat<EntityType<?>> stat = Stats.f_12986_.m_12902_(entityType);
            int killCount = player.m_8951_().m_13015_(stat);
            // chance may exceed 1: its integer part becomes guaranteed levels, and only the
            // fractional part is rolled.
            float chance = getChance(killCount);

            int lootingBonus = 0;
            // Values in (0, 1] get one roll for a single extra level; exactly 1.0 takes this
            // branch, not the guaranteed one.
            if (chance > 0.0f && chance <= 1.0f)
            {
                float roll = player.m_217043_().m_188501_();
                LogUtil.info("[BestiaryBonus] Roll: {} <= Chance: {}", roll, chance);
                if (roll <= chance)
                {
                    lootingBonus += 1;
                    LogUtil.info("[BestiaryBonus] Player {} gained +1 looting bonus (chance {})",
                            player.m_7755_().getString(), chance);
                }
            }
            else if (chance > 1.0f)
            {
                // For example, 2.5 gives 2 guaranteed levels and a 0.5 roll, so the bonus is 2 or
                // 3. For whole values such as 2.0 the remainder is 0, so the extra level needs a
                // roll of exactly 0.
                int guaranteed = (int) chance;
                float remainder = chance - guaranteed;

                lootingBonus += guaranteed;
                LogUtil.info("[BestiaryBonus] Guaranteed looting bonus: {}", guaranteed);

                float roll = player.m_217043_().m_188501_();
                LogUtil.info("[BestiaryBonus] Remainder roll: {} <= {}", roll, remainder);
                if (roll <= remainder)
                {
                    lootingBonus += 1;
                    LogUtil.info("[BestiaryBonus] Extra +1 looting from remainder roll!");
                }
            }

            int lootingLevel = event.getLootingLevel();
            // The bonus is added to the event's current looting level rather than replacing it.
            int finalLooting = lootingLevel + lootingBonus;

            LogUtil.info("Player {} has killed {} {} times - Looting Level boost chance {} - {} => {}",
                    player.m_5446_().getString(),
                    entityType.m_20676_().getString(),
                    killCount,
                    chance,
                    lootingLevel,
                    finalLooting
            );

            // The raw chance is stored, and the tooltip multiplies it by 100, so a chance of 2.5
            // reads as 250%.
            setLooting(charm, victim, killCount, chance);

            event.setLootingLevel(finalLooting);
        }
    }

    /**
     * Looting tiers are fractional below 2500 kills, 1.0 at 2500, then 1.5, 2.0, 2.5 and 3.0 at
     * 5000, 10000, 50000 and 100000. Fewer than 10 kills gives 0, which skips both branches in
     * handleLootBonus.
     */
    private static float getChance(int killCount)
    {
        float chance;

        if (killCount >= 100000) chance = 3.0f;
        else if (killCount >= 50000) chance = 2.5f;
        else if (killCount >= 10000) chance = 2.0f;
        else if (killCount >= 5000) chance = 1.5f;
        else if (killCount >= 2500) chance = 1.0f;
        else if (killCount >= 1000) chance = 0.75f;
        else if (killCount >= 500) chance = 0.5f;
        else if (killCount >= 250) chance = 0.25f;
        else if (killCount >= 100) chance = 0.2f;
        else if (killCount >= 50) chance = 0.15f;
        else if (killCount >= 25) chance = 0.1f;
        else if (killCount >= 10) chance = 0.05f;
        else chance = 0f;

        return chance;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced)
    {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.unique").m_130948_(TextUtil.STYLE_UNIQUE));

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.bestiary_charm.name").m_130948_(TextUtil.BestiaryCharm.STYLE_EXPLOIT_WEAKNESS));
        // Each ability name is always listed, but its description appears only while shift is
        // held; the shift hint is added only when shift is not held.
        if (Screen.m_96638_()) // hold shift
        {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.bestiary_charm.desc").m_130948_(TextUtil.STYLE_DESC));
        }
        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.bestiary_charm.name2").m_130948_(TextUtil.BestiaryCharm.STYLE_PATTERN_RECOGNITION));
        if (Screen.m_96638_()) // hold shift
        {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.bestiary_charm.desc2").m_130948_(TextUtil.STYLE_DESC));
        }

        pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.bestiary_charm.name3").m_130948_(TextUtil.BestiaryCharm.STYLE_DISMANTLING_PROFICIENCY));
        if (Screen.m_96638_()) // hold shift
        {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.bestiary_charm.desc3").m_130948_(TextUtil.STYLE_DESC));
        }

        if (!Screen.m_96638_()) // not holding shift
        {
            pTooltipComponents.add(Component.m_237115_("tooltip.radweaponry.shift").m_130948_(TextUtil.STYLE_SHIFT));
        }

        // The vanilla-inventory note appears only when the client player has no charm slot,
        // mirroring the inventory fallback in the handlers.
        boolean hasCharmSlot = CuriosCompat.hasCurioSlot(Minecraft.m_91087_().f_91074_, "charm");
        boolean showVanilla = !hasCharmSlot;

        if (showVanilla) {
            pTooltipComponents.add(
                    Component.m_237115_("tooltip.radweaponry.bestiary_charm.vanilla")
                            .m_130938_(s -> s.m_131148_(color))
            );
        }

        // Each block below needs all three keys of its triple, so a charm that never triggered an
        // effect shows none of them. Values print as whole percentages; for example, a mult of 0.1
        // shows as 10%.
        var tag = pStack.m_41784_();


        if (tag.m_128441_(ATTACKED_NAME) && tag.m_128441_(ATTACKED_STAT) && tag.m_128441_(ATTACKED_MULT)) {
            pTooltipComponents.add(
                    Component.m_237110_("tooltip.radweaponry.bestiary_charm.attacked",
                                    String.format("%.0f%%", tag.m_128457_(ATTACKED_MULT) * 100f),
                                    tag.m_128461_(ATTACKED_NAME),
                                    tag.m_128451_(ATTACKED_STAT))
                            .m_130940_(ChatFormatting.RED)
        );
    }

        if (tag.m_128441_(HURT_NAME) && tag.m_128441_(HURT_STAT) && tag.m_128441_(HURT_MULT)) {
            pTooltipComponents.add(
                Component.m_237110_("tooltip.radweaponry.bestiary_charm.hurt_by",
                                String.format("%.0f%%", tag.m_128457_(HURT_MULT) * 100f),
                                tag.m_128461_(HURT_NAME),
                                tag.m_128451_(HURT_STAT))
                        .m_130940_(ChatFormatting.RED)
        );
    }

        if (tag.m_128441_(LOOT_NAME) && tag.m_128441_(LOOT_STAT) && tag.m_128441_(LOOT_CHANCE)) {
            pTooltipComponents.add(
                Component.m_237110_("tooltip.radweaponry.bestiary_charm.looting",
                                    String.format("%.0f%%", tag.m_128457_(LOOT_CHANCE) * 100f),
                                    tag.m_128461_(LOOT_NAME),
                                    tag.m_128451_(LOOT_STAT))
                        .m_130940_(ChatFormatting.GOLD)
            );
        }

        // Lore lines are appended last, after the stored stat lines.
        TextUtil.addLore(pTooltipComponents, "bestiary_charm");
    }
}
