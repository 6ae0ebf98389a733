// Stand-in for Minecraft's RenderSystem: remembers the texture bound for the next blit.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static ResourceLocation bound;

    public static void m_157456_(int unit, ResourceLocation texture) {
        bound = texture;
    }
}
