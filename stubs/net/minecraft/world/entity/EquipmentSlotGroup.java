// Stand-in for Minecraft's EquipmentSlotGroup (Minecraft cannot be had here).
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND
}
