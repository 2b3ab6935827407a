/*
 * Drives the recycling station through its client screen and server menu in a test game. Each test
 * starts with the block placed and opened, then moves stacks with slot clicks and presses screen
 * buttons by child index. Slots 27 to 29 are the three scrap trays that assertScrap checks.
 * Because menu and the screen's menu are separate objects, server changes are pushed with
 * broadcastChanges and screen.tick before widget state is read.
 */
package net.fenvaria.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.*;

import net.minecraft.client.gui.components.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.fenvaria.core.bag.WeaponBagItem;
import net.fenvaria.core.client.RecyclingStationScreen;
import net.fenvaria.core.gear.GearTier;
import net.fenvaria.core.recycle.RecyclingStationMenu;

class RecyclingTest extends GameTest {
    RecyclingStationScreen screen;
    /**
     * Taken from game.player, while the screen shows the client player's menu, so the two are
     * compared after recycling.
     */
    RecyclingStationMenu menu;

    @BeforeEach
    void open() {
        game.setBlock(new BlockPos(0, 64, 0), ModContent.RECYCLING_STATION.get().defaultBlockState());
        game.moveTo(0.5, 65, 2);
        game.useBlock(new BlockPos(0, 64, 0));
        screen = (RecyclingStationScreen) game.minecraft.screen;
        menu = (RecyclingStationMenu) game.player.containerMenu;
        assertSame(screen.getMenu(), game.clientPlayer.containerMenu);
        // This passes only if the texture file exists, since the stub blit throws on a missing
        // one; it also pins the panel at 125,16 with size 176x208.
        assertTrue(game.renderFrame(0, 0).log.contains("blit zonis_core:textures/gui/recycling_scrap.png 125,16 176x208"));
    }

    @Test
    void scrapAllTurnsEachInputIntoItsScrap() {
        ItemStack ascended = new ItemStack(Items.IRON_SWORD);
        GearTier.add(ascended, GearTier.ASCENDED);
        give(new ItemStack(Items.STICK), new ItemStack(Items.IRON_SWORD), ascended, new ItemStack(Items.TOTEM_OF_UNDYING));
        // The stick, the first stack given, sits at slot 57; dropping it on input 0 must fail, and
        // it is put back so the cursor is empty again.
        click(57, ClickType.PICKUP);
        click(0, ClickType.PICKUP);
        assertTrue(menu.getSlot(0).getItem().isEmpty(), "a stick is no recyclable");
        click(57, ClickType.PICKUP);
        // The remaining three stacks are shift-clicked into the inputs, and press(2) recycles one
        // item into each tray: plain sword to scrap, ascended sword to ascended scrap, totem to
        // artifact scrap.
        for (int slot = 58; slot <= 60; slot++) {
            click(slot, ClickType.QUICK_MOVE);
        }
        press(2);
        assertScrap(1, 1, 1);
        assertEquals(menu.getSlot(27).getItem().getCount(), screen.getMenu().getSlot(27).getItem().getCount());

        // Tray 27 at 64 has no room for the plain sword's scrap; giving an empty first stack puts
        // the sword where slot 58 quick-moves it.
        menu.getSlot(27).set(new ItemStack(ModContent.SCRAP.get(), 64));
        give(ItemStack.EMPTY, new ItemStack(Items.IRON_SWORD));
        click(58, ClickType.QUICK_MOVE);
        press(2);
        assertTrue(menu.getSlot(0).getItem().is(Items.IRON_SWORD), "a full tray leaves the input");
    }

    @Test
    void reforgingBuysBagsForScrap() throws Exception {
        press(1);
        // After press(1), the children past the first three are the bag buttons, in the order the
        // assertion lists.
        List<AbstractWidget> bags = screen.children().subList(3, screen.children().size());
        assertEquals(List.of("Sword", "Bow", "Artifact"), bags.stream().map(b -> b.getMessage().getString()).toList());
        menu.getSlot(27).set(new ItemStack(ModContent.SCRAP.get(), 7));
        menu.broadcastChanges();
        screen.tick();
        // Seven scrap leaves the sword bag disabled; the button click then bypasses the widget,
        // and the unchanged 7 shows the menu refuses it too.
        assertFalse(bags.get(0).active);
        game.minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 10);
        assertEquals(7, menu.getSlot(27).getItem().getCount());

        // With 8 of each, the two presses empty trays 27 and 29, so each bag here costs 8 of its
        // scrap.
        menu.getSlot(27).set(new ItemStack(ModContent.SCRAP.get(), 8));
        menu.getSlot(29).set(new ItemStack(ModContent.ARTIFACT_SCRAP.get(), 8));
        menu.broadcastChanges();
        screen.tick();
        ((Button) bags.get(0)).onPress();
        ((Button) bags.get(2)).onPress();
        assertScrap(0, 0, 0);
        assertEquals(1, WeaponBagItem.count(game.player, "sword"));
        assertEquals(1, WeaponBagItem.count(game.player, "artifact"));

        // With the config line switched from true to false, bagTypes puts a random type between
        // bow and artifact.
        config("recyclingFollowsWeights = true", "recyclingFollowsWeights = false");
        assertEquals(List.of("sword", "bow", "random", "artifact"), RecyclingStationMenu.bagTypes());
    }

    @Test
    void shiftClickRoutesStacksAndClosingGivesThemBack() {
        give(new ItemStack(ModContent.SCRAP.get(), 5), new ItemStack(Items.IRON_SWORD));
        click(57, ClickType.QUICK_MOVE);
        click(58, ClickType.QUICK_MOVE);
        assertEquals(5, menu.getSlot(27).getItem().getCount());
        assertTrue(menu.getSlot(0).getItem().is(Items.IRON_SWORD));
        // Closing clears both menu and screen, and the sword from the input comes back ahead of
        // the scrap from the tray.
        screen.onClose();
        assertNull(game.player.containerMenu);
        assertNull(game.minecraft.screen);
        assertEquals(List.of(Items.IRON_SWORD, ModContent.SCRAP.get()), game.player.getInventory().items.stream()
                .filter(stack -> !stack.isEmpty()).map(ItemStack::getItem).toList());
    }

    /**
     * Depends on the order the screen adds its buttons: here index 2 recycles and index 1 shows
     * the bag buttons.
     */
    void press(int button) {
        ((Button) screen.children().get(button)).onPress();
    }

    /**
     * A zero count passes with an empty stack; a non-zero count must be that tray's own scrap
     * item.
     */
    private void assertScrap(int scrap, int ascended, int artifact) {
        List<Item> trays = List.of(ModContent.SCRAP.get(), ModContent.ASCENDED_SCRAP.get(), ModContent.ARTIFACT_SCRAP.get());
        int[] counts = {scrap, ascended, artifact};
        for (int i = 0; i < 3; i++) {
            ItemStack tray = menu.getSlot(27 + i).getItem();
            assertEquals(counts[i], tray.getCount());
            assertTrue(tray.isEmpty() || tray.is(trays.get(i)));
        }
    }
}
