package net.altevik.mc.stamina.network.packets;

import java.util.function.Supplier;

import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SprintReleasePacket {

	public SprintReleasePacket() {
	}

	public SprintReleasePacket(FriendlyByteBuf buf) {
	}

	public void toBytes(FriendlyByteBuf buf) {
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			// Runs on the server main thread; without a sender the packet is simply dropped.
			ServerPlayer player = context.getSender();
			if (player == null) {
				return;
			}

			// The player no longer tries to sprint, so neither flag holds any longer.
			StaminaData data = StaminaHolder.getStaminaData(player);
			data.setForcedSprinting(false);
			data.setAttemptingSprintWhileExhausted(false);
			StaminaHolder.setStaminaData(player, data);
		});
		return true;
	}
}
