// Stand-in for Minecraft's Font (Minecraft cannot be had here): fixed-width text metrics.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}
