// Stand-in for Minecraft's InteractionHand (Minecraft cannot be had here).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
