/*
 * Checks what booting sets up: the registered content and client registrations, and the common
 * config file with its defaults and how edited values are read back. It also checks the creative
 * tab's items, with one bag for each filled pool.
 */
package net.fenvaria.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.fenvaria.core.bag.WeaponBagItem;
import net.fenvaria.core.client.AscensionTableRenderer;
import standin.StandInGame;

class LoadingTest extends GameTest {

    @Test
    void bootFillsEveryRegisterAndRunsTheClientRegistrations() {
        // assertAll runs every check and reports all failures together rather than stopping at the
        // first.
        assertAll(
                () -> assertSame(ModContent.BIG_BERTHA.get(), BuiltInRegistries.ITEM.get(id("zonis_core:big_bertha"))),
                () -> assertSame(ModContent.ASCENSION_TABLE.get(), ModContent.ASCENSION_TABLE_ITEM.get().getBlock()),
                () -> assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("zonis_core:ascension_table"))),
                () -> assertNotNull(BuiltInRegistries.MENU.get(id("zonis_core:recycling_station"))),
                () -> assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.get(id("zonis_core:ascension"))),
                () -> assertNotNull(BuiltInRegistries.MOB_EFFECT.get(id("zonis_core:taunt"))),
                () -> assertNotNull(ItemProperties.getProperty(WeaponBagItem.of("sword"), id("zonis_core:bag_type"))),
                () -> assertEquals(AscensionTableRenderer.CUBE.id(),
                        game.minecraft.getModelManager().getModel(AscensionTableRenderer.CUBE).id()));
    }

    @Test
    void configIsWrittenWithDefaultsAndEditedValuesAreRead() throws Exception {
        Path file = dir.resolve("config/zoni/zonis_core-common.toml");
        String toml = Files.readString(file);
        // A fresh boot writes the file with its comments and defaults, including artifact weight 3
        // and random 0.
        assertTrue(toml.contains("#Whether mobs drop loot bags at all.") && toml.contains("dropChance = 0.03")
                && toml.contains("artifact = 3") && toml.contains("random = 0"), toml);

        Files.writeString(file, toml.replace("enabled = true", "enabled = false")
                .replace("excludedMobs = []", "excludedMobs = [\"minecraft:*\"]")
                .replace("dropChance = 0.03", "dropChance = 7.5").replace("sword = 1", "sword = 4"));
        // The returned game is not needed, because the values are read from ZoniConfig, which the
        // boot fills.
        StandInGame.boot(dir, PACK);
        assertFalse(ZoniConfig.BAGS_DROP.get());
        assertEquals(List.of("minecraft:*"), ZoniConfig.EXCLUDED_MOBS.get());
        assertEquals(4, ZoniConfig.bagWeight("sword"));
        // 7.5 lies outside the allowed range, so the default 0.03 is used and written back to the
        // file.
        assertEquals(0.03, ZoniConfig.DROP_CHANCE.get(), "out of range falls back to the default");
        // An unknown bag type gets weight 1.
        assertEquals(1, ZoniConfig.bagWeight("not_a_type"));
        assertTrue(Files.readString(file).contains("dropChance = 0.03"));
    }

    @Test
    void creativeTabListsItsItemsWithOneBagPerFilledPool() throws Exception {
        List<String> names = game.creativeTab("zonis_core:main").stream().map(this::name).toList();
        // Blocks and items come first, then one bag per filled pool in sword, bow, random,
        // artifact order.
        assertEquals(List.of("zonis_core:ascension_table", "zonis_core:recycling_station", "zonis_core:big_bertha",
                "zonis_core:upgrade_crystal", "zonis_core:ascension_crystal", "zonis_core:scrap",
                "zonis_core:ascended_scrap", "zonis_core:artifact_scrap", "zonis_core:duct_tape", "zonis_core:repel",
                "zonis_core:whip", "zonis_core:ruler", "sword bag", "bow bag", "random bag", "artifact bag"), names);

        Path pack = Files.createDirectories(dir.resolve("swords/data/t/zonis_bags"));
        Files.writeString(pack.resolve("sword.json"), "{\"entries\": [{\"item\": \"minecraft:iron_sword\"}]}");
        // Booting with only a sword pool and without the test pack drops artifact_scrap from the
        // tab and leaves just the sword and random bags at the end.
        names = StandInGame.boot(dir, dir.resolve("swords")).creativeTab("zonis_core:main").stream().map(this::name).toList();
        assertFalse(names.contains("zonis_core:artifact_scrap"));
        assertEquals(List.of("sword bag", "random bag"), names.subList(names.size() - 2, names.size()));
    }

    private String name(ItemStack stack) {
        String type = stack.get(ModContent.BAG_TYPE.get());
        // Bag stacks are named by their type, everything else by its registry id.
        return type != null ? type + " bag" : BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }
}
