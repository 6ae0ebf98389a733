// Stand-in for Minecraft's SystemToast: adds the toast to those shown.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public class SystemToast {
    public enum SystemToastIds {
        TUTORIAL_HINT
    }

    public static void m_94855_(ToastComponent toasts, SystemToastIds id, Component title, Component message) {
        toasts.shown.add(title.getString() + ": " + message.getString());
    }
}
