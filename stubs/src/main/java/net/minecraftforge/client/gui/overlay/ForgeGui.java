// Stand-in for Forge's ForgeGui: empty, passed to the overlays.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
