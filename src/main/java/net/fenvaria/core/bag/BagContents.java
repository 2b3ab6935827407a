package net.fenvaria.core.bag;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;

import org.slf4j.Logger;

/**
 * Loads one loot pool per bag type from the `zonis_bags/*.json` files of the
 * data packs, keyed by the file path.
 *
 * <p>Pools that end up empty are treated as "no bag of this type": the bag
 * item does not show up in creative.
 */
public class BagContents extends SimpleJsonResourceReloadListener {

    /** Pool containing every other pool except the artifact one. */
    public static final String RANDOM = "random";

    /** Pool of the artifact bag. */
    public static final String ARTIFACT = "artifact";

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Weight is relative inside one pool. Entries with weight 0 or less are dropped on load.
     */
    public record Entry(Item item, int weight) {
    }

    // Replaced wholesale on each reload, so the click handler only ever reads
    // one consistent snapshot.
    private static volatile Map<String, List<Entry>> pools = Map.of();

    // Optional per-pool "rolls": { "min": 1, "max": 3 } settings. Pools
    // without one give a single item per bag.
    private static volatile Map<String, int[]> rolls = Map.of();

    public BagContents() {
        super(new Gson(), "zonis_bags");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
        Map<String, List<Entry>> loaded = new HashMap<>();
        Map<String, int[]> loadedRolls = new HashMap<>();
        // Pools and rolls are built in local maps and published only at the end, so readers never
        // see a half-loaded state.
        files.forEach((id, json) -> {
            // A bad file is logged and skipped without stopping the other files from loading.
            try {
                // Optional "rolls": { "min": 1, "max": 3 } – how many items
                // the bag spits out.
                if (json.getAsJsonObject().has("rolls")) {
                    var range = GsonHelper.getAsJsonObject(json.getAsJsonObject(), "rolls");
                    // Clamped so that 1 <= min <= max. This keeps the nextInt bound in rollCount
                    // at 1 or more.
                    int min = Math.max(1, GsonHelper.getAsInt(range, "min", 1));
                    int max = Math.max(min, GsonHelper.getAsInt(range, "max", min));
                    loadedRolls.put(id.getPath(), new int[] { min, max });
                }
                // The pool is created even when no entry resolves, which leaves an empty pool that
                // counts as "no bag".
                List<Entry> pool = loaded.computeIfAbsent(id.getPath(), k -> new ArrayList<>());
                for (JsonElement element : GsonHelper.getAsJsonArray(json.getAsJsonObject(), "entries")) {
                    JsonObject entry = element.getAsJsonObject();
                    ResourceLocation itemId = ResourceLocation.parse(GsonHelper.getAsString(entry, "item"));
                    int weight = GsonHelper.getAsInt(entry, "weight", 1);
                    BuiltInRegistries.ITEM.getOptional(itemId).ifPresentOrElse(
                            item -> {
                                if (weight > 0) {
                                    pool.add(new Entry(item, weight));
                                }
                            },
                            // Item not in the registry: logged and skipped.
                            () -> LOGGER.warn("Bag file {} lists unknown item {}", id, itemId));
                }
            } catch (RuntimeException e) {
                LOGGER.error("Could not read bag file {}", id, e);
            }
        });
        // Both maps are swapped in as whole references. A reader may briefly see new pools with
        // old rolls.
        pools = loaded;
        rolls = loadedRolls;
    }

    /** How many items a bag of `type` spits out (1 without a "rolls" setting). */
    public static int rollCount(String type, RandomSource random) {
        int[] range = rolls.get(type);
        // Uniform in [min, max]. For example, min 1 and max 3 gives 1 + nextInt(3), which is 1 to
        // 3.
        return range == null ? 1 : range[0] + random.nextInt(range[1] - range[0] + 1);
    }

    /** Bag types with at least one item, sorted by name. */
    public static List<String> filledTypes() {
        // Lists only keys loaded from files. The computed "random" pool is not added here unless a
        // file carries that name.
        return pools.entrySet().stream()
                .filter(e -> !e.getValue().isEmpty())
                .map(Map.Entry::getKey)
                .sorted()
                .toList();
    }

    /** Whether a bag of this type exists. Empty pools do not count. */
    public static boolean isFilled(String type) {
        return !entries(type).isEmpty();
    }

    /** The pool behind a bag type. The random pool is the sum of all the rest. */
    public static List<Entry> entries(String type) {
        if (RANDOM.equals(type)) {
            // The artifact pool is never part of the random one.
            return pools.entrySet().stream()
                    .filter(e -> !ARTIFACT.equals(e.getKey()))
                    .flatMap(e -> e.getValue().stream())
                    .toList();
        }
        return pools.getOrDefault(type, List.of());
    }

    /** For syncing the contents of the pools to clients. */
    static Map<String, List<Entry>> snapshot() {
        // Hands out the live map. The sync codec copies it before encoding.
        return pools;
    }

    /** Client side: take over the pools sent by the server. */
    static void receive(Map<String, List<Entry>> synced) {
        // Replaces the client pools wholesale. Rolls are not synced, so the client keeps none.
        pools = synced;
    }

    /** One random item from a bag, weighted, or null if there is nothing in it. */
    public static Item roll(String type, RandomSource random) {
        List<Entry> pool = entries(type);
        // Weighted pick. For example, weights 3 and 1 give a total of 4: pick 0 to 2 returns the
        // first entry and pick 3 returns the second.
        int total = pool.stream().mapToInt(Entry::weight).sum();
        if (total <= 0) {
            return null; // nothing to roll: the bag stays shut
        }
        int pick = random.nextInt(total);
        for (Entry entry : pool) {
            pick -= entry.weight();
            if (pick < 0) {
                return entry.item();
            }
        }
        return null; // unreachable
    }
}
