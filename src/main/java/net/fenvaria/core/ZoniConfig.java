/*
 * Declares the mod's common config and keeps handles to its values. A static initializer builds
 * the spec once. The "loot_bags" section holds the drop switch, the drop chance, the excluded mob
 * list and the recycling switch. A nested "bag_weights" section holds one integer per entry of
 * WeaponBagItem.TYPES. bagWeight reads those weights by type name, so the returned numbers follow
 * whatever config has been loaded into SPEC.
 */
package net.fenvaria.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.fenvaria.core.bag.BagContents;
import net.fenvaria.core.bag.WeaponBagItem;

/**
 * Common config, stored as `config/zoni/zonis_core-common.toml`.
 */
public final class ZoniConfig {

    public static final String FILE = "zoni/zonis_core-common.toml";
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue BAGS_DROP;
    public static final ModConfigSpec.DoubleValue DROP_CHANCE;
    public static final ModConfigSpec.BooleanValue RECYCLING_FOLLOWS_WEIGHTS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_MOBS;

    /**
     * Insertion order follows WeaponBagItem.TYPES, so the weights are written to the file in
     * creative menu order.
     */
    private static final Map<String, ModConfigSpec.IntValue> BAG_WEIGHTS = new LinkedHashMap<>();

    /**
     * "random" starts at 0, so random bags stay off until enabled, "artifact" starts at 3, and
     * every other type starts at 1.
     */
    private static int defaultWeight(String type) {
        return switch (type) {
            case BagContents.RANDOM -> 0;
            case BagContents.ARTIFACT -> 3;
            default -> 1;
        };
    }

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.comment("Loot bags dropped by mobs").push("loot_bags");
        BAGS_DROP = b.comment("Whether mobs drop loot bags at all.")
                .define("enabled", true);
        DROP_CHANCE = b.comment("Chance for a mob to drop a bag when it dies. 0.03 is 3%.")
                .defineInRange("dropChance", 0.03d, 0d, 1d);
        EXCLUDED_MOBS = b.comment("Mobs that never drop bags: entity ids such as \"minecraft:cow\",",
                        "or a whole mod such as \"zonis_companions:*\".")
                .defineListAllowEmpty("excludedMobs", List.of(), () -> "minecraft:cow",
                        o -> o instanceof String);
        RECYCLING_FOLLOWS_WEIGHTS = b.comment("Whether the Recycling Station follows the bag weights below:",
                        "a bag with weight 0 can then not be reforged there either.")
                .define("recyclingFollowsWeights", true);

        b.comment("How often each bag is picked, compared with the others. 0 turns a bag off.",
                        "Bags with nothing inside are always skipped. \"random\" is a bag of any weapon.")
                .push("bag_weights");
        // Each type gets a weight from 0 to 10000; 0 removes that bag from the weighted pick.
        for (String type : WeaponBagItem.TYPES) {
            BAG_WEIGHTS.put(type, b.defineInRange(type, defaultWeight(type), 0, 10_000));
        }
        // Pops both "bag_weights" and "loot_bags", since the weights section was pushed inside the
        // loot bag section.
        b.pop(2);

        SPEC = b.build();
    }

    /** How often `type` is picked when a mob rolls a bag. Unknown types pick like a normal bag. */
    public static int bagWeight(String type) {
        // Types outside TYPES have no entry and fall back to weight 1.
        var weight = BAG_WEIGHTS.get(type);
        return weight == null ? 1 : weight.get();
    }

    private ZoniConfig() {
    }
}
