package com.calbenor.itemcounter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import com.calbenor.itemcounter.config.ItemCounterConfig;
import com.calbenor.itemcounter.config.ItemCounterConfigManager;
import com.google.gson.Gson;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Runner;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;

/** Starts the mod once as the runner does, then gives each test a new player, world and config. */
public abstract class ModTest {
    protected static final class_310 client = class_310.method_1551();
    protected static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("itemcounter.json");
    private static boolean started;

    @BeforeEach
    void startFresh() throws Exception {
        if (!started) {
            Runner.start();
            started = true;
        }
        Files.deleteIfExists(CONFIG_FILE);
        ItemCounterConfigManager.load();
        client.field_1687 = new class_310.World();
        client.field_1724 = new class_1657();
        client.field_1690.field_1842 = false;
        client.method_1507(null);
    }

    /** Runs the runner's commands in turn and gives the lines that the last one prints. */
    protected static List<String> run(String... commands) throws Exception {
        String out = "";
        for (String command : commands) out = Runner.command(command);
        return out.isEmpty() ? List.of() : Arrays.asList(out.split("\n"));
    }

    protected static ItemCounterConfig config() {
        return ItemCounterConfigManager.getConfig();
    }

    /** The config as the file holds it. */
    protected static ItemCounterConfig saved() throws IOException {
        return new Gson().fromJson(Files.readString(CONFIG_FILE), ItemCounterConfig.class);
    }
}
