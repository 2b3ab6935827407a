/*
 * Tests the JEI integration in a booted game: the recipes, pages, catalysts, layouts and drawings
 * the plugin gives each category, and the anvil duct-tape repair. It also checks the click areas
 * on the ascension and recycling screens and the bag_type item property.
 */
package net.fenvaria.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import org.junit.jupiter.api.Test;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.fenvaria.core.bag.WeaponBagItem;
import net.fenvaria.core.client.*;
import net.fenvaria.core.gear.GearTier;
import net.fenvaria.core.compat.jei.*;
import standin.*;

class JeiTest extends GameTest {

    @Test
    void pluginRegistersCategoriesRecipesCatalystsAndClickAreas() throws Exception {
        StringBuilder entries = new StringBuilder();
        // Forty-six registered items, weapon_0 to weapon_45, all go into one staff pool.
        for (int i = 0; i < 46; i++) {
            Registry.register(BuiltInRegistries.ITEM, id("test:weapon_" + i), new Item(new Item.Properties()));
            entries.append(i == 0 ? "" : ",").append("{\"item\": \"test:weapon_").append(i).append("\"}");
        }
        Path pools = Files.createDirectories(dir.resolve("staffs/data/t/zonis_bags"));
        Files.writeString(pools.resolve("staff.json"), "{\"entries\": [" + entries + "]}");
        // Boots again with the staffs pack added so the new pool is loaded.
        game = StandInGame.boot(dir, PACK, dir.resolve("staffs"));
        StandInJei jei = game.jei;

        List<BagCategory.Page> staffs = jei.recipes(BagCategory.TYPE).stream().filter(p -> p.type().equals("staff")).toList();
        // The 46 entries split into pages of 45 and 1, and the second page draws its 2/2 counter.
        assertEquals(List.of(45, 1), staffs.stream().map(page -> page.weapons().size()).toList());
        assertTrue(jei.draw(jei.category(BagCategory.TYPE), staffs.get(1)).log.contains("text 2/2 140,5"));
        assertEquals(List.of(List.of(Items.TOTEM_OF_UNDYING), List.of(Items.IRON_SWORD, Items.DIAMOND_SWORD,
                ModContent.BIG_BERTHA.get()), List.of(Items.IRON_SWORD, ModContent.BIG_BERTHA.get())),
                jei.recipes(ScrappingCategory.TYPE).stream().map(r -> r.weapons().stream().map(ItemStack::getItem).toList()).toList());
        // Reforging lists each filled bag type, including staff, but not random.
        assertEquals(List.of("sword", "bow", "staff", "artifact"),
                jei.recipes(ReforgingCategory.TYPE).stream().map(ReforgingCategory.Reforging::bagType).toList());
        // A conversion recipe is one with a result that is not a form; its first input slot shows
        // an ascended stack.
        var convert = jei.recipes(AscensionCategory.TYPE).stream().filter(r -> r.result().isPresent() && !r.isForm()).findFirst().get();
        assertEquals(GearTier.ASCENDED, GearTier.get(jei.layout(jei.category(AscensionCategory.TYPE), convert).slots.get(0).stacks.get(0)));
        IJeiAnvilRecipe repair = jei.recipes(RecipeTypes.ANVIL).get(0);
        ItemStack broken = repair.getLeftInputs().get(0);
        // The repair input is fully damaged and the output keeps three quarters of that damage.
        // For example, a max of 250 goes to 187 in integer division.
        assertEquals(List.of(broken.getMaxDamage(), broken.getMaxDamage() * 3 / 4), List.of(broken.getDamageValue(), repair.getOutputs().get(0).getDamageValue()));
        assertEquals(List.of(ModContent.RECYCLING_STATION_ITEM.get()),
                jei.catalysts(ReforgingCategory.TYPE).stream().map(ItemStack::getItem).toList());
        for (var category : jei.categories()) {
            Object recipe = jei.recipes(category.getRecipeType()).get(0);
            // The category's wildcard type needs this unchecked cast to pass the recipe in as an
            // Object.
            assertFalse(jei.layout((IRecipeCategory<Object>) category, recipe).slots.isEmpty());
            assertFalse(jei.draw((IRecipeCategory<Object>) category, recipe).log.isEmpty());
        }
        // Bags of different types get distinct JEI subtypes.
        assertNotEquals(jei.subtype(WeaponBagItem.of("sword")), jei.subtype(WeaponBagItem.of("bow")));

        // The real anvil with duct tape matches the JEI output, and a stick gives nothing.
        assertTrue(ItemStack.isSameItemSameComponents(repair.getOutputs().get(0), game.anvil(broken, new ItemStack(ModContent.DUCT_TAPE.get()))));
        assertTrue(game.anvil(broken, new ItemStack(Items.STICK)).isEmpty());
    }

    @Test
    void clickAreasAndTheBagItemProperty() {
        game.moveTo(0.5, 65, 1.5);
        game.setBlock(new BlockPos(0, 64, 0), ModContent.ASCENSION_TABLE.get().defaultBlockState());
        game.useBlock(new BlockPos(0, 64, 0));
        var area = game.jei.clickAreas((AscensionScreen) game.minecraft.screen).get(0);
        // The ascension screen's click area sits at 101,48 and opens the ascension category.
        assertEquals(List.of(101, 48, AscensionCategory.TYPE), List.of(area.x(), area.y(), area.recipeTypes().get(0)));
        game.setBlock(new BlockPos(0, 64, 0), ModContent.RECYCLING_STATION.get().defaultBlockState());
        game.useBlock(new BlockPos(0, 64, 0));
        var station = (RecyclingStationScreen) game.minecraft.screen;
        assertEquals(ScrappingCategory.TYPE, game.jei.clickAreas(station).get(0).recipeTypes().get(0));
        station.getMenu().clickMenuButton(game.clientPlayer, 1);
        // Menu button 1 switches the station, so its click area points at reforging instead of
        // scrapping.
        assertEquals(ReforgingCategory.TYPE, game.jei.clickAreas(station).get(0).recipeTypes().get(0));

        var property = ItemProperties.getProperty(WeaponBagItem.of("sword"), id("zonis_core:bag_type"));
        // The property is 0.01 for a sword bag and 0 for an unknown type or a bag with no type.
        assertEquals(List.of(0.01F, 0F, 0F), List.of(WeaponBagItem.of("sword"), WeaponBagItem.of("nope"),
                new ItemStack(ModContent.WEAPON_BAG.get())).stream().map(bag -> property.call(bag, null, null, 0)).toList());
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        sword.setDamageValue(100);
        // Duct tape gives no anvil result on a sword with only 100 damage.
        assertTrue(game.anvil(sword, new ItemStack(ModContent.DUCT_TAPE.get())).isEmpty());
    }
}
