// Stand-in for JEI's IRecipeSlotsView (JEI cannot be had here): the laid-out slots handed to draw.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView { }
