/*
 * Finds methods on class_4587 once, when the class loads, by parameter shape and name, and keeps
 * them in four static fields. The push, pop, translate and scale wrappers then call whichever
 * method was found through reflection. A wrapper whose method was not found does nothing, and any
 * exception thrown during a call is swallowed.
 */
package com.calbenor.itemcounter.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_4587;

public class RenderCompat {

    private static Method PUSH_METHOD;
    private static Method POP_METHOD;
    private static Method TRANSLATE_METHOD;
    private static Method SCALE_METHOD;

    // Resolves the matrix stack methods by signature and name so the same code works across mappings
    static {
        try {
            List<Method> threeFloatMethods = new ArrayList<>();
            List<Method> zeroParamMethods = new ArrayList<>();

            // getMethods also returns inherited public methods, so only the zero-argument branch
            // checks that the declaring class is class_4587 itself.
            for (Method m : class_4587.class.getMethods()) {
                Class<?>[] params = m.getParameterTypes();
                if (params.length == 3 && params[0] == float.class &&
                    params[1] == float.class && params[2] == float.class) {
                    threeFloatMethods.add(m);
                } else if (params.length == 3 && params[0] == double.class &&
                    params[1] == double.class && params[2] == double.class) {
                    String n = m.getName().toLowerCase();
                    // A double-argument translate found here is overwritten later by any
                    // float-argument method whose name matches, because the float loop runs after
                    // this one.
                    if (n.contains("translate")) TRANSLATE_METHOD = m;
                } else if (params.length == 0 && m.getReturnType() == void.class && m.getDeclaringClass() == class_4587.class) {
                    zeroParamMethods.add(m);
                }
            }

            for (Method m : zeroParamMethods) {
                String name = m.getName().toLowerCase();
                // Exact name matches come first, and the sorted fallback below is used only when
                // these leave a field null.
                if (name.equals("push") || name.equals("pushmatrix")) PUSH_METHOD = m;
                if (name.equals("pop") || name.equals("popmatrix")) POP_METHOD = m;
            }

            for (Method m : threeFloatMethods) {
                String name = m.getName().toLowerCase();
                if (name.contains("translate") || name.contains("translation")) TRANSLATE_METHOD = m;
                if (name.contains("scale")) SCALE_METHOD = m;
            }

            // Fall back to the class's own void methods in name order, which follows declaration
            // order when a tool numbered the names
            zeroParamMethods.sort(Comparator.comparing(Method::getName));
            // With candidates named "b", "a" and "c", sorting gives a, b, c, so push gets "a" and
            // pop gets "b"; fewer than two candidates leaves both null.
            if (PUSH_METHOD == null && zeroParamMethods.size() >= 2) {
                PUSH_METHOD = zeroParamMethods.get(0);
            }

            if (POP_METHOD == null && zeroParamMethods.size() >= 2) {
                POP_METHOD = zeroParamMethods.get(1);
            }

        } catch (Exception e) {
            // Any failure here leaves the unresolved fields null, which makes the matching
            // wrappers do nothing.
            e.printStackTrace();
        }
    }

    public static void push(class_4587 matrices) {
        try {
            if (PUSH_METHOD != null) {
                PUSH_METHOD.invoke(matrices);
            }
        } catch (Exception ignored) {}
    }

    public static void pop(class_4587 matrices) {
        try {
            if (POP_METHOD != null) {
                POP_METHOD.invoke(matrices);
            }
        } catch (Exception ignored) {}
    }

    public static void translate(class_4587 matrices, float x, float y, float z) {
        try {
            if (TRANSLATE_METHOD != null) {
                // TRANSLATE_METHOD may take doubles from the first loop, so the float arguments
                // are widened to match the parameter type.
                Class<?> firstParamType = TRANSLATE_METHOD.getParameterTypes()[0];
                if (firstParamType == double.class) {
                    TRANSLATE_METHOD.invoke(matrices, (double) x, (double) y, (double) z);
                } else {
                    TRANSLATE_METHOD.invoke(matrices, x, y, z);
                }
            }
        } catch (Exception ignored) {}
    }

    public static void scale(class_4587 matrices, float x, float y, float z) {
        try {
            if (SCALE_METHOD != null) {
                // SCALE_METHOD is only ever chosen from the three-float candidates, so the floats
                // are passed unchanged.
                SCALE_METHOD.invoke(matrices, x, y, z);
            }
        } catch (Exception ignored) {}
    }
}
