// Stand-in for Minecraft's SoundType (Minecraft cannot be had here).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType METAL = new SoundType();
}
