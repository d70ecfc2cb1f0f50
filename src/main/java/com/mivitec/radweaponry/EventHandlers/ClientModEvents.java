/*
 * Registers client-only rendering hooks for the mod's weapons once the client starts. On client
 * setup, queued work binds the holy spear entity to its renderer and attaches item property
 * functions that turn use state and stack NBT into the numbers item model overrides select on. A
 * separate handler registers the holy spear's model layer under HOLY_SPEAR_LAYER. The two handlers
 * share no state beyond that constant, and every property function is a pure read of the stack and
 * entity it is given.
 */
package com.mivitec.radweaponry.EventHandlers;

import com.mivitec.radweaponry.Items.Custom.Gunblade;
import com.mivitec.radweaponry.Items.Custom.Hemovial;
import com.mivitec.radweaponry.Items.Custom.Rhythmweaver;
import com.mivitec.radweaponry.Render.Item.RenderHolySpear;
import com.mivitec.radweaponry.Render.Model.HolySpearModel;
import com.mivitec.radweaponry.init.RWEntityRegistry;
import com.mivitec.radweaponry.init.RWItems;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Being a client-only subscriber on the MOD bus, both static handlers are found and registered
 * automatically and are never loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "radweaponry", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    /**
     * The key that registerLayerDefinitions uses for the holy spear model layer; any code that
     * bakes that layer must use the same location.
     */
    public static final ModelLayerLocation HOLY_SPEAR_LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("radweaponry", "holy_spear"), "main");

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Client setup runs off the main thread, so renderer and item property registration is
        // deferred with enqueueWork onto the main thread, where the registries can be changed.
        event.enqueueWork(() -> {

            EntityRenderers.m_174036_(RWEntityRegistry.HOLY_SPEAR.get(), RenderHolySpear::new);

            ItemProperties.register(RWItems.HOLY_SPEAR.get(), ResourceLocation.parse("throwing"), (stack, level, entity, seed) -> {
                // The stack check is reference equality, so the value is 1 only for the exact
                // stack instance the entity reports, not for an equal copy in another slot.
                return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F;
            });

            ItemProperties.register(RWItems.HEMOVIAL.get(), ResourceLocation.parse("charge"), (stack, level, entity, seed) -> {
                if(stack.m_41783_() == null){
                    return 0;
                }

                CompoundTag tag = stack.m_41783_();

                // A BloodCharge stored as any type other than an int falls through to 0.
                if (tag.m_128425_("BloodCharge", Tag.TAG_INT)) {

                    // The stored count is clamped to 0..max before bucketing, so a tag value above
                    // the item's max still reads as full and a negative one reads as empty.
                    int charges = Math.max(0, Math.min(Hemovial.getMaxCharges(stack), tag.m_128451_("BloodCharge")));
                    // Any level of this enchantment doubles every bucket width below.
                    int mult = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44962_,stack) > 0 ? 2 : 1;
                    if(charges == 0){
                        return 0;
                    } else if (charges <= 3 * mult) {
                        return 1;
                    } else if (charges <= 6 * mult) {
                        return 2;
                    } else if (charges <= 9.8 * mult) {
                        return 3;
                    } else {
                        return 4;
                    }

                }

                return 0;

            });

            ItemProperties.register(RWItems.POWER_POLE.get(), ResourceLocation.parse("extend"), (stack, level, entity, seed) -> {
                if(stack.m_41783_() == null){
                    return 0;
                }

                CompoundTag tag = stack.m_41783_();

                // Only the key's presence is checked here, not its type; the read value is clamped
                // to 0..12.
                if (tag.m_128441_("Extend")) {
                    return Math.max(0, Math.min(12, tag.m_128451_("Extend")));
                }

                return 0;

            });

            ItemProperties.register(RWItems.RHYTHMWEAVER.get(), ResourceLocation.parse("charge"), (stack, level, entity, seed) -> {

                // Returning 0 without an entity keeps rendering in item frames and on the ground
                // in the base state.
                if(entity == null) return 0f;

                if (entity instanceof Player)
                {
                    String holdingNotes = Rhythmweaver.getNotesFromNBT(stack);
                    // Both strings are computed from the stack first, and the playing state below
                    // replaces them when active.
                    String notes = Rhythmweaver.getNoteFromCharge(stack, entity.m_21252_());

                    if (Rhythmweaver.isPlaying(stack))
                    {
                        // The playing string is split into a two-character held prefix and the
                        // rest as the current note, so it needs at least two characters.
                        holdingNotes = Rhythmweaver.getPlaying(stack);
                        // This split must run before holdingNotes is cut to two characters,
                        // because it reads the full string.
                        notes = holdingNotes.substring(2);
                        holdingNotes = holdingNotes.substring(0, 2);
                    }

                    // The value follows one rule: the prefix's position p in the order "", L, M,
                    // H, LL, LM, LH, ML, MM, MH, HL, HM, HH (0-12) and the note's n (L 1, M 2, H
                    // 3, anything else 0) give p when n is 0 and 3p + n otherwise. For example,
                    // prefix "LM" (p 5) with note "H" gives 18 and prefix "HH" with "H" gives 39.
                    return switch (holdingNotes) {
                        case "" -> switch (notes) {
                            case "L" -> 1f;
                            case "M" -> 2f;
                            case "H" -> 3f;
                            default -> 0f;
                        };
                        case "L" -> switch (notes) {
                            case "L" -> 4f;
                            case "M" -> 5f;
                            case "H" -> 6f;
                            default -> 1f;
                        };
                        case "M" -> switch (notes) {
                            case "L" -> 7f;
                            case "M" -> 8f;
                            case "H" -> 9f;
                            default -> 2f;
                        };
                        case "H" -> switch (notes) {
                            case "L" -> 10f;
                            case "M" -> 11f;
                            case "H" -> 12f;
                            default -> 3f;
                        };
                        case "LL" -> switch (notes) {
                            case "L" -> 13f;
                            case "M" -> 14f;
                            case "H" -> 15f;
                            default -> 4f;
                        };
                        case "LM" -> switch (notes) {
                            case "L" -> 16f;
                            case "M" -> 17f;
                            case "H" -> 18f;
                            default -> 5f;
                        };
                        case "LH" -> switch (notes) {
                            case "L" -> 19f;
                            case "M" -> 20f;
                            case "H" -> 21f;
                            default -> 6f;
                        };
                        case "ML" -> switch (notes) {
                            case "L" -> 22f;
                            case "M" -> 23f;
                            case "H" -> 24f;
                            default -> 7f;
                        };
                        case "MM" -> switch (notes) {
                            case "L" -> 25f;
                            case "M" -> 26f;
                            case "H" -> 27f;
                            default -> 8f;
                        };
                        case "MH" -> switch (notes) {
                            case "L" -> 28f;
                            case "M" -> 29f;
                            case "H" -> 30f;
                            default -> 9f;
                        };
                        case "HL" -> switch (notes) {
                            case "L" -> 31f;
                            case "M" -> 32f;
                            case "H" -> 33f;
                            default -> 10f;
                        };
                        case "HM" -> switch (notes) {
                            case "L" -> 34f;
                            case "M" -> 35f;
                            case "H" -> 36f;
                            default -> 11f;
                        };
                        case "HH" -> switch (notes) {
                            case "L" -> 37f;
                            case "M" -> 38f;
                            case "H" -> 39f;
                            default -> 12f;
                        };
                        // An unrecognised prefix, such as one of three notes, falls back to 0
                        // whatever the note.
                        default -> 0f;
                    };
                }

                // Non-player entities always read 0.
                return 0f;

            });

            ItemProperties.register(RWItems.GILDED_ARMGUARD.get(), ResourceLocation.parse("blocking"), (stack, level, entity, seed) -> {
                return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F;
            });

            ItemProperties.register(RWItems.GUNBLADE.get(), ResourceLocation.parse("shooting"), (stack, level, entity, seed) -> {
                // Unlike the blocking checks, this tests only that the item in use is a Gunblade,
                // so any Gunblade in use sets the value to 1 for every Gunblade stack rendered
                // with that entity.
                return entity != null && entity.m_6117_() && entity.m_21211_().m_41720_() instanceof Gunblade ? 1.0F : 0.0F;
            });

            ItemProperties.register(RWItems.RAVENOUS_MAW.get(), ResourceLocation.parse("blocking"), (stack, level, entity, seed) -> {
                return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F;
            });

            // The style properties pass the stored Style integer through unclamped; a stack with
            // no tag at all reads 0. Power pole and gunblade each end up with two properties,
            // since they also carry extend and shooting.
            ItemProperties.register(RWItems.SOLUNA_BLADE.get(), ResourceLocation.parse("style"), (stack, level, entity, seed) -> stack.m_41783_() != null ? stack.m_41783_().m_128451_("Style") : 0);
            ItemProperties.register(RWItems.SCORPION_BLADE.get(), ResourceLocation.parse("style"), (stack, level, entity, seed) -> stack.m_41783_() != null ? stack.m_41783_().m_128451_("Style") : 0);
            ItemProperties.register(RWItems.STARHAWK.get(), ResourceLocation.parse("style"), (stack, level, entity, seed) -> stack.m_41783_() != null ? stack.m_41783_().m_128451_("Style") : 0);
            ItemProperties.register(RWItems.POWER_POLE.get(), ResourceLocation.parse("style"), (stack, level, entity, seed) -> stack.m_41783_() != null ? stack.m_41783_().m_128451_("Style") : 0);
            ItemProperties.register(RWItems.GUNBLADE.get(), ResourceLocation.parse("style"), (stack, level, entity, seed) -> stack.m_41783_() != null ? stack.m_41783_().m_128451_("Style") : 0);
            ItemProperties.register(RWItems.LIGHTNING_HAMMER.get(), ResourceLocation.parse("style"), (stack, level, entity, seed) -> stack.m_41783_() != null ? stack.m_41783_().m_128451_("Style") : 0);
            ItemProperties.register(RWItems.REVENANTS_EDGE.get(), ResourceLocation.parse("style"), (stack, level, entity, seed) -> stack.m_41783_() != null ? stack.m_41783_().m_128451_("Style") : 0);

        });
    }

    /**
     * Runs on the MOD bus when entity layer definitions are collected; it binds HOLY_SPEAR_LAYER
     * to the model's layer factory so the layer can be baked by name.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(final EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(HOLY_SPEAR_LAYER, HolySpearModel::createLayer);
    }

}
