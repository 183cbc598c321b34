// Stand-in for Minecraft's screen: its children take clicks, the focused one takes typing, the drawable ones are drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected TextRenderer field_22793;
    private final List<Widget> children = new ArrayList<>();
    private final List<Widget> drawables = new ArrayList<>();
    private Widget focused;

    /**
     * The title is dropped here, while Minecraft's screen keeps it.
     */
    protected class_437(class_2561 title) {}

    /** Lays the screen out anew at the given size, as the client does when it becomes current. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends Widget> T method_25429(T child) {
        children.add(child);
        return child;
    }

    protected <T extends Widget> T method_37063(T child) {
        drawables.add(child);
        return method_25429(child);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Widget widget : drawables) widget.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (Widget child : children) {
            if (child.method_25402(click, doubled)) {
                if (focused != null) focused.setFocused(false);
                focused = child;
                child.setFocused(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns nothing, while Minecraft's screen reports whether the focused element took the
     * character.
     */
    public void charTyped(char character) {
        if (focused != null) focused.charTyped(character);
    }

    public void backspace() {
        if (focused != null) focused.backspace();
    }
}
