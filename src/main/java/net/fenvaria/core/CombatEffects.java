/*
 * Applies three effects through damage events. Before damage is applied, fragility adds flat
 * damage to hits from players and tamed pets. After a hit lands, the attacker's life steal heals
 * it and its ablaze sets the victim on fire.
 */
package net.fenvaria.core;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "zonis_core")
public final class CombatEffects {

    @SubscribeEvent
    public static void beforeDamage(LivingDamageEvent.Pre event) {
        MobEffectInstance fragility = event.getEntity().getEffect(ModEffects.FRAGILITY);
        Entity attacker = event.getSource().getEntity();
        // && binds tighter than ||, so a player always counts, while other attackers count only if
        // tamed. A null attacker fails both checks.
        boolean ally = attacker instanceof Player || attacker instanceof TamableAnimal pet && pet.isTame();

        if (fragility != null && ally && event.getNewDamage() > 0) {
            // Adds amplifier + 1, so fragility II (amplifier 1) turns 4 damage into 6.
            event.setNewDamage(event.getNewDamage() + fragility.getAmplifier() + 1);
        }
    }

    @SubscribeEvent
    public static void afterDamage(LivingDamageEvent.Post event) {
        if (!(event.getSource().getEntity() instanceof LivingEntity attacker)
                || attacker == event.getEntity() || event.getNewDamage() <= 0) {
            return;
        }

        MobEffectInstance lifeSteal = attacker.getEffect(ModEffects.LIFE_STEAL);
        if (lifeSteal != null && attacker.isAlive()) {
            // Heals 10% of the dealt damage per level: 8 damage at amplifier 1 heals 8 * 0.1 * 2 =
            // 1.6.
            attacker.heal(event.getNewDamage() * 0.1f * (lifeSteal.getAmplifier() + 1));
        }

        MobEffectInstance ablaze = attacker.getEffect(ModEffects.ABLAZE);
        if (ablaze != null && !event.getEntity().fireImmune()) {
            event.getEntity().igniteForSeconds(5 * (ablaze.getAmplifier() + 1));
        }
    }

    private CombatEffects() {
    }
}
