// Stand-in for Minecraft's draw context: records each draw call as one line, placed through the current matrix.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final List<String> calls = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public List<String> calls() {
        return calls;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add("fill " + at(x1, y1) + " " + at(x2, y2) + " " + hex(color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        calls.add("item " + stack + " " + at(x, y) + " scale " + matrices.m00());
    }

    public void method_51433(TextRenderer renderer, String text, int x, int y, int color, boolean shadow) {
        // Only records the call: the renderer and the shadow flag are ignored, unlike Minecraft,
        // which draws the text.
        calls.add("text \"" + text + "\" " + at(x, y) + " " + hex(color) + " scale " + matrices.m00());
    }

    private String at(int x, int y) {
        Vector2f point = matrices.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
