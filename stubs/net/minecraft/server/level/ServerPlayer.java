// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level, null, new Abilities());
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        // Only overlay messages reach the client here and others are dropped, whereas Minecraft's
        // ServerPlayer sends them to chat.
        if (overlay) {
            Minecraft.getInstance().gui.setOverlayMessage(message, false);
        }
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != null) {
            doCloseContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        containerMenu = menu;
        // Stands in for the open-screen packet: the client builds its menu and screen at once.
        MenuScreens.create(menu.getType(), Minecraft.getInstance(), containerCounter, provider.getDisplayName());
        AbstractContainerMenu client = Minecraft.getInstance().player.containerMenu;
        menu.setSynchronizer(new ContainerSynchronizer() {
            @Override
            public void sendSlotChange(AbstractContainerMenu changed, int slot, ItemStack stack) {
                if (client.getSlot(slot).container != changed.getSlot(slot).container) {
                    client.getSlot(slot).set(stack);
                }
            }

            @Override
            public void sendCarriedChange(AbstractContainerMenu changed, ItemStack stack) {
                client.setCarried(stack);
            }
        });
        return OptionalInt.of(containerCounter);
    }

    public void doCloseContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            containerMenu = null;
        }
    }
}
