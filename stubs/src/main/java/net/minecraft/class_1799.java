// Stand-in for Minecraft's item stack: an item, a count and data components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private final int count;
    private final Map<ComponentType<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Unlike Minecraft, which gives air for an empty stack, this stub returns the stored item, so
     * field_8037 gives null here.
     */
    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_2561 method_7964() {
        return class_2561.method_30163(item.name);
    }

    public <T> void method_57379(ComponentType<T> type, T value) {
        components.put(type, value);
    }

    public boolean method_57826(ComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(ComponentType<T> type) {
        return (T) components.get(type);
    }

    /** The item id, then the components, e.g. "minecraft:potion{potion=minecraft:swiftness}". */
    @Override
    public String toString() {
        if (method_7960()) return "empty";
        String parts = components.entrySet().stream()
                .map(e -> e.getKey().name() + "=" + e.getValue())
                .collect(Collectors.joining(","));
        return class_7923.field_41178.method_10221(item) + (parts.isEmpty() ? "" : "{" + parts + "}");
    }
}
