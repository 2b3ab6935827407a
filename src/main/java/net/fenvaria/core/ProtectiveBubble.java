package net.fenvaria.core;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "zonis_core")
public final class ProtectiveBubble {

    /**
     * Duration in ticks for both the refreshed bubble and the cooldown: 200 ticks is 10 seconds at
     * 20 ticks per second.
     */
    private static final int DURATION = 200;

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        MobEffectInstance bubble = entity.getEffect(ModEffects.PROTECTIVE_BUBBLE);

        if (bubble == null || entity.level().isClientSide()
                || event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return;
        }

        // Cancelling the incoming-damage event drops the whole hit.
        event.setCanceled(true);
        entity.level().playSound(null, entity.blockPosition(), SoundEvents.SHULKER_HURT_CLOSED,
                SoundSource.PLAYERS, 1f, 1f);
        // Removing first ensures addEffect below installs the lower-level bubble rather than
        // merging into the existing stronger one.
        entity.removeEffect(ModEffects.PROTECTIVE_BUBBLE);

        // Any amplifier of 1 or more drops straight to amplifier 0, so a level III bubble also
        // becomes level I.
        if (bubble.getAmplifier() >= 1) {
            entity.addEffect(new MobEffectInstance(ModEffects.PROTECTIVE_BUBBLE, DURATION, 0, false, true));
        } else {
            entity.addEffect(new MobEffectInstance(ModEffects.BUBBLE_COOLDOWN, DURATION, 0, false, true));
        }
    }

    private ProtectiveBubble() { }
}
