/*
 * Carries one boolean, whether the client holds the sprint key, from client to server. The buffer
 * constructor reads back the single boolean that toBytes writes. handle stores the value on the
 * sending player through StaminaHolder, on the server main thread.
 */
package net.altevik.mc.stamina.network.packets;

import java.util.function.Supplier;

import net.altevik.mc.stamina.storage.StaminaHolder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SprintStatePacket {
	private final boolean sprintKeyHeld;

	public SprintStatePacket(FriendlyByteBuf buf) {
		// Must read in the same order and type that toBytes writes, since the packet holds nothing
		// else.
		sprintKeyHeld = buf.readBoolean();
	}

	public SprintStatePacket(boolean sprintKeyHeld) {
		this.sprintKeyHeld = sprintKeyHeld;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeBoolean(sprintKeyHeld);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			// Runs on the server main thread; without a sender the packet is simply dropped.
			ServerPlayer player = context.getSender();
			if (player == null) {
				return;
			}

			StaminaHolder.setSprintKeyHeld(player, sprintKeyHeld);
		});
		return true;
	}
}
