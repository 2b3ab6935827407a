// Stand-in for Minecraft's Minecraft client.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public final ClientLevel level;
    public final LocalPlayer player;
    public final MultiPlayerGameMode gameMode;
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private final ModelManager modelManager = new ModelManager();

    public Minecraft(ClientLevel level, LocalPlayer player, MultiPlayerGameMode gameMode) {
        this.level = level;
        this.player = player;
        this.gameMode = gameMode;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    /**
     * A null screen stays null, whereas Minecraft opens the title screen when no level is loaded.
     */
    public void setScreen(Screen next) {
        Screen old = screen;
        screen = next;
        if (old != null && old != next) {
            old.removed();
        }
        if (next != null) {
            // Uses a fixed 427 by 240 size, where Minecraft passes the window's scaled size.
            next.init(this, 427, 240);
        }
    }
}
