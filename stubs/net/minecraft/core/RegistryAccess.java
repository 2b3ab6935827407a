// Stand-in for Minecraft's RegistryAccess (Minecraft cannot be had here): the built-in registries are static here.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
