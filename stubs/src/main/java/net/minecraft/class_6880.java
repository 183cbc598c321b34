// Stand-in for Minecraft's registry entry; class_6883 is the entry that a registry holds.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    Optional<class_5321<T>> method_40230();

    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }
    }
}
