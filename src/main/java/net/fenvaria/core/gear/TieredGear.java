package net.fenvaria.core.gear;

import net.minecraft.world.item.ItemStack;

/**
 * Optional per-weapon values for tier modifiers. Gear not implementing this uses the
 * default values.
 */
public interface TieredGear {
    /**
     * Flat main-hand damage while the stack is tiered but not ascended. It replaces the 1.0
     * default.
     */
    double upgradedDamage();

    double ascendedDamage();

    /** Attack-speed bonus once ascended. */
    double ascendedAttackSpeed();

    /**
     * Per-stack ascended attack-speed bonus; defaults to {@link #ascendedAttackSpeed()}.
     */
    default double ascendedAttackSpeed(ItemStack stack) {
        return ascendedAttackSpeed();
    }
}
