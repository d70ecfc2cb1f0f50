/*
 * Registers one creative-mode tab for the radweaponry namespace through a Forge DeferredRegister
 * of CreativeModeTab. The tab's label is the translatable key itemGroup.radweaponry.rad_weapons,
 * its icon is built from HYDRA_SCYTHE, and its entries come from a callback that reads each item
 * out of RWItems. Every RWItems lookup sits inside a lambda, so those registry objects are
 * resolved only when the tab is built or filled, not when this class loads.
 */
package com.mivitec.radweaponry.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class RWCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "radweaponry");

    /**
     * The builder supplier runs only when the deferred register fires. The icon lambda calls
     * HYDRA_SCYTHE.get() lazily as well, so it never runs before the item registry is filled.
     */
    public static final RegistryObject<CreativeModeTab> RAD_WEAPONS_TAB = CREATIVE_TABS.register("rad_weapons",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.radweaponry.rad_weapons"))
                    .m_257737_(() -> new ItemStack(RWItems.HYDRA_SCYTHE.get()))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in the tab in the order they are added here, so moving a
                        // line moves that item within the tab.
                        output.m_246326_(RWItems.HUMMINGBIRD_FAN_BLUE.get());
                        output.m_246326_(RWItems.HUMMINGBIRD_FAN_ORANGE.get());
                        output.m_246326_(RWItems.HUMMINGBIRD_FAN_PINK.get());
                        output.m_246326_(RWItems.HUMMINGBIRD_FAN_PURPLE.get());
                        output.m_246326_(RWItems.HUMMINGBIRD_FAN_RED.get());
                        output.m_246326_(RWItems.HUMMINGBIRD_FAN_SNOW.get());
                        output.m_246326_(RWItems.HYDRA_SCYTHE.get());
                        output.m_246326_(RWItems.HALBIRD.get());
                        output.m_246326_(RWItems.HOLY_SPEAR.get());
                        output.m_246326_(RWItems.SCORPION_BLADE.get());
                        // HEMOVIAL, CINDERSTORM, ORB_FIRE and GUNBLADE differ from the other
                        // entries. They are passed to m_246342_ as the stack returned by their
                        // item's m_7968_, while the others are passed as plain items to m_246326_.
                        output.m_246342_(RWItems.HEMOVIAL.get().m_7968_());
                        output.m_246326_(RWItems.STARHAWK.get());
                        output.m_246342_(RWItems.CINDERSTORM.get().m_7968_());
                        output.m_246326_(RWItems.POWER_POLE.get());
                        output.m_246326_(RWItems.PITCHER_CANTEEN.get());
                        output.m_246326_(RWItems.BESTIARY_CHARM.get());
                        output.m_246342_(RWItems.ORB_FIRE.get().m_7968_());
                        output.m_246326_(RWItems.SOLUNA_BLADE.get());
                        output.m_246326_(RWItems.RHYTHMWEAVER.get());
                        output.m_246326_(RWItems.LIGHTNING_HAMMER.get());
                        output.m_246342_(RWItems.GUNBLADE.get().m_7968_());
                        output.m_246326_(RWItems.VOID_CORE.get());
                        output.m_246326_(RWItems.QUESTING_SWORD.get());
                        output.m_246326_(RWItems.VIPER_AMULET.get());
                        output.m_246326_(RWItems.GILDED_ARMGUARD.get());
                        output.m_246326_(RWItems.REVENANTS_EDGE.get());
                        output.m_246326_(RWItems.RAVENOUS_MAW.get());
                        output.m_246326_(RWItems.BLOODTHORN.get());
                        output.m_246326_(RWItems.FORTUNES_FOLLY.get());
                        output.m_246326_(RWItems.RIFTWROUGHT.get());
                        output.m_246326_(RWItems.PEARL_SWORD.get());
                    })
                    .m_257652_());
}
