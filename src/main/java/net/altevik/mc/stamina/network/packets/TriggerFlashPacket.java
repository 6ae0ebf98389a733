/*
 * Sent to the client with the flash length in ticks, written and read as a single int. handle
 * queues StaminaRenderer.triggerFlash with that length.
 */
package net.altevik.mc.stamina.network.packets;

import java.util.function.Supplier;

import net.altevik.mc.stamina.handlers.StaminaRenderer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class TriggerFlashPacket {
	private final int lengthTicks;

	public TriggerFlashPacket(FriendlyByteBuf buf) {
		lengthTicks = buf.readInt();
	}

	public TriggerFlashPacket(int lengthTicks) {
		this.lengthTicks = lengthTicks;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeInt(lengthTicks);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		// Runs on the client main thread and starts the HUD flash.
		context.enqueueWork(() -> StaminaRenderer.triggerFlash(lengthTicks));
		return true;
	}
}
