// Stand-in for Minecraft's data component types: potion contents and stored enchantments.
package net.minecraft;

public final class class_9334 {
    public static final ComponentType<class_1844> field_49651 = new ComponentType<>("potion");
    public static final ComponentType<class_9304> field_49643 = new ComponentType<>("enchantment");

    private class_9334() {}
}
