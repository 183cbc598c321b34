/*
 * Checks what the HUD callback draws for tracked items, read from the lines of the hud command.
 * Each tracked item gives, in order, a background fill, its icon and its count text, so index 2 is
 * the first item's count.
 */
package com.calbenor.itemcounter.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.calbenor.itemcounter.ModTest;
import com.calbenor.itemcounter.config.ItemCounterConfig.ColorThreshold;
import com.calbenor.itemcounter.config.ItemCounterConfig.TrackedItem;

import org.junit.jupiter.api.Test;

class ItemCounterHudTest extends ModTest {
    /**
     * Adds to the live config; a new item draws at 5,5 at scale 1, as the expectations below show.
     */
    private static TrackedItem track(String itemId) {
        TrackedItem item = new TrackedItem(itemId);
        config().trackedItems.add(item);
        return item;
    }

    @Test
    void drawsTheBackgroundIconAndSummedCountAtTheItemsPlaceAndScale() throws Exception {
        TrackedItem diamond = track("minecraft:diamond");
        diamond.x = 10;
        diamond.y = 20;
        diamond.scale = 2;
        // Stacks are summed: 5 + 3 = 8 diamonds, and the stone is ignored. At scale 2 the text is
        // at 20,54, the icon 10,20 plus twice the 5,17 offset seen at scale 1.
        assertEquals(List.of("fill 6,16 46,72 #80000000", "item minecraft:diamond 10,20 scale 2.0", "text \"8\" 20,54 #FFFFFFFF scale 2.0"),
                run("give minecraft:diamond 5", "give minecraft:stone 9", "give minecraft:diamond 3", "hud"));
    }

    @Test
    void theColourIsThatOfTheHighestThresholdReachedWhateverTheOrder() throws Exception {
        // Listed out of order: 8 stones miss 20, and of the 8 and the 5 thresholds reached, 8 is
        // highest, so red wins.
        track("minecraft:stone").thresholds.addAll(List.of(new ColorThreshold(20, 0, 0, 255), new ColorThreshold(8, 255, 0, 0), new ColorThreshold(5, 0, 255, 0)));
        assertEquals("text \"8\" 10,22 #FFFF0000 scale 1.0", run("give minecraft:stone 8", "hud").get(2));
    }

    @Test
    void potionsAndEnchantmentsCountOnlyWhereTheyMatch() throws Exception {
        track("minecraft:potion").potionId = "minecraft:swiftness";
        track("minecraft:enchanted_book").enchantmentId = "minecraft:mending";
        // Only the 2 swiftness potions and the 1 mending book count; plain stacks and other kinds
        // are skipped.
        List<String> hud = run("give minecraft:potion 2 potion=minecraft:swiftness", "give minecraft:potion 3 potion=minecraft:healing",
                "give minecraft:potion 4", "give minecraft:enchanted_book 1 enchantment=minecraft:mending",
                "give minecraft:enchanted_book 5 enchantment=minecraft:sharpness", "give minecraft:enchanted_book 6", "hud");
        assertEquals("text \"2\" 10,22 #FFFFFFFF scale 1.0", hud.get(2));
        // Index 4 is the second item's icon, after its fill at index 3; it draws as a mending
        // book.
        assertEquals("item minecraft:enchanted_book{enchantment=minecraft:mending 1} 5,5 scale 1.0", hud.get(4));
        assertEquals("text \"1\" 10,22 #FFFFFFFF scale 1.0", hud.get(5));
    }

    @Test
    void drawsNothingWhenOffHiddenOrWithoutAPlayer() throws Exception {
        track("minecraft:diamond");
        // Each of the three cases must give no lines: turned off, HUD hidden, and no player.
        config().enabled = false;
        assertEquals(List.of(), run("hud"));
        config().enabled = true;
        assertEquals(List.of(), run("hide", "hud"));
        client.field_1724 = null;
        // hide toggles, so this second hide shows the HUD again and only the missing player is
        // tested.
        assertEquals(List.of(), run("hide", "hud"));
    }
}
