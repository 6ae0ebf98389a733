// Stand-in for Forge's RegisterGuiOverlaysEvent: keeps the overlays registered.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    /** An overlay and the overlay it is drawn below. */
    public record Overlay(ResourceLocation below, String id, IGuiOverlay overlay) {
    }

    public final List<Overlay> overlays = new ArrayList<>();

    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) {
        overlays.add(new Overlay(other, id, overlay));
    }
}
