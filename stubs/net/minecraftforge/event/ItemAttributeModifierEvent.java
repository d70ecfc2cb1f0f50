// Stand-in for Forge 47's ItemAttributeModifierEvent: posted when a stack's attribute modifiers for a slot are read; listeners add or remove modifiers.
package net.minecraftforge.event;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final EquipmentSlot slotType;
    private final Multimap<Attribute, AttributeModifier> originalModifiers;
    private Multimap<Attribute, AttributeModifier> modifiers; // copy made on the first change

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slotType, Multimap<Attribute, AttributeModifier> modifiers) {
        this.stack = stack;
        this.slotType = slotType;
        this.originalModifiers = modifiers;
    }

    /** The modifiers as changed so far (read-only view). */
    public Multimap<Attribute, AttributeModifier> getModifiers() {
        return Multimaps.unmodifiableMultimap(modifiers != null ? modifiers : originalModifiers);
    }

    private Multimap<Attribute, AttributeModifier> modifiable() {
        if (modifiers == null) modifiers = LinkedHashMultimap.create(originalModifiers);
        return modifiers;
    }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiable().put(attribute, modifier);
    }

    public EquipmentSlot getSlotType() {
        return slotType;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
