// Stand-in for NeoForge's ModConfig (NeoForge cannot be had here): only the config type the mod registers.
package net.neoforged.fml.config;

public class ModConfig {

    public enum Type {
        COMMON
    }
}
