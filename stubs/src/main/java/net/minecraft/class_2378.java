// Stand-in for Minecraft's registry: values by id, in the order they were registered.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    public <V extends T> V register(String id, V value) {
        class_2960 identifier = class_2960.method_60654(id);
        // A duplicate id silently replaces the earlier entry here, while Minecraft's registry
        // throws on a duplicate key.
        entries.put(identifier, new class_6880.class_6883<>(class_5321.method_29179(key, identifier), value));
        ids.put(value, identifier);
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public Optional<T> method_17966(class_2960 id) {
        return method_10223(id).map(class_6880.class_6883::value);
    }

    public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public Stream<class_6880.class_6883<T>> method_42017() {
        return entries.values().stream();
    }

    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> valueKey) {
        return method_10223(valueKey.method_29177());
    }

    @Override
    public Iterator<T> iterator() {
        return method_42017().map(class_6880.class_6883::value).iterator();
    }
}
