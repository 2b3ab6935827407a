// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        return true;
    }

    /**
     * Empty here; Minecraft's MobEffect applies its attribute modifiers.
     */
    public void addAttributeModifiers(AttributeMap map, int amplifier) {
    }

    public void removeAttributeModifiers(AttributeMap map) {
    }
}
