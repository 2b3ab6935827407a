/*
 * Container screen for the recycling station, with a scrapping tab and a reforging tab. Each
 * widget press carries a numeric id. It is first applied to the client menu with clickMenuButton,
 * and only if accepted sent to the server as an inventory button click. refresh derives every
 * button's visibility and active state from the menu. It runs after each press and on every
 * container tick, so the screen follows changes in the slots and materials. The background texture
 * also switches with the tab.
 */
package net.fenvaria.core.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.fenvaria.core.bag.WeaponBagItem;
import net.fenvaria.core.recycle.RecyclingStationMenu;

/** Two-tab recycling station: scrapping and reforging. */
public class RecyclingStationScreen extends AbstractContainerScreen<RecyclingStationMenu> {
    private static final ResourceLocation SCRAP_BACKGROUND = texture("recycling_scrap");
    private static final ResourceLocation REFORGE_BACKGROUND = texture("recycling_reforge");

    private Button scrapTab;
    private Button reforgeTab;
    private Button scrapAll;
    private final List<Button> bags = new ArrayList<>();

    public RecyclingStationScreen(RecyclingStationMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Taller than the standard 166 px container to fit the bag grid above the inventory, whose
        // label moves down to 115.
        imageHeight = 208;
        inventoryLabelY = 115;
    }

    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("zonis_core", "textures/gui/" + name + ".png");
    }

    @Override
    protected void init() {
        super.init();
        scrapTab = button("gui.zonis_core.recycling.scrapping", 8, 18, 80, 14, RecyclingStationMenu.TAB_SCRAP);
        reforgeTab = button("gui.zonis_core.recycling.reforging", 88, 18, 80, 14, RecyclingStationMenu.TAB_REFORGE);
        // Scrap All only shows on the scrapping tab and is enabled only while the menu reports
        // inputs.
        scrapAll = button("gui.zonis_core.recycling.scrap_all", 8, 95, 80, 18, RecyclingStationMenu.BUTTON_SCRAP_ALL);

        bags.clear();
        // Bag buttons form a grid three wide, 54 px apart, with rows 14 px apart from y 36; the
        // fifth type (i = 4) sits at x 62, y 50.
        List<String> types = RecyclingStationMenu.bagTypes();
        for (int i = 0; i < types.size(); i++) {
            Button button = button("gui.zonis_core.recycling.bag." + types.get(i),
                    8 + (i % 3) * 54, 36 + (i / 3) * 14, 52, 13,
                    RecyclingStationMenu.BUTTON_FIRST_BAG + i);
            String type = types.get(i);
            // The tooltip shows the bag's name, then a cost line built from SCRAP_PER_BAG and the
            // cost item's name for that type.
            button.setTooltip(Tooltip.create(Component.empty()
                    .append(WeaponBagItem.of(type).getHoverName()).append("\n")
                    .append(Component.translatable("gui.zonis_core.recycling.cost",
                            RecyclingStationMenu.SCRAP_PER_BAG,
                            RecyclingStationMenu.costItem(type).getDescription()))));
            bags.add(button);
        }
        refresh();
    }

    /**
     * Positions are relative to leftPos and topPos, so this must be called after super.init has
     * set them.
     */
    private Button button(String key, int x, int y, int width, int height, int id) {
        return addRenderableWidget(Button.builder(Component.translatable(key),
                        pressed -> press(id))
                .bounds(leftPos + x, topPos + y, width, height).build());
    }

    private void press(int id) {
        // Running the handler on the client menu first lets a tab switch show at once, and ids it
        // rejects are never sent.
        if (menu.clickMenuButton(minecraft.player, id)) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
            refresh();
        }
    }

    private void refresh() {
        boolean scrapping = menu.tab() == RecyclingStationMenu.TAB_SCRAP;
        scrapTab.active = !scrapping;
        reforgeTab.active = scrapping;
        scrapAll.visible = scrapping;
        scrapAll.active = menu.hasInputs();
        List<String> types = RecyclingStationMenu.bagTypes();
        // Bounded by both lists in case the type list and the built buttons differ in length.
        for (int i = 0; i < bags.size() && i < types.size(); i++) {
            bags.get(i).visible = !scrapping;
            bags.get(i).active = menu.canReforge(types.get(i));
        }
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        refresh();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        super.render(graphics, mouseX, mouseY, partial);
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partial, int mouseX, int mouseY) {
        ResourceLocation background = menu.tab() == RecyclingStationMenu.TAB_SCRAP
                ? SCRAP_BACKGROUND : REFORGE_BACKGROUND;
        // Draws the imageWidth × imageHeight region from the texture's top-left corner.
        graphics.blit(background, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }
}
