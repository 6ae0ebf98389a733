/*
 * Client-only Forge handlers that keep the option held in toggleSprintOption off and report sprint
 * intent to the server. On each client tick, screen opening and login the option is checked, and
 * if true it is set to false, the options are saved and the player is warned by chat or, with no
 * player, by toast. The tick handler then reads the player's StaminaData, sends a
 * SprintStatePacket on each change of the sprint key's pressed state and throttled
 * SprintReleasePacket messages while no sprint is attempted, and drives StaminaRenderer's shake.
 * Three static fields carry this state between ticks.
 */
package net.altevik.mc.stamina.client;

import net.altevik.mc.stamina.data.StaminaData;
import net.altevik.mc.stamina.handlers.StaminaRenderer;
import net.altevik.mc.stamina.network.NetworkHandler;
import net.altevik.mc.stamina.network.packets.SprintReleasePacket;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "firststamina", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientEvents {

    private ClientEvents() {}

    /**
     * Set once an exhausted sprint attempt has had its chance to shake; cleared whenever
     * attemptingSprint is false, so the next attempt may shake again.
     */
    private static boolean heldAttemptingSprint = false;
    /**
     * Ticks to wait before another SprintReleasePacket; both stamina branches share this one
     * counter.
     */
    private static int releasePacketCooldownTicks = 0;
    /**
     * Last key state sent; starting false means nothing is sent until the key is first pressed.
     */
    private static boolean lastSprintKeyState = false;
    private static final net.minecraft.network.chat.Component MSG_CHAT_TOGGLE_DISABLED = net.minecraft.network.chat.Component.m_237113_("[FirstStamina] Режим «Бег: Переключение» отключён. Функция ломает механику стамины. Не включайте.").m_130940_(net.minecraft.ChatFormatting.RED);
    private static final net.minecraft.network.chat.Component MSG_TOAST_TITLE = net.minecraft.network.chat.Component.m_237113_("FirstStamina").m_130940_(net.minecraft.ChatFormatting.RED);
    private static final net.minecraft.network.chat.Component MSG_TOAST_UNSUPPORTED = net.minecraft.network.chat.Component.m_237113_("Режим «Бег: Переключение» отключён. Функция не поддерживается.").m_130940_(net.minecraft.ChatFormatting.RED);
    private static final net.minecraft.network.chat.Component MSG_TOAST_DISABLED = net.minecraft.network.chat.Component.m_237113_("Режим «Бег: Переключение» отключён. Не включайте.").m_130940_(net.minecraft.ChatFormatting.RED);

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The event fires in both START and END phases; acting on END only keeps the handler to
        // one cooldown step and one set of packets per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        
        // forbid toggle sprint mode
        try {
            // Any Throwable from this check is swallowed, so the stamina logic below still runs.
            OptionInstance<Boolean> toggleSprintOption = mc.f_91066_.m_231832_();
            if (toggleSprintOption != null && Boolean.TRUE.equals(toggleSprintOption.m_231551_())) {
                toggleSprintOption.m_231514_(false); // setValue
                mc.f_91066_.m_92169_(); // save
                if (mc.f_91080_ != null) {
                    if (player == null) {
                        mc.m_91152_(new TitleScreen());
                    } else {
                        mc.m_91152_(null);
                    }
                }
                // show notification
                if (player != null) {
                    player.m_5661_(MSG_CHAT_TOGGLE_DISABLED, false);
                } else {
                    // With no player there is no chat target, so the warning becomes a system
                    // toast.
                    SystemToast.m_94855_(mc.m_91300_(), SystemToast.SystemToastIds.TUTORIAL_HINT,
                            MSG_TOAST_TITLE,
                            MSG_TOAST_UNSUPPORTED);
                }
            }
        } catch (Throwable ignored) {}

        if (player == null) return;
        StaminaData data = StaminaHolder.getStaminaData(player);
        float stamina = data.getStamina();
        KeyMapping sprintKey = mc.f_91066_.f_92091_;
        boolean sprintPressed = sprintKey != null && sprintKey.m_90857_();
        // True if the key is held or player.m_20142_() reports true, so either source counts as an
        // attempt.
        boolean attemptingSprint = sprintPressed || player.m_20142_();

        // Send current sprint key state to server on change
        if (sprintPressed != lastSprintKeyState) {
            // Sent only on change: pressing on one tick and releasing twenty ticks later sends
            // true then false, two packets in all.
            NetworkHandler.sendToServer(new net.altevik.mc.stamina.network.packets.SprintStatePacket(sprintPressed));
            lastSprintKeyState = sprintPressed;
        }

        int sprintLock = data.getSprintDelayTicks();
        if (stamina <= 0.0f) {
            // Must not be sprinting when stamina is zero, regardless of intent
            if (player.m_20142_()) {
                player.m_6858_(false);
            }
            // Ensure sprint key is not considered pressed client-side
            if (sprintKey != null && sprintKey.m_90857_()) {
                sprintKey.m_7249_(false);
            }
            // Shake once when starting to attempt a sprint while exhausted
            if (attemptingSprint) {
                // Only the first tick of an attempt may shake; if canShakeNow() refuses then, the
                // flag is still set and that attempt gets no shake.
                if (!heldAttemptingSprint) {
                    if (StaminaRenderer.canShakeNow()) {
                        StaminaRenderer.triggerShake(10);
                    }
                    heldAttemptingSprint = true;
                }
            } else {
                heldAttemptingSprint = false;
                StaminaRenderer.resetShakeCooldown();
                // Throttle sprint release packets to about 6 per second when standing still
                if (releasePacketCooldownTicks <= 0) {
                    NetworkHandler.sendToServer(new SprintReleasePacket());
                    releasePacketCooldownTicks = 3; // ~6x/sec at 20 TPS
                }
            }
        } else {
            if (sprintLock > 0 && !player.m_20142_() && sprintKey != null && sprintKey.m_90857_()) {
                // sprint lock is not enforced client-side
            }
            // With stamina left, releases use the same three-tick throttle as the exhausted
            // branch.
            if (!attemptingSprint) {
                heldAttemptingSprint = false;
                if (releasePacketCooldownTicks <= 0) {
                    NetworkHandler.sendToServer(new SprintReleasePacket());
                    releasePacketCooldownTicks = 3;
                }
            }
            StaminaRenderer.resetShakeCooldown();
            StaminaRenderer.setExhausted(false);
        }

        // Counted down after any send, so 3 set this tick reads 2 next tick and releases go out on
        // ticks 0, 3, 6 and so on, about 6.7 per second at 20 ticks per second.
        if (releasePacketCooldownTicks > 0) {
            releasePacketCooldownTicks--;
        }
    }

    /**
     * On an opening screen whose simple class name is "OptionsScreen" while the option is true,
     * the option is cleared and saved; with no player the screen becomes a TitleScreen and a toast
     * is shown, otherwise the opening is cancelled and the chat warning sent.
     */
    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        Minecraft mc = Minecraft.m_91087_();
        try {
            if (event.getScreen() != null && event.getScreen().getClass().getSimpleName().equals("OptionsScreen")) {
                OptionInstance<Boolean> toggleSprintOption = mc.f_91066_.m_231832_();
                if (toggleSprintOption != null && Boolean.TRUE.equals(toggleSprintOption.m_231551_())) {
                    toggleSprintOption.m_231514_(false); // setValue
                    mc.f_91066_.m_92169_();
                    LocalPlayer player = mc.f_91074_;
                    if (player == null) {
                        event.setNewScreen(new TitleScreen());
                        SystemToast.m_94855_(mc.m_91300_(), SystemToast.SystemToastIds.TUTORIAL_HINT,
                                MSG_TOAST_TITLE,
                                MSG_TOAST_DISABLED);
                    } else {
                        event.setCanceled(true);
                        player.m_5661_(MSG_CHAT_TOGGLE_DISABLED, false);
                    }
                }
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Clears the option at login; the chat warning goes only to a player the event carries, while
     * the tick handler repeats the same check every tick.
     */
    @SubscribeEvent
    public static void onClientLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        Minecraft mc = Minecraft.m_91087_();
        try {
            OptionInstance<Boolean> toggleSprintOption = mc.f_91066_.m_231832_();
            if (toggleSprintOption != null && Boolean.TRUE.equals(toggleSprintOption.m_231551_())) {
                toggleSprintOption.m_231514_(false); // setValue
                mc.f_91066_.m_92169_();
                if (event.getPlayer() != null) {
                    event.getPlayer().m_5661_(MSG_CHAT_TOGGLE_DISABLED, false);
                }
            }
        } catch (Throwable ignored) {}
    }
}
