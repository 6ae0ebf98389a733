/*
 * Loads the mod in the Example host and checks its client-side behaviour: what the registered
 * overlays draw, the flash (seen as fill calls), the client stopping sprint at zero stamina, death
 * and respawn, login, and the Toggle Sprint option being switched back off. Each test starts from
 * its own fresh join and one tick.
 */
package net.altevik.mc.stamina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import host.Example;
import host.Loader;
import net.altevik.mc.stamina.storage.StaminaHolder;
import net.altevik.mc.stamina.utils.StaminaUtils;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client-side jobs: the HUD, its flash, login, "Sprint: Toggle" and client sprinting. */
public class ClientJobsTest {
    /**
     * Prefix of the background bar's draw line; later tests compare its coordinates to see the bar
     * move up or shake.
     */
    private static final String BAR = "blit firststamina:textures/hud/stamina_bar.png at ";
    private Example game;

    /** One HUD frame of the registered overlays, as drawn. */
    private static List<String> frame() {
        // DRAWN is a shared static list, so it is cleared first to hold only this frame's calls.
        // The copy keeps the result fixed when the next frame clears the list again.
        GuiComponent.DRAWN.clear();
        // Renders with partial tick 0 on a 320x240 screen, which fixes every coordinate the tests
        // expect.
        Loader.overlays.forEach(overlay -> overlay.overlay().render(new ForgeGui(), new PoseStack(), 0.0F, 320, 240));
        return List.copyOf(GuiComponent.DRAWN);
    }

    private static boolean flashing(List<String> frame) {
        // Any fill call counts as the flash being shown. The bar, filler and icon are drawn only
        // with blit.
        return frame.stream().anyMatch(line -> line.startsWith("fill"));
    }

    /** Joins, and lets the login flash and any shake left from an earlier test run out. */
    @BeforeEach
    void joinWorld() throws Exception {
        game = new Example();
        game.join();
        game.tick();
        for (int i = 0; i < 60; i++) frame();
    }

    @Test
    void hudDrawsBarFillAndIcon() {
        // At full stamina the filler is as wide as the bar, 79 pixels, and the icon sits 2 pixels
        // left of and 1 above the bar.
        assertEquals(List.of(BAR + "172,191 size 79x7",
                "blit firststamina:textures/hud/stamina_filler.png at 172,191 size 79x7",
                "blit firststamina:textures/hud/stamina_icon.png at 170,190 size 6x9"), frame());
        StaminaUtils.consumeStamina(game.serverPlayer, 50.0F);
        // Half the stamina gives a filler width of 39: half of 79 is 39.5, and the drawn width is
        // 39.
        assertEquals("blit firststamina:textures/hud/stamina_filler.png at 172,191 size 39x7", frame().get(1));
        game.player.air = 100;
        // With air set to 100, the bar moves up 10 pixels, from y 191 to 181.
        assertEquals(BAR + "172,181 size 79x7", frame().get(0));
        game.player.spectator = true;
        // A spectator gets no stamina HUD at all.
        assertEquals(List.of(), frame());
    }

    @Test
    void clientStopsSprintingWhenExhaustedAndTheHudShakes() {
        StaminaUtils.consumeStamina(game.serverPlayer, 100.0F);
        // One tick of holding sprint at zero stamina. The client side drops sprinting and the
        // sprint key, while the server still records the key as held from the key packet.
        game.act("sprint", "1");
        assertFalse(game.player.m_20142_());
        assertFalse(game.client.f_91066_.f_92091_.m_90857_());
        assertTrue(StaminaHolder.isSprintKeyHeld(game.serverPlayer));
        // The bar is no longer at its resting x,y of 172,191, which is how the shake shows in a
        // frame.
        assertFalse(frame().get(0).startsWith(BAR + "172,191 "));
        game.tick();
        // One more tick is enough for the server's held flag to clear.
        assertFalse(StaminaHolder.isSprintKeyHeld(game.serverPlayer));
    }

    @Test
    void deathEmptiesAndRespawnRefillsWithAFlash() {
        game.act("die", "");
        // Death empties the client copy of stamina, and the server's action delay ends at 0.
        assertEquals(0.0F, StaminaHolder.getStaminaData(game.player).getStamina());
        assertEquals(0, StaminaHolder.getStaminaData(game.serverPlayer).getActionDelayTicks());
        assertFalse(flashing(frame()));
        game.act("respawn", "");
        assertEquals(100.0F, StaminaHolder.getStaminaData(game.player).getStamina());
        // Respawn refills the client copy to 100 and the very next frame shows the flash.
        assertTrue(flashing(frame()));
    }

    @Test
    void loginRefillsAndFlashesOnTheServerTaskPass() {
        // Pressing the key and ticking makes the server record it as held first, so the check
        // after logout shows that logout clears the flag.
        game.client.f_91066_.f_92091_.m_7249_(true);
        game.tick();
        game.act("logout", "");
        assertFalse(StaminaHolder.isSprintKeyHeld(game.serverPlayer));

        game.join();
        // Rejoining refills at once, but the flash waits for the next tick, when Example.tick runs
        // the server's queued tasks.
        assertEquals(100.0F, StaminaHolder.getStaminaData(game.player).getStamina());
        assertFalse(flashing(frame()));
        game.tick();
        assertTrue(flashing(frame()));
    }

    @Test
    void toggleSprintIsTurnedOffInAWorld() {
        OptionInstance<Boolean> toggleSprint = game.client.f_91066_.m_231832_();
        toggleSprint.m_231514_(true);
        // Opening any screen, then one tick, sets the option back to false and leaves no screen
        // open.
        game.client.m_91152_(new Screen());
        game.tick();
        assertFalse(toggleSprint.m_231551_());
        assertNull(game.client.f_91080_);

        toggleSprint.m_231514_(true);
        // Opening the options screen alone, without a tick, resets the option and closes it.
        game.client.m_91152_(new OptionsScreen());
        assertFalse(toggleSprint.m_231551_());
        assertNull(game.client.f_91080_);

        toggleSprint.m_231514_(true);
        game.join();
        assertFalse(toggleSprint.m_231551_());
        // Each of the three resets saved the options once, but the player made by the last join
        // has only one chat line.
        assertEquals(3, game.client.f_91066_.saves);
        assertEquals(1, game.player.chat.size());
    }

    @Test
    void toggleSprintIsTurnedOffAtTheTitleScreen() throws Exception {
        // No join here, so the client has no player or level, the state of the title screen.
        Example title = new Example();
        OptionInstance<Boolean> toggleSprint = title.client.f_91066_.m_231832_();
        toggleSprint.m_231514_(true);
        title.client.m_91152_(new OptionsScreen());
        // Asking for the options screen with the option on leaves the title screen up instead and
        // resets the option.
        assertInstanceOf(TitleScreen.class, title.client.f_91080_);
        assertFalse(toggleSprint.m_231551_());

        toggleSprint.m_231514_(true);
        title.tick();
        assertFalse(toggleSprint.m_231551_());
        assertInstanceOf(TitleScreen.class, title.client.f_91080_);
        // The two resets outside a world each showed one toast.
        assertEquals(2, title.client.m_91300_().shown.size());
    }
}
