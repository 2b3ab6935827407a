// Stand-in for JEI's IGuiHandlerRegistration.
package mezz.jei.api.registration;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public interface IGuiHandlerRegistration {
    void addRecipeClickArea(Class<? extends AbstractContainerScreen<?>> screenClass, int x, int y, int width,
                            int height, RecipeType<?>... recipeTypes);

    <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> screenClass,
                                                                       IGuiContainerHandler<T> handler);
}
