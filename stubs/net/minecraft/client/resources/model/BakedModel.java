// Stand-in for Minecraft's BakedModel.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ResourceLocation id) {
}
