/*
 * Drives a two-input, one-output combining screen tied to the ascension table block. Each input
 * slot accepts only stacks that some registered ascension recipe can use in that role.
 * createResult looks up a recipe matching the current pair and puts its assembled stack in the
 * result slot. Taking the result consumes one item from each input, plays the smithing table sound
 * at the block and rebuilds the result. Recipes are read from the player's level on every check,
 * so nothing is cached between calls.
 */
package net.fenvaria.core.table;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.state.BlockState;
import net.fenvaria.core.ModContent;

public class AscensionMenu extends ItemCombinerMenu {
	private static final int BASE_SLOT = 0;
	private static final int ADDITION_SLOT = 1;

	public AscensionMenu(int id, Inventory inventory) {
		// With ContainerLevelAccess.NULL there is no block position, so the access.execute call in
		// onTake runs nothing and no sound is played.
		this(id, inventory, ContainerLevelAccess.NULL);
	}

	public AscensionMenu(int id, Inventory inventory, ContainerLevelAccess access) {
		super(ModContent.ASCENSION_MENU.get(), id, inventory, access);
	}

	@Override
	protected ItemCombinerMenuSlotDefinition createInputSlotDefinitions() {
		// Slot indices 0 and 1 are also the indices input() reads; the predicates decide which
		// stacks a player may place in each slot.
		return ItemCombinerMenuSlotDefinition.create()
				.withSlot(BASE_SLOT, 27, 47, this::isBase)
				.withSlot(ADDITION_SLOT, 76, 47, this::isAddition)
				.withResultSlot(2, 134, 47)
				.build();
	}

	/**
	 * Fetched anew on each call, so every isBase or isAddition check rescans all ascension
	 * recipes.
	 */
	private List<RecipeHolder<AscensionRecipe>> recipes() {
		return player.level().getRecipeManager().getAllRecipesFor(ModContent.ASCENSION_TYPE.get());
	}

	private boolean isBase(ItemStack stack) {
		// False when no ascension recipes are loaded, which blocks every stack from the base slot.
		return recipes().stream().anyMatch(recipe -> recipe.value().base().test(stack));
	}

	private boolean isAddition(ItemStack stack) {
		return recipes().stream().anyMatch(recipe -> recipe.value().addition().test(stack));
	}

	/**
	 * Slot order matches Input.getItem, where index 0 is the base and any other index is the
	 * addition.
	 */
	private AscensionRecipe.Input input() {
		return new AscensionRecipe.Input(inputSlots.getItem(BASE_SLOT), inputSlots.getItem(ADDITION_SLOT));
	}

	@Override
	public void createResult() {
		var input = input();
		var result = player.level().getRecipeManager()
				.getRecipeFor(ModContent.ASCENSION_TYPE.get(), input, player.level())
				.map(recipe -> recipe.value().assemble(input, player.level().registryAccess()))
				.orElse(ItemStack.EMPTY);
		// An EMPTY result clears the slot when no recipe matches the current pair.
		resultSlots.setItem(0, result);
	}

	@Override
	protected boolean mayPickup(Player player, boolean hasItem) {
		// Pickup needs only a stack in the result slot; there is no level or other cost.
		return hasItem;
	}

	@Override
	protected void onTake(Player player, ItemStack stack) {
		stack.onCraftedBy(player.level(), player, stack.getCount());
		// Exactly one item is taken from each slot, however many the result needs.
		inputSlots.removeItem(BASE_SLOT, 1);
		inputSlots.removeItem(ADDITION_SLOT, 1);
		access.execute((level, pos) -> level.playSound(null, pos, SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS, 1.0F, 1.0F));
		// Rebuilt so leftover inputs either show the next result or clear the slot.
		createResult();
	}

	@Override
	protected boolean isValidBlock(BlockState state) {
		return state.is(ModContent.ASCENSION_TABLE.get());
	}

	@Override
	public boolean canMoveIntoInputSlots(ItemStack stack) {
		return isBase(stack) || isAddition(stack);
	}

	@Override
	public int getSlotToQuickMoveTo(ItemStack stack) {
		// A stack that fits both roles goes to the base slot; any stack that fails isBase is sent
		// to the addition slot.
		return isBase(stack) ? BASE_SLOT : ADDITION_SLOT;
	}
}
