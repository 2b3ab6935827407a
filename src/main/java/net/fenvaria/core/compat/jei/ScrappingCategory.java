/*
 * Shows a scrapping group as one input slot that cycles through every accepted item, an arrow, and
 * one fixed scrap result. The Scrapping records are built in ZonisCoreJei.scrappingRecipes, one
 * per group of tagged items. The layout matches the reforging category: slots at x 11 and 73 in a
 * 100 by 26 area.
 */
package net.fenvaria.core.compat.jei;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.fenvaria.core.ModContent;

/**
 * Scrapping in the recycling station: a group of recyclable items and the
 * scrap they yield.
 */
public class ScrappingCategory implements IRecipeCategory<ScrappingCategory.Scrapping> {

    /** One grouped recipe: the accepted items and their scrap. */
    public record Scrapping(List<ItemStack> weapons, ItemStack result) {}

    /**
     * Shared key; ZonisCoreJei registers the scrapping groups, the station's clickable area on the
     * scrap tab and the station catalyst under it.
     */
    public static final RecipeType<Scrapping> TYPE =
        RecipeType.create("zonis_core", "scrapping", Scrapping.class);

    private final IDrawable icon;
    private final IDrawable slot;
    private final IDrawable arrow;

    public ScrappingCategory(IGuiHelper helper) {
        // The icon is the recycling station item, which is also registered as this category's
        // catalyst.
        this.icon = helper.createDrawableItemStack(new ItemStack(ModContent.RECYCLING_STATION_ITEM.get()));
        this.slot = helper.getSlotDrawable();
        this.arrow = helper.getRecipeArrow();
    }

    @Override
    public RecipeType<Scrapping> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.zonis_core.scrapping");
    }

    @Override
    public int getWidth() {
        return 100;
    }

    @Override
    public int getHeight() {
        return 26;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, Scrapping recipe, IFocusGroup focuses) {
        // Passing the whole list makes the slot cycle through the group; scrappingRecipes adds
        // only non-empty groups, so the slot is never blank.
        builder.addSlot(RecipeIngredientRole.INPUT, 11, 5)
            .addItemStacks(recipe.weapons());
        // A single result stands for the whole group, so every item in the input shows the same
        // scrap.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 73, 5)
            .addItemStack(recipe.result());
    }

    @Override
    public void draw(Scrapping recipe, IRecipeSlotsView slots, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        // Frames are offset one pixel up and left of each slot; the arrow at x 39 lies between the
        // two.
        this.slot.draw(graphics, 10, 4);
        this.slot.draw(graphics, 72, 4);
        this.arrow.draw(graphics, 39, 5);
    }
}
