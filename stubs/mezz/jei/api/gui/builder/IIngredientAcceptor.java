// Stand-in for JEI's IIngredientAcceptor.
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    THIS addItemStack(ItemStack stack);
    THIS addItemStacks(List<ItemStack> stacks);
    THIS addIngredients(Ingredient ingredient);
}
