package net.altevik.mc.stamina.handlers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.altevik.mc.stamina.config.CommonConfig;
import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.init.ModAttributes;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;

/**
 * Client HUD state is static and shared, so it follows a single local player.
 */
public class StaminaRenderer {
    private static final ResourceLocation STAMINA_BAR = ResourceLocation.fromNamespaceAndPath("firststamina", "textures/hud/stamina_bar.png");
    private static final ResourceLocation STAMINA_FILLER = ResourceLocation.fromNamespaceAndPath("firststamina", "textures/hud/stamina_filler.png");
    private static final ResourceLocation STAMINA_ICON = ResourceLocation.fromNamespaceAndPath("firststamina", "textures/hud/stamina_icon.png");

    // ----- HUD shake -----

    private static int shakeTicks = 0; // Still used for UI shake duration
    // If true, prevent new shakes from starting until the key is released.
    private static boolean shakeCooldownUntilRelease = false;

    /**
     * Keeps the longer shake: 3 ticks left plus triggerShake(8) gives 8, while 10 left stays 10.
     * It also starts the release cooldown and marks the player exhausted.
     */
    public static void triggerShake(int ticks) {
        // Increase shake duration (keeps shaking if already shaking)
        shakeTicks = Math.max(shakeTicks, ticks);
        // Enable cooldown until key release
        shakeCooldownUntilRelease = true;
        // Mark as exhausted
        isExhausted = true;
    }

    // Allow client code to set/clear current exhaustion state (used to block client-side sprinting)
    private static boolean isExhausted = false;
    public static void setExhausted(boolean exhausted) {
        isExhausted = exhausted;
    }

    // Clear the cooldown when the user releases the sprint key
    public static void resetShakeCooldown() {
        shakeCooldownUntilRelease = false;
    }
    private static final int SHAKE_MAX_OFFSET_X = 3;
    private static final int SHAKE_MAX_OFFSET_Y = 2;

    // ----- END OF HUD shake -----

// ----- HUD flash -----
    private static int flashTicks = 0;
    private static int flashTotalTicks = 0;

    public static void triggerFlash(int lengthTicks) {
        // The total follows the request only when the request is the flash that is kept.
        if (lengthTicks >= flashTicks) flashTotalTicks = lengthTicks;
        // Keep the longer of the current and the requested flash
        flashTicks = Math.max(flashTicks, lengthTicks);
    }

    // Helper to check if we can trigger a new shake
    public static boolean canShakeNow() {
        // Stays false from triggerShake until resetShakeCooldown is called.
        return !shakeCooldownUntilRelease;
    }

    private static double getMaxStaminaFromAttribute(Player player) {
        AttributeInstance inst = player.m_21204_().m_22146_(ModAttributes.MAX_STAMINA.get());
        if (inst == null) return CommonConfig.maxStaminaBase.get();
        return inst.m_22135_();
    }

    public static void render(ForgeGui gui, PoseStack poseStack, float partialTick, int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null) return;
        if (player.m_7500_() || player.m_5833_()) return;

        StaminaData staminaData = StaminaHolder.getStaminaData(player);
        float stamina = staminaData.getStamina();
        float maxStamina = (float) getMaxStaminaFromAttribute(player);
        // Guards the stamina / maxStamina division below.
        if (maxStamina <= 0) return;

        // When exhausted, ensure player can't continue sprinting on client predictions
        if (isExhausted && stamina <= 0f) {
            player.m_6858_(false);
        }

        // Bar dimensions & position
        int barWidth = 79;
        int barHeight = 7;
        // Right-aligns the bar at centre + 91. On a 320-wide screen x is 160 + 91 - 79 = 172, and
        // the bar ends at 251.
        int x = screenWidth / 2 + 91 - barWidth;
        int y = screenHeight - 49;
        if (player.m_20146_() < player.m_6062_()) {
            // Moves the bar 10 pixels higher while m_20146_ is below m_6062_.
            y = screenHeight - 59;
        }

        // --- Shake offsets if shaking ---
        int shakeOffsetX = 0;
        int shakeOffsetY = 0;
        if (shakeTicks > 0) {
            // The shake pattern follows level game time, or time 0 with no level. It counts down
            // once per render call.
            long time = minecraft.f_91073_ != null ? minecraft.f_91073_.m_46467_() : 0L;
            // After int truncation, X ranges over -3..3 and Y over -2..2.
            shakeOffsetX = (int) (Math.sin(time * 2.5f) * SHAKE_MAX_OFFSET_X);
            shakeOffsetY = (int) (Math.cos(time * 3.1f) * SHAKE_MAX_OFFSET_Y);
            shakeTicks--;
        }

        // Icon dimensions & position
        int iconWidth = 6;
        int iconHeight = 9;
        int iconX = x - iconWidth + 4 + shakeOffsetX;
        int iconY = y - 1 + shakeOffsetY;

        // Draw background
        RenderSystem.m_157456_(0, STAMINA_BAR);
        GuiComponent.m_93133_(poseStack, x + shakeOffsetX, y + shakeOffsetY, 0.0F, 0.0F, barWidth, barHeight, barWidth, barHeight);

        // Draw filler
        float percentage = Math.max(0.0f, Math.min(1.0f, stamina / maxStamina));
        int steps = 32;
        // Quantized to 32 steps. At 50%, 16/32 gives 79 * 0.5 = 39.5, truncated to a 39-pixel
        // fill.
        float discretePct = (float) Math.round(percentage * steps) / steps;
        int fillWidth = (int) (barWidth * discretePct);
        if (fillWidth > 0) {
            RenderSystem.m_157456_(0, STAMINA_FILLER);
            GuiComponent.m_93133_(poseStack, x + shakeOffsetX, y + shakeOffsetY, 0.0F, 0.0F, fillWidth, barHeight, barWidth, barHeight);
        }

        // --- Flash animation (only when flashTicks > 0) ---
        if (flashTicks > 0) {
            // Stages by elapsed ticks: 0-24 sweep, 25-29 vertical line, 30 point. With a 50-tick
            // flash, the last 19 calls draw nothing but still count down.
            int elapsed = flashTotalTicks - flashTicks;

            // Stage lengths in ticks
            int pointTicks = 1;  // static point
            int lineTicks = 5;  // vertical line at right edge
            int sweepTicks = 25; // sweep along the bar

            int sweepEnd = sweepTicks;
            int lineEnd = sweepTicks + lineTicks;
            int pointEnd = sweepTicks + lineTicks + pointTicks;

            int flashY = y + shakeOffsetY;
            int alpha = 216;
            // ARGB with alpha 216 in the top byte over 0xFFFF6A.
            int glow = alpha << 24 | 0xFFFF6A;

            // 1) Sweep two short lines from left to right along the top and bottom of the bar
            if (elapsed < sweepEnd) {
                float lineProgress = (float) elapsed / sweepTicks;
                // smoothstep easing
                float t = lineProgress * lineProgress * (3.0f - 2.0f * lineProgress);
                // Each sweep line spans 11 pixels around lineX and is clipped to the bar's width.
                int lineX = x + shakeOffsetX + (int) (t * barWidth) - 3;
                for (int i = -5; i < 6; i++) {
                    int px = lineX + i;
                    int py = flashY + 1;
                    if (px >= x + shakeOffsetX && px < x + shakeOffsetX + barWidth) {
                        GuiComponent.m_93172_(poseStack, px, py, px + 1, py + 1, glow);
                    }
                }
                for (int i = -5; i < 6; i++) {
                    int px = lineX + i;
                    // The top line sits 1 pixel below the bar's top and the bottom line 2 above
                    // its bottom.
                    int py = flashY + barHeight - 2;
                    if (px >= x + shakeOffsetX && px < x + shakeOffsetX + barWidth) {
                        GuiComponent.m_93172_(poseStack, px, py, px + 1, py + 1, glow);
                    }
                }
            }
            // 2) Growing vertical line at the right edge
            else if (elapsed < lineEnd) {
                float lineProgress = (float) (elapsed - sweepEnd) / lineTicks;
                // lineProgress stays below 1, so the half-length is 1 or 2, giving a 3- or 5-pixel
                // line.
                int lineLength = Math.max(1, (int) (lineProgress * 3.0f));
                int centerX = x + shakeOffsetX + barWidth - 1;
                int centerY = flashY + barHeight / 2;
                for (int i = -lineLength; i <= lineLength; i++) {
                    GuiComponent.m_93172_(poseStack, centerX, centerY + i, centerX + 1, centerY + i + 1, glow);
                }
            }
            // 3) Static point at the right edge
            else if (elapsed < pointEnd) {
                int centerX = x + shakeOffsetX + barWidth - 1;
                int centerY = flashY + barHeight / 2;
                GuiComponent.m_93172_(poseStack, centerX, centerY, centerX + 1, centerY + 1, glow);
            }

            // Counted per render call, like the shake.
            flashTicks--;
        }

        // Draw icon in front
        RenderSystem.m_157456_(0, STAMINA_ICON);
        GuiComponent.m_93133_(poseStack, iconX, iconY, 0.0F, 0.0F, iconWidth, iconHeight, iconWidth, iconHeight);
    }
}
