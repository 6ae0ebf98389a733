// Stand-in for Minecraft's GuiComponent: records what was drawn instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

public class GuiComponent {
    /** What was drawn, in order. */
    public static final List<String> DRAWN = new ArrayList<>();

    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        DRAWN.add("blit " + RenderSystem.bound + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public static void m_93172_(PoseStack poseStack, int x1, int y1, int x2, int y2, int argb) {
        DRAWN.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " colour " + Integer.toHexString(argb));
    }
}
