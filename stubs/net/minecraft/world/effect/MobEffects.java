// Stand-in for Minecraft's MobEffects (Minecraft cannot be had here): the vanilla effects in use.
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
