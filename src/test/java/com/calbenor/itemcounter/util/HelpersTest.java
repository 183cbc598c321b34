/*
 * Calls VersionBridge and RenderCompat directly against the test world and registries. One test
 * writes an enchantment and a potion onto stacks and reads their ids back; the other checks that
 * push, translate, scale and pop act on the top matrix of the stack.
 */
package com.calbenor.itemcounter.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calbenor.itemcounter.ModTest;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

/** The helpers from other versions that nothing calls still work on the stand-ins. */
class HelpersTest extends ModTest {
    @Test
    void versionBridgeSetsAndReadsPotionsAndEnchantments() {
        class_1799 book = new class_1799(class_1802.field_8598);
        // The enchantment comes from the world's registries, so this needs the world ModTest puts
        // in place.
        VersionBridge.applyEnchantment(book, client.field_1687.method_30349().method_46759(class_7924.field_41265).get()
                .method_10223(class_2960.method_60654("mending")).get(), 1);
        class_1799 potion = new class_1799(class_1802.field_8574);
        // The potion comes from the fixed registry, which needs no world.
        VersionBridge.setPotion(potion, class_7923.field_41179.method_10223(class_2960.method_60654("healing")).get());
        assertEquals("minecraft:mending minecraft:healing", VersionBridge.getEnchantmentId(book) + " " + VersionBridge.getPotionId(potion));
    }

    @Test
    void renderCompatPushesTransformsAndPops() {
        class_4587 matrices = new class_4587();
        RenderCompat.push(matrices);
        RenderCompat.translate(matrices, 2, 3, 0);
        RenderCompat.scale(matrices, 4, 4, 1);
        // The translation is applied before the scale, as in JOML's translate(...).scale(...).
        assertTrue(matrices.peek().equals(new Matrix4f().translate(2, 3, 0).scale(4, 4, 1)));
        RenderCompat.pop(matrices);
        // Pop brings back the identity matrix that was on top before the push.
        assertTrue(matrices.peek().equals(new Matrix4f()));
    }
}
