// Stand-in for Forge's VanillaGuiOverlay: the health bar's overlay.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    PLAYER_HEALTH;

    public ResourceLocation id() {
        return ResourceLocation.fromNamespaceAndPath("minecraft", "player_health");
    }
}
