/*
 * Draws the ascension table's container screen. renderBg blits the background texture onto the
 * panel at leftPos and topPos, at the full imageWidth by imageHeight. render lets the superclass
 * draw the background, slots and items, then draws the hovered slot's tooltip.
 */
package net.fenvaria.core.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.fenvaria.core.table.AscensionMenu;

/** Ascension table: base and addition on the left, the result behind the arrow. */
public class AscensionScreen extends AbstractContainerScreen<AscensionMenu> {
    private static final ResourceLocation BACKGROUND =
            ResourceLocation.fromNamespaceAndPath("zonis_core", "textures/gui/ascension_table.png");

    public AscensionScreen(AscensionMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        super.render(graphics, mouseX, mouseY, partial);
        // Runs after super.render so the tooltip lands over the slots and items, not under them.
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partial, int mouseX, int mouseY) {
        graphics.blit(BACKGROUND, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }
}
