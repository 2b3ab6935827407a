// Stand-in for Minecraft's RecipeType (Minecraft cannot be had here).
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
