// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.util.Map;

public final class Language {
    private static Language instance = new Language(Map.of());
    private final Map<String, String> table;

    private Language(Map<String, String> table) {
        this.table = table;
    }

    public static Language getInstance() {
        return instance;
    }

    /**
     * Takes a map here; Minecraft's inject takes a Language.
     */
    public static void inject(Map<String, String> table) {
        instance = new Language(Map.copyOf(table));
    }

    public boolean has(String key) {
        return table.containsKey(key);
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }
}
