// Stand-in for JEI's IFocusGroup (JEI cannot be had here): the stand-in lays recipes out without a focus.
package mezz.jei.api.recipe;

public interface IFocusGroup { }
