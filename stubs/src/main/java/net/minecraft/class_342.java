// Stand-in for Minecraft's text field: typed characters and backspace edit its text and tell the listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends Widget {
    private String text = "";
    private Consumer<String> listener;

    public class_342(TextRenderer renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    /**
     * No length limit or text predicate applies here, while Minecraft cuts the text to the field's
     * maximum length.
     */
    public void method_1852(String text) {
        this.text = text;
        if (listener != null) listener.accept(text);
    }

    public String method_1882() {
        return text;
    }

    @Override
    protected String label() {
        return text;
    }

    @Override
    void charTyped(char character) {
        method_1852(text + character);
    }

    @Override
    void backspace() {
        if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
    }
}
