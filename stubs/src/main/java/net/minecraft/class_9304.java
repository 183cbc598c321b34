// Stand-in for Minecraft's item enchantments: enchantment entries with their levels; class_9305 builds them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());

    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = levels;
    }

    public Set<class_6880<class_1887>> method_57534() {
        return levels.keySet();
    }

    @Override
    public String toString() {
        return levels.entrySet().stream()
                .map(e -> e.getKey().method_40230().get().method_29177() + " " + e.getValue())
                .collect(Collectors.joining(","));
    }

    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 from) {
            levels = new LinkedHashMap<>(from.levels);
        }

        public void method_57550(class_6880<class_1887> enchantment, int level) {
            // Any level is stored as given, while Minecraft's builder removes the enchantment for
            // a level of 0 or less and caps the level at 255.
            levels.put(enchantment, level);
        }

        public class_9304 method_57549() {
            return new class_9304(new LinkedHashMap<>(levels));
        }
    }
}
