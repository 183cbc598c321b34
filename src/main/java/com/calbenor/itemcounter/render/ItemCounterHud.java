/*
 * Draws a counter for each enabled tracked item: it totals matching stacks across every slot of
 * the player inventory, picks a color from that item's thresholds, and draws the icon with the
 * count centered beneath it at the item's position and scale. countItem and getColorForCount only
 * read their inputs and are called once per item each render.
 */
package com.calbenor.itemcounter.render;

import com.calbenor.itemcounter.config.ItemCounterConfig;
import com.calbenor.itemcounter.config.ItemCounterConfigManager;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

public class ItemCounterHud {
    public static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Draws nothing without a player or when the client option field_1842 is set.
        if (client.field_1724 == null || client.field_1690.field_1842) return;
        ItemCounterConfig config = ItemCounterConfigManager.getConfig();
        if (!config.enabled) return;

        for (ItemCounterConfig.TrackedItem tracked : config.trackedItems) {
            if (!tracked.enabled) continue;
            int count = countItem(client.field_1724, tracked);
            int color = getColorForCount(tracked, count);

            context.method_51448().pushMatrix();
            // Same layout as the preview in ItemSettingsScreen, so the settings screen shows what
            // appears here.
            context.method_51448().translate(tracked.x, tracked.y);
            context.method_51448().scale(tracked.scale, tracked.scale);

            if (config.showBackground) {
                context.method_25294(-2, -2, 18, 26, 0x80000000);
            }

            class_1799 renderStack = tracked.getRenderStack();
            // An empty stack skips the icon and count, but the background is still drawn.
            if (!renderStack.method_7960()) {
                context.method_51427(renderStack, 0, 0);
                String countStr = String.valueOf(count);
                int textWidth = client.field_1772.method_1727(countStr);
                context.method_51433(client.field_1772, countStr, 8 - textWidth / 2, 17, color, true);
            }
            context.method_51448().popMatrix();
        }
    }

    private static int countItem(class_1657 player, ItemCounterConfig.TrackedItem tracked) {
        int total = 0;
        // Stacks are matched by registry id rather than item instance.
        class_2960 targetId = class_2960.method_60654(tracked.itemId);
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7960()) continue;
            class_2960 stackId = class_7923.field_41178.method_10221(stack.method_7909());
            if (!stackId.equals(targetId)) continue;

            boolean match = true;

            // A null potionId or enchantmentId turns that filter off; when set, a stack lacking
            // the component never matches.
            if (tracked.potionId != null) {
                if (stack.method_57826(class_9334.field_49651)) {
                    class_1844 pc = stack.method_58694(class_9334.field_49651);
                    // Compares the potion's registry key as a full id string, so the stored
                    // potionId must include its namespace.
                    if (pc == null || pc.comp_2378().isEmpty() || !pc.comp_2378().get().method_40230().get().method_29177().toString().equals(tracked.potionId)) match = false;
                } else { match = false; }
            }

            if (tracked.enchantmentId != null && match) {
                // Only the first enchantment on the stack is compared
                if (stack.method_57826(class_9334.field_49643)) {
                    class_9304 ec = stack.method_58694(class_9334.field_49643);
                    if (ec == null || ec.method_57534().isEmpty() || !ec.method_57534().iterator().next().method_40230().get().method_29177().toString().equals(tracked.enchantmentId)) match = false;
                } else { match = false; }
            }

            // Adds the whole stack size, so two stacks of 32 and 16 give 48.
            if (match) total += stack.method_7947();
        }
        return total;
    }

    /**
     * Picks the threshold with the highest minCount not above count, whatever the list order, or
     * white when none applies. Example: 0 red, 10 green, 64 blue with count 20 gives green; on
     * equal minCounts the first listed wins because of the strict comparison.
     */
    private static int getColorForCount(ItemCounterConfig.TrackedItem item, int count) {
        int lastColor = 0xFFFFFFFF; int maxThreshold = -1;
        for (ItemCounterConfig.ColorThreshold threshold : item.thresholds) {
            if (count >= threshold.minCount && threshold.minCount > maxThreshold) {
                maxThreshold = threshold.minCount; lastColor = 0xFF000000 | (threshold.r << 16) | (threshold.g << 8) | threshold.b;
            }
        }
        return lastColor;
    }
}
