/*
 * Carries the client's open request: the bag type and how many bags to open. Both fields arrive as
 * sent by the client. They are used only after the server-side open checks them against TYPES and
 * OPEN_AMOUNTS.
 */
package net.fenvaria.core.bag;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.fenvaria.core.ZonisCore;

/**
 * Sent from the client to the server when the player opens bags.
 */
public record BagRequestPayload(String bagType, int count) implements CustomPacketPayload {

    public static final Type<BagRequestPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(ZonisCore.MOD_ID, "bag_request"));

    public static final StreamCodec<RegistryFriendlyByteBuf, BagRequestPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, BagRequestPayload::bagType,
            ByteBufCodecs.VAR_INT, BagRequestPayload::count,
            BagRequestPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
