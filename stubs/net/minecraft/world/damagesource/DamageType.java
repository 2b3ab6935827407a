// Stand-in for Minecraft's DamageType (Minecraft cannot be had here).
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
