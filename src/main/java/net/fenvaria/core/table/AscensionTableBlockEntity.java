/*
 * Holds animation state for an ascension table: a tick counter, a spin angle in degrees and an
 * excitement level between 0 and 1, each value also kept from the tick before. animate, shaped
 * like a block entity ticker, advances all of them once per call.
 */
package net.fenvaria.core.table;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.fenvaria.core.ModContent;

public class AscensionTableBlockEntity extends BlockEntity {
	public int time;
	public float spin;
	public float oldSpin;
	public float excited;
	public float oldExcited;

	public AscensionTableBlockEntity(BlockPos pos, BlockState state) {
		super(ModContent.ASCENSION_TABLE_ENTITY.get(), pos, state);
	}

	public static void animate(Level level, BlockPos pos, BlockState state, AscensionTableBlockEntity table) {
		table.time++;
		// Previous values are saved first so a frame drawn between ticks can blend old and new.
		table.oldSpin = table.spin;
		table.oldExcited = table.excited;

		// Spins faster while a player is close by
		boolean near = level.getNearestPlayer(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 3.0, false) != null;
		// Moves 0.05 per tick, so excitement goes from 0 to 1 in 20 ticks with a player in range.
		table.excited = Mth.clamp(table.excited + (near ? 0.05F : -0.05F), 0F, 1F);
		// Speed ranges from 2 degrees per tick when calm to 8 when fully excited.
		table.spin += 2F + table.excited * 6F;

		if (table.spin >= 360F) {
			table.spin -= 360F;
			// Both angles drop by 360 together, keeping their gap. For example, 358 and 364 become
			// -2 and 4.
			table.oldSpin -= 360F;
		}
	}
}
