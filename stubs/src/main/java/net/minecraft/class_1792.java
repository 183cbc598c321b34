// Stand-in for Minecraft's item, with its display name.
package net.minecraft;

public class class_1792 {
    final String name;

    public class_1792(String name) {
        this.name = name;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }
}
