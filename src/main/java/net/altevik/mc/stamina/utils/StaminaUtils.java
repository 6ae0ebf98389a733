/*
 * Checks, spends and reports a player's stamina, reading a fresh copy from StaminaHolder on each
 * call.
 */
package net.altevik.mc.stamina.utils;

import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.minecraft.world.entity.player.Player;

public class StaminaUtils {
	public static boolean hasStamina(Player player, float amount) {
		StaminaData staminaData = StaminaHolder.getStaminaData(player);

		return staminaData.getStamina() >= amount;
	}
	
	public static boolean consumeStamina(Player player, float amount) {
		StaminaData staminaData = StaminaHolder.getStaminaData(player);

		// With 30 left, amount 10 stores 20 and returns true, while amount 40 writes nothing and
		// returns false.
		if (staminaData.getStamina() >= amount) {
			staminaData.setStamina(staminaData.getStamina() - amount);
            StaminaHolder.setStaminaData(player, staminaData);

			return true;
		}

		return false;
	}

	public static float getStaminaPercentage(Player player) {
		StaminaData staminaData = StaminaHolder.getStaminaData(player);

		// A non-positive max returns 0 instead of dividing; otherwise 25 of 100 gives 0.25.
		if (staminaData.getMaxStamina() <= 0.0f) {
			return 0.0f;
		}

		return staminaData.getStamina() / staminaData.getMaxStamina();
	}
	
}
