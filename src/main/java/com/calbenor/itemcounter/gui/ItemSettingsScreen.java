/*
 * Edits one tracked item's position, scale and color thresholds, and previews the result live the
 * way the HUD draws it. Setup builds the text fields, three RGB sliders and the buttons. The
 * drawing method paints the preview and moves the item while a drag is active. The click handler
 * starts drags, deletes thresholds or loads one into the editor. All edits write straight into the
 * shared TrackedItem and are persisted through ItemCounterConfigManager.save().
 * selectedThresholdIndex links the list to the editor: -1 makes Save Threshold append, otherwise
 * it replaces that entry.
 */
package com.calbenor.itemcounter.gui;

import com.calbenor.itemcounter.config.ItemCounterConfig;
import com.calbenor.itemcounter.config.ItemCounterConfigManager;

import java.util.Optional;

import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

public class ItemSettingsScreen extends class_437 {
    private final class_437 parent;
    private final ItemCounterConfig.TrackedItem item;

    /**
     * Created in setup and dereferenced by the drawing and click methods, so those rely on setup
     * having run first.
     */
    private class_342 xField, yField, scaleField, countField;

    // Slidery RGB pro plynulý výběr barev
    private static class RGBSlider extends class_357 {
        private final String prefix;
        public RGBSlider(int x, int y, int width, int height, String prefix, double value) {
            // The label starts empty and is replaced once prefix is assigned, by the label update
            // two lines down.
            super(x, y, width, height, class_2561.method_43473(), value);
            this.prefix = prefix;
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            // Produces labels such as "R: 255" from the rounded slider value.
            this.method_25355(class_2561.method_30163(prefix + ": " + getIntValue()));
        }

        @Override
        protected void method_25344() {}

        public int getIntValue() {
            // Scales the stored position back to 0..255 as setIntValue wrote it; 0.5 gives 128
            // because 127.5 rounds up.
            return (int) Math.round(field_22753 * 255.0);
        }

        public void setIntValue(int val) {
            // Inverse of getIntValue: 128 becomes about 0.502, which rounds back to 128, so a
            // loaded threshold survives an unchanged save.
            this.field_22753 = val / 255.0;
            this.method_25346();
        }
    }
    private RGBSlider rSlider, gSlider, bSlider;
    /**
     * -1 means no threshold is loaded into the editor; otherwise an index into item.thresholds,
     * which the delete handler and Save Threshold keep in step.
     */
    private int selectedThresholdIndex = -1;

    private boolean isDraggingItem = false;
    /**
     * Offset from the cursor to item.x, item.y at the press, so the grab point stays under the
     * cursor while dragging.
     */
    private double dragOffsetX = 0;
    private double dragOffsetY = 0;

    public ItemSettingsScreen(class_437 parent, ItemCounterConfig.TrackedItem item) {
        super(class_2561.method_30163("Settings for " + item.itemId));
        this.parent = parent;
        this.item = item;
    }

    @Override
    protected void method_25426() {
        // Levý sloupec: Manuální souřadnice
        xField = createField(10, 40, "X:", String.valueOf(item.x));
        // Each keystroke that parses updates the item at once so the preview follows; text that
        // fails, such as an empty field or a lone "-", leaves the previous value.
        xField.method_1863(text -> { try { item.x = Integer.parseInt(text); } catch(Exception ignored){} });

        yField = createField(10, 70, "Y:", String.valueOf(item.y));
        yField.method_1863(text -> { try { item.y = Integer.parseInt(text); } catch(Exception ignored){} });

        scaleField = createField(10, 100, "Scale:", String.valueOf(item.scale));
        scaleField.method_1863(text -> { try { item.scale = Float.parseFloat(text); } catch(Exception ignored){} });

        // Pravý sloupec: Editor prahů
        int editorX = Math.max(160, this.field_22789 / 2);
        // editorX is at least 160 so the right column clears the left fields, which end at x 150
        // (10 + 80 + 60); on a 500-wide window it is 250.
        countField = createField(editorX, 40, "Count:", "10");

        // Plynulé RGB slidery
        this.rSlider = new RGBSlider(editorX + 80, 70, 120, 20, "R", 1.0);
        this.gSlider = new RGBSlider(editorX + 80, 95, 120, 20, "G", 1.0);
        this.bSlider = new RGBSlider(editorX + 80, 120, 120, 20, "B", 1.0);

        this.method_37063(rSlider);
        this.method_37063(gSlider);
        this.method_37063(bSlider);

        this.method_37063(class_4185.method_46430(class_2561.method_30163("\u00a7aSave Threshold"), button -> {
            try {
                // A count that does not parse throws here, so nothing is added, sorted or saved.
                int min = Integer.parseInt(countField.method_1882());
                int r = rSlider.getIntValue(), g = gSlider.getIntValue(), b = bSlider.getIntValue();
                ItemCounterConfig.ColorThreshold newThreshold = new ItemCounterConfig.ColorThreshold(min, r, g, b);

                // The bounds check covers a stale index, which then falls through to appending.
                if (selectedThresholdIndex >= 0 && selectedThresholdIndex < item.thresholds.size()) {
                    item.thresholds.set(selectedThresholdIndex, newThreshold);
                } else {
                    item.thresholds.add(newThreshold);
                }
                // Orders the list by minCount from high to low; the drawn list and the click rows
                // follow this order, while getColorForCount does not depend on it.
                item.thresholds.sort((t1, t2) -> Integer.compare(t2.minCount, t1.minCount));
                // Cleared because sorting may have moved the edited entry to another index.
                selectedThresholdIndex = -1;
                ItemCounterConfigManager.save();
            } catch (Exception ignored) {}
        }).method_46434(editorX + 100, 150, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_30163("New"), button -> {
            selectedThresholdIndex = -1;
            // Matches the defaults from setup, so New gives the same editor state as opening the
            // screen.
            countField.method_1852("10");
            rSlider.setIntValue(255); gSlider.setIntValue(255); bSlider.setIntValue(255);
        }).method_46434(editorX, 150, 40, 20).method_46431());

        // Re-reads the fields in order. If one fails to parse, the later ones are skipped and keep
        // the last good values their listeners set, but the item is still saved and the screen
        // returns to the parent.
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Save & Back"), button -> {
            try {
                item.x = Integer.parseInt(xField.method_1882());
                item.y = Integer.parseInt(yField.method_1882());
                item.scale = Float.parseFloat(scaleField.method_1882());
            } catch (Exception ignored) {}
            ItemCounterConfigManager.save();
            // Returns to the screen this one was opened from.
            this.field_22787.method_1507(parent);
        }).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 30, 100, 20).method_46431());
    }

    /**
     * Places the box 80 pixels right of x, leaving room for the label the drawing method paints
     * separately; unlike the sliders and buttons, the fields are drawn explicitly there.
     */
    private class_342 createField(int x, int y, String label, String val) {
        class_342 f = new class_342(this.field_22793, x + 80, y, 60, 20, class_2561.method_30163(label));
        f.method_1852(val);
        this.method_25429(f);
        return f;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Polls the physical left button each frame instead of waiting for a release event, so
        // releasing anywhere ends the drag.
        boolean isLeftClick = GLFW.glfwGetMouseButton(this.field_22787.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        if (!isLeftClick) {
            isDraggingItem = false;
        } else if (isDraggingItem) {
            // Example: grabbed 5 pixels right of item.x at 100, dragOffsetX is 5; with the cursor
            // at 200, x becomes 195.
            item.x = (int) (mouseX - dragOffsetX);
            item.y = (int) (mouseY - dragOffsetY);
            // A focused field is not overwritten, so typing into it is not disturbed by an ongoing
            // drag.
            if (!xField.method_25370()) xField.method_1852(String.valueOf(item.x));
            if (!yField.method_25370()) yField.method_1852(String.valueOf(item.y));
        }

        // Same transform and 18 by 26 background as ItemCounterHud.render, so the preview matches
        // the HUD.
        context.method_51448().pushMatrix();
        context.method_51448().translate(item.x, item.y);
        context.method_51448().scale(item.scale, item.scale);

        if (ItemCounterConfigManager.getConfig().showBackground) {
            context.method_25294(-2, -2, 18, 26, 0x80000000);
        }

        // An id missing from the registry skips the icon and count but keeps the background.
        Optional<class_1792> itemOpt = class_7923.field_41178.method_17966(class_2960.method_60654(item.itemId));
        if (itemOpt.isPresent()) {
            context.method_51427(itemOpt.get().method_7854(), 0, 0);

            // Vykreslení číselného odrazu Count ve virtuálním ukazateli v reálném čase!
            String displayCount = countField.method_1882().isEmpty() ? "0" : countField.method_1882();
            // Centers the text on x 8, the middle of the 16-pixel icon: a 12-pixel-wide string
            // starts at 2.
            int textWidth = this.field_22787.field_1772.method_1727(displayCount);
            int previewR = rSlider.getIntValue();
            int previewG = gSlider.getIntValue();
            int previewB = bSlider.getIntValue();
            // Packs opaque ARGB: r 255, g 128, b 0 gives 0xFFFF8000.
            int color = 0xFF000000 | (previewR << 16) | (previewG << 8) | previewB;
            context.method_51433(this.field_22787.field_1772, displayCount, 8 - textWidth / 2, 17, color, true);
        }
        context.method_51448().popMatrix();

        context.method_51433(this.field_22793, "You can drag the item icon directly!", this.field_22789 / 2 - 90, 15, 0xFFFFAA00, true);

        xField.method_25394(context, mouseX, mouseY, delta);
        yField.method_25394(context, mouseX, mouseY, delta);
        scaleField.method_25394(context, mouseX, mouseY, delta);
        countField.method_25394(context, mouseX, mouseY, delta);
        context.method_51433(this.field_22793, "X Offset:", 10, 45, 0xFFFFFFFF, true);
        context.method_51433(this.field_22793, "Y Offset:", 10, 75, 0xFFFFFFFF, true);
        context.method_51433(this.field_22793, "Scale:", 10, 105, 0xFFFFFFFF, true);

        // Same formula as in setup, recomputed each frame from the current width.
        int editorX = Math.max(160, this.field_22789 / 2);
        context.method_51433(this.field_22793, "Edit Threshold:", editorX, 45, 0xFFAAAAFF, true);

        int r = rSlider.getIntValue(), g = gSlider.getIntValue(), b = bSlider.getIntValue();
        int color = 0xFF000000 | (r << 16) | (g << 8) | b;

        // Barevný blok vedle slideru na výšku celého panelu
        int previewX = editorX, previewY = 70;
        context.method_51433(this.field_22793, "Color:", previewX, previewY + 5, 0xFFFFFFFF, true);
        // The white rectangle is drawn first and the color one pixel inside it, leaving a white
        // border.
        context.method_25294(previewX, previewY + 18, previewX + 70, previewY + 68, 0xFFFFFFFF);
        context.method_25294(previewX + 1, previewY + 19, previewX + 69, previewY + 67, color);

        context.method_51433(this.field_22793, "\u00a7nThreshold List (Click to edit):", 10, 140, 0xFFFFFFFF, true);

        // Rows start at y 155 and are 16 apart; the click handler uses the same geometry, so both
        // must change together.
        int ty = 155;
        for (int i = 0; i < item.thresholds.size(); i++) {
            ItemCounterConfig.ColorThreshold c = item.thresholds.get(i);
            int tColor = 0xFF000000 | (c.r << 16) | (c.g << 8) | c.b;

            if (i == selectedThresholdIndex) {
                context.method_25294(8, ty - 2, 140, ty + 14, 0x40FFFFFF);
            }

            context.method_25294(10, ty, 22, ty + 12, 0xFFFFFFFF);
            context.method_25294(11, ty + 1, 21, ty + 11, tColor);
            String txt = "Count >= " + c.minCount;
            context.method_51433(this.field_22793, txt, 28, ty + 2, 0xFFFFFFFF, true);

            boolean hoveringX = mouseX >= 115 && mouseX <= 135 && mouseY >= ty && mouseY <= ty + 12;
            context.method_51433(this.field_22793, "\u00a7c[X]", 115, ty + 2, (hoveringX ? 0xFFFF5555 : 0xFFFFFFFF), true);
            ty += 16;
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean isRepeat) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();

        // Only the left button can start a drag.
        if (button == 0) {
            double ix = item.x, iy = item.y;
            // The hit box is the drawn background and scales with the item. At scale 2 it spans 40
            // by 56 pixels, starting 4 pixels left of and above item.x, item.y.
            double iw = 18 * item.scale, ih = 26 * item.scale;
            if (mouseX >= ix - 2 * item.scale && mouseX <= ix + iw && mouseY >= iy - 2 * item.scale && mouseY <= iy + ih) {
                isDraggingItem = true;
                dragOffsetX = mouseX - item.x;
                dragOffsetY = mouseY - item.y;
                return true;
            }
        }

        // Both buttons reach the list; either can delete, but only the left one loads an entry.
        if (button == 0 || button == 1) {
            int ty = 155;
            for (int i = 0; i < item.thresholds.size(); i++) {
                if (mouseY >= ty && mouseY <= ty + 12 && mouseX >= 10 && mouseX <= 140) {
                    // The delete region is checked first, so it wins over loading the row.
                    if (mouseX >= 115 && mouseX <= 140) {
                        item.thresholds.remove(i);
                        // Keeps the selection on the same entry: with index 3 selected and row 1
                        // deleted, it becomes 2. Returning right after the removal avoids walking
                        // the shifted list.
                        if (selectedThresholdIndex == i) selectedThresholdIndex = -1;
                        else if (selectedThresholdIndex > i) selectedThresholdIndex--;
                        ItemCounterConfigManager.save();
                        return true;
                    }
                    if (button == 0) { // Levé kliknutí -> Načte data do slideru a editačního okna
                        selectedThresholdIndex = i;
                        ItemCounterConfig.ColorThreshold t = item.thresholds.get(i);
                        countField.method_1852(String.valueOf(t.minCount));
                        rSlider.setIntValue(t.r);
                        gSlider.setIntValue(t.g);
                        bSlider.setIntValue(t.b);
                        return true;
                    }
                }
                ty += 16;
            }
        }
        // Unhandled clicks go to the default handling, which reaches the registered sliders and
        // buttons.
        return super.method_25402(click, isRepeat);
    }
}
