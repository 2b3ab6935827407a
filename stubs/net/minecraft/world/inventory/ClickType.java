// Stand-in for Minecraft's ClickType (Minecraft cannot be had here): the slot clicks the stand-in plays.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
