package net.fenvaria.core.bag;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.fenvaria.core.ModContent;
import net.fenvaria.core.client.BagOpenScreen;

/**
 * A loot bag that is opened from the hand.
 */
public class WeaponBagItem extends Item {

    /** Bag types, in creative menu order. */
    public static final List<String> TYPES = List.of(
            "sword", "claymore", "polearm", "dagger", "katana", "rapier",
            "heavy", "fist", "bow", "staff", "other", BagContents.RANDOM, BagContents.ARTIFACT);

    /** The amounts you can open from the screen. */
    public static final List<Integer> OPEN_AMOUNTS = List.of(1, 2, 5);

    public WeaponBagItem(Properties properties) {
        super(properties);
    }

    /** A bag stack of the given type. */
    public static ItemStack of(String type) {
        ItemStack stack = new ItemStack(ModContent.WEAPON_BAG.get());
        stack.set(ModContent.BAG_TYPE.get(), type);
        return stack;
    }

    private static String type(ItemStack stack) {
        // A bag without a type component acts as a "random" bag.
        return stack.getOrDefault(ModContent.BAG_TYPE.get(), BagContents.RANDOM);
    }

    private static boolean isBag(ItemStack stack, String type) {
        return stack.is(ModContent.WEAPON_BAG.get()) && type(stack).equals(type);
    }

    /** How many bags of this type the player carries. */
    public static int count(Player player, String type) {
        var inventory = player.getInventory();
        int count = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (isBag(stack, type)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    /**
     * Burns bags and tips out the rewards, server side. Every number goes
     * through amount checks here again, because the client sends this out of
     * its own UI.
     */
    public static void open(ServerPlayer player, String type, int amount) {
        // Unknown types, odd amounts and empty pools are turned away before anything is taken.
        if (!OPEN_AMOUNTS.contains(amount) || !TYPES.contains(type) || !BagContents.isFilled(type)) {
            return;
        }
        if (!player.isAlive() || player.isSpectator()) {
            return; // Do not trust the client blindly.
        }
        boolean creative = player.getAbilities().instabuild;
        // In creative, bags are not used up: one carried bag is enough.
        int cost = creative ? 1 : amount;
        if (count(player, type) < cost) {
            return;
        }
        if (!creative) {
            var inventory = player.getInventory();
            int left = amount;
            // Takes bags slot by slot in inventory order. The count check above ensures exactly
            // `amount` bags are removed.
            for (int i = 0; i < inventory.getContainerSize() && left > 0; i++) {
                ItemStack stack = inventory.getItem(i);
                if (isBag(stack, type)) {
                    int taken = Math.min(left, stack.getCount());
                    stack.shrink(taken);
                    left -= taken;
                }
            }
        }
        List<Item> rewards = new ArrayList<>();
        // Each bag rolls rollCount times. Rolls that come back null, from an empty pool, give
        // nothing.
        for (int i = 0; i < amount; i++) {
            // A bag yields what its pool's "rolls" setting says; plain pools yield one.
            int items = BagContents.rollCount(type, player.getRandom());
            for (int j = 0; j < items; j++) {
                Item reward = BagContents.roll(type, player.getRandom());
                if (reward != null) {
                    rewards.add(reward);
                }
            }
        }
        for (Item reward : rewards) {
            ItemStack loot = new ItemStack(reward);
            // Whatever does not fit in the inventory is dropped at the player.
            if (!player.getInventory().add(loot)) {
                player.drop(loot, false);
            }
        }
        // Shows the rewards on the player's own screen.
        PacketDistributor.sendToPlayer(player, new BagOpenPayload(type, rewards));
    }

    @Override
    public Component getName(ItemStack stack) {
        // Artifact bags have a name of their own.
        if (BagContents.ARTIFACT.equals(type(stack))) {
            return Component.translatable("item.zonis_core.artifact_bag");
        }
        return Component.translatable("item.zonis_core.weapon_bag.typed",
                Component.translatable("bag_type.zonis_core." + type(stack)));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.zonis_core.weapon_bag.hint")
                .withStyle(ChatFormatting.RED));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack bag = player.getItemInHand(hand);
        // This uses the synced pools on the client, so both sides refuse bags of empty types.
        if (!BagContents.isFilled(type(bag))) {
            // The message is sent only from the server side, so it shows once.
            if (!level.isClientSide) {
                player.displayClientMessage(Component.translatable("item.zonis_core.weapon_bag.empty"), true);
            }
            return InteractionResultHolder.fail(bag);
        }
        // On the client only: open the bag screen, which asks the server to
        // open the bags.
        if (level.isClientSide) {
            // Nothing is used up here. Bags are only taken when the server handles the request
            // sent from the screen.
            BagOpenScreen.choose(type(bag));
        }
        return InteractionResultHolder.sidedSuccess(bag, level.isClientSide);
    }
}
