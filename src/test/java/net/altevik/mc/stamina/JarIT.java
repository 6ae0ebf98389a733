/*
 * Checks the built mod jar: it must hold mods.toml, pack.mcmeta, the mod class and the three HUD
 * textures, and nothing under net/minecraft, com/mojang or host.
 */
package net.altevik.mc.stamina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;

/** The packaged mod jar. */
public class JarIT {

    @Test
    void jarHoldsTheModAndItsResourcesButNoStandIn() throws Exception {
        // Reads the packaged jar from target, so packaging must run before this test.
        try (JarFile jar = new JarFile(Path.of("target", "firststamina-1.0.0.jar").toFile())) {
            List<String> entries = jar.stream().map(ZipEntry::getName).toList();
            assertTrue(entries.containsAll(List.of("META-INF/mods.toml", "pack.mcmeta",
                    "net/altevik/mc/stamina/FirstStamina.class",
                    "assets/firststamina/textures/hud/stamina_bar.png",
                    "assets/firststamina/textures/hud/stamina_filler.png",
                    "assets/firststamina/textures/hud/stamina_icon.png")));
            // net/minecraft has no trailing slash, so the pattern also matches net/minecraftforge
            // entries.
            assertEquals(List.of(), entries.stream().filter(name -> name.matches("(net/minecraft|com/mojang/|host/).*")).toList());
        }
    }
}
