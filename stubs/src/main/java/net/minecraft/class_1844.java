// Stand-in for Minecraft's potion contents: the potion that a stack holds.
package net.minecraft;

import java.util.Optional;

public record class_1844(Optional<class_6880<class_1842>> comp_2378) {
    public class_1844(class_6880<class_1842> potion) {
        this(Optional.of(potion));
    }

    @Override
    public String toString() {
        return comp_2378.map(potion -> potion.method_40230().get().method_29177().toString()).orElse("none");
    }
}
