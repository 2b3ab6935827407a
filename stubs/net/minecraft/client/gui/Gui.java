// Stand-in for Minecraft's Gui.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    public Component overlayMessageString;

    /**
     * animateColor is ignored here.
     */
    public void setOverlayMessage(Component message, boolean animateColor) {
        overlayMessageString = message;
    }
}
