package net.fenvaria.core.gear;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.fenvaria.core.ModContent;

/**
 * A piece of gear's tier, stored as a bit-mask component.
 * Bits accumulate: a weapon upgraded and then ascended carries both.
 */
public final class GearTier {
    /**
     * These are bits, not levels. get returns the combined mask, so 3 means upgraded and ascended,
     * and 0 means no tier.
     */
    public static final int UPGRADED = 0b01;
    public static final int ASCENDED = 0b10;

    public static final TagKey<Item> UPGRADEABLE = tag("upgradeable");
    /** Gear the station can scrap. */
    public static final TagKey<Item> RECYCLABLE = tag("recyclable");
    /** Artifacts the station can scrap. */
    public static final TagKey<Item> RECYCLABLE_ARTIFACTS = tag("recyclable_artifacts");
    /** Weapons that get the tier damage and speed modifiers. */
    public static final TagKey<Item> MELEE_WEAPONS = tag("melee_weapons");
    public static final TagKey<Item> DUCT_TAPE_REPAIRABLE = tag("duct_tape_repairable");

    public static final TagKey<Item> ASCENDABLE = tag("ascendable");

    private GearTier() {
    }

    public static int get(ItemStack stack) {
        // A stack without the component reads as 0, no tier.
        return stack.getOrDefault(ModContent.TIER.get(), 0);
    }

    public static boolean has(ItemStack stack, int bit) {
        // Passing a mask with several bits returns true if any one of them is set.
        return (get(stack) & bit) != 0;
    }

    /**
     * Adds a tier mark and sets the rarity: epic and fire resistant once ascended, rare otherwise.
     */
    public static void add(ItemStack stack, int bit) {
        stack.set(ModContent.TIER.get(), get(stack) | bit);
        // This tests the mask after the new bit is merged, so adding UPGRADED to an ascended stack
        // keeps it epic.
        if (has(stack, ASCENDED)) {
            stack.set(DataComponents.RARITY, Rarity.EPIC);
            stack.set(DataComponents.FIRE_RESISTANT, Unit.INSTANCE);
        } else {
            stack.set(DataComponents.RARITY, Rarity.RARE);
        }
    }

    public static void remove(ItemStack stack, int bit) {
        int remaining = get(stack) & ~bit;
        // Stripping the ascended mark undoes what add set for it. Only when the last bit goes are
        // the tier component and rarity removed. While bits remain, the mask is rewritten.
        if (has(stack, bit & ASCENDED)) {
            stack.remove(DataComponents.FIRE_RESISTANT);
            stack.set(DataComponents.RARITY, Rarity.RARE);
        }
        if (remaining == 0) {
            stack.remove(ModContent.TIER.get());
            stack.remove(DataComponents.RARITY);
        } else {
            stack.set(ModContent.TIER.get(), remaining);
        }
    }

    private static TagKey<Item> tag(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("zonis_core", name));
    }
}
