/*
 * Changes two Player behaviours. Inside attack, the call to Entity.hurt is redirected, and a
 * source of type DamageTypes.f_268464_ becomes a new DamageSource of type f_268515_ built from the
 * player when the attacking stack has the CONVERT_TO_MAGIC tag. BetterCombatCompat decides whether
 * that attacking stack is the offhand one. At the head of getItemBySlot, the OFFHAND slot can be
 * reported as ItemStack.f_41583_ when it conflicts with a SolunaBlade. When the offhand stack
 * carries ALLOW_WITH_TWO_HANDED, that stack is returned directly.
 */
package com.mivitec.radweaponry.mixin;

import com.mivitec.radweaponry.Compat.BetterCombatCompat;
import com.mivitec.radweaponry.Items.Custom.SolunaBlade;
import com.mivitec.radweaponry.Utils.LogUtil;
import com.mivitec.radweaponry.Utils.WeaponUtil;
import com.mivitec.radweaponry.tags.RWTags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Player.class, priority = 999)
public abstract class PlayerMixin {

  /**
   * Only the hurt call made from attack is redirected. The amount passes through untouched, so
   * only the damage type can change.
   */
  @Redirect(
      method = "attack(Lnet/minecraft/world/entity/Entity;)V",
      at =
      @At(
          value = "INVOKE",
          target = "Lnet/minecraft/world/entity/Entity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
  private boolean radweaponry$directAttackToMagicDamage(Entity entity, DamageSource source,
      float amount) {
    Player player = (Player) (Object) this;
    var isOffhandAttack = false;
    var itemToConsider = player.m_21205_();
    // When Better Combat reports an offhand swing, the offhand stack decides the conversion and
    // the log names OFF_HAND.
    if (BetterCombatCompat.isOffhandAttack(player)) {
      itemToConsider = player.m_21206_();
      isOffhandAttack = true;
    }

    if (itemToConsider.m_204117_(RWTags.Items.CONVERT_TO_MAGIC) && source.m_276093_(DamageTypes.f_268464_)) {
      LogUtil.info(
          "Converting {}'s damage type with {} in {} from PLAYER_ATTACK => MAGIC",
          player.m_5446_().getString(),
          itemToConsider.m_41611_().getString(),
          isOffhandAttack ? InteractionHand.OFF_HAND.name() : InteractionHand.MAIN_HAND.name());
      // The damage type holder is looked up through the player's level registry access on each
      // converting hit.
      source =
          new DamageSource(
              player
                  .m_9236_()
                  .m_9598_()
                  .m_175515_(Registries.f_268580_)
                  .m_246971_(DamageTypes.f_268515_),
              player);
    }

    // Every path ends in the real hurt call, so the caller still gets back whether the entity was
    // hurt.
    return entity.m_6469_(source, amount);
  }

  /**
   * This runs on every getItemBySlot call. Returning without a value lets the vanilla lookup run,
   * while setting one replaces it.
   */
  @Inject(method = "getItemBySlot", at = @At("HEAD"), cancellable = true)
  public void radweaponry$preventOffhandUsage(
      EquipmentSlot pSlot, CallbackInfoReturnable<ItemStack> callback) {
    if (!pSlot.equals(EquipmentSlot.OFFHAND)) {
      return;
    }

    Player player = (Player) (Object) this;
    if (player == null) {
      return;
    }

    // The inventory is read directly instead of through getItemBySlot, because calling that method
    // here would re-enter this same hook.
    var mainhand = player.m_150109_().m_36056_();
    var offhand = player.m_150109_().f_35976_.get(0);

    // Allow the player to equip any item with the 'allow_with_two_handed' tag in their offhand.
    // This overrides all other checks and cancels execution.
    if (offhand.m_204117_(RWTags.Items.ALLOW_WITH_TWO_HANDED)) {
      // The tag takes precedence over every SolunaBlade rule below: the offhand stack is reported
      // even if the mainhand would otherwise block it.
      callback.setReturnValue(offhand);
      return;
    }

    // No mainhand item
    if (mainhand.m_41619_()) {
      return;
    }

    // No offhand item
    if (offhand.m_41619_()) {
      return;
    }

    var offhandItem = offhand.m_41720_();
    var offhandIsNotAllowed = false;

    // With Better Combat loaded, an offhand SolunaBlade is hidden whenever WeaponUtil counts the
    // mainhand stack as a weapon.
    if (BetterCombatCompat.isLoaded()
        && WeaponUtil.isWeapon(mainhand)
        && offhandItem instanceof SolunaBlade) {
      callback.setReturnValue(ItemStack.f_41583_);
      callback.cancel();
      return;
    }

    // With a SolunaBlade in the mainhand, the offhand is hidden if it is a sword, axe or trident,
    // has Better Combat weapon properties, or counts as a weapon for WeaponUtil. Any one of these
    // is enough.
    if (mainhand.m_41720_() instanceof SolunaBlade) {
      if (offhandItem instanceof SwordItem
          || offhandItem instanceof AxeItem
          || offhandItem instanceof TridentItem) {
        offhandIsNotAllowed = true;
      } else if (BetterCombatCompat.hasWeaponProperties(offhand)) {
        offhandIsNotAllowed = true;
      } else if (WeaponUtil.isWeapon(offhand)) {
        offhandIsNotAllowed = true;
      }
    }

    if (offhandIsNotAllowed) {
      // The stack stays in the inventory; only what getItemBySlot reports for OFFHAND changes.
      callback.setReturnValue(ItemStack.f_41583_);
      callback.cancel();
    }
  }
}
