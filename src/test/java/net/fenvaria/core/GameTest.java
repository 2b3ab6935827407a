/*
 * Base class for the game tests. Before each test a new StandInGame boots in a fresh JUnit
 * temporary directory with the test data pack. The helpers edit the config, fill the inventory,
 * hold items and click menu slots through that game.
 */
package net.fenvaria.core;

import java.nio.file.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import standin.StandInGame;

/** Boots the mod on the stand-in in a fresh game directory, with the test data pack. */
abstract class GameTest {
    static final Path PACK = Path.of("src/test/resources/pack");

    @TempDir
    Path dir;
    StandInGame game;

    @BeforeEach
    void boot() throws Exception {
        game = StandInGame.boot(dir, PACK);
    }

    /** Edits the config file as a player would, then starts the game again. */
    void config(String... replacements) throws Exception {
        Path file = dir.resolve("config/zoni/zonis_core-common.toml");
        String toml = Files.readString(file);
        // Arguments are search and replacement pairs applied in order, each replacing every
        // occurrence, so an odd count throws.
        for (int i = 0; i < replacements.length; i += 2) {
            toml = toml.replace(replacements[i], replacements[i + 1]);
        }
        Files.writeString(file, toml);
        // Rebooting makes the edited values take effect, and the file stays edited for later calls
        // in the same test.
        game = StandInGame.boot(dir, PACK);
    }

    void give(ItemStack... stacks) {
        for (int i = 0; i < stacks.length; i++) {
            game.player.getInventory().items.set(i, stacks[i]);
        }
    }

    void hold(ItemStack stack) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    void click(int slot, ClickType type) {
        game.minecraft.gameMode.handleInventoryMouseClick(game.player.containerMenu.containerId, slot, 0, type, game.clientPlayer);
    }

    static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }
}
