// Stand-in for JEI's IRecipeSlotBuilder (JEI cannot be had here).
package mezz.jei.api.gui.builder;

public interface IRecipeSlotBuilder extends IIngredientAcceptor<IRecipeSlotBuilder> { }
