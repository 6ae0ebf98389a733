/*
 * Builds one Forge SimpleChannel for the mod and registers five packet types on it, each with an
 * encoder, a decoder and a main-thread handler. It also wraps the two send paths: to one player,
 * or from the client to the server. register() has to run before sendToClient or sendToServer,
 * since CHANNEL stays null until it does.
 */
package net.altevik.mc.stamina.network;

import net.altevik.mc.stamina.network.packets.SprintReleasePacket;
import net.altevik.mc.stamina.network.packets.SprintStatePacket;
import net.altevik.mc.stamina.network.packets.ToClientSyncPacket;
import net.altevik.mc.stamina.network.packets.ToServerSyncPacket;
import net.altevik.mc.stamina.network.packets.TriggerFlashPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
	private static final String PROTOCOL = "1.0";
	private static SimpleChannel CHANNEL;
	/**
	 * Counter behind nextId(). Packet ids follow registration order, from 0 for ToClientSyncPacket
	 * to 4 for SprintStatePacket, so both sides must register the same types in the same order for
	 * the ids to match.
	 */
	private static int nextPacketId = 0;

	private NetworkHandler() {

	}

	private static int nextId() {
		return nextPacketId++;
	}

	public static void register() {
		// Client and server both report version "1.0" and accept a peer only if its version string
		// equals it exactly.
		CHANNEL = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath("firststamina", "network"),
				() -> PROTOCOL, version -> PROTOCOL.equals(version), version -> PROTOCOL.equals(version));

		CHANNEL.messageBuilder(ToClientSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
				.encoder(ToClientSyncPacket::toBytes).decoder(ToClientSyncPacket::new)
				.consumerMainThread(ToClientSyncPacket::handle).add();

		CHANNEL.messageBuilder(ToServerSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
				.encoder(ToServerSyncPacket::toBytes).decoder(ToServerSyncPacket::new)
				.consumerMainThread(ToServerSyncPacket::handle).add();

		CHANNEL.messageBuilder(SprintReleasePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
				.encoder(SprintReleasePacket::toBytes)
				.decoder(SprintReleasePacket::new)
				.consumerMainThread(SprintReleasePacket::handle)
				.add();

		CHANNEL.messageBuilder(TriggerFlashPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
				.encoder(TriggerFlashPacket::toBytes)
				.decoder(TriggerFlashPacket::new)
				.consumerMainThread(TriggerFlashPacket::handle)
				.add();

		CHANNEL.messageBuilder(SprintStatePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
				.encoder(SprintStatePacket::toBytes)
				.decoder(SprintStatePacket::new)
				.consumerMainThread(SprintStatePacket::handle)
				.add();
	}

	/**
	 * Routes the packet only to the given player's connection.
	 */
	public static void sendToClient(Object packet, ServerPlayer player) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
	}

	public static void sendToServer(Object packet) {
		CHANNEL.sendToServer(packet);
	}

}
