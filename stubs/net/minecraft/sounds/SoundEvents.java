// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Declares only these few sounds, not Minecraft's full set.
 */
public final class SoundEvents {
    public static final SoundEvent CHICKEN_EGG = register("entity.chicken.egg");
    public static final SoundEvent DRIPSTONE_BLOCK_PLACE = register("block.dripstone_block.place");
    public static final SoundEvent SHULKER_HURT_CLOSED = register("entity.shulker.hurt_closed");
    public static final SoundEvent SMITHING_TABLE_USE = register("block.smithing_table.use");
    public static final SoundEvent GRINDSTONE_USE = register("block.grindstone.use");
    public static final SoundEvent PLAYER_LEVELUP = register("entity.player.levelup");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_HAT = BuiltInRegistries.SOUND_EVENT.registerForHolder(
            ResourceLocation.withDefaultNamespace("block.note_block.hat"),
            new SoundEvent(ResourceLocation.withDefaultNamespace("block.note_block.hat")));

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, new SoundEvent(id));
    }

    private SoundEvents() {
    }
}
