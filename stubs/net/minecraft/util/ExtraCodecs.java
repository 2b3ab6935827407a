// Stand-in for Minecraft's ExtraCodecs.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public final class ExtraCodecs {
    public static Codec<Integer> intRange(int min, int max) {
        return json -> {
            int value = Codec.INT.decode(json);
            // Throws here; Minecraft's codec returns an error result instead.
            if (value < min || value > max) {
                throw new IllegalArgumentException("Value must be within range [" + min + ";" + max + "]: " + value);
            }
            return value;
        };
    }

    private ExtraCodecs() {
    }
}
