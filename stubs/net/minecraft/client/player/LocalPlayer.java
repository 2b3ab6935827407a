// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

// Shares the server player's inventory and abilities, standing in for their sync; `server` stands in for the connection.
public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.getInventory(), server.getAbilities());
        this.server = server;
    }

    @Override
    public void closeContainer() {
        server.doCloseContainer();
        Minecraft.getInstance().setScreen(null);
        super.closeContainer();
    }
}
