/*
 * Holds the mod's one config in a static field and reads or writes it as pretty-printed JSON in
 * itemcounter.json inside the Fabric config folder. load replaces the whole object, so a reference
 * taken from getConfig before a load is no longer the live config afterwards. save writes whatever
 * the field holds at that moment.
 */
package com.calbenor.itemcounter.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the one config as JSON in the Fabric config folder. No file, or one that can't be read,
 * gives the defaults.
 */
public class ItemCounterConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ItemCounterConfig config = new ItemCounterConfig();

    public static ItemCounterConfig getConfig() {
        return config;
    }

    private static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("itemcounter.json");
    }

    public static void load() {
        try (Reader reader = Files.newBufferedReader(configFile())) {
            ItemCounterConfig loaded = GSON.fromJson(reader, ItemCounterConfig.class);
            // Gson gives null for an empty file, so that case also falls back to defaults.
            config = loaded != null ? loaded : new ItemCounterConfig();
        } catch (IOException | JsonParseException e) {
            config = new ItemCounterConfig();
        }
    }

    public static void save() {
        try {
            Path file = configFile();
            // The config folder may not exist yet, and newBufferedWriter fails without its parent
            // folder.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            // A failed save is only printed; the changes stay in memory.
            System.err.println("[itemcounter] Could not save the config: " + e);
        }
    }
}
