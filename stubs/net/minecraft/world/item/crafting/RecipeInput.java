// Stand-in for Minecraft's RecipeInput (Minecraft cannot be had here).
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
    ItemStack getItem(int slot);

    int size();
}
