// Stand-in for Minecraft's MappedRegistry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

/**
 * Never frozen, so registration stays open, whereas Minecraft rejects writes to a frozen registry.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byIndex = new ArrayList<>();
    private Map<TagKey<T>, List<T>> tags = Map.of();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public Holder.Reference<T> registerForHolder(ResourceLocation id, T value) {
        // An id registered again gets the new value, so that the mod can boot again in the same JVM.
        Holder.Reference<T> holder = byId.get(id);
        if (holder == null) {
            holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
            byId.put(id, holder);
            byIndex.add(holder);
        } else {
            byValue.remove(holder.value());
            holder.bindValue(value);
        }
        byValue.put(value, holder);
        return holder;
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    @Override
    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    @Override
    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(get(id));
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public Holder.Reference<T> wrapAsHolder(T value) {
        return byValue.get(value);
    }

    @Override
    public int getId(T value) {
        return byIndex.indexOf(byValue.get(value));
    }

    @Override
    public T byId(int id) {
        return id >= 0 && id < byIndex.size() ? byIndex.get(id).value() : null;
    }

    @Override
    public Stream<T> stream() {
        return byIndex.stream().map(Holder.Reference::value);
    }

    @Override
    public Codec<T> byNameCodec() {
        return json -> getOptional(ResourceLocation.parse(json.getAsString()))
                .orElseThrow(() -> new IllegalArgumentException("Unknown registry key in " + key + ": " + json));
    }

    public Map<TagKey<T>, List<T>> tags() {
        return tags;
    }

    public void bindTags(Map<TagKey<T>, List<T>> tags) {
        this.tags = tags;
        byId.values().forEach(holder -> holder.tags.clear());
        tags.forEach((tag, values) -> values.forEach(value -> byValue.get(value).tags.add(tag)));
    }
}
