// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float sin(float value) {
        // Exact here, unlike Minecraft's table-based approximation.
        return (float) Math.sin(value);
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    private Mth() {
    }
}
