/*
 * Holds 27 input slots that are active only on the scrap tab, three scrap trays and the player's
 * inventory. Every click arrives through clickMenuButton: tab ids switch the tab, the scrap-all
 * button turns one item from each recyclable input into scrap on the server, and ids from 10 up
 * reforge the bag at that position in bagTypes for eight scrap. The tab field is shared state: it
 * decides which input slots are active, which buttons act and where shift-clicks send recyclable
 * items. On close, the inputs and trays go back to the player.
 */
package net.fenvaria.core.recycle;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.fenvaria.core.ModContent;
import net.fenvaria.core.ZoniConfig;
import net.fenvaria.core.bag.BagContents;
import net.fenvaria.core.bag.WeaponBagItem;
import net.fenvaria.core.gear.GearTier;

/**
 * Scrap tab: recyclable gear gives scrap, ascended gear gives ascended scrap, artifacts give
 * artifact scrap. Reforge tab: pays scrap (or artifact scrap for artifact bags) for a weapon bag.
 */
public class RecyclingStationMenu extends AbstractContainerMenu {
    /**
     * Tab ids double as tab values, so clickMenuButton can store the id directly; bag buttons
     * start at 10, so id 12 means the third entry of bagTypes().
     */
    public static final int TAB_SCRAP = 0;
    public static final int TAB_REFORGE = 1;
    public static final int BUTTON_SCRAP_ALL = 2;
    public static final int BUTTON_FIRST_BAG = 10;
    public static final int SCRAP_PER_BAG = 8;

    /**
     * Menu indices follow the order slots are added: inputs 0 to 26, trays 27 to 29, main
     * inventory 30 to 56, hotbar 57 to 65; PLAYER_END is an exclusive bound, as moveItemStackTo
     * expects.
     */
    private static final int INPUTS = 27;
    private static final int SCRAP_SLOT = 27;
    private static final int ASCENDED_SLOT = 28;
    private static final int ARTIFACT_SLOT = 29;
    private static final int PLAYER_START = 30;
    private static final int HOTBAR_START = 57;
    private static final int PLAYER_END = 66;

    private final ContainerLevelAccess access;
    private final SimpleContainer inputs = new SimpleContainer(INPUTS);
    private final SimpleContainer scraps = new SimpleContainer(3); // 0 scrap, 1 ascended, 2 artifact
    /**
     * Only clickMenuButton changes this; slot activity, button checks and quick-move routing read
     * it.
     */
    private int tab = TAB_SCRAP;

    public RecyclingStationMenu(int id, Inventory inventory) {
        // With ContainerLevelAccess.NULL, execute runs nothing, so play makes no sound and removed
        // returns no items.
        this(id, inventory, ContainerLevelAccess.NULL);
    }

    public RecyclingStationMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(ModContent.RECYCLING_MENU.get(), id);
        this.access = access;

        for (int i = 0; i < INPUTS; i++) {
            // The grid runs nine per row: for i = 10, x = 8 + 1 * 18 = 26 and y = 36 + 1 * 18 =
            // 54.
            addSlot(new Slot(inputs, i, 8 + (i % 9) * 18, 36 + (i / 9) * 18) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return isRecyclable(stack);
                }

                @Override
                public boolean isActive() {
                    // On the reforge tab the inputs keep their items but can't be clicked.
                    return tab == TAB_SCRAP;
                }
            });
        }

        addSlot(new Slot(scraps, 0, 134, 96) { // scrap: output of scrapping and reforge cost
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(ModContent.SCRAP.get());
            }
        });
        addSlot(new Slot(scraps, 1, 152, 96) { // ascended scrap tray — output only
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        addSlot(new Slot(scraps, 2, 116, 96) { // artifact scrap: output of scrapping and reforge cost
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(ModContent.ARTIFACT_SCRAP.get());
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 are the main rows; the hotbar (0 to 8) is added after
                // them so the menu indices match HOTBAR_START.
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 126 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 184));
        }
    }

    public int tab() {
        return tab;
    }

    /** Bag types with contents, honouring the follows-weights config. */
    public static List<String> bagTypes() {
        // With the option on, a filled type whose weight is 0 or less is left out. Because bag
        // buttons are resolved by position in this list, a change to the config or to the filled
        // types shifts which bag an id names.
        boolean followWeights = ZoniConfig.RECYCLING_FOLLOWS_WEIGHTS.get();
        return WeaponBagItem.TYPES.stream()
                .filter(BagContents::isFilled)
                .filter(type -> !followWeights || ZoniConfig.bagWeight(type) > 0)
                .toList();
    }

    private static boolean isRecyclable(ItemStack stack) {
        return stack.is(GearTier.RECYCLABLE) || stack.is(GearTier.RECYCLABLE_ARTIFACTS);
    }

    /** The scrap that pays for a bag type: artifact scrap for artifact bags, gear scrap otherwise. */
    public static Item costItem(String bagType) {
        return BagContents.ARTIFACT.equals(bagType) ? ModContent.ARTIFACT_SCRAP.get() : ModContent.SCRAP.get();
    }

    public boolean canReforge(String bagType) {
        // Tray 2 pays for artifact bags and tray 0 for the rest, matching costItem; 8 or more of
        // the right item passes, 7 fails.
        ItemStack stack = scraps.getItem(BagContents.ARTIFACT.equals(bagType) ? 2 : 0);
        return stack.is(costItem(bagType)) && stack.getCount() >= SCRAP_PER_BAG;
    }

    public boolean hasInputs() {
        return !inputs.isEmpty();
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Tab ids are checked first; all three fixed ids are below 10, so they never reach the bag
        // lookup.
        if (id == TAB_SCRAP || id == TAB_REFORGE) {
            tab = id;
            return true;
        }
        if (id == BUTTON_SCRAP_ALL) {
            if (tab != TAB_SCRAP || !hasInputs()) {
                return false;
            }
            // Both sides pass the same checks and return true, but only the server changes the
            // containers.
            if (!player.level().isClientSide) {
                scrapAll();
            }
            return true;
        }

        List<String> bags = bagTypes();
        int index = id - BUTTON_FIRST_BAG;
        // A stale id, the wrong tab or too little scrap returns false before anything is charged.
        if (tab != TAB_REFORGE || index < 0 || index >= bags.size() || !canReforge(bags.get(index))) {
            return false;
        }
        if (!player.level().isClientSide) {
            // The cost is taken before the bag is made; if the inventory is full the bag drops at
            // the player instead of being lost.
            scraps.removeItem(BagContents.ARTIFACT.equals(bags.get(index)) ? 2 : 0, SCRAP_PER_BAG);
            ItemStack bag = WeaponBagItem.of(bags.get(index));
            if (!player.getInventory().add(bag)) {
                player.drop(bag, false);
            }
            play(SoundEvents.SMITHING_TABLE_USE);
        }
        return true;
    }

    /** Turns one item of every recyclable input into its scrap, while its tray has room. */
    private void scrapAll() {
        boolean scrapped = false;
        // Each pass takes at most one item per slot, so a stack of 5 needs five presses.
        for (int i = 0; i < INPUTS; i++) {
            ItemStack item = inputs.getItem(i);
            if (item.isEmpty() || !isRecyclable(item)) {
                continue;
            }
            int slot;
            Item result;
            // The artifact tag wins over the ascended mark, and an ascended mark wins over plain
            // scrap.
            if (item.is(GearTier.RECYCLABLE_ARTIFACTS)) {
                slot = 2;
                result = ModContent.ARTIFACT_SCRAP.get();
            } else if (GearTier.has(item, GearTier.ASCENDED)) {
                slot = 1;
                result = ModContent.ASCENDED_SCRAP.get();
            } else {
                slot = 0;
                result = ModContent.SCRAP.get();
            }
            ItemStack scrap = scraps.getItem(slot);
            // An empty tray starts at one; a full tray or one holding another item skips this
            // input and leaves it in place.
            if (scrap.isEmpty()) {
                scraps.setItem(slot, new ItemStack(result));
            } else if (scrap.is(result) && scrap.getCount() < scrap.getMaxStackSize()) {
                scrap.grow(1);
                // grow changes the stack in place, so the container has to be told it changed.
                scraps.setChanged();
            } else {
                continue;
            }
            inputs.removeItem(i, 1);
            scrapped = true;
        }
        // One sound per pass, however many items were scrapped.
        if (scrapped) {
            play(SoundEvents.GRINDSTONE_USE);
        }
    }

    private void play(SoundEvent sound) {
        // Passing null as the player sends the sound to everyone nearby, the clicker included.
        access.execute((level, pos) -> level.playSound(null, pos, sound, SoundSource.BLOCKS, 1f, 1f));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = slots.get(slotIndex);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();

        boolean moved;
        // Items leaving the inputs or trays fill the player's inventory from its end, so the
        // hotbar is tried first.
        if (slotIndex < PLAYER_START) {
            moved = moveItemStackTo(stack, PLAYER_START, PLAYER_END, true);
        } else if (stack.is(ModContent.SCRAP.get())) {
            moved = moveItemStackTo(stack, SCRAP_SLOT, SCRAP_SLOT + 1, false);
        } else if (stack.is(ModContent.ARTIFACT_SCRAP.get())) {
            moved = moveItemStackTo(stack, ARTIFACT_SLOT, ARTIFACT_SLOT + 1, false);
        } else if (tab == TAB_SCRAP && isRecyclable(stack)) {
            moved = moveItemStackTo(stack, 0, INPUTS, false);
        } else if (slotIndex < HOTBAR_START) {
            moved = moveItemStackTo(stack, HOTBAR_START, PLAYER_END, false);
        } else {
            moved = moveItemStackTo(stack, PLAYER_START, HOTBAR_START, false);
        }
        if (!moved) {
            // Returning EMPTY tells the caller nothing more can move, which ends a repeated
            // shift-click.
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // The copy taken before the move tells the caller that something moved.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return AbstractContainerMenu.stillValid(access, player, ModContent.RECYCLING_STATION.get());
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Inputs and scrap go back to the player.
        access.execute((level, pos) -> {
            // clearContainer gives the items to the player, dropping what does not fit.
            clearContainer(player, inputs);
            clearContainer(player, scraps);
        });
    }
}
