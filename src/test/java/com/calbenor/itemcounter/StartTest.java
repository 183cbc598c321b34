/*
 * Runs the mod end to end in its own JVM: a saved config is written into a temporary game folder,
 * Runner's main is started there with the test classpath, commands are fed on standard input, and
 * the printed HUD lines are compared whole.
 */
package com.calbenor.itemcounter;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.Runner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void theLoaderStartsTheModWithItsSavedConfig(@TempDir Path game) throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/itemcounter.json"),
                "{\"showBackground\": false, \"trackedItems\": [{\"itemId\": \"minecraft:stone\", \"x\": 40, \"y\": 50, \"scale\": 1.0, \"enabled\": true}]}");
        // The game folder becomes the working folder, and the config folder is resolved against
        // it.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Runner.class.getName())
                .directory(game.toFile()).redirectErrorStream(true).start();
        process.getOutputStream().write("give minecraft:stone 7\nhud\n".getBytes(StandardCharsets.UTF_8));
        // Closing standard input ends Runner's read loop, so readAllBytes can return.
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The icon sits at the saved 40,50 and the count 7 at 45,67; with showBackground false
        // there is no fill line.
        assertTrue(out.equals("item minecraft:stone 40,50 scale 1.0\ntext \"7\" 45,67 #FFFFFFFF scale 1.0\n"), out);
    }
}
