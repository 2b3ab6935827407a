// Stand-in for JEI's RecipeIngredientRole (JEI cannot be had here).
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT
}
