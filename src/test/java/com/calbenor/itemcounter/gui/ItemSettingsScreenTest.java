/*
 * Edits a tracked diamond through its settings screen: the X, Y and Scale fields, dragging the
 * icon, and the colour-threshold editor with its list of rows. Each test opens the config screen
 * and clicks the gear at 600,50 first. Field edits change the live TrackedItem at once, while
 * saved thresholds are read back from the file.
 */
package com.calbenor.itemcounter.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.calbenor.itemcounter.ModTest;
import com.calbenor.itemcounter.config.ItemCounterConfig.ColorThreshold;
import com.calbenor.itemcounter.config.ItemCounterConfig.TrackedItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The settings screen of a diamond at 5,5, opened by its gear: X, Y and Scale fields at 90,40/70/100,
 * Count at 507,40, R slider at 507,70 (120 wide), New at 427,150, Save Threshold at 527,150,
 * Save & Back at 377,450, threshold rows from 10,155, 16 apart, with their [X] at 115.
 */
class ItemSettingsScreenTest extends ModTest {
    private TrackedItem diamond;

    @BeforeEach
    void trackADiamond() {
        diamond = new TrackedItem("minecraft:diamond");
        config().trackedItems.add(diamond);
    }

    /**
     * The minimum counts of the diamond's saved thresholds, in list order.
     */
    private static List<Integer> savedCounts() throws Exception {
        return saved().trackedItems.get(0).thresholds.stream().map(t -> t.minCount).toList();
    }

    @Test
    void fieldsChangeTheItemAsTypedAndSaveAndBackSavesAndReturns() throws Exception {
        // backspace 3 is enough to clear the old value before typing.
        run("open", "click 600 50", "click 100 45", "backspace 3", "type 40");
        // The value is applied while typing, before any save.
        assertEquals(40, diamond.x);
        run("click 100 75", "backspace 3", "type 60", "click 100 105", "backspace 3", "type 1.5", "click 400 455");
        assertInstanceOf(ItemCounterScreen.class, client.screen());
        TrackedItem saved = saved().trackedItems.get(0);
        assertEquals("40 60 1.5", saved.x + " " + saved.y + " " + saved.scale);
    }

    @Test
    void badFieldTextKeepsTheLastGoodValue() throws Exception {
        // One backspace empties the field showing 5, typing 4 sets x to 4, and 4x does not parse,
        // so x stays 4 and Save & Back still leaves the screen.
        run("open", "click 600 50", "click 100 45", "backspace", "type 4x");
        assertEquals(4, diamond.x);
        run("click 400 455");
        assertInstanceOf(ItemCounterScreen.class, client.screen());
    }

    @Test
    void theIconFollowsTheMouseWhileTheLeftButtonIsHeld() throws Exception {
        // Under hold, the click at 10,10 grabs the icon 5,5 inside its corner, so rendering with
        // the mouse at 100,80 moves it to 95,75. After release, the later hold has no click on the
        // icon, so rendering at 200,200 leaves it there.
        run("open", "click 600 50", "hold", "click 10 10", "render 100 80", "release", "render 0 0", "hold", "render 200 200", "release");
        assertEquals("95 75", diamond.x + " " + diamond.y);
    }

    @Test
    void aSavedThresholdColoursTheCountAndReplacesTheRowClicked() throws Exception {
        // Count 5, then a click at the R slider's left end sets red to 0; saving with no row
        // selected adds it before the existing row. The 8 diamonds reach 5, so the count draws as
        // #FF00FFFF.
        run("give minecraft:diamond 8", "open", "click 600 50", "click 510 45", "backspace 2", "type 5", "click 507 75", "click 530 155");
        assertEquals("text \"8\" 10,22 #FF00FFFF scale 1.0", run("hud").get(2));
        assertEquals(List.of(5, 0), savedCounts());
        // 30,176 selects the second row, the 0 threshold; its count goes to 3 and saving replaces
        // that row.
        run("click 30 176", "click 510 45", "backspace", "type 3", "click 530 155");
        assertEquals(List.of(5, 3), savedCounts());
    }

    @Test
    void newResetsTheEditorAndARowsXRemovesIt() throws Exception {
        diamond.thresholds.add(new ColorThreshold(7, 0, 0, 0));
        // Selecting the row at 176, the 7 threshold, loads it into the editor, whose preview draws
        // 7 in black.
        assertTrue(run("open", "click 600 50", "click 30 176", "render 0 0").contains("text \"7\" 10,22 #FF000000 scale 1.0"));
        // New resets the preview to 10 in white.
        assertTrue(run("click 430 155", "render 0 0").contains("text \"10\" 7,22 #FFFFFFFF scale 1.0"));
        // 120,160 is the first row's X, leaving only 7.
        run("click 120 160");
        assertEquals(List.of(7), savedCounts());
    }

    @Test
    void theSelectionStaysOnItsRowWhenARowAboveIsRemoved() throws Exception {
        diamond.thresholds = new ArrayList<>(List.of(new ColorThreshold(20, 0, 0, 0), new ColorThreshold(10, 0, 0, 0), new ColorThreshold(0, 0, 0, 0)));
        // 30,192 selects the third row (0); removing the first row (20) shifts it to index 1, and
        // the edit to 7 still replaces it.
        run("open", "click 600 50", "click 30 192", "click 120 160", "click 510 45", "backspace", "type 7", "click 530 155");
        assertEquals(List.of(10, 7), savedCounts());
    }
}
