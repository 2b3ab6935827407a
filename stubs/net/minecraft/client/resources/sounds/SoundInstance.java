// Stand-in for Minecraft's SoundInstance (Minecraft cannot be had here).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation getLocation();
}
