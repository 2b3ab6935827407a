package net.fenvaria.core.bag;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.fenvaria.core.ZoniConfig;
import net.fenvaria.core.ZonisCore;

/**
 * Gives mobs a small chance of dropping a loot bag on death.
 *
 * <p>Drop chance and mob exclusions are configurable
 * (`config/zoni/zonis_core-common.toml`). The type is picked by weight: one
 * roll against the total, and every bag type gets its share. `random` counts
 * like a bag as well, so mobs can still drop those. Types without anything
 * inside are out of the running.
 *
 * <p>A dropped artifact bag can grow into a stack of up to three.
 */
@EventBusSubscriber(modid = ZonisCore.MOD_ID)
public final class BagDrops {

    // Chance of each additional artifact bag in the stack.
    private static final double EXTRA_ARTIFACT_BAG_CHANCE = 0.30;
    private static final int MAX_ARTIFACT_BAGS = 3;

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Only mobs count, not players or other living entities, and only on the server.
        if (!(event.getEntity() instanceof Mob mob) || !(mob.level() instanceof ServerLevel level)) {
            return;
        }
        // The cheap checks come first, before any random roll.
        if (!ZoniConfig.BAGS_DROP.get() || isExcluded(mob)) {
            return;
        }
        if (level.random.nextDouble() >= ZoniConfig.DROP_CHANCE.get()) {
            return;
        }

        // Normal bags plus "random", if there is anything in them at all.
        List<String> types = new ArrayList<>(BagContents.filledTypes());
        if (BagContents.isFilled(BagContents.RANDOM) && !types.contains(BagContents.RANDOM)) {
            types.add(BagContents.RANDOM);
        }
        // The pick below uses the same list order and the same weights as this sum. Changing one
        // without the other breaks the pick.
        int total = types.stream().mapToInt(ZoniConfig::bagWeight).sum();
        if (total <= 0) {
            return; // every bag switched off (weight 0)
        }

        // For example, with weights artifact 3 and sword 1, the total is 4: pick 0 to 2 gives
        // artifact and pick 3 gives sword.
        int pick = level.random.nextInt(total);
        String type = null;
        for (String candidate : types) {
            pick -= ZoniConfig.bagWeight(candidate);
            if (pick < 0) {
                type = candidate;
                break;
            }
        }

        // type is non-null here: total > 0 guarantees that the loop above hits some candidate.
        ItemStack bags = WeaponBagItem.of(type);
        if (BagContents.ARTIFACT.equals(type)) {
            // The stack starts at 1. Each extra bag needs another 30% roll, which gives 1, 2 or 3
            // bags with chances of 70%, 21% and 9%.
            while (bags.getCount() < MAX_ARTIFACT_BAGS
                    && level.random.nextDouble() < EXTRA_ARTIFACT_BAG_CHANCE) {
                bags.grow(1);
            }
        }
        ItemEntity drop = new ItemEntity(level, mob.getX(), mob.getY(), mob.getZ(), bags);
        // 10 ticks before the bag can be picked up.
        drop.setPickUpDelay(10);
        level.addFreshEntity(drop);
    }

    private static boolean isExcluded(Mob mob) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        List<? extends String> excluded = ZoniConfig.EXCLUDED_MOBS.get();
        // Matches the exact id, such as "minecraft:cow", or the whole namespace, such as
        // "minecraft:*".
        return excluded.contains(id.toString()) || excluded.contains(id.getNamespace() + ":*");
    }

    private BagDrops() {
    }
}
