/*
 * Defines a two-ingredient recipe that either adds a tier mark to a gear stack or turns it into
 * another item, removing that mark. "form" recipes only turn the stack into another item. mark()
 * maps the adds string to a GearTier value, matches checks whether the base already carries that
 * mark, and assemble hands the base to apply, which works on a single-count copy. The serializer
 * reads base and adds as required JSON fields, with addition and result optional, and sends the
 * same four fields over the network in constructor order.
 */
package net.fenvaria.core.table;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.fenvaria.core.ModContent;
import net.fenvaria.core.gear.GearTier;

public record AscensionRecipe(
		Ingredient base,
		Ingredient addition,
		String adds,
		Optional<Item> result
) implements Recipe<AscensionRecipe.Input> {
	/**
	 * getItem answers 0 with the base and every other index with the addition.
	 */
	public record Input(ItemStack base, ItemStack addition) implements RecipeInput {
		@Override
		public ItemStack getItem(int slot) {
			return slot == 0 ? base : addition;
		}

		@Override
		public int size() {
			return 2;
		}
	}

	public int mark() {
		if (isForm()) return 0;
		// Any adds string that is neither "form" nor "ascended", including an unknown one, yields
		// GearTier.UPGRADED.
		return "ascended".equals(adds) ? GearTier.ASCENDED : GearTier.UPGRADED;
	}

	public boolean isForm() {
		return "form".equals(adds);
	}

	@Override
	public boolean matches(Input input, Level level) {
		// Without a result the mark is added, so the base must lack it; with a result it must already carry it
		boolean ready = isForm() ? result.isPresent() : GearTier.has(input.base(), mark()) == result.isPresent();
		return base.test(input.base()) && ready && addition.test(input.addition());
	}

	@Override
	public ItemStack assemble(Input input, HolderLookup.Provider registries) {
		return apply(input.base());
	}

	public ItemStack apply(ItemStack gear) {
		if (result.isEmpty()) {
			// The copy has count 1, so a stacked base still gives a single marked item.
			var marked = gear.copyWithCount(1);
			GearTier.add(marked, mark());
			return marked;
		}

		// Turns the stack into the result item at count 1 while carrying over its data. Non-form
		// recipes then strip the mark they check for, so an upgraded item comes out unmarked.
		var next = gear.transmuteCopy(result.get(), 1);
		if (!isForm()) GearTier.remove(next, mark());
		return next;
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		// Slot layout is fixed by the menu, so no grid size is rejected.
		return true;
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries) {
		// The output depends on the input stack, so no fixed result can be given here.
		return ItemStack.EMPTY;
	}

	@Override
	public boolean isSpecial() {
		// Special recipes are left out of the recipe book.
		return true;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return ModContent.ASCENSION_SERIALIZER.get();
	}

	@Override
	public RecipeType<?> getType() {
		return ModContent.ASCENSION_TYPE.get();
	}

	public static class Serializer implements RecipeSerializer<AscensionRecipe> {
		/**
		 * The base must be a non-empty ingredient. A missing addition becomes Ingredient.EMPTY,
		 * and a missing result leaves the recipe in add-the-mark mode.
		 */
		private static final MapCodec<AscensionRecipe> CODEC = RecordCodecBuilder.mapCodec(
				instance -> instance.group(
						Ingredient.CODEC_NONEMPTY.fieldOf("base").forGetter(AscensionRecipe::base),
						Ingredient.CODEC.optionalFieldOf("addition", Ingredient.EMPTY).forGetter(AscensionRecipe::addition),
						Codec.STRING.fieldOf("adds").forGetter(AscensionRecipe::adds),
						BuiltInRegistries.ITEM.byNameCodec().optionalFieldOf("result").forGetter(AscensionRecipe::result)
				).apply(instance, AscensionRecipe::new)
		);
		/**
		 * Field order must match the record constructor, since composite decodes positionally.
		 */
		private static final StreamCodec<RegistryFriendlyByteBuf, AscensionRecipe> STREAM_CODEC = StreamCodec.composite(
				Ingredient.CONTENTS_STREAM_CODEC, AscensionRecipe::base,
				Ingredient.CONTENTS_STREAM_CODEC, AscensionRecipe::addition,
				ByteBufCodecs.STRING_UTF8, AscensionRecipe::adds,
				ByteBufCodecs.optional(ByteBufCodecs.registry(Registries.ITEM)), AscensionRecipe::result,
				AscensionRecipe::new
		);

		@Override
		public MapCodec<AscensionRecipe> codec() {
			return CODEC;
		}

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, AscensionRecipe> streamCodec() {
			return STREAM_CODEC;
		}
	}
}
