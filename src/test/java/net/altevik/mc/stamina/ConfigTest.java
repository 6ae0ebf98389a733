/*
 * Checks that values in a common config file take effect when the mod loads, and that an
 * out-of-range value falls back to its default. The file is deleted after each test so that other
 * tests load with the defaults.
 */
package net.altevik.mc.stamina;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import host.Example;
import net.altevik.mc.stamina.storage.StaminaHolder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The common config file, read when the mod is loaded. */
public class ConfigTest {
    private static final Path FILE = Path.of("config", "firststamina-common.toml");

    @AfterEach
    void removeFile() throws Exception {
        Files.deleteIfExists(FILE);
    }

    @Test
    void valuesFromTheFileApplyAndOutOfRangeOnesFallBack() throws Exception {
        Files.createDirectories(FILE.getParent());
        // The file is written before Example loads the mod, since the config is read at load time.
        Files.writeString(FILE, "[stamina]\nsprintCostUnitsPerSecond = 10.0\nregenUnitsPerSecond = 5000.0\n");
        Example game = new Example();
        game.join();
        game.act("sprint", "10");
        game.act("idle", "41");
        // Ten sprint ticks at 10 units per second cost 5, leaving 95. Of the 41 idle ticks, 40 are
        // the regen delay and the last adds the default 0.6, so 95.6 shows the 5000 was rejected.
        assertEquals(95.6F, StaminaHolder.getStaminaData(game.serverPlayer).getStamina(), 1e-3);
    }
}
