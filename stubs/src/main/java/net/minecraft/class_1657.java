// Stand-in for Minecraft's player: only its inventory of 36 slots, empty at the start.
package net.minecraft;

import java.util.Arrays;

public class class_1657 {
    private final Inventory inventory = new Inventory();

    public Inventory method_31548() {
        return inventory;
    }

    public static class Inventory {
        private final class_1799[] slots = new class_1799[36];

        Inventory() {
            Arrays.fill(slots, class_1799.field_8037);
        }

        public int method_5439() {
            return slots.length;
        }

        public class_1799 method_5438(int slot) {
            return slots[slot];
        }

        /** Puts the stack into the first empty slot; false when there is none. */
        public boolean insert(class_1799 stack) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i].method_7960()) {
                    slots[i] = stack;
                    return true;
                }
            }
            return false;
        }
    }
}
