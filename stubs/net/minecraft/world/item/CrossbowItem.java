// Stand-in for Minecraft 1.20.1: CrossbowItem, only what the mod calls (SRG names).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

/**
 * A crossbow: charged while used (ammo moves into the "ChargedProjectiles" list and "Charged" is
 * set when released at full power), fires the loaded arrows on the next use.
 */
public class CrossbowItem extends ProjectileWeaponItem {
    private static final String TAG_CHARGED = "Charged";
    private static final String TAG_CHARGED_PROJECTILES = "ChargedProjectiles";

    public CrossbowItem(Item.Properties properties) { super(properties); }

    @Override public Predicate<ItemStack> m_6442_() { return f_43006_; }

    @Override public Predicate<ItemStack> m_6437_() { return f_43005_; }

    /** use: fires when charged, else starts charging when there is ammo */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_40932_(stack)) {
            // Fixed velocity; the game uses 1.6 when a firework rocket is loaded and 3.15
            // otherwise.
            m_40887_(level, player, hand, stack, 3.15F, 1.0F);
            m_40884_(stack, false);
            return InteractionResultHolder.m_19096_(stack);
        }
        if (!player.m_6298_(stack).m_41619_()) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19100_(stack);
    }

    /** releaseUsing: loads the ammo when the charge is full */
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        int ticks = m_8105_(stack) - timeLeft;
        float power = getPowerForTime(ticks, stack);
        if (power >= 1.0F && !m_40932_(stack) && tryLoadProjectiles(entity, stack)) m_40884_(stack, true);
    }

    private static boolean tryLoadProjectiles(LivingEntity shooter, ItemStack crossbow) {
        int shots = EnchantmentHelper.m_44843_(Enchantments.f_44959_, crossbow) == 0 ? 1 : 3;
        boolean creative = shooter instanceof Player p && p.m_150110_().f_35937_;
        ItemStack ammo = shooter.m_6298_(crossbow);
        ItemStack copy = ammo.m_41777_();
        for (int k = 0; k < shots; ++k) {
            if (k > 0) ammo = copy.m_41777_();
            if (ammo.m_41619_() && creative) {
                ammo = new ItemStack(Items.f_42412_);
                copy = ammo.m_41777_();
            }
            if (!loadProjectile(shooter, crossbow, ammo, k > 0, creative)) return false;
        }
        return true;
    }

    private static boolean loadProjectile(LivingEntity shooter, ItemStack crossbow, ItemStack ammo, boolean extra, boolean creative) {
        if (ammo.m_41619_()) return false;
        boolean free = creative && ammo.m_41720_() instanceof ArrowItem;
        ItemStack loaded;
        if (!free && !creative && !extra) {
            loaded = ammo.m_41620_(1);
            if (ammo.m_41619_() && shooter instanceof Player p) p.m_150109_().m_36057_(ammo);
        } else {
            loaded = ammo.m_41777_();
        }
        addChargedProjectile(crossbow, loaded);
        return true;
    }

    /** isCharged */
    public static boolean m_40932_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_CHARGED);
    }

    /** setCharged */
    public static void m_40884_(ItemStack stack, boolean charged) { stack.m_41784_().m_128379_(TAG_CHARGED, charged); }

    private static void addChargedProjectile(ItemStack crossbow, ItemStack projectile) {
        CompoundTag tag = crossbow.m_41784_();
        ListTag list = tag.m_128425_(TAG_CHARGED_PROJECTILES, Tag.TAG_LIST) ? tag.m_128437_(TAG_CHARGED_PROJECTILES, Tag.TAG_COMPOUND) : new ListTag();
        list.add(projectile.m_41739_(new CompoundTag()));
        tag.m_128365_(TAG_CHARGED_PROJECTILES, list);
    }

    /** getChargedProjectiles */
    private static List<ItemStack> getChargedProjectiles(ItemStack crossbow) {
        List<ItemStack> out = new ArrayList<>();
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null && tag.m_128425_(TAG_CHARGED_PROJECTILES, Tag.TAG_LIST)) {
            ListTag list = tag.m_128437_(TAG_CHARGED_PROJECTILES, Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); ++i) out.add(ItemStack.m_41712_(list.m_128728_(i)));
        }
        return out;
    }

    private static void clearChargedProjectiles(ItemStack crossbow) {
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null) {
            ListTag list = tag.m_128437_(TAG_CHARGED_PROJECTILES, Tag.TAG_COMPOUND);
            list.clear();
            tag.m_128365_(TAG_CHARGED_PROJECTILES, list);
        }
    }

    /**
     * performShooting: fires each loaded arrow (multishot ones 10 degrees to either side, creative-only
     * pickup), then empties the crossbow.
     */
    public static void m_40887_(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow, float velocity, float inaccuracy) {
        List<ItemStack> loaded = getChargedProjectiles(crossbow);
        boolean creative = shooter instanceof Player p && p.m_150110_().f_35937_;
        for (int i = 0; i < loaded.size(); ++i) {
            ItemStack projectile = loaded.get(i);
            if (projectile.m_41619_()) continue;
            float angle = i == 0 ? 0.0F : (i == 1 ? -10.0F : 10.0F);
            shootProjectile(level, shooter, hand, crossbow, projectile, creative, velocity, inaccuracy, angle);
        }
        clearChargedProjectiles(crossbow);
        // The game awards this stat and triggers the shot-crossbow advancement only for a server
        // player; this stub awards the stat to any player, with no advancement.
        if (shooter instanceof Player p) p.m_36246_(Stats.f_12982_.m_12902_(crossbow.m_41720_()));
    }

    private static void shootProjectile(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow, ItemStack projectile,
                                        boolean creative, float velocity, float inaccuracy, float angle) {
        if (level.f_46443_) return;
        // The game launches a loaded firework rocket as a rocket; here any non-arrow item becomes
        // a plain arrow.
        ArrowItem arrowItem = projectile.m_41720_() instanceof ArrowItem ai ? ai : Items.f_42412_;
        AbstractArrow arrow = arrowItem.m_6394_(level, projectile, shooter);
        if (shooter instanceof Player) arrow.m_36762_(true);
        arrow.m_36793_(true);
        int piercing = EnchantmentHelper.m_44843_(Enchantments.f_44961_, crossbow);
        if (piercing > 0) arrow.m_36767_((byte) piercing);
        if (creative || angle != 0.0F) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        // The game turns side shots by rotating the look vector, and crossbow-using mobs aim
        // through their own method; this stub just adds the angle to the yaw for every shooter.
        arrow.m_37251_(shooter, shooter.m_146909_(), shooter.m_146908_() + angle, 0.0F, velocity, inaccuracy);
        // The game takes 3 durability per firework rocket and 1 per arrow; this stub takes 3 per
        // side shot.
        crossbow.m_41622_(angle != 0.0F ? 3 : 1, shooter, e -> e.m_21190_(hand));
        // The game plays the crossbow-shot sound after spawning the projectile; this stub plays
        // none.
        level.m_7967_(arrow);
    }

    /** getChargeDuration: 25 ticks, 5 less per Quick Charge level */
    public static int m_40939_(ItemStack stack) {
        int quick = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
        return quick == 0 ? 25 : 25 - 5 * quick;
    }

    private static float getPowerForTime(int ticks, ItemStack stack) {
        return Math.min((float) ticks / m_40939_(stack), 1.0F);
    }

    @Override public int m_8105_(ItemStack stack) { return m_40939_(stack) + 3; }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.CROSSBOW; }

    @Override public boolean m_41463_(ItemStack stack) { return stack.m_150930_(this); }
}
