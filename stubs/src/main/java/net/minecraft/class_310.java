// Stand-in for Minecraft's client: world, player, options, text renderer, the current screen and the window.
package net.minecraft;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.Optional;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private static final int WIDTH = 854, HEIGHT = 480;

    public World field_1687;
    public class_1657 field_1724;
    public final Options field_1690 = new Options();
    public final TextRenderer field_1772 = new TextRenderer();
    private class_437 screen;
    private Window window;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_437 screen() {
        return screen;
    }

    /** Makes the screen current and lays it out at the window's size; null closes it. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public Window method_22683() {
        if (window == null) window = new Window();
        return window;
    }

    /** The client's world, which is also its own registry manager: it holds the enchantments. */
    public static class World {
        private final class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265);

        public World() {
            for (String id : new String[] {"sharpness", "efficiency", "mending"}) {
                enchantments.register(id, new class_1887());
            }
        }

        public World method_30349() {
            return this;
        }

        @SuppressWarnings("unchecked")
        public <E> Optional<class_2378<E>> method_46759(class_5321<class_2378<E>> key) {
            return key.equals(class_7924.field_41265) ? Optional.of((class_2378<E>) (Object) enchantments) : Optional.empty();
        }
    }

    public static class Options {
        /** The HUD is hidden (F1). */
        public boolean field_1842;
    }

    /** A real GLFW window, without a client API, on the X display. */
    public static class Window {
        private final long handle;

        Window() {
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
            if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW cannot start: no X display (run under xvfb-run -a)");
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Item Counter", 0, 0);
        }

        public long method_4490() {
            return handle;
        }

        /** Holds or releases the left mouse button over the window, then waits until GLFW reports it. */
        public void setLeftButton(boolean down) throws AWTException {
            int[] x = new int[1], y = new int[1];
            GLFW.glfwGetWindowPos(handle, x, y);
            Robot robot = new Robot();
            robot.mouseMove(x[0] + WIDTH / 2, y[0] + HEIGHT / 2);
            if (down) robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            else robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            int wanted = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
            long deadline = System.currentTimeMillis() + 5000;
            while (GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) != wanted && System.currentTimeMillis() < deadline) {
                GLFW.glfwWaitEventsTimeout(0.05);
            }
            if (GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) != wanted) throw new IllegalStateException("GLFW did not see the left button change");
        }
    }
}
