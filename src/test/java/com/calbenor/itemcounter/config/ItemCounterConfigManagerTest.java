/*
 * Checks the round trip of the config through its file and the fallback to defaults. ModTest
 * deletes the file and reloads before each test, so each test starts from a default config.
 */
package com.calbenor.itemcounter.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.calbenor.itemcounter.ModTest;

import org.junit.jupiter.api.Test;

class ItemCounterConfigManagerTest extends ModTest {
    @Test
    void whatIsSavedIsLoadedBack() {
        ItemCounterConfig.TrackedItem potion = new ItemCounterConfig.TrackedItem("minecraft:potion");
        potion.potionId = "minecraft:swiftness";
        potion.x = 12;
        // This threshold is read back at index 1, so a new TrackedItem already holds one
        // threshold.
        potion.thresholds.add(new ItemCounterConfig.ColorThreshold(5, 10, 20, 30));
        config().trackedItems.add(potion);
        config().showBackground = false;
        ItemCounterConfigManager.save();

        ItemCounterConfigManager.load();
        ItemCounterConfig.TrackedItem loaded = config().trackedItems.get(0);
        // A different object shows the values came from the file, not from memory.
        assertNotSame(potion, loaded);
        assertFalse(config().showBackground);
        assertEquals("minecraft:potion minecraft:swiftness 12", loaded.itemId + " " + loaded.potionId + " " + loaded.x);
        ItemCounterConfig.ColorThreshold threshold = loaded.thresholds.get(1);
        assertEquals(List.of(5, 10, 20, 30), List.of(threshold.minCount, threshold.r, threshold.g, threshold.b));
    }

    @Test
    void anUnreadableOrMissingFileGivesTheDefaults() throws Exception {
        // enabled is false both in memory and in the JSON; the cut-off array makes Gson throw, so
        // load must drop both and give enabled true and no tracked items.
        config().enabled = false;
        Files.createDirectories(CONFIG_FILE.getParent());
        Files.writeString(CONFIG_FILE, "{\"enabled\": false, \"trackedItems\": [");
        ItemCounterConfigManager.load();
        assertTrue(config().enabled && config().trackedItems.isEmpty());

        // The same check with no file at all, which goes through the IOException branch.
        config().enabled = false;
        Files.delete(CONFIG_FILE);
        ItemCounterConfigManager.load();
        assertTrue(config().enabled);
    }
}
