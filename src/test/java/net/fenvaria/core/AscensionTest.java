/*
 * Runs the ascension table through the booted game: the client-side cube animation, upgrading and
 * ascending Big Bertha by clicking items into the menu, conversion recipes and what they do to
 * GearTier marks, the damage and wither that marks give, and tooltip lines. Menu slots 0, 1 and 2
 * are base, addition and result. The stacks placed by give at inventory indices 0 to 3 are reached
 * as menu slots 30 to 33.
 */
package net.fenvaria.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.fenvaria.core.gear.GearTier;
import net.fenvaria.core.table.*;

class AscensionTest extends GameTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void tableSpinsFasterWithAPlayerNearAndDrawsTheCube() {
        game.setBlock(POS, ModContent.ASCENSION_TABLE.get().defaultBlockState());
        AscensionTableBlockEntity table = (AscensionTableBlockEntity) game.clientLevel.getBlockEntity(POS);
        // Far from the table, the spin advances by exactly 2 in one tick.
        game.moveTo(50, 64, 50);
        game.tick();
        assertEquals(2F, table.spin - table.oldSpin);
        game.moveTo(0.5, 65, 1.5);
        // Near a player the step grows over several ticks, so 25 ticks run before checking it has
        // settled at 8 within 1e-3.
        for (int i = 0; i < 25; i++) {
            game.tick();
        }
        assertEquals(8F, table.spin - table.oldSpin, 1e-3);
        // Only the client ticks the table, so the server's block entity keeps time at 0.
        assertEquals(0, ((AscensionTableBlockEntity) game.serverLevel.getBlockEntity(POS)).time);
        assertTrue(game.renderFrame(0, 0).log.stream().anyMatch(line -> line.startsWith("model zonis_core:block/ascension_cube at 0.50,")));
    }

    @Test
    void upgradingAndAscendingBigBerthaOnTheTable() {
        AscensionMenu menu = open();
        give(new ItemStack(ModContent.BIG_BERTHA.get()), new ItemStack(ModContent.UPGRADE_CRYSTAL.get(), 2),
                new ItemStack(ModContent.ASCENSION_CRYSTAL.get()), new ItemStack(Items.APPLE));
        // Shift-clicking the apple from index 3 must leave the base slot empty.
        click(33, ClickType.QUICK_MOVE);
        assertTrue(menu.getSlot(0).getItem().isEmpty(), "an apple is no recipe input");
        click(30, ClickType.QUICK_MOVE);
        click(31, ClickType.QUICK_MOVE);
        // Big Bertha plus two upgrade crystals gives a rare result in slot 2, and the client's
        // menu shows the same item once synced.
        ItemStack upgraded = menu.getSlot(2).getItem();
        assertEquals(Rarity.RARE, upgraded.get(DataComponents.RARITY));
        assertTrue(game.clientPlayer.containerMenu.getSlot(2).getItem().is(ModContent.BIG_BERTHA.get()));
        // Taking the result uses one crystal and the base weapon, leaving a single crystal.
        click(2, ClickType.PICKUP);
        assertEquals(1, menu.getSlot(1).getItem().getCount());
        assertTrue(menu.getSlot(0).getItem().isEmpty());

        // The upgraded sword is still on the cursor from the pickup, so this click puts it into
        // the base slot beside the leftover crystal.
        click(0, ClickType.PICKUP);
        assertTrue(menu.getSlot(2).getItem().isEmpty(), "an upgraded weapon is not upgraded again");
        // The leftover upgrade crystal is shifted out so the ascension crystal at index 2 can take
        // the addition slot.
        click(1, ClickType.QUICK_MOVE);
        click(32, ClickType.QUICK_MOVE);
        ItemStack ascended = menu.getSlot(2).getItem();
        assertEquals(GearTier.UPGRADED | GearTier.ASCENDED, GearTier.get(ascended));
        assertEquals(Rarity.EPIC, ascended.get(DataComponents.RARITY));
        assertTrue(ascended.has(DataComponents.FIRE_RESISTANT));
        // The frame log shows the background blitted at 125,37 at the default 176x166 panel size.
        assertTrue(game.renderFrame(0, 0).log.contains("blit zonis_core:textures/gui/ascension_table.png 125,37 176x166"));
    }

    @Test
    void recipesWithAResultConvertAndFormsKeepTheMarks() {
        AscensionMenu menu = open();
        ItemStack ascended = new ItemStack(Items.IRON_SWORD);
        GearTier.add(ascended, GearTier.ASCENDED);
        menu.getSlot(0).set(ascended);
        menu.getSlot(1).set(new ItemStack(Items.DIAMOND));
        // An ascended iron sword with a diamond converts to a diamond sword with full diamond
        // durability, 1561, losing the ascended mark and fire resistance.
        assertTrue(menu.getSlot(2).getItem().is(Items.DIAMOND_SWORD));
        assertEquals(1561, menu.getSlot(2).getItem().getMaxDamage());
        assertEquals(0, GearTier.get(menu.getSlot(2).getItem()));
        assertFalse(menu.getSlot(2).getItem().has(DataComponents.FIRE_RESISTANT));
        ItemStack both = new ItemStack(Items.IRON_SWORD);
        GearTier.add(both, GearTier.UPGRADED | GearTier.ASCENDED);
        menu.getSlot(0).set(both);
        // With both marks, conversion keeps UPGRADED and its rare rarity but still drops ASCENDED.
        ItemStack upgraded = menu.getSlot(2).getItem();
        assertEquals(List.of(GearTier.UPGRADED, Rarity.RARE, false),
                List.of(GearTier.get(upgraded), upgraded.get(DataComponents.RARITY), upgraded.has(DataComponents.FIRE_RESISTANT)));

        ItemStack marked = new ItemStack(Items.DIAMOND_SWORD);
        GearTier.add(marked, GearTier.UPGRADED);
        menu.getSlot(0).set(marked);
        menu.getSlot(1).set(new ItemStack(Items.STICK));
        // A stick turns a marked diamond sword back into an iron sword, and the upgrade mark
        // carries over.
        assertTrue(menu.getSlot(2).getItem().is(Items.IRON_SWORD));
        assertEquals(GearTier.UPGRADED, GearTier.get(menu.getSlot(2).getItem()));
    }

    @Test
    void tierModifiersInTheMainHandAndWither() {
        // Each list reads attack damage with no mark, with UPGRADED, and with UPGRADED plus
        // ASCENDED, in that order.
        assertEquals(List.of(10.0, 12.0, 26.0), damage(ModContent.BIG_BERTHA.get()));
        assertEquals(List.of(6.0, 7.0, 20.0), damage(Items.IRON_SWORD));
        assertEquals(2.0, game.player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-6);
        // The diamond sword's damage stays 7 whatever its marks.
        assertEquals(List.of(7.0, 7.0, 7.0), damage(Items.DIAMOND_SWORD));

        hold(Items.IRON_SWORD, GearTier.ASCENDED);
        Mob zombie = game.spawn(EntityType.ZOMBIE, 1, 64, 0);
        game.player.attack(zombie);
        MobEffectInstance wither = zombie.getEffect(MobEffects.WITHER);
        // One hit with an ascended iron sword leaves wither on the zombie for 30 ticks at
        // amplifier 1.
        assertEquals(List.of(30, 1), List.of(wither.getDuration(), wither.getAmplifier()));
    }

    @Test
    void tooltipsShowTierAndSeriesLines() {
        ItemStack stack = new ItemStack(Items.IRON_SWORD);
        GearTier.add(stack, GearTier.UPGRADED | GearTier.ASCENDED);
        // The name line comes out as its translation key here, then the series line, then Ascended
        // before Upgraded.
        assertEquals(List.of("item.minecraft.iron_sword", "Iron Series", "Ascended", "Upgraded"), tooltip(stack));
        assertEquals(List.of("Big Bertha"), tooltip(new ItemStack(ModContent.BIG_BERTHA.get())));
    }

    private List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, game.clientPlayer, TooltipFlag.NORMAL).stream()
                .map(Component::getString).toList();
    }

    private List<Double> damage(Item item) {
        return List.of(0, GearTier.UPGRADED, GearTier.UPGRADED | GearTier.ASCENDED).stream().map(tier -> {
            hold(item, tier);
            return game.player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        }).toList();
    }

    private void hold(Item item, int tier) {
        ItemStack stack = new ItemStack(item);
        // Tier 0 stands for an unmarked stack, so GearTier.add is skipped.
        if (tier != 0) {
            GearTier.add(stack, tier);
        }
        hold(stack);
    }

    private AscensionMenu open() {
        game.setBlock(POS, ModContent.ASCENSION_TABLE.get().defaultBlockState());
        game.moveTo(0.5, 65, 1.5);
        game.useBlock(POS);
        return (AscensionMenu) game.player.containerMenu;
    }
}
