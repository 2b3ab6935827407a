// Stand-in for JEI's IGuiClickableArea.
package mezz.jei.api.gui.handlers;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;

public interface IGuiClickableArea {
    int x();
    int y();
    int width();
    int height();
    List<RecipeType<?>> recipeTypes();

    static IGuiClickableArea createBasic(int x, int y, int width, int height, RecipeType<?>... recipeTypes) {
        return new Basic(x, y, width, height, List.of(recipeTypes));
    }

    /**
     * Stores bounds and types only; JEI's clickable area also handles clicks.
     */
    record Basic(int x, int y, int width, int height, List<RecipeType<?>> recipeTypes) implements IGuiClickableArea { }
}
