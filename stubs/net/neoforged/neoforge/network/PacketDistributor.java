// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(payload, false, Minecraft.getInstance().player.server);
        for (CustomPacketPayload next : payloads) {
            send(next, false, Minecraft.getInstance().player.server);
        }
    }

    /**
     * player is ignored in this stub, and each payload goes to the local client's player, while
     * NeoForge sends it to the given player's connection.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(payload, true, Minecraft.getInstance().player);
        for (CustomPacketPayload next : payloads) {
            send(next, true, Minecraft.getInstance().player);
        }
    }

    /**
     * In this stub the payload is encoded, decoded and handled at once on the calling thread,
     * while NeoForge sends it over the network.
     */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(T payload, boolean toClient, Player receiver) {
        PayloadRegistrar.Registration<T> registration =
                (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (registration == null || registration.toClient() != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this direction");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        T decoded = registration.codec().decode(buffer);
        registration.handler().handle(decoded, () -> receiver);
    }

    private PacketDistributor() {
    }
}
