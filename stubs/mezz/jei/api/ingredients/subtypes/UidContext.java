// Stand-in for JEI's UidContext.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient
}
