/*
 * Drives the config screen through Runner's open, click, type, backspace and render commands and
 * checks either the rendered item lines or what the file holds. Each click lands a few pixels
 * inside the widget it means to hit, by the layout given in the class comment, so a layout change
 * moves these numbers.
 */
package com.calbenor.itemcounter.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.calbenor.itemcounter.ModTest;
import com.calbenor.itemcounter.config.ItemCounterConfig;

import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** The screen is 854 wide: search field at 227,40, result rows from 227,70 and tracked rows from 447,45, 22 apart. */
class ItemCounterScreenTest extends ModTest {
    /**
     * Keeps only the item icons of a frame, dropping fills and text.
     */
    private static List<String> items(List<String> frame) {
        return frame.stream().filter(line -> line.startsWith("item ")).toList();
    }

    /**
     * One string per saved tracked item; a missing potion or enchantment id prints as null.
     */
    private static List<String> savedIds() throws Exception {
        return saved().trackedItems.stream().map(t -> t.itemId + " " + t.potionId + " " + t.enchantmentId).toList();
    }

    @Test
    void modMenuOpensTheConfigScreenAndDoneGoesBackToTheScreenThatOpenedIt() throws Exception {
        // The first open has no screen to return to; the second gets the first screen as its
        // parent, so Done at 400,455 steps back one screen at a time.
        run("open");
        class_437 first = client.screen();
        run("open");
        assertInstanceOf(ItemCounterScreen.class, client.screen());
        assertNotSame(first, client.screen());
        run("click 400 455");
        assertSame(first, client.screen());
        run("click 400 455");
        assertNull(client.screen());
    }

    @Test
    void enabledAndBackgroundButtonsFlipRelabelAndSave() throws Exception {
        // saved() reads the file, so the buttons at 20,15 and 120,15 must save at once.
        run("open", "click 20 15");
        assertFalse(saved().enabled);
        List<String> frame = run("click 120 15", "render 0 0");
        assertFalse(saved().showBackground);
        // §c is Minecraft's red formatting code, put before OFF.
        assertTrue(frame.contains("text \"Enabled: §cOFF\" 14,16 #FFFFFFFF scale 1.0"), frame::toString);
        assertTrue(frame.contains("text \"BG: §cOFF\" 114,16 #FFFFFFFF scale 1.0"), frame::toString);
    }

    @Test
    void searchFiltersByNameOrIdAndListsPotionsAndBooksOncePerKind() throws Exception {
        // The search field at 227,40 must be focused before typing reaches it.
        run("open", "click 230 45");
        // Mixed case DiAm still finds the diamond, so matching ignores case.
        assertEquals(List.of("item minecraft:diamond 227,70 scale 1.0"), items(run("type DiAm", "render 0 0")));
        // backspace 4 clears DiAm before the next search.
        assertEquals(List.of("item minecraft:iron_ingot 227,70 scale 1.0"), items(run("backspace 4", "type iron_", "render 0 0")));
        List<String> potions = items(run("backspace 5", "type potion", "render 0 0"));
        assertEquals(List.of("item minecraft:potion{potion=minecraft:water} 227,70 scale 1.0",
                "item minecraft:potion{potion=minecraft:swiftness} 227,92 scale 1.0",
                "item minecraft:potion{potion=minecraft:healing} 227,114 scale 1.0"), potions.subList(0, 3));
        // The potion search gives eight results, the first three 22 pixels apart from y 70.
        assertEquals(8, potions.size());
        // backspace 6 clears potion; three results match arrow.
        assertEquals(3, items(run("backspace 6", "type arrow", "render 0 0")).size());
        // In a world, enchanted books are listed once per enchantment, each at level 1.
        assertEquals(List.of("item minecraft:enchanted_book{enchantment=minecraft:sharpness 1} 227,70 scale 1.0",
                "item minecraft:enchanted_book{enchantment=minecraft:efficiency 1} 227,92 scale 1.0",
                "item minecraft:enchanted_book{enchantment=minecraft:mending 1} 227,114 scale 1.0"),
                items(run("backspace 5", "type enchanted", "render 0 0")));
    }

    @Test
    void withoutAWorldThereIsOnePlainEnchantedBook() throws Exception {
        // With no world the listing gives one plain enchanted book.
        client.field_1687 = null;
        assertEquals(List.of("item minecraft:enchanted_book 227,70 scale 1.0"), items(run("open", "click 230 45", "type enchanted", "render 0 0")));
    }

    @Test
    void aClickedResultIsTrackedOnceWithItsPotionOrEnchantment() throws Exception {
        // y 97 is the second result, swiftness, clicked twice; the second click adds nothing. y 75
        // is then water. After retyping, y 119 is the third book, mending.
        run("open", "click 230 45", "type potion", "click 230 97", "click 230 97", "click 230 75", "backspace 6", "type enchanted", "click 230 119");
        // Saved in click order, with the duplicate left out.
        assertEquals(List.of("minecraft:potion minecraft:swiftness null", "minecraft:potion minecraft:water null",
                "minecraft:enchanted_book null minecraft:mending"), savedIds());
    }

    @Test
    void trackedRowsToggleOpenTheirSettingsAndAreRemovedByXOrRightClick() throws Exception {
        // Three rows, at y 45, 67 and 89.
        for (String id : new String[] {"minecraft:stone", "minecraft:diamond", "minecraft:book"}) {
            config().trackedItems.add(new ItemCounterConfig.TrackedItem(id));
        }
        // 570,50 is the first row's toggle.
        run("open", "click 570 50");
        assertFalse(saved().trackedItems.get(0).enabled);
        // 615,72 is the second row's X, which removes the diamond.
        run("click 615 72");
        assertEquals(List.of("minecraft:stone null null", "minecraft:book null null"), savedIds());
        // A right click (button 1) anywhere on the row at 460,72, now the book, removes it too.
        run("click 460 72 1");
        assertEquals(List.of("minecraft:stone null null"), savedIds());
        // 600,50 is the first row's gear; after Done, a left click on the row at 460,50 opens the
        // settings as well.
        run("click 600 50");
        assertInstanceOf(ItemSettingsScreen.class, client.screen());
        run("click 400 455", "click 460 50");
        assertInstanceOf(ItemSettingsScreen.class, client.screen());
    }
}
