/*
 * Reads and writes potion and enchantment data on a class_1799 stack. The static initializer looks
 * up the ItemEnchantmentsComponent builder by reflection once, when the class loads.
 * applyEnchantment uses those cached handles when the constructor was found, and otherwise calls
 * the builder directly. The two getters return registry keys as strings, or null when the data is
 * absent, and every failure inside a try is silently dropped.
 */
package com.calbenor.itemcounter.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class VersionBridge {
	/**
	 * These handles are set once by the static initializer, and any of them stays null if its
	 * lookup throws.
	 */
	private static Method ENCHANTMENT_ADD_METHOD;
	private static Constructor<?> ENCHANTMENT_BUILDER_CONSTRUCTOR;
	private static Method ENCHANTMENT_BUILD_METHOD;
	private static Object ENCHANT_DEFAULT_VAL;

	static {
		try {
			Class<?> builderClass = Class.forName("net.minecraft.component.type.ItemEnchantmentsComponent$Builder");
			Class<?> componentClass = Class.forName("net.minecraft.component.type.ItemEnchantmentsComponent");

			// Try to find the DEFAULT field
			try {
				// getField sees only public fields, including inherited ones, and get(null) reads
				// the field as a static.
				Field defaultField = componentClass.getField("DEFAULT");
				ENCHANT_DEFAULT_VAL = defaultField.get(null);
			} catch (Exception ignored) {
				// Field not found; the builder is then constructed with null
			}

			ENCHANTMENT_BUILDER_CONSTRUCTOR = builderClass.getConstructor(componentClass);

			ENCHANTMENT_BUILD_METHOD = builderClass.getMethod("build");

			// Find 'add' by name and argument count only
			for (Method m : builderClass.getMethods()) {
				// Parameter types are not checked, so among several matching overloads the order
				// returned by getMethods decides which one is kept.
				if (m.getName().equals("add") && m.getParameterCount() == 2) {
					ENCHANTMENT_ADD_METHOD = m;
					break;
				}
			}
		} catch (Exception ignored) {}
	}

	/**
	 * Applies an enchantment to the stack, through reflection when the builder was found,
	 * otherwise through the builder directly.
	 */
	@SuppressWarnings("unchecked")
	public static void applyEnchantment(class_1799 stack, Object enchantmentEntry, int level) {
		try {
			// The builder is seeded from ENCHANT_DEFAULT_VAL rather than from the stack's current
			// enchantments.
			if (ENCHANTMENT_BUILDER_CONSTRUCTOR != null) {
				Object builder = ENCHANTMENT_BUILDER_CONSTRUCTOR.newInstance(ENCHANT_DEFAULT_VAL);
				ENCHANTMENT_ADD_METHOD.invoke(builder, enchantmentEntry, level);
				Object result = ENCHANTMENT_BUILD_METHOD.invoke(builder);
				stack.method_57379(class_9334.field_49643, (class_9304) result);
			} else {
				// Fallback when the reflective lookup failed
				class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
				builder.method_57550((class_6880<class_1887>) enchantmentEntry, level);
				stack.method_57379(class_9334.field_49643, builder.method_57549());
			}
		} catch (Exception ignored) {}
	}

	public static String getPotionId(class_1799 stack) {
		if (stack.method_57826(class_9334.field_49651)) {
			class_1844 pc = stack.method_58694(class_9334.field_49651);
			// When the entry is present, its key is turned into a string with toString.
			return pc != null && pc.comp_2378().isPresent() ? pc.comp_2378().get().method_40230().get().method_29177().toString() : null;
		}
		return null;
	}

	public static String getEnchantmentId(class_1799 stack) {
		if (stack.method_57826(class_9334.field_49643)) {
			class_9304 ec = stack.method_58694(class_9334.field_49643);
			if (ec == null || ec.method_57534().isEmpty()) {
				return null;
			}
			// Gets the key of the first enchantment
			return ec.method_57534().iterator().next().method_40230().get().method_29177().toString();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static void setPotion(class_1799 stack, Object potionEntry) {
		try {
			// A potionEntry that is not a class_6880 throws ClassCastException before the stack is
			// touched, and the catch swallows it.
			stack.method_57379(class_9334.field_49651, new class_1844((class_6880<class_1842>) potionEntry));
		} catch (Exception ignored) {}
	}
}
