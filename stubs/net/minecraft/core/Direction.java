// Stand-in for Minecraft's Direction (Minecraft cannot be had here).
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
