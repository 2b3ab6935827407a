// Stand-in for Minecraft's AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new IdentityHashMap<>();

    /**
     * Minecraft has no add; attributes come from AttributeSupplier.
     */
    public void add(Holder<Attribute> attribute, double baseValue) {
        instances.put(attribute.value(), new AttributeInstance(baseValue));
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return instances.get(attribute.value());
    }
}
