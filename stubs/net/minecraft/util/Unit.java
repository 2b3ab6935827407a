// Stand-in for Minecraft's Unit (Minecraft cannot be had here).
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
