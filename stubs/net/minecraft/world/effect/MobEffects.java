// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final Holder<MobEffect> WITHER = BuiltInRegistries.MOB_EFFECT.registerForHolder(
            ResourceLocation.withDefaultNamespace("wither"), new MobEffect(MobEffectCategory.HARMFUL, 0x736156));

    private MobEffects() {
    }
}
