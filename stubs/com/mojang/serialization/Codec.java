// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.Optional;

import com.google.gson.*;

@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;
    Codec<Integer> INT = JsonElement::getAsInt;

    /**
     * Decodes straight from Gson and throws on bad input, whereas DataFixerUpper codecs work
     * through DynamicOps and report errors as a DataResult.
     */
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                if (!json.has(name)) {
                    throw new IllegalArgumentException("No key " + name + " in " + json);
                }
                return Codec.this.decode(json.get(name));
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public Optional<A> decode(JsonObject json) {
                return json.has(name) ? Optional.of(Codec.this.decode(json.get(name))) : Optional.empty();
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                return json.has(name) ? Codec.this.decode(json.get(name)) : defaultValue;
            }
        };
    }
}
