/*
 * Plugs the mod into the recipe viewer, which finds this class by its @JeiPlugin annotation and
 * calls its register methods. It separates weapon bags by their BAG_TYPE component, adds the four
 * categories and fills them: bag pages, scrapping groups and reforging recipes from the category
 * helpers and the item registry, duct tape repairs as anvil recipes, and ascension recipes from
 * the client level's recipe manager. It also adds clickable areas on the ascension and recycling
 * station screens, and the table and station as catalysts. Every category is reached through its
 * TYPE constant, so each registration and its category must use the same key.
 */
package net.fenvaria.core.compat.jei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.handlers.IGuiClickableArea;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.fenvaria.core.ModContent;
import net.fenvaria.core.client.AscensionScreen;
import net.fenvaria.core.client.RecyclingStationScreen;
import net.fenvaria.core.gear.GearTier;
import net.fenvaria.core.recycle.RecyclingStationMenu;

/**
 * JEI integration: the ascension table, weapon bag contents, the recycling
 * station's scrapping and reforging, and duct tape repairs.
 */
@JeiPlugin
public class ZonisCoreJei implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        // Unique id of this plugin in the zonis_core namespace.
        return ResourceLocation.fromNamespaceAndPath("zonis_core", "jei");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // Bags of different types count as different items.
        registration.registerSubtypeInterpreter(ModContent.WEAPON_BAG.get(),
            new ISubtypeInterpreter<ItemStack>() {
                @Override
                public Object getSubtypeData(ItemStack stack, UidContext context) {
                    // The BAG_TYPE component value is the subtype key, so bags with different
                    // types are separate entries.
                    return stack.get(ModContent.BAG_TYPE.get());
                }

                @Override
                public String getLegacyStringSubtypeInfo(ItemStack stack, UidContext context) {
                    // A bag without the component gets the empty string here.
                    return stack.getOrDefault(ModContent.BAG_TYPE.get(), "");
                }
            });
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Each category gets the gui helper for its icon, slot frame and arrow drawables.
        registration.addRecipeCategories(
            new AscensionCategory(registration.getJeiHelpers().getGuiHelper()),
            new BagCategory(registration.getJeiHelpers().getGuiHelper()),
            new ScrappingCategory(registration.getJeiHelpers().getGuiHelper()),
            new ReforgingCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // These three come from code and registry tags, so they don't depend on a loaded level.
        registration.addRecipes(BagCategory.TYPE, BagCategory.pages());
        registration.addRecipes(ScrappingCategory.TYPE, scrappingRecipes());
        registration.addRecipes(ReforgingCategory.TYPE, ReforgingCategory.recipes());
        // Duct tape repairs are shown as anvil recipes.
        registration.addRecipes(RecipeTypes.ANVIL, ductTapeRepairs(registration.getVanillaRecipeFactory()));
        ClientLevel level = Minecraft.getInstance().level;
        // With no client level there is no recipe manager, so only ascension recipes are skipped;
        // the return comes after the other registrations so they still run.
        if (level == null) {
            return;
        }
        var ascension = level.getRecipeManager().getAllRecipesFor(ModContent.ASCENSION_TYPE.get());
        // RecipeHolder::value unwraps each holder to the AscensionRecipe that the category takes.
        registration.addRecipes(AscensionCategory.TYPE, ascension.stream().map(RecipeHolder::value).toList());
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Clicking the ascension arrow opens its recipes.
        registration.addRecipeClickArea(AscensionScreen.class, 101, 48, 24, 13, AscensionCategory.TYPE);
        // The station's arrow opens the category of the tab showing.
        registration.addGuiContainerHandler(RecyclingStationScreen.class,
            new IGuiContainerHandler<RecyclingStationScreen>() {
                @Override
                public Collection<IGuiClickableArea> getGuiClickableAreas(
                        RecyclingStationScreen screen, double mouseX, double mouseY) {
                    // The tab is read each time the areas are asked for, so the target follows the
                    // tab on screen; any tab other than TAB_SCRAP leads to reforging.
                    boolean scrapping = screen.getMenu().tab() == RecyclingStationMenu.TAB_SCRAP;
                    // The same 24 by 15 area at 89,97 serves both tabs; only the category it opens
                    // changes.
                    return List.of(IGuiClickableArea.createBasic(89, 97, 24, 15,
                        scrapping ? ScrappingCategory.TYPE : ReforgingCategory.TYPE));
                }
            });
    }

    /**
     * Scrapping recipes: artifacts, recyclable gear and ascended gear, each
     * with the scrap it yields.
     */
    private static List<ScrappingCategory.Scrapping> scrappingRecipes() {
        List<ScrappingCategory.Scrapping> recipes = new ArrayList<>();
        // Every registered item is checked as a default stack against the artifact tag; artifacts
        // make their own group that yields artifact scrap.
        List<ItemStack> artifacts = BuiltInRegistries.ITEM.stream()
            .map(ItemStack::new)
            .filter(stack -> stack.is(GearTier.RECYCLABLE_ARTIFACTS))
            .toList();
        if (!artifacts.isEmpty()) {
            recipes.add(new ScrappingCategory.Scrapping(artifacts,
                new ItemStack(ModContent.ARTIFACT_SCRAP.get())));
        }
        List<ItemStack> gear = BuiltInRegistries.ITEM.stream()
            .map(ItemStack::new)
            .filter(stack -> stack.is(GearTier.RECYCLABLE))
            .toList();
        // Ascended inputs are drawn only from recyclable gear, so with no gear there is nothing
        // more to add.
        if (gear.isEmpty()) {
            return recipes;
        }
        // Ascended entries are gear that is also ascendable, turned into marked copies that yield
        // ascended scrap.
        List<ItemStack> ascended = gear.stream()
            .filter(stack -> stack.is(GearTier.ASCENDABLE))
            .map(stack -> {
                ItemStack copy = stack.copy();
                // Copies get the ASCENDED mark, so the ascended inputs differ from the plain
                // gear shown above.
                GearTier.add(copy, GearTier.ASCENDED);
                return copy;
            }).toList();
        // The groups are added in order: artifacts, plain gear, then ascended gear.
        recipes.add(new ScrappingCategory.Scrapping(gear, new ItemStack(ModContent.SCRAP.get())));
        if (!ascended.isEmpty()) {
            recipes.add(new ScrappingCategory.Scrapping(ascended,
                new ItemStack(ModContent.ASCENDED_SCRAP.get())));
        }
        return recipes;
    }

    /**
     * One anvil recipe per repairable item: duct tape brings a fully broken
     * item back to a quarter of its durability.
     */
    private static List<IJeiAnvilRecipe> ductTapeRepairs(IVanillaRecipeFactory factory) {
        // Only tagged items that can take damage are included; tagged items without durability are
        // left out.
        return BuiltInRegistries.ITEM.stream()
            .map(ItemStack::new)
            .filter(stack -> stack.is(GearTier.DUCT_TAPE_REPAIRABLE) && stack.isDamageableItem())
            .map(stack -> {
                ItemStack broken = stack.copy();
                // Damage equal to max damage is the fully broken state shown as the anvil input.
                broken.setDamageValue(broken.getMaxDamage());
                ItemStack repaired = stack.copy();
                // Integer math: with max damage 250, the damage is 250 * 3 / 4 = 187, leaving 63
                // points, about a quarter.
                repaired.setDamageValue(repaired.getMaxDamage() * 3 / 4);
                return factory.createAnvilRecipe(broken,
                    List.of(new ItemStack(ModContent.DUCT_TAPE.get())), List.of(repaired));
            }).toList();
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The table opens ascension recipes, and the station item is the catalyst for both its
        // scrapping and reforging categories.
        registration.addRecipeCatalyst(new ItemStack(ModContent.ASCENSION_TABLE_ITEM.get()), AscensionCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModContent.RECYCLING_STATION_ITEM.get()),
            ScrappingCategory.TYPE, ReforgingCategory.TYPE);
    }
}
