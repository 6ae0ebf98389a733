/*
 * On the client only, registers StaminaRenderer.render as a GUI overlay named stamina, placed
 * below the vanilla player health overlay in the overlay order.
 */
package net.altevik.mc.stamina.init;

import net.altevik.mc.stamina.handlers.StaminaRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "firststamina", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RemoteRegistry {

	@SubscribeEvent
	public static void onOverlayRegistry(RegisterGuiOverlaysEvent event) {
		event.registerBelow(VanillaGuiOverlay.PLAYER_HEALTH.id(), "stamina", StaminaRenderer::render);
	}

}
