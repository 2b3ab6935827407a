/*
 * Registers three creative debug items and acts on them when a player right-clicks an entity.
 * Repel removes the target, whip toggles a mob's AI, and ruler snaps a mob to its block centre
 * facing yaw 0. The handler matches the main-hand item and changes the world only on the server.
 * On both sides it cancels the interaction, so the target's own interaction does not run.
 */
package net.fenvaria.core;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredItem;

@EventBusSubscriber(modid = "zonis_core")
public final class DebugTools {

    public static final DeferredItem<Item> REPEL = tool("repel", "Despawns any entity when you right-click");
    public static final DeferredItem<Item> WHIP = tool("whip", "Can freeze or unfreeze any entity");
    public static final DeferredItem<Item> RULER = tool("ruler", "Makes mobs look south");

    private static DeferredItem<Item> tool(String name, String description) {
        return ModContent.ITEMS.register(name, () -> new Tool(description));
    }

    /**
     * Calling this empty method triggers this class's static initialization, which registers the
     * three tools with ModContent.ITEMS. ModContent.register calls it before ITEMS is attached to
     * the bus.
     */
    static void load() {
    }

    /**
     * Each tool is single-stack, epic and fire-resistant, with a tooltip of a fixed note followed
     * by its description.
     */
    private static final class Tool extends Item {
        private final String description;

        private Tool(String description) {
            super(new Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant());
            this.description = description;
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.literal("Creative only"));
            tooltip.add(Component.literal(description));
        }
    }

    @SubscribeEvent
    public static void interact(PlayerInteractEvent.EntityInteract event) {
        // Only main-hand interactions are handled, matching the main-hand stack read below.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Player player = event.getEntity();
        Entity target = event.getTarget();
        ItemStack stack = player.getMainHandItem();
        boolean client = event.getLevel().isClientSide();

        if (stack.is(REPEL.get())) {
            // Returning here also skips the cancellation, so players and item frames get their
            // normal interaction.
            if (target instanceof Player || target instanceof ItemFrame) {
                return;
            }

            // The client only reaches the cancellation below, which consumes the click on both
            // sides.
            if (!client) {
                say(player, target, " was repelled");
                target.discard();
            }

        } else if (stack.is(WHIP.get()) && target instanceof Mob mob) {
            if (!client) {
                // True when the mob's AI was running, so each use flips the NoAI flag.
                boolean frozen = !mob.isNoAi();
                mob.setNoAi(frozen);
                mob.playSound(SoundEvents.CHICKEN_EGG, 1f, 1f);
                say(player, mob, frozen ? " will stop moving" : " will start moving again");
            }

        } else if (stack.is(RULER.get()) && target instanceof Mob mob) {
            if (!client) {
                // Centres the mob on its block: x 12.7 becomes 12.5, and x -3.2 becomes
                // floor(-3.2) + 0.5 = -3.5.
                mob.teleportTo(Math.floor(mob.getX()) + 0.5, mob.getY(), Math.floor(mob.getZ()) + 0.5);
                mob.setYRot(0f);
                mob.setXRot(0f);
                // Head and body yaw are set along with the entity yaw, so the whole model faces
                // yaw 0 (south) at once.
                mob.yHeadRot = 0f;
                mob.yBodyRot = 0f;
                mob.playSound(SoundEvents.DRIPSTONE_BLOCK_PLACE, 1f, 1f);
                say(player, mob, " is now straight");
            }

        } else {
            // Any other held item, or a non-mob target for whip and ruler, leaves the event
            // untouched.
            return;
        }

        // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
        event.setCancellationResult(InteractionResult.sidedSuccess(client));
        event.setCanceled(true);
    }

    private static void say(Player player, Entity target, String message) {
        // Passing true shows the message in the action bar instead of chat.
        player.displayClientMessage(Component.literal(target.getDisplayName().getString() + message), true);
    }

    private DebugTools() { }
}
