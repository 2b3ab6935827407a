/*
 * Shows ascension table recipes in the recipe viewer as three 18-pixel slots in a 116 by 26 area:
 * the base item, the addition and the result. setRecipe copies each stack of the recipe's base
 * ingredient, and for recipes with a result that are not forms it adds the recipe's mark to the
 * copy. It then maps every prepared input through recipe.apply, so the output list lines up index
 * by index with the input list. draw paints the slot frames behind those positions, a "+" only
 * when there is an addition, and an arrow before the result.
 */
package net.fenvaria.core.compat.jei;

import java.util.Arrays;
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
import net.fenvaria.core.ModContent;
import net.fenvaria.core.gear.GearTier;
import net.fenvaria.core.table.AscensionRecipe;

/** Recipe display for the ascension table. */
public class AscensionCategory implements IRecipeCategory<AscensionRecipe> {

    /**
     * Shared key for this category; ZonisCoreJei uses it to register the recipes, the click area
     * on the ascension screen and the table catalyst.
     */
    public static final RecipeType<AscensionRecipe> TYPE =
        RecipeType.create("zonis_core", "ascension", AscensionRecipe.class);

    private final IDrawable icon;
    private final IDrawable slot;

    /**
     * Both drawables are made once and reused; the one slot drawable is painted behind all three
     * slots.
     */
    public AscensionCategory(IGuiHelper helper) {
        this.icon = helper.createDrawableItemStack(new ItemStack(ModContent.ASCENSION_TABLE_ITEM.get()));
        this.slot = helper.getSlotDrawable();
    }

    @Override
    public RecipeType<AscensionRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("container.zonis_core.ascension_table");
    }

    @Override
    public int getWidth() {
        // The result frame is drawn at x 94 and is 18 wide, so it ends at 112, within the 116
        // width.
        return 116;
    }

    @Override
    public int getHeight() {
        // Frames are drawn from y 4 to 22, inside the 26-pixel height.
        return 26;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, AscensionRecipe recipe, IFocusGroup focuses) {
        // For tier recipes the shown inputs already carry the recipe's mark.
        List<ItemStack> inputs = Arrays.stream(recipe.base().getItems()).map(stack -> {
            // The copy keeps the mark and apply off the stacks held by the ingredient itself.
            ItemStack copy = stack.copy();
            // Only recipes with a result that are not forms get the mark on their inputs; other
            // inputs are shown plain.
            if (recipe.result().isPresent() && !recipe.isForm()) {
                GearTier.add(copy, recipe.mark());
            }
            return copy;
        }).toList();
        // One output per input, in the same order, so the focus link below pairs the same variant
        // on both sides.
        List<ItemStack> outputs = inputs.stream().map(recipe::apply).toList();

        var base = builder.addSlot(RecipeIngredientRole.INPUT, 5, 5)
            .addItemStacks(inputs);
        builder.addSlot(RecipeIngredientRole.INPUT, 40, 5)
            .addIngredients(recipe.addition());
        var result = builder.addSlot(RecipeIngredientRole.OUTPUT, 95, 5)
            .addItemStacks(outputs);

        // Input and output cycle through their variants together.
        builder.createFocusLink(base, result);
    }

    @Override
    public void draw(AscensionRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        // Each frame sits one pixel up and left of its slot, since an ingredient is drawn inside
        // the 18-pixel frame.
        for (int x : new int[] {5, 40, 95}) {
            this.slot.draw(graphics, x - 1, 4);
        }
        // Recipes with an empty addition leave the middle slot without a "+" before it.
        if (!recipe.addition().isEmpty()) {
            graphics.drawString(Minecraft.getInstance().font, "+", 26, 9, 0x808080, false);
        }
        graphics.drawString(Minecraft.getInstance().font, "->", 68, 9, 0x808080, false);
    }
}
