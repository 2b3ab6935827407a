// Stand-in for JEI's UidContext (JEI cannot be had here).
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient
}
