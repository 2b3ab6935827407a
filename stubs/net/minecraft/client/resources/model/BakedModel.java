// Stand-in for Minecraft's BakedModel (Minecraft cannot be had here): a loaded model, known by its id.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ResourceLocation id) {
}
