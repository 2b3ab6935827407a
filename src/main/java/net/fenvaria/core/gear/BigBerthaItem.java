package net.fenvaria.core.gear;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/**
 * The mod's own heavy sword. Its tier values replace the GearEvents defaults.
 */
public class BigBerthaItem extends SwordItem implements TieredGear {

    public BigBerthaItem() {
        super(Tiers.NETHERITE, new Properties().attributes(SwordItem.createAttributes(Tiers.NETHERITE, 5, -3.0F)));
    }

    @Override
    public double upgradedDamage() {
        return 2.0;
    }

    @Override
    public double ascendedDamage() {
        return 16.0;
    }

    @Override
    public double ascendedAttackSpeed() {
        return 0.2;
    }
}
