// Stand-in for Minecraft's ChatFormatting (Minecraft cannot be had here): the text colours in use.
package net.minecraft;

public enum ChatFormatting {
    AQUA, BLUE, LIGHT_PURPLE, RED
}
