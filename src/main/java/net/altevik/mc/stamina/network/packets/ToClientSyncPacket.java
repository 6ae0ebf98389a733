/*
 * Carries a player's stamina as an NBT compound from server to client, where it is written into
 * the local player's stored stamina. It can be built from a received buffer, from StaminaData, or
 * from an already serialized tag, which lets StaminaHolder reuse the tag it has just stored.
 */
package net.altevik.mc.stamina.network.packets;

import java.util.function.Supplier;

import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ToClientSyncPacket {
	private final CompoundTag nbt;

	public ToClientSyncPacket(FriendlyByteBuf buf) {
		nbt = buf.m_130260_();
	}

	public ToClientSyncPacket(StaminaData data) {
		nbt = data.serializeNBT();
	}

	public ToClientSyncPacket(CompoundTag nbt) {
		this.nbt = nbt;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130079_(nbt);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			Player player = Minecraft.m_91087_().f_91074_;
			// With no local player yet, the update is dropped.
			if (player == null) {
				return;
			}

			StaminaData data = new StaminaData();
			data.deserializeNBT(nbt);
			StaminaHolder.setStaminaData(player, data);
		});
		return true;
	}
}
