// Stand-in for Minecraft's Tier (Minecraft cannot be had here).
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();
}
