// Stand-in for Minecraft's SoundEvent (Minecraft cannot be had here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation getLocation) {
}
