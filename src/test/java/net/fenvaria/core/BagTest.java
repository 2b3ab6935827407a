/*
 * Tests the weapon bags. It covers loading bag pools from data packs and sending them to the
 * client, mob drops governed by the common config, and opening bags on the BagOpenScreen with its
 * reels. It also covers how the server handles BagRequestPayload. The kill helper collects a dead
 * mob's dropped items and discards them, so each call counts only its own drops.
 */
package net.fenvaria.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.components.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.network.PacketDistributor;
import net.fenvaria.core.bag.*;
import net.fenvaria.core.client.BagOpenScreen;
import net.fenvaria.core.compat.jei.BagCategory;

class BagTest extends GameTest {

    @Test
    void poolsLoadSkippingUnknownItemsZeroWeightsAndBrokenFiles() {
        assertEquals(List.of("artifact", "bow", "sword"), BagContents.filledTypes());
        // Entries keep their weights: iron sword 3, diamond sword 1.
        assertEquals(List.of(new BagContents.Entry(Items.IRON_SWORD, 3), new BagContents.Entry(Items.DIAMOND_SWORD, 1)),
                BagContents.entries("sword"));
        assertFalse(BagContents.isFilled("dagger"));
        // The random pool holds exactly the iron sword, diamond sword and bow.
        assertEquals(Set.of(Items.IRON_SWORD, Items.DIAMOND_SWORD, Items.BOW),
                Set.copyOf(BagContents.entries("random").stream().map(BagContents.Entry::item).toList()));
    }

    @Test
    void poolsReachTheClientOnJoinAndReload() throws Exception {
        hold(WeaponBagItem.of("katana"));
        game.useItem(InteractionHand.MAIN_HAND);
        // With no katana pool, using the bag opens no screen and shows the empty message instead.
        assertNull(game.minecraft.screen);
        assertEquals("This bag is empty", game.minecraft.gui.overlayMessageString.getString());

        Path pools = Files.createDirectories(dir.resolve("more/data/t/zonis_bags"));
        // The new pool gives katana one apple entry. After the reload the same bag opens the
        // screen and JEI lists a katana page, so the pool reached the client.
        Files.writeString(pools.resolve("katana.json"), "{\"entries\": [{\"item\": \"minecraft:apple\"}]}");
        game.packs.add(dir.resolve("more"));
        game.reload();
        game.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(BagOpenScreen.class, game.minecraft.screen);
        assertTrue(game.jei.recipes(BagCategory.TYPE).stream().anyMatch(page -> page.type().equals("katana")));
    }

    @Test
    void mobsDropBagsAsConfigured() throws Exception {
        // Drop chance 1.0 makes every zombie kill drop a bag, so each of the 20 kills yields a
        // stack.
        config("dropChance = 0.03", "dropChance = 1.0");
        for (int i = 0; i < 20; i++) {
            ItemStack bag = kill(EntityType.ZOMBIE).get(0);
            String type = bag.get(ModContent.BAG_TYPE.get());
            // random never appears, matching its default weight 0, and only artifact bags come in
            // stacks of up to 3.
            assertTrue(Set.of("sword", "bow", "artifact").contains(type), type);
            assertTrue(bag.getCount() >= 1 && bag.getCount() <= ("artifact".equals(type) ? 3 : 1));
        }
        // Edits accumulate in the file: first the cow is excluded by id, then every minecraft mob
        // through the wildcard.
        config("excludedMobs = []", "excludedMobs = [\"minecraft:cow\"]");
        assertEquals(List.of(), kill(EntityType.COW));
        assertEquals(1, kill(EntityType.ZOMBIE).size());
        config("\"minecraft:cow\"", "\"minecraft:*\"");
        assertEquals(List.of(), kill(EntityType.ZOMBIE));
        // Removing the wildcard empties the exclusions, but every weight is now 0, so no type can
        // be rolled.
        config("\"minecraft:*\"", "", "sword = 1", "sword = 0", "bow = 1", "bow = 0", "artifact = 3", "artifact = 0");
        assertEquals(List.of(), kill(EntityType.ZOMBIE));
        // Disabling drops stops them even with the sword weight back at 1.
        config("enabled = true", "enabled = false", "sword = 0", "sword = 1");
        assertEquals(List.of(), kill(EntityType.ZOMBIE));
    }

    @Test
    void openingBagsOnTheScreenRollsRewardsAndSpinsTheReels() {
        hold(WeaponBagItem.of("sword"));
        game.player.getInventory().getSelected().setCount(3);
        game.useItem(InteractionHand.MAIN_HAND);
        BagOpenScreen screen = (BagOpenScreen) game.minecraft.screen;
        List<AbstractWidget> buttons = screen.children();
        assertTrue(buttons.get(1).active);
        // Three bags are held, enough for the second button but not the third.
        assertFalse(buttons.get(2).active, "five bags are needed for Open 5");
        assertFalse(game.renderFrame(0, 0).log.stream().anyMatch(line -> line.startsWith("hand") || line.contains("hotbar")));

        ((Button) buttons.get(1)).onPress();
        // The press used two of the three bags and gave two rewards from the sword pool.
        assertEquals(1, WeaponBagItem.count(game.player, "sword"));
        List<Item> rewards = game.player.getInventory().items.stream().filter(stack -> !stack.is(ModContent.WEAPON_BAG.get())
                && !stack.isEmpty()).map(ItemStack::getItem).toList();
        assertEquals(2, rewards.size());
        assertTrue(Set.of(Items.IRON_SWORD, Items.DIAMOND_SWORD).containsAll(rewards));
        assertTrue(buttons.get(3).visible, "Skip shows while the reels spin");
        ((Button) buttons.get(3)).onPress();
        List<String> frame = game.renderFrame(0, 0).log;
        rewards.forEach(item -> assertTrue(frame.stream().anyMatch(line -> line.startsWith("text " + item.getDescription().getString() + " ")), frame.toString()));
        assertTrue(buttons.get(4).visible && buttons.get(5).visible, "Again and Close after the reels stop");
        assertEquals(SoundEvents.PLAYER_LEVELUP.getLocation(), game.minecraft.getSoundManager().played.get(0).getLocation());
    }

    @Test
    void rollsCreativeAndForgedRequests() {
        hold(WeaponBagItem.of("bow"));
        PacketDistributor.sendToServer(new BagRequestPayload("bow", 1));
        assertEquals(2, game.player.getInventory().items.stream().filter(stack -> stack.is(Items.BOW)).count());

        hold(WeaponBagItem.of("sword"));
        // Asking for 3 sword bags while holding 1, asking for an unknown type, and asking for 2
        // all change nothing. One bag stays and the stack count is unchanged.
        PacketDistributor.sendToServer(new BagRequestPayload("sword", 3));
        PacketDistributor.sendToServer(new BagRequestPayload("nope", 1));
        PacketDistributor.sendToServer(new BagRequestPayload("sword", 2));
        assertEquals(1, WeaponBagItem.count(game.player, "sword"));
        assertEquals(2, game.player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).count());

        game.player.getAbilities().instabuild = true;
        // In creative, five rolls go through while the single bag stays, adding five stacks.
        PacketDistributor.sendToServer(new BagRequestPayload("sword", 5));
        assertEquals(1, WeaponBagItem.count(game.player, "sword"));
        assertEquals(7, game.player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).count());
    }

    private List<ItemStack> kill(EntityType<? extends Mob> type) {
        Mob mob = game.spawn(type, 0, 64, 0);
        // 1000 damage from a player attack kills any of these mobs in one hit.
        mob.hurt(game.serverLevel.damageSources().playerAttack(game.player), 1000);
        assertFalse(mob.isAlive());
        return game.serverLevel.getEntitiesOfClass(ItemEntity.class, mob.getBoundingBox().inflate(1)).stream()
                .peek(entity -> entity.discard()).map(ItemEntity::getItem).toList();
    }
}
