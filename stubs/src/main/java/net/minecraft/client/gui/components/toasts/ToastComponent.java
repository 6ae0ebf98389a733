// Stand-in for Minecraft's ToastComponent: the toasts shown.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

public class ToastComponent {
    public final List<String> shown = new ArrayList<>();
}
