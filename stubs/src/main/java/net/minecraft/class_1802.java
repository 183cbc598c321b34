// Stand-in for Minecraft's item list: the items the mod names and a few ordinary ones.
package net.minecraft;

public final class class_1802 {
    static {
        register("stone", "Stone");
        register("diamond", "Diamond");
        register("iron_ingot", "Iron Ingot");
        register("book", "Book");
    }

    public static final class_1792 field_8598 = register("enchanted_book", "Enchanted Book");
    public static final class_1792 field_8574 = register("potion", "Potion");
    public static final class_1792 field_8436 = register("splash_potion", "Splash Potion");
    public static final class_1792 field_8150 = register("lingering_potion", "Lingering Potion");
    public static final class_1792 field_8087 = register("tipped_arrow", "Tipped Arrow");

    private class_1802() {}

    /** Called by the item registry, so that the items are registered before the registry is read. */
    static void bootstrap() {}

    private static class_1792 register(String id, String name) {
        return class_7923.field_41178.register(id, new class_1792(name));
    }
}
