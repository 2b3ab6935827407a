/*
 * Runs the client side of bag opening. The choice view shows the bag, how many are held and one
 * button per entry in OPEN_AMOUNTS. A press sends a BagRequestPayload and locks the buttons until
 * receive gets a matching reply. spin then builds one reel per reward: a strip of filler items
 * rolled from BagContents with the reward at index WINNER. Each reel scrolls with an ease-out and
 * a staggered stop time. A tick plays each time a reel's pointed cell changes, and a level-up
 * sound plays once when all reels stop or Skip is pressed. Button states come from the reels,
 * finished and waiting, and are refreshed every tick. HideReward hides the hotbar, the selected
 * item name and the hand while the screen is open.
 */
package net.fenvaria.core.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.PacketDistributor;
import net.fenvaria.core.bag.BagContents;
import net.fenvaria.core.bag.BagOpenPayload;
import net.fenvaria.core.bag.BagRequestPayload;
import net.fenvaria.core.bag.WeaponBagItem;

/**
 * The bag open flow: a full-screen backdrop takes over; choosing an amount sends the
 * request, and when the rolled rewards come back one horizontally scrolling reel per
 * reward spins to land on it.
 */
public class BagOpenScreen extends Screen {
    /**
     * Pixel spacing between reel items, and the unit that scroll distances are measured in.
     */
    private static final int CELL = 38;
    /**
     * Preferred reel row height; renderReels shrinks it when the screen is too short.
     */
    private static final int ROW = 44;
    /**
     * Caps reel width at nine cells (342 px).
     */
    private static final int VISIBLE_CELLS = 9;
    /**
     * Reels past the fifth wrap into further columns.
     */
    private static final int ROWS_PER_COLUMN = 5;
    /**
     * Index of the reward cell; the 45 filler cells before it give the reel distance to travel.
     */
    private static final int WINNER = 45;
    /**
     * Filler after the winner keeps the strip right of the pointer filled, so each strip holds
     * WINNER + TAIL + 1 = 52 items.
     */
    private static final int TAIL = 6;
    private static final long SPIN_MILLIS = 5000;
    /**
     * Reel i runs 5000 + 250·i ms, so the reels stop one after another.
     */
    private static final long STAGGER_MILLIS = 250;
    private static final int GOLD = 0xFFFFC83D;

    /**
     * One strip of items. landing is a pixel offset from the exact centre of the winning cell.
     * lastCell remembers which cell was under the pointer, so a change can trigger the tick sound.
     */
    private static final class Reel {
        private final List<ItemStack> items = new ArrayList<>();
        private final float landing;
        private final long duration;
        private int lastCell;

        private Reel(float landing, long duration) {
            this.landing = landing;
            this.duration = duration;
        }

        private ItemStack winner() {
            return items.get(WINNER);
        }

        /**
         * Quartic ease-out, 1 − (1 − p)^4, applied to the full distance of 45 × 38 = 1710 px plus
         * landing. At half the duration the factor is 1 − 0.0625, so 93.75% of the way is already
         * covered; at the end the winner sits under the pointer, shifted by landing.
         */
        private float scroll(long elapsed) {
            float progress = Math.min(1F, (float) elapsed / duration);
            float leftOver = 1F - progress;
            return (WINNER * CELL + landing) * (1F - leftOver * leftOver * leftOver * leftOver);
        }
    }

    private final String bagType;
    private final List<Reel> reels = new ArrayList<>();
    private final List<Button> openButtons = new ArrayList<>();
    private Button skip, back, close;
    private long start;
    private boolean finished, waiting;

    /**
     * The title is the hover name of a stack for this bag type.
     */
    private BagOpenScreen(String bagType) {
        super(WeaponBagItem.of(bagType).getHoverName());
        this.bagType = bagType;
    }

    public static void choose(String bagType) {
        Minecraft.getInstance().setScreen(new BagOpenScreen(bagType));
    }

    /** Starts the reels when the rolled rewards for this bag arrive. */
    public static void receive(BagOpenPayload payload) {
        // Replies are dropped if the screen was closed, shows a different bag type, or holds no
        // rewards.
        if (Minecraft.getInstance().screen instanceof BagOpenScreen screen
                && screen.bagType.equals(payload.bagType())
                && !payload.rewards().isEmpty()) {
            screen.spin(payload.rewards());
        }
    }

    private void spin(List<Item> rewards) {
        RandomSource random = RandomSource.create();
        reels.clear();
        for (int i = 0; i < rewards.size(); i++) {
            // Landing offset lies within ±0.35 of a cell (about ±13 px), so the pointer stops
            // somewhere inside the winning cell rather than on its centre. The duration grows with
            // the reward's index.
            Reel reel = new Reel((random.nextFloat() - 0.5F) * CELL * 0.7F, SPIN_MILLIS + i * STAGGER_MILLIS);
            for (int cell = 0; cell <= WINNER + TAIL; cell++) {
                Item item = cell == WINNER ? rewards.get(i) : BagContents.roll(bagType, random);
                // When roll yields null, the cell repeats this reel's reward.
                reel.items.add(new ItemStack(item != null ? item : rewards.get(i)));
            }
            reels.add(reel);
        }
        // Start time for every reel; renderReels measures elapsed time from here.
        start = Util.getMillis();
        finished = false;
        waiting = false;
        // Reels are now non-empty, so this switches the buttons to the spinning layout and unlocks
        // them, since waiting was cleared.
        updateButtons();
    }

    @Override
    protected void init() {
        // init runs again on resize, so the old button references are dropped before rebuilding.
        openButtons.clear();
        int centre = width / 2;
        List<Integer> amounts = WeaponBagItem.OPEN_AMOUNTS;
        for (int i = 0; i < amounts.size(); i++) {
            int amount = amounts.get(i);
            // Buttons are 80 wide and step by 82 from centre − 122; with three amounts the row
            // spans centre − 122 to centre + 122.
            openButtons.add(addRenderableWidget(Button
                    .builder(Component.translatable("gui.zonis_core.bag_open.open", amount),
                            pressed -> request(amount))
                    .bounds(centre - 122 + i * 82, height / 2 + 24, 80, 20)
                    .build()));
        }
        skip = addRenderableWidget(Button.builder(Component.translatable("gui.zonis_core.bag_open.skip"), pressed -> finish())
                .bounds(centre - 40, height - 26, 80, 20).build());
        // Back and Close share the bottom row either side of centre and show only after finishing,
        // while Skip shows only before, so the three never appear together.
        back = addRenderableWidget(Button.builder(Component.translatable("gui.zonis_core.bag_open.again"), pressed -> {
            // Emptying the reels returns to the choice view.
            reels.clear();
            updateButtons();
        }).bounds(centre - 82, height - 26, 80, 20).build());
        close = addRenderableWidget(Button
                .builder(Component.translatable("gui.zonis_core.bag_open.close"), pressed -> onClose())
                .bounds(centre + 2, height - 26, 80, 20).build());
        updateButtons();
    }

    private void request(int amount) {
        // Locks the open buttons until spin clears the flag, so repeated clicks send no more
        // requests.
        waiting = true;
        updateButtons();
        PacketDistributor.sendToServer(new BagRequestPayload(bagType, amount));
    }

    private int bagsHeld() {
        return WeaponBagItem.count(minecraft.player, bagType);
    }

    private void updateButtons() {
        // The choice view is the state with no reels.
        boolean choosing = reels.isEmpty();
        int held = bagsHeld();
        boolean free = minecraft.player.getAbilities().instabuild;
        for (int i = 0; i < openButtons.size(); i++) {
            Button button = openButtons.get(i);
            button.visible = choosing;
            // In creative (instabuild) one bag is enough for any amount. Otherwise the holdings
            // must cover it: with 3 bags held, an amount of 5 stays disabled.
            button.active = !waiting && held >= (free ? 1 : WeaponBagItem.OPEN_AMOUNTS.get(i));
        }
        skip.visible = !choosing && !finished;
        back.visible = !choosing && finished;
        // Open Again is greyed out once no bags of this type remain.
        back.active = held > 0;
        close.visible = !choosing && finished;
    }

    @Override
    public void tick() {
        // Re-evaluated every tick, since the held bag count changes as the inventory updates.
        updateButtons();
    }

    private void finish() {
        // The guard makes the level-up sound play once, whether the end came from Skip or from the
        // last reel stopping.
        if (!finished) {
            finished = true;
            play(SimpleSoundInstance.forUI(SoundEvents.PLAYER_LEVELUP, 1F));
            updateButtons();
        }
    }

    private void play(SimpleSoundInstance sound) {
        minecraft.getSoundManager().play(sound);
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        // Translucent dark fill over the whole screen in place of the default background.
        graphics.fill(0, 0, width, height, 0x90101016);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        // The background and widgets are drawn first; text, reels and the tooltip go on top.
        super.render(graphics, mouseX, mouseY, partial);
        if (reels.isEmpty()) {
            renderChoice(graphics);
        } else {
            renderReels(graphics, mouseX, mouseY);
        }
    }

    private void renderChoice(GuiGraphics graphics) {
        int centre = width / 2;
        graphics.drawCenteredString(font, title, centre, height / 2 - 54, 0xFFFFFF);
        graphics.pose().pushPose();
        graphics.pose().translate(centre, height / 2F - 18F, 0);
        graphics.pose().scale(3F, 3F, 1F);
        graphics.renderItem(WeaponBagItem.of(bagType), -8, -8);
        graphics.pose().popPose();
        graphics.drawCenteredString(font,
                Component.translatable("gui.zonis_core.bag_open.held", bagsHeld()),
                centre, height / 2 + 10, 0x909090);
    }

    private void renderReels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Once finished, elapsed is pushed to the maximum so every reel counts as stopped at its
        // final position; this is how Skip snaps the reels home.
        long elapsed = finished ? Long.MAX_VALUE : Util.getMillis() - start;
        // Ceiling division: 7 reels give 2 columns and min(7, 5) = 5 rows.
        int columns = (reels.size() + ROWS_PER_COLUMN - 1) / ROWS_PER_COLUMN;
        int rows = Math.min(reels.size(), ROWS_PER_COLUMN);
        // Row height shrinks to fit the height left after 56 px. At a height of 240 with 5 rows,
        // 184 / 5 = 36 < 44, so rows are 36 px.
        int row = Math.min(ROW, (height - 56) / rows);
        int gap = 8;
        // Each column is at most nine cells wide, or its share of the width minus a 20 px margin
        // and the gaps between columns.
        int reelWidth = Math.min(VISIBLE_CELLS * CELL, (this.width - 20 - gap * (columns - 1)) / columns);
        int left0 = (this.width - reelWidth * columns - gap * (columns - 1)) / 2;
        // Rows are centred vertically but start at least 18 px down, leaving room for the title 13
        // px above.
        int top0 = Math.max(18, (height - 30 - rows * row) / 2);
        graphics.drawCenteredString(font, title, this.width / 2, top0 - 13, 0xFFFFFF);

        boolean done = true;
        boolean tick = false;
        ItemStack hover = ItemStack.EMPTY;
        // Cells shrink with the row. slot is the half-height of a cell's backing: 19 px at full
        // height, round(19 × 36 / 44) = 16 at 36 px rows.
        float scale = row / (float) ROW;
        int slot = Math.round(CELL / 2F * scale);

        for (int i = 0; i < reels.size(); i++) {
            Reel reel = reels.get(i);
            // Reel i goes to column i / 5, row i % 5.
            int left = left0 + i / ROWS_PER_COLUMN * (reelWidth + gap);
            int top = top0 + i % ROWS_PER_COLUMN * row;
            int centre = left + reelWidth / 2;
            boolean stopped = elapsed >= reel.duration;
            done &= stopped;
            // Clamped so stopped reels, including every reel after finishing, stay at their end
            // position.
            float scroll = reel.scroll(Math.min(elapsed, reel.duration));

            // The cell nearest the pointer. Any reel changing cell sets tick, so at most one sound
            // plays per frame.
            int current = Math.round(scroll / CELL);
            if (current != reel.lastCell) {
                reel.lastCell = current;
                tick = true;
            }

            graphics.fill(left - 1, top, left + reelWidth + 1, top + row - 2, 0xFF3A3A46);
            // Clips items to the reel's interior so cells sliding past the edges are cut off.
            graphics.enableScissor(left, top + 1, left + reelWidth, top + row - 3);
            for (int cell = 0; cell < reel.items.size(); cell++) {
                // A cell sits at centre + cell × CELL − scroll, so when scroll reaches 1710 cell
                // 45 is exactly under the pointer.
                float x = centre + cell * CELL - scroll;
                // Skips cells more than one cell beyond either edge of the reel.
                if (x < left - CELL || x > left + reelWidth + CELL) {
                    continue;
                }
                boolean won = stopped && cell == WINNER;
                graphics.pose().pushPose();
                graphics.pose().translate(x, top + (row - 2) / 2F, 0);
                // A 36 px wide backing, gold-brown for the winning cell once its reel stops.
                graphics.fill(-18, -slot, 18, slot, won ? 0xFF8A6A1F : 0xFF22222C);
                // The 16 px item is scaled by 1.75 × scale, so it is 28 px at full row height.
                graphics.pose().scale(0.875F * 2 * scale, 0.875F * 2 * scale, 1F);
                graphics.renderItem(reel.items.get(cell), -8, -8);
                graphics.pose().popPose();
                // The tooltip applies only to the winner, and only with the cursor within half a
                // cell of it and inside the reel's box, since the clipped cell can extend past the
                // visible area.
                if (won && Math.abs(mouseX - x) < CELL / 2F
                        && mouseX >= left && mouseX < left + reelWidth
                        && mouseY >= top && mouseY < top + row - 2) {
                    hover = reel.winner();
                }
            }
            graphics.disableScissor();
            graphics.pose().pushPose();
            // Raised to z 300 so the pointer line is drawn over the rendered items.
            graphics.pose().translate(0, 0, 300);
            graphics.fill(centre, top - 1, centre + 1, top + row - 1, GOLD);
            graphics.pose().popPose();

            // With one or two reels, the reward names are listed below the rows, 11 px apart.
            if (stopped && reels.size() <= 2) {
                graphics.drawCenteredString(font, reel.winner().getHoverName(),
                        this.width / 2, top0 + rows * row + 4 + i * 11, GOLD);
            }
        }

        if (!finished) {
            // done stays true only if every reel had stopped; the tick sound plays only while some
            // reel is still moving.
            if (done) {
                finish();
            } else if (tick) {
                play(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_HAT.value(), 1.6F));
            }
        }
        if (!hover.isEmpty()) {
            // Drawn last so it lies over the reels.
            graphics.renderTooltip(font, hover, mouseX, mouseY);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running behind the screen.
        return false;
    }

    /** Hides the hotbar, the selected item name and the hand while the screen is open. */
    @EventBusSubscriber(modid = "zonis_core", value = Dist.CLIENT)
    public static class HideReward {
        private static boolean open() {
            return Minecraft.getInstance().screen instanceof BagOpenScreen;
        }

        @SubscribeEvent
        public static void layers(RenderGuiLayerEvent.Pre event) {
            if (open() && (event.getName().equals(VanillaGuiLayers.HOTBAR)
                    || event.getName().equals(VanillaGuiLayers.SELECTED_ITEM_NAME))) {
                // Hotbar and selected-item-name layers are cancelled only while this screen is
                // current.
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void hand(RenderHandEvent event) {
            if (open()) {
                event.setCanceled(true);
            }
        }
    }
}
