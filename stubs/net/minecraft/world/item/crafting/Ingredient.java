// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.*;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());
    public static final Codec<Ingredient> CODEC = json -> decode(json, true);
    public static final Codec<Ingredient> CODEC_NONEMPTY = json -> decode(json, false);
    private static final StreamCodec<RegistryFriendlyByteBuf, List<Item>> ITEMS =
            ByteBufCodecs.registry(Registries.ITEM).apply(ByteBufCodecs.list());
    /**
     * Writes and reads only the items' registry ids, while Minecraft's codec sends whole item
     * stacks, counts and components included.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buf, ingredient) -> ITEMS.encode(buf, Arrays.stream(ingredient.getItems()).map(ItemStack::getItem).toList()),
            buf -> {
                List<Item> items = ITEMS.decode(buf);
                return items.isEmpty() ? EMPTY : new Ingredient(items, List.of());
            });
    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    private static Ingredient decode(JsonElement json, boolean allowEmpty) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject value = element.getAsJsonObject();
            if (value.has("tag")) {
                tags.add(TagKey.create(Registries.ITEM, ResourceLocation.parse(value.get("tag").getAsString())));
            } else {
                items.add(BuiltInRegistries.ITEM.byNameCodec().decode(value.get("item")));
            }
        }
        if (!allowEmpty && items.isEmpty() && tags.isEmpty()) {
            // Throws at once, whereas Minecraft's codec reports this message as a failed decode
            // result.
            throw new IllegalArgumentException("Item array cannot be empty, at least one item must be defined");
        }
        return items.isEmpty() && tags.isEmpty() ? EMPTY : new Ingredient(items, tags);
    }

    public ItemStack[] getItems() {
        List<ItemStack> stacks = new ArrayList<>();
        items.forEach(item -> stacks.add(new ItemStack(item)));
        tags.forEach(tag -> BuiltInRegistries.ITEM.stream().map(ItemStack::new).filter(stack -> stack.is(tag)).forEach(stacks::add));
        return stacks.toArray(ItemStack[]::new);
    }

    public boolean isEmpty() {
        return items.isEmpty() && tags.isEmpty();
    }

    @Override
    public boolean test(ItemStack stack) {
        if (isEmpty()) {
            return stack.isEmpty();
        }
        return items.stream().anyMatch(stack::is) || tags.stream().anyMatch(stack::is);
    }

    @Override
    public String toString() {
        return Stream.concat(items.stream().map(String::valueOf), tags.stream().map(tag -> "#" + tag.location())).toList().toString();
    }
}
