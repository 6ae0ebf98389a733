// Stand-in for Minecraft's PoseStack: empty, passed to the draw calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
