/*
 * Tests the mod's effects in a booted game: FRAGILITY, LIFE_STEAL and ABLAZE on hits, and
 * PROTECTIVE_BUBBLE blocking hits and stepping down into BUBBLE_COOLDOWN. It also covers TAUNT
 * retargeting monsters, the FRENZY and SPELL_BOOST attribute modifiers, and the debug whip, ruler
 * and repel. The mob helper spawns at height 64 and z 0 and can add a 100-tick effect.
 */
package net.fenvaria.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.*;

class EffectsTest extends GameTest {

    @Test
    void fragilityLifeStealAndAblaze() {
        DamageSources sources = game.serverLevel.damageSources();
        Mob target = mob(EntityType.ZOMBIE, 0, ModEffects.FRAGILITY, 1);
        TamableAnimal pet = mob(EntityType.WOLF, 0, null, 0);
        pet.setTame(true, false);
        target.hurt(sources.playerAttack(game.player), 4);
        target.hurt(sources.mobAttack(pet), 4);
        target.hurt(sources.mobAttack(mob(EntityType.ZOMBIE, 0, null, 0)), 4);
        // Fragility at amplifier 1 turns the 4-damage hits from the player and the tamed wolf into
        // 6 each. The untamed zombie's hit stays at 4, leaving 4 health.
        assertEquals(20 - 6 - 6 - 4, target.getHealth());

        game.player.addEffect(new MobEffectInstance(ModEffects.LIFE_STEAL, 100, 1));
        game.player.addEffect(new MobEffectInstance(ModEffects.ABLAZE, 100, 2));
        game.player.setHealth(10);
        Mob blaze = mob(EntityType.BLAZE, 0, null, 0);
        blaze.hurt(sources.playerAttack(game.player), 8);
        // Life steal heals 1.6 of the 8 damage dealt, taking health from 10 to 11.6.
        assertEquals(11.6F, game.player.getHealth(), 1e-4);
        // The blaze gets no fire from ablaze. With ablaze at amplifier 2, the 1-damage hit on the
        // zombie sets 300 fire ticks.
        assertEquals(0, blaze.getRemainingFireTicks());
        target.hurt(sources.playerAttack(game.player), 1);
        assertEquals(300, target.getRemainingFireTicks());
    }

    @Test
    void protectiveBubbleCancelsHitsAndStepsDown() {
        DamageSources sources = game.serverLevel.damageSources();
        game.player.addEffect(new MobEffectInstance(ModEffects.PROTECTIVE_BUBBLE, 50, 1));
        // hurt returns false because the bubble cancelled the hit.
        assertFalse(game.player.hurt(sources.mobAttack(mob(EntityType.ZOMBIE, 0, null, 0)), 5));
        MobEffectInstance bubble = game.player.getEffect(ModEffects.PROTECTIVE_BUBBLE);
        // One absorbed hit takes amplifier 1 down to 0 and resets the duration from 50 to 200.
        assertEquals(List.of(200, 0), List.of(bubble.getDuration(), bubble.getAmplifier()));
        assertEquals(SoundEvents.SHULKER_HURT_CLOSED, game.serverLevel.playedSounds.get(0));
        game.player.hurt(sources.playerAttack(game.player), 5);
        // The amplifier 0 bubble absorbs the next hit too, then ends and starts a 200-tick
        // cooldown, so health stays at 20.
        assertNull(game.player.getEffect(ModEffects.PROTECTIVE_BUBBLE));
        assertEquals(200, game.player.getEffect(ModEffects.BUBBLE_COOLDOWN).getDuration());
        assertEquals(20, game.player.getHealth());
        game.player.addEffect(new MobEffectInstance(ModEffects.PROTECTIVE_BUBBLE, 50, 0));
        game.player.hurt(sources.genericKill(), 5);
        // A generic kill source gets through a fresh bubble and takes the full 5.
        assertEquals(15, game.player.getHealth());
    }

    @Test
    void tauntTurnsMonstersOntoTheHolderEveryFifthTick() {
        EntityType<Monster> summoned = EntityType.register("test:summoned_zombie", Monster::new, false, 0.6F, 1.95F);
        Mob holder = mob(EntityType.WOLF, 0, ModEffects.TAUNT, 0);
        List<Mob> monsters = List.of(mob(EntityType.ZOMBIE, 3, null, 0), mob(EntityType.ZOMBIE, 4, null, 0),
                mob(summoned, 5, null, 0), mob(EntityType.ZOMBIE, 20, null, 0));
        List.of(0, 2, 3).forEach(i -> monsters.get(i).setTarget(game.player));
        game.serverLevel.tick();
        // After one tick, the targeting zombie at distance 3 turns to the wolf, and the zombie at
        // 4 with no target stays without one. The summoned type and the zombie at 20 keep the
        // player.
        assertEquals(java.util.Arrays.asList(holder, null, game.player, game.player),
                monsters.stream().map(Mob::getTarget).toList());
    }

    @Test
    void boostsAddTheirModifierWhileActive() {
        game.player.addEffect(new MobEffectInstance(ModEffects.FRENZY, 2, 1));
        game.player.addEffect(new MobEffectInstance(ModEffects.SPELL_BOOST, 2, 1));
        // Both boosts at amplifier 1 add 0.6 to the player's base attack speed of 4.0.
        assertEquals(4.6, game.player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
        game.serverLevel.tick();
        game.serverLevel.tick();
        assertNull(game.player.getEffect(ModEffects.FRENZY));
        assertEquals(4.0, game.player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
    }

    @Test
    void debugToolsActOnTheServerAndConsumeTheClick() {
        Mob mob = mob(EntityType.ZOMBIE, 12.7, null, 0);
        hold(new ItemStack(DebugTools.WHIP.get()));
        // On the client the whip reports SUCCESS but changes nothing; only the server interaction
        // stops the mob's AI.
        assertEquals(InteractionResult.SUCCESS, game.clientPlayer.interactOn(mob, InteractionHand.MAIN_HAND));
        assertFalse(mob.isNoAi(), "the client changes nothing");
        assertEquals(InteractionResult.CONSUME, game.interact(mob, InteractionHand.MAIN_HAND));
        assertTrue(mob.isNoAi());
        assertEquals("entity.minecraft.zombie will stop moving", game.minecraft.gui.overlayMessageString.getString());

        hold(new ItemStack(DebugTools.RULER.get()));
        mob.setYRot(90);
        mob.yHeadRot = 45;
        game.interact(mob, InteractionHand.MAIN_HAND);
        // The ruler snaps x from 12.7 to 12.5 and zeroes body and head rotation.
        assertEquals(List.of(12.5, 0F, 0F), List.of(mob.getX(), mob.getYRot(), mob.yHeadRot));

        hold(new ItemStack(DebugTools.REPEL.get()));
        Entity frame = game.spawn(EntityType.ITEM_FRAME, 0, 64, 0);
        assertEquals(InteractionResult.PASS, game.interact(frame, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.PASS, game.interact(game.clientPlayer, InteractionHand.MAIN_HAND));
        game.interact(mob, InteractionHand.MAIN_HAND);
        // Repel passes on the item frame and the player and removes only the mob.
        assertTrue(mob.isRemoved() && !frame.isRemoved());
        assertEquals(List.of("Repel", "Creative only", "Despawns any entity when you right-click"),
                game.player.getMainHandItem().getTooltipLines(Item.TooltipContext.EMPTY, game.clientPlayer,
                        TooltipFlag.NORMAL).stream().map(Component::getString).toList());
    }

    private <T extends Mob> T mob(EntityType<T> type, double x, Holder<MobEffect> effect, int amplifier) {
        T mob = game.spawn(type, x, 64, 0);
        if (effect != null) {
            mob.addEffect(new MobEffectInstance(effect, 100, amplifier));
        }
        return mob;
    }
}
