package net.fenvaria.core.recycle;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The block that opens the recycling station menu. */
public class RecyclingStationBlock extends Block {
    private static final Component TITLE = Component.translatable("container.zonis_core.recycling_station");

    public RecyclingStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu is opened on the server, which has the client open its screen.
        if (!level.isClientSide) {
            player.openMenu(state.getMenuProvider(level, pos));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // The access lets the menu play its sounds, check the block and hand items back on close.
        return new SimpleMenuProvider((id, inventory, player) ->
                new RecyclingStationMenu(id, inventory, ContainerLevelAccess.create(level, pos)), TITLE);
    }
}
