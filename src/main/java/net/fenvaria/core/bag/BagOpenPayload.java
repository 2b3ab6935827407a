/*
 * Carries the opened bag type and the rolled rewards from server to client. The codec writes the
 * type as a UTF-8 string and then the rewards as a list of item registry ids. Decoding reads them
 * back in the same order into a new record.
 */
package net.fenvaria.core.bag;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.fenvaria.core.ZonisCore;

/**
 * Sent from the server to the opener with the rewards of the opened bags.
 *
 * <p>The items go along as registry ids.
 */
public record BagOpenPayload(String bagType, List<Item> rewards) implements CustomPacketPayload {

    public static final Type<BagOpenPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(ZonisCore.MOD_ID, "bag_open"));

    public static final StreamCodec<RegistryFriendlyByteBuf, BagOpenPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, BagOpenPayload::bagType,
            ByteBufCodecs.registry(Registries.ITEM).apply(ByteBufCodecs.list()), BagOpenPayload::rewards,
            BagOpenPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
