// Stand-in for Minecraft's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;

public class MultiPlayerGameMode {
    private final ServerPlayer server;

    public MultiPlayerGameMode(ServerPlayer server) {
        this.server = server;
    }

    private AbstractContainerMenu open(int containerId) {
        AbstractContainerMenu menu = server.containerMenu;
        return menu != null && menu.containerId == containerId && menu.stillValid(server) ? menu : null;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = open(containerId);
        if (menu != null && menu.clickMenuButton(server, buttonId)) {
            menu.broadcastChanges();
        }
    }

    /**
     * The player argument is ignored and the click runs directly on the server player's menu,
     * where Minecraft sends a packet.
     */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
        AbstractContainerMenu menu = open(containerId);
        if (menu != null) {
            menu.clicked(slotId, button, clickType, server);
            menu.broadcastChanges();
        }
    }
}
