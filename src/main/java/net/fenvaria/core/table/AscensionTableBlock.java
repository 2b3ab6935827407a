/*
 * Makes the ascension table a block with a block entity. Using it on the server opens an
 * AscensionMenu built by getMenuProvider. On the client, a ticker runs
 * AscensionTableBlockEntity::animate each tick. getTicker gives the server no ticker, which
 * AscensionTest checks by finding the server block entity's time still at 0.
 */
package net.fenvaria.core.table;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.fenvaria.core.ModContent;

public class AscensionTableBlock extends Block implements EntityBlock {
	/**
	 * The same title names the JEI category.
	 */
	private static final Component TITLE = Component.translatable("container.zonis_core.ascension_table");

	public AscensionTableBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Created on both sides; only the client copy gets ticked, by the ticker below.
		return new AscensionTableBlockEntity(pos, state);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// The cube only moves for rendering, so only the client ticks it.
		return level.isClientSide && type == ModContent.ASCENSION_TABLE_ENTITY.get()
				? (BlockEntityTicker<T>) (BlockEntityTicker<AscensionTableBlockEntity>) AscensionTableBlockEntity::animate
				: null;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The menu is opened on the server, which has the client open its screen.
		if (!level.isClientSide) {
			// Goes through the BlockState, which calls this block's getMenuProvider below.
			player.openMenu(state.getMenuProvider(level, pos));
		}
		// sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
		// server.
		return InteractionResult.sidedSuccess(level.isClientSide);
	}

	@Override
	protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
		// Each opening builds a new menu tied to this level and position.
		return new SimpleMenuProvider((id, inventory, player) ->
				new AscensionMenu(id, inventory, ContainerLevelAccess.create(level, pos)), TITLE);
	}
}
