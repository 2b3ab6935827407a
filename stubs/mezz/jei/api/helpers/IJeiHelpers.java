// Stand-in for JEI's IJeiHelpers (JEI cannot be had here).
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
