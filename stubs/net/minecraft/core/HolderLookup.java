// Stand-in for Minecraft's HolderLookup (Minecraft cannot be had here): only its Provider is passed around.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
