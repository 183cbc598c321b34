/*
 * Lets the player choose which items the HUD counter tracks. The left column lists every registry
 * item, filtered by a search query, with enchanted books and the items that carry a potion split
 * into one entry per variant. The right column shows the tracked list held in the shared config.
 * The constructor builds the full catalogue once, init adds the search field and buttons and runs
 * an empty search, render draws both columns, and the mouse handler repeats render's row geometry
 * to map a click to a row. Every change to the config is saved at once.
 */
package com.calbenor.itemcounter.gui;

import com.calbenor.itemcounter.config.ItemCounterConfig;
import com.calbenor.itemcounter.config.ItemCounterConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class ItemCounterScreen extends class_437 {
    private final class_437 parent;
    private class_342 searchField;

    /**
     * Every selectable stack, built once in the constructor; enchanted books get per-enchantment
     * entries only if a world was loaded when the screen was created.
     */
    private final List<class_1799> allItems = new ArrayList<>();
    /**
     * Up to 100 entries of allItems that match the current query, in catalogue order; the whole
     * list is replaced on each search.
     */
    private List<class_1799> filteredItems = new ArrayList<>();

    private int scrollOffset = 0;
    private int trackedScrollOffset = 0;

    public ItemCounterScreen(class_437 parent) {
        super(class_2561.method_30163("Item Counter Config"));
        this.parent = parent;

        // Populate the item list efficiently
        class_7923.field_41178.forEach(item -> {
            // An enchanted book becomes one stack per enchantment in the world's registry, each at
            // level 1, which matches how TrackedItem builds its render stack. Without a world or
            // registry, it falls back to a single plain book.
            if (item == class_1802.field_8598) {
                // Special case: Enchanted Books contain all enchantments
                class_310 client = class_310.method_1551();
                if (client.field_1687 != null) {
                    Optional<class_2378<class_1887>> opt = client.field_1687.method_30349().method_46759(class_7924.field_41265);
                    if (opt.isPresent()) {
                        opt.get().method_42017().forEach(enchantment -> {
                            class_1799 book = new class_1799(item);
                            class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
                            builder.method_57550(enchantment, 1);
                            book.method_57379(class_9334.field_49643, builder.method_57549());
                            allItems.add(book);
                        });
                    } else {
                        allItems.add(item.method_7854());
                    }
                } else {
                    allItems.add(item.method_7854());
                }
            } else if (item == class_1802.field_8574 || item == class_1802.field_8436 || item == class_1802.field_8150 || item == class_1802.field_8087) {
                // Special case: Potions and Tipped Arrows must be split by vanilla potion type
                class_7923.field_41179.method_42017().forEach(potion -> {
                    // Makes one stack per registered potion for each of these items; the potion
                    // contents component set here is what the click handler later reads back as
                    // potionId.
                    class_1799 stack = new class_1799(item);
                    stack.method_57379(class_9334.field_49651, new class_1844(potion));
                    allItems.add(stack);
                });
            } else {
                // Standard Item
                allItems.add(item.method_7854());
            }
        });
    }

    @Override
    protected void method_25426() {
        // --- Search Bar ---
        searchField = new class_342(this.field_22793, this.field_22789 / 2 - 200, 40, 180, 20, class_2561.method_30163("Search..."));
        // The listener refilters the catalogue on each change to the text.
        searchField.method_1863(this::onSearchChanged);
        // Only selectable here; it is drawn manually in render
        this.method_25429(searchField);

        // --- Main Buttons ---
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Enabled: " + (ItemCounterConfigManager.getConfig().enabled ? "§aON" : "§cOFF")), button -> {
            // Flips the flag, relabels the button with green ON or red OFF formatting codes, and
            // saves straight away.
            ItemCounterConfigManager.getConfig().enabled = !ItemCounterConfigManager.getConfig().enabled;
            button.method_25355(class_2561.method_30163("Enabled: " + (ItemCounterConfigManager.getConfig().enabled ? "§aON" : "§cOFF")));
            ItemCounterConfigManager.save();
        }).method_46434(10, 10, 90, 20).method_46431());

        // Uses the same toggle pattern as the Enabled button, for the HUD background flag.
        this.method_37063(class_4185.method_46430(class_2561.method_30163("BG: " + (ItemCounterConfigManager.getConfig().showBackground ? "§aON" : "§cOFF")), button -> {
            ItemCounterConfigManager.getConfig().showBackground = !ItemCounterConfigManager.getConfig().showBackground;
            button.method_25355(class_2561.method_30163("BG: " + (ItemCounterConfigManager.getConfig().showBackground ? "§aON" : "§cOFF")));
            ItemCounterConfigManager.save();
        }).method_46434(110, 10, 90, 20).method_46431());

        // Centred 30 px above the bottom edge; it returns to the screen this one was opened from.
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Done"), button -> this.field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 30, 100, 20).method_46431());

        // Each init makes a new, empty search field, so the list is refiltered with an empty query
        // to match it, which lists the first 100 catalogue entries.
        onSearchChanged("");
    }

    private void onSearchChanged(String query) {
        // Lowercasing the query lets "Bow" match a display name containing "bow" in any case,
        // since names are lowercased too; the registry id test uses the id as it stands.
        String q = query.toLowerCase();
        filteredItems = allItems.stream()
                .filter(stack -> stack.method_7964().getString().toLowerCase().contains(q) ||
                        class_7923.field_41178.method_10221(stack.method_7909()).toString().contains(q))
                .limit(100L) // Cap the number of search results
                .collect(Collectors.toList());
        scrollOffset = 0;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base screen, with its added buttons, is drawn first. The search field is drawn right
        // after because init registered it only for input.
        super.method_25394(context, mouseX, mouseY, delta);
        searchField.method_25394(context, mouseX, mouseY, delta);

        context.method_51433(this.field_22793, "Available Items (Search):", this.field_22789 / 2 - 200, 30, 0xFFAAAAAA, true);
        context.method_51433(this.field_22793, "Tracked Items:", this.field_22789 / 2 + 20, 30, 0xFFAAAAAA, true);

        // --- Render Available Items List (Left Side) ---
        int listX = this.field_22789 / 2 - 200;
        int listY = 70;
        // Only the first eight filtered entries are drawn, in rows 22 px apart with an 18 px tall
        // hit area; the click handler relies on exactly this geometry.
        for (int i = 0; i < Math.min(filteredItems.size(), 8); i++) {
            class_1799 stack = filteredItems.get(i);

            // Draw row background
            context.method_25294(listX - 5, listY - 2, listX + 185, listY + 18, 0x40000000);
            context.method_51427(stack, listX, listY);

            // Draw exact name
            String name = stack.method_7964().getString();
            context.method_51433(this.field_22793, name, listX + 22, listY + 4, 0xFFFFFFFF, true);

            // The hover box is drawn after the row, so its translucent white tints the icon and
            // the name.
            if (mouseX >= listX && mouseX <= listX + 185 && mouseY >= listY && mouseY <= listY + 18) {
                context.method_25294(listX - 5, listY - 2, listX + 185, listY + 18, 0x40FFFFFF); // Highlight hover
            }

            listY += 22;
        }

        // --- Render Tracked Items List (Right Side) ---
        int trackX = this.field_22789 / 2 + 20;
        int trackY = 45;
        // Reads the live config list, so adds, toggles and removals made in the click handler show
        // on the next frame.
        List<ItemCounterConfig.TrackedItem> tracked = ItemCounterConfigManager.getConfig().trackedItems;
        for (int i = 0; i < tracked.size(); i++) {
            ItemCounterConfig.TrackedItem t = tracked.get(i);

            context.method_25294(trackX - 5, trackY - 2, trackX + 180, trackY + 18, 0x40000000);

            // Uses the cached stack when there is one. An empty stack means the id did not
            // resolve, so the row shows the raw id in red instead of controls.
            class_1799 trackStack = t.getRenderStack();
            if (!trackStack.method_7960()) {
                context.method_51427(trackStack, trackX, trackY);
                context.method_51433(this.field_22793, trackStack.method_7964().getString(), trackX + 22, trackY + 4, 0xFFFFFFFF, true);

                // The status, gear and X labels sit at offsets 115, 150 and 165, inside the click
                // zones 115-145, 145-160 and 160-180 that the click handler tests.
                String status = t.enabled ? "§a[ON]" : "§8[OFF]";
                context.method_51433(this.field_22793, status, trackX + 115, trackY + 4, 0xFFFFFFFF, true);

                context.method_51433(this.field_22793, "§e⚙", trackX + 150, trackY + 4, 0xFFFFFFFF, true);
                context.method_51433(this.field_22793, "§c[X]", trackX + 165, trackY + 4, 0xFFFFFFFF, true);
            } else {
                context.method_51433(this.field_22793, "§cUnknown: " + t.itemId, trackX, trackY + 4, 0xFFFFFFFF, true);
            }
            trackY += 22;
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean isRepeat) {
        // The coordinates and button index come from the click record; below, button 0 is left and
        // button 1 is right.
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();

        // --- Clicking Available Items List ---
        int listX = this.field_22789 / 2 - 200;
        int listY = 70;
        // Uses the same eight rows and geometry as render, so a click lands on the row drawn under
        // it, and the gaps between rows hit nothing. For example, with rows at 70 and 92, mouseY
        // 100 selects row 1 and mouseY 90 selects no row.
        for (int i = 0; i < Math.min(filteredItems.size(), 8); i++) {
            if (mouseX >= listX && mouseX <= listX + 185 && mouseY >= listY && mouseY <= listY + 18) {

                class_1799 stack = filteredItems.get(i);
                // This is the base item id, which potion and enchantment variants share, so they
                // are told apart by the fields read below.
                String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();

                String pId = null;
                String eId = null;

                // Extract specific data if it's a Potion or Enchanted Book
                if (stack.method_57826(class_9334.field_49651)) {
                    class_1844 pc = stack.method_58694(class_9334.field_49651);
                    if (pc != null && pc.comp_2378().isPresent()) {
                        // Stores the potion's registry key id.
                        pId = pc.comp_2378().get().method_40230().get().method_29177().toString();
                    }
                }
                if (stack.method_57826(class_9334.field_49643)) {
                    class_9304 ec = stack.method_58694(class_9334.field_49643);
                    if (ec != null && !ec.method_57534().isEmpty()) {
                        // Only the first enchantment is kept, which covers the single-enchantment
                        // books the constructor builds.
                        eId = ec.method_57534().iterator().next().method_40230().get().method_29177().toString();
                    }
                }

                // Check if this EXACT variant is already tracked
                String finalPId = pId;
                String finalEId = eId;
                // A variant counts as tracked only when the item, potion and enchantment ids all
                // match, with null matching null, so a plain book and an enchanted one can both be
                // tracked.
                boolean exists = ItemCounterConfigManager.getConfig().trackedItems.stream()
                        .anyMatch(t -> t.itemId.equals(id) && Objects.equals(t.potionId, finalPId) && Objects.equals(t.enchantmentId, finalEId));

                if (!exists) {
                    // This constructor seeds a white threshold starting at zero.
                    ItemCounterConfig.TrackedItem tItem = new ItemCounterConfig.TrackedItem(id);
                    tItem.potionId = pId;
                    tItem.enchantmentId = eId;
                    ItemCounterConfigManager.getConfig().trackedItems.add(tItem);
                    ItemCounterConfigManager.save();
                }
                // The click is consumed even when the variant was already tracked.
                return true;
            }
            listY += 22;
        }

        // --- Clicking Tracked Items List ---
        int trackX = this.field_22789 / 2 + 20;
        int trackY = 45;
        List<ItemCounterConfig.TrackedItem> tracked = ItemCounterConfigManager.getConfig().trackedItems;

        for (int i = 0; i < tracked.size(); i++) {
            // Rows here are not capped in number but use the same 22 px spacing from y 45 as
            // render.
            if (mouseX >= trackX && mouseX <= trackX + 180 && mouseY >= trackY && mouseY <= trackY + 18) {

                if (button == 0) { // Left Click
                    // Zones are tested left to right with inclusive bounds, so a shared edge goes
                    // to the left zone; for example, mouseX at trackX+145 toggles instead of
                    // opening settings. Anything left of +115, such as the icon or name, opens
                    // settings.
                    if (mouseX >= trackX + 115 && mouseX <= trackX + 145) {
                        // Toggle Enable/Disable button
                        tracked.get(i).enabled = !tracked.get(i).enabled;
                    } else if (mouseX >= trackX + 145 && mouseX <= trackX + 160) {
                        // Open Settings Screen (Gear Icon)
                        this.field_22787.method_1507(new ItemSettingsScreen(this, tracked.get(i)));
                    } else if (mouseX >= trackX + 160 && mouseX <= trackX + 180) {
                        // Delete Button (X)
                        tracked.remove(i);
                    } else {
                        // Clicked the item texture directly -> Open Settings Screen
                        this.field_22787.method_1507(new ItemSettingsScreen(this, tracked.get(i)));
                    }
                    // The list is saved after every left click, including one that only opened the
                    // settings screen.
                    ItemCounterConfigManager.save();
                } else if (button == 1) { // Right Click
                    // A right click anywhere on a row removes it. The method returns right after,
                    // so the index shift never reaches a later loop step.
                    tracked.remove(i);
                    ItemCounterConfigManager.save();
                }
                return true;
            }
            trackY += 22;
        }

        // Clicks outside both lists fall through to the base handler, so the buttons and the
        // search field still get them.
        return super.method_25402(click, isRepeat);
    }
}
