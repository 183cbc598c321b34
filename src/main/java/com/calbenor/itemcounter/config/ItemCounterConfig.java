package com.calbenor.itemcounter.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/**
 * Each field has a default, so a new config shows the HUD with a background and tracks nothing.
 */
public class ItemCounterConfig {

    public boolean enabled = true;
    public boolean showBackground = true;

    public List<TrackedItem> trackedItems = new ArrayList<>();

    public static class TrackedItem {
        public String itemId;
        public String potionId = null; // Can be null if not a potion
        public String enchantmentId = null; // Can be null if not an enchanted book

        public int x = 5;
        public int y = 5;
        public float scale = 1.0f;
        public boolean enabled = true; // Tracks if the HUD should show this item
        public List<ColorThreshold> thresholds = new ArrayList<>();

        // Transient cache to avoid recreating the ItemStack every frame
        public transient class_1799 cachedStack = null;

        // Helper method to build the ItemStack safely
        public class_1799 getRenderStack() {
            // Once built, the stack is reused, so changing itemId, potionId or enchantmentId later
            // does not change it.
            if (cachedStack != null) {
                return cachedStack;
            }

            // 1. Grab the base item
            class_2960 id = class_2960.method_60654(itemId);
            Optional<class_1792> itemOpt = class_7923.field_41178.method_17966(id);
            // An unknown item id gives the empty stack, which is not cached, so the lookup runs
            // again on every call.
            if (itemOpt.isEmpty()) return class_1799.field_8037;

            class_1799 stack = new class_1799(itemOpt.get());

            // 2. Grab and inject the Potion (Components API)
            if (potionId != null) {
                Optional<class_6880.class_6883<class_1842>> potionOpt = class_7923.field_41179.method_10223(class_2960.method_60654(potionId));
                // An unknown potion id is ignored, and the stack keeps the base item without
                // potion contents.
                potionOpt.ifPresent(potion -> stack.method_57379(class_9334.field_49651, new class_1844(potion)));
            }

            // 3. Grab and inject the Enchantment (Components API)
            if (enchantmentId != null) {
                // Enchantments come from the world's registries, so a loaded world is required.
                class_310 client = class_310.method_1551();
                // With no world loaded, the enchantment is skipped, and the stack without it is
                // the one cached below.
                if (client.field_1687 != null) {
                    Optional<class_2378<class_1887>> opt = client.field_1687.method_30349().method_46759(class_7924.field_41265);
                    if (opt.isPresent()) {
                        class_5321<class_1887> eKey = class_5321.method_29179(class_7924.field_41265, class_2960.method_60654(enchantmentId));
                        opt.get().method_46746(eKey).ifPresent(ench -> {
                            // Store the enchantment at level 1 on the stack
                            class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
                            builder.method_57550(ench, 1);
                            stack.method_57379(class_9334.field_49643, builder.method_57549());
                        });
                    }
                }
            }

            cachedStack = stack;
            return cachedStack;
        }

        /**
         * This constructor adds no threshold; only the one-argument constructor seeds the white
         * default.
         */
        public TrackedItem() {}

        public TrackedItem(String itemId) {
            this.itemId = itemId;
            // Add default white threshold
            thresholds.add(new ColorThreshold(0, 255, 255, 255));
        }
    }

    /**
     * Colour components default to 255 and are not range-checked here.
     */
    public static class ColorThreshold {
        public int minCount;
        public int r = 255;
        public int g = 255;
        public int b = 255;

        public ColorThreshold() {}
        public ColorThreshold(int minCount, int r, int g, int b) {
            this.minCount = minCount;
            this.r = r;
            this.g = g;
            this.b = b;
        }
    }
}
