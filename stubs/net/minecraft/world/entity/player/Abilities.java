// Stand-in for Minecraft's Abilities (Minecraft cannot be had here).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
