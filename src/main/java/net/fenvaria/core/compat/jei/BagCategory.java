/*
 * Splits each bag type's possible weapons into display pages of at most 45 distinct items, nine
 * columns by five rows. pages() builds the Page records at registration time: each holds its bag
 * type, its slice of weapons, the type's total number of distinct weapons, a 1-based page number
 * and the page count. setRecipe puts the bag as an input in the top-left corner and the slice as
 * outputs in a grid that starts at GRID_TOP. draw paints frames that match those slots, the total
 * count beside the bag and, when there is more than one page, a page indicator.
 */
package net.fenvaria.core.compat.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.fenvaria.core.bag.BagContents;
import net.fenvaria.core.bag.WeaponBagItem;

/**
 * Weapon bag contents. Each bag type's distinct weapons are paginated
 * across 45-slot pages.
 */
public class BagCategory implements IRecipeCategory<BagCategory.Page> {

    /**
     * COLUMNS times ROWS gives 45 weapons per page, and these also fix the area: width 162 and
     * height 112.
     */
    private static final int COLUMNS = 9;
    private static final int ROWS = 5;
    /**
     * Leaves a 22-pixel band above the grid for the bag slot and the count text.
     */
    private static final int GRID_TOP = 22;

    /** One bag type's slice of contents. */
    public record Page(String type, List<ItemStack> weapons, int total, int number, int count) {}

    public static final RecipeType<Page> TYPE =
        RecipeType.create("zonis_core", "bag_contents", Page.class);
    private final IDrawable icon;
    private final IDrawable slot;

    public BagCategory(IGuiHelper helper) {
        this.icon = helper.createDrawableItemStack(WeaponBagItem.of(BagContents.RANDOM));
        this.slot = helper.getSlotDrawable();
    }

    /** Every bag type's contents, paginated. */
    public static List<Page> pages() {
        var pages = new ArrayList<Page>();
        for (String type : WeaponBagItem.TYPES) {
            // distinct works on the item, so an item listed in several entries shows once, as a
            // plain one-item stack.
            List<ItemStack> weapons = BagContents.entries(type).stream()
                .map(BagContents.Entry::item).distinct().map(ItemStack::new).toList();
            int size = COLUMNS * ROWS;
            // Ceiling division: 100 weapons give (100 + 44) / 45 = 3 pages, and a type with no
            // entries gives 0 pages and so adds no page at all.
            int count = (weapons.size() + size - 1) / size;
            for (int page = 0; page < count; page++) {
                // For 100 weapons, page index 2 spans 90 to min(100, 135) = 100, leaving 10 items
                // on the last page.
                var slice = weapons.subList(page * size, Math.min(weapons.size(), (page + 1) * size));
                // The total is the type's full distinct count, not this slice's size, and the page
                // number is stored from 1.
                pages.add(new Page(type, slice, weapons.size(), page + 1, count));
            }
        }
        return pages;
    }

    @Override
    public RecipeType<Page> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.zonis_core.bag_contents");
    }

    @Override
    public int getWidth() {
        return COLUMNS * 18;
    }

    @Override
    public int getHeight() {
        return GRID_TOP + ROWS * 18;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, Page page, IFocusGroup focuses) {
        // Marking the bag as an input lets a lookup of the bag find its pages.
        builder.addSlot(RecipeIngredientRole.INPUT, 1, 1).addItemStack(WeaponBagItem.of(page.type()));
        for (int i = 0; i < page.weapons().size(); i++) {
            // Index 10 goes to column 1 and row 1, so the slot sits at x 1 + 18 = 19 and y 22 + 1
            // + 18 = 41.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 1 + (i % COLUMNS) * 18, GRID_TOP + 1 + (i / COLUMNS) * 18)
                .addItemStack(page.weapons().get(i));
        }
    }

    @Override
    public void draw(Page page, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // The bag frame at 0,0 is one pixel up and left of the bag slot at 1,1.
        this.slot.draw(graphics, 0, 0);
        // Frames are drawn only for the slots the page fills, so a short last page shows no empty
        // frames.
        for (int i = 0; i < page.weapons().size(); i++) {
            this.slot.draw(graphics, (i % COLUMNS) * 18, GRID_TOP + (i / COLUMNS) * 18);
        }
        // The count argument is the type's total over all pages, so every page of a type shows the
        // same number.
        Component text = Component.translatable("jei.zonis_core.bag_contents.count", page.total());
        graphics.drawString(Minecraft.getInstance().font, text, 24, 5, 0x606060, false);
        // The indicator at x 140 sits near the right edge of the 162-pixel width and appears only
        // when there are several pages.
        if (page.count() > 1) {
            String pageText = page.number() + "/" + page.count();
            graphics.drawString(Minecraft.getInstance().font, pageText, 140, 5, 0x606060, false);
        }
    }
}
