// Stand-in for Minecraft's ProfilerFiller (Minecraft cannot be had here): nothing is profiled.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
