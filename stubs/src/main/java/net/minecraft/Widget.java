// Stand-in for Minecraft's clickable widget: position, size, message and focus; it takes left clicks inside it.
package net.minecraft;

public abstract class Widget {
    protected final int x, y, width, height;
    private class_2561 message;
    private boolean focused;

    protected Widget(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public boolean method_25370() {
        return focused;
    }

    void setFocused(boolean focused) {
        this.focused = focused;
    }

    /** What the widget shows: its message, or a text field's text. */
    protected String label() {
        return message.getString();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_51433(null, label(), x + 4, y + 6, 0xFFFFFFFF, true);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798(), mouseY = click.comp_4799();
        // This stub has no active or visible state, unlike Minecraft's clickable widget, so any
        // left click inside the bounds reaches onClick.
        if (click.method_74245() != 0 || mouseX < x || mouseX >= x + width || mouseY < y || mouseY >= y + height) return false;
        onClick(mouseX);
        return true;
    }

    protected void onClick(double mouseX) {}

    void charTyped(char character) {}

    void backspace() {}
}
