// Stand-in for Minecraft's PreparableReloadListener (Minecraft cannot be had here): what /reload runs, in one step.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
