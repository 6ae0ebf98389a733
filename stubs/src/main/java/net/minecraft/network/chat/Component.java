// Stand-in for Minecraft's Component: a literal text and its style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final ChatFormatting style;

    private Component(String text, ChatFormatting style) {
        this.text = text;
        this.style = style;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null);
    }

    /**
     * Returns a copy, while Minecraft restyles and returns this component.
     */
    public Component m_130940_(ChatFormatting style) {
        return new Component(text, style);
    }

    public String getString() {
        return text;
    }
}
