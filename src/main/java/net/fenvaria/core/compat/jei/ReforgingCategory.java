/*
 * Lists one reforging display per bag type that the recycling station offers, taken from
 * RecyclingStationMenu.bagTypes(). Each display puts the type's cost item in SCRAP_PER_BAG
 * quantity on the left, the bag of that type on the right and the standard recipe arrow between
 * them. The record carries only the bag type; both stacks are built from it when the layout is
 * set.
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
import net.fenvaria.core.bag.WeaponBagItem;
import net.fenvaria.core.recycle.RecyclingStationMenu;

/**
 * Re-forging in the recycling station. One recipe per bag type the
 * station offers.
 */
public class ReforgingCategory implements IRecipeCategory<ReforgingCategory.Reforging> {

    /** One recipe: a bag type reforged out of its cost item. */
    public record Reforging(String bagType) {}

    /**
     * Shared key; ZonisCoreJei registers recipes(), the station's clickable area and the station
     * catalyst under it.
     */
    public static final RecipeType<Reforging> TYPE =
        RecipeType.create("zonis_core", "reforging", Reforging.class);
    private final IDrawable icon;
    private final IDrawable slot;
    private final IDrawable arrow;

    public ReforgingCategory(IGuiHelper helper) {
        // The category icon is a scrap item, made once and kept for every recipe.
        this.icon = helper.createDrawableItemStack(new ItemStack(ModContent.SCRAP.get()));
        this.slot = helper.getSlotDrawable();
        this.arrow = helper.getRecipeArrow();
    }

    /**
     * One Reforging per entry of bagTypes, in that order.
     */
    public static List<Reforging> recipes() {
        return RecyclingStationMenu.bagTypes().stream().map(Reforging::new).toList();
    }

    @Override
    public RecipeType<Reforging> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.zonis_core.reforging");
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
    public void setRecipe(IRecipeLayoutBuilder builder, Reforging recipe, IFocusGroup focuses) {
        // The stack size is SCRAP_PER_BAG, so the slot shows the full amount needed per bag.
        builder.addSlot(RecipeIngredientRole.INPUT, 11, 5)
            .addItemStack(new ItemStack(RecyclingStationMenu.costItem(recipe.bagType()), RecyclingStationMenu.SCRAP_PER_BAG));
        // The output comes from the same WeaponBagItem.of builder that the bag contents pages use
        // for their input slot.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 73, 5)
            .addItemStack(WeaponBagItem.of(recipe.bagType()));
    }

    @Override
    public void draw(Reforging recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Frames sit one pixel up and left of the slots at 11 and 73; the arrow at x 39 fills the
        // gap between the first frame, which ends at 28, and the second.
        this.slot.draw(graphics, 10, 4);
        this.slot.draw(graphics, 72, 4);
        this.arrow.draw(graphics, 39, 5);
    }
}
