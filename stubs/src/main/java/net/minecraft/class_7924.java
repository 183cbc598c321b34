// Stand-in for Minecraft's registry keys: the key of the world's enchantment registry.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry("enchantment");

    private class_7924() {}
}
