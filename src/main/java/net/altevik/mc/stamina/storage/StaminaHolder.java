/*
 * Keeps each player's stamina as a compound under the "stamina" key of the player's persistent
 * data, plus a separate in-memory map of whether each player holds the sprint key. Each read
 * builds a fresh StaminaData, so edits take effect only when they are passed back through
 * setStaminaData. On the server, that call also pushes the same tag to that player's client.
 */
package net.altevik.mc.stamina.storage;

import java.util.concurrent.ConcurrentHashMap;

import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.network.NetworkHandler;
import net.altevik.mc.stamina.network.packets.ToClientSyncPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class StaminaHolder {
    private static final String STAMINA_TAG = "stamina";
    /**
     * Keyed by Player instance. An entry stays until removePlayer is called, and a player never
     * recorded reads as false.
     */
    private static final ConcurrentHashMap<Player, Boolean> sprintKeyStates = new ConcurrentHashMap<>();

    public static StaminaData getStaminaData(Player player) {
        StaminaData data = new StaminaData();
        CompoundTag persistentData = player.getPersistentData();

        if (persistentData.m_128441_(STAMINA_TAG)) {
            data.deserializeNBT(persistentData.m_128469_(STAMINA_TAG));
        }

        return data;
    }

    public static void setStaminaData(Player player, StaminaData data) {
        CompoundTag staminaTag = data.serializeNBT();
        CompoundTag persistentData = player.getPersistentData();
        persistentData.m_128365_(STAMINA_TAG, staminaTag);

        // On the server side, mirror the new values to the owning client
        if (!player.m_9236_().m_5776_()) {
            NetworkHandler.sendToClient(new ToClientSyncPacket(staminaTag),
                (ServerPlayer) player);
        }
    }

    public static void setSprintKeyHeld(Player player, boolean held) {
        sprintKeyStates.put(player, held);
    }

    public static boolean isSprintKeyHeld(Player player) {
        return sprintKeyStates.getOrDefault(player, false);
    }

    public static void removePlayer(Player player) {
        sprintKeyStates.remove(player);
    }
}
