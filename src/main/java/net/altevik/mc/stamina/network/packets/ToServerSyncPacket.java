package net.altevik.mc.stamina.network.packets;

import java.util.function.Supplier;

import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ToServerSyncPacket {
	private final CompoundTag nbt;

	/**
	 * Reads back exactly the tag written by toBytes.
	 */
	public ToServerSyncPacket(FriendlyByteBuf buf) {
		nbt = buf.m_130260_();
	}

	public ToServerSyncPacket(CompoundTag nbt) {
		this.nbt = nbt;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130079_(nbt);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			// Runs on the server main thread; without a sender the packet is simply dropped.
			ServerPlayer player = context.getSender();
			if (player == null) {
				return;
			}

			StaminaData data = new StaminaData();
			data.deserializeNBT(nbt);
			// Replaces the sender's stored state with the received values wholesale.
			StaminaHolder.setStaminaData(player, data);
		});
		return true;
	}
}
