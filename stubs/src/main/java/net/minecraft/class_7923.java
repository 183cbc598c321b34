// Stand-in for Minecraft's built-in registries: items and potions.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_5321.ofRegistry("item"));
    public static final class_2378<class_1842> field_41179 = new class_2378<>(class_5321.ofRegistry("potion"));

    static {
        // Only these three potions exist here, while Minecraft registers many more.
        for (String potion : new String[] {"water", "swiftness", "healing"}) {
            field_41179.register(potion, new class_1842());
        }
        class_1802.bootstrap();
    }

    private class_7923() {}
}
