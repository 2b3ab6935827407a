// Stand-in for NeoForge's ItemAttributeModifierEvent.
package net.neoforged.neoforge.event;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaults) {
        this.stack = stack;
        defaults.modifiers().forEach(entry -> builder.add(entry.attribute(), entry.modifier(), entry.slot()));
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        builder.add(attribute, modifier, slot);
    }

    public ItemAttributeModifiers getModifiers() {
        return builder.build();
    }
}
