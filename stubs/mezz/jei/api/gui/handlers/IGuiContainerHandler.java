// Stand-in for JEI's IGuiContainerHandler.
package mezz.jei.api.gui.handlers;

import java.util.Collection;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public interface IGuiContainerHandler<T extends AbstractContainerScreen<?>> {
    /**
     * Abstract here, while JEI's default returns an empty list.
     */
    Collection<IGuiClickableArea> getGuiClickableAreas(T screen, double mouseX, double mouseY);
}
