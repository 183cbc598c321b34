// Stand-in for Minecraft's matrix stack of the older versions, which only RenderCompat reaches, by reflection.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    public void push() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void pop() {
        stack.pop();
    }

    public void translate(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public Matrix4f peek() {
        return stack.peek();
    }
}
