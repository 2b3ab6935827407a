package net.fenvaria.core.bag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.fenvaria.core.ZonisCore;
import net.fenvaria.core.client.BagOpenScreen;

/**
 * Sends the loot pools to the clients (on join and on `/reload`).
 *
 * <p>The map codec works on a HashMap, so the pools get copied into a fresh map
 * for encoding. Each entry travels as the item's registry id plus its weight.
 */
public record BagSyncPayload(Map<String, List<BagContents.Entry>> pools) implements CustomPacketPayload {

    /**
     * The payload id must match on client and server for the pools to arrive.
     */
    private static final Type<BagSyncPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(ZonisCore.MOD_ID, "bag_contents"));

    /**
     * Carries the item registry id plus the weight, mirroring BagContents.Entry.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, BagContents.Entry> ENTRY_CODEC = StreamCodec.composite(
            ByteBufCodecs.registry(Registries.ITEM), BagContents.Entry::item,
            ByteBufCodecs.VAR_INT, BagContents.Entry::weight,
            BagContents.Entry::new);

    private static final StreamCodec<RegistryFriendlyByteBuf, BagSyncPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.map(size -> new HashMap<>(), ByteBufCodecs.STRING_UTF8,
                    ENTRY_CODEC.apply(ByteBufCodecs.list())),
            payload -> new HashMap<>(payload.pools()),
            BagSyncPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Protocol version "1" for all three payloads. Changing the wire format of any of them
        // needs a new version.
        event.registrar("1")
                .playToClient(TYPE, CODEC, (payload, context) -> BagContents.receive(payload.pools()));
        // Sent by the server, handled on the client.
        event.registrar("1")
                .playToClient(BagOpenPayload.TYPE, BagOpenPayload.CODEC,
                        (payload, context) -> BagOpenScreen.receive(payload));
        // Player side requests, validated on the server.
        event.registrar("1")
                .playToServer(BagRequestPayload.TYPE, BagRequestPayload.CODEC,
                        (payload, context) -> {
                            // Only server players can open bags. The type and amount are checked
                            // again in open().
                            if (context.player() instanceof ServerPlayer player) {
                                WeaponBagItem.open(player, payload.bagType(), payload.count());
                            }
                        });
    }

    /** Sends the current pools to the players of a datapack sync. */
    public static void sync(OnDatapackSyncEvent event) {
        // Every relevant player gets the same snapshot: one player on join, all players on
        // /reload.
        BagSyncPayload payload = new BagSyncPayload(BagContents.snapshot());
        event.getRelevantPlayers().forEach(player ->
                PacketDistributor.sendToPlayer(player, payload));
    }
}
