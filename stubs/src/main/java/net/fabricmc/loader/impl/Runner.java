// Stand-in for the game and the Fabric loader: starts the mod from fabric.mod.json, then plays one command a line from standard input.
package net.fabricmc.loader.impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

public final class Runner {
    private static ModMenuApi modMenu;

    private Runner() {}

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                String out = command(line);
                if (!out.isEmpty()) System.out.println(out);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Puts the client in a world with a player, then creates the mod's entrypoints as the loader does. */
    public static void start() throws Exception {
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_310.World();
        client.field_1724 = new class_1657();
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Runner.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry is read as a class name string; Fabric's loader also accepts object entries
        // with an adapter, which getAsString rejects here.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        // Only the first modmenu entrypoint is used, whereas Mod Menu reads every one.
        modMenu = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0));
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Runs one command and returns what it prints. */
    public static String command(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        class_310 client = class_310.method_1551();
        class_437 screen = client.screen();
        switch (words[0]) {
            case "give":
                return give(client, words);
            case "open":
                client.method_1507(modMenu.getModConfigScreenFactory().create(screen));
                return "";
            case "hold":
            case "release":
                client.method_22683().setLeftButton(words[0].equals("hold"));
                return "";
            case "hud": {
                class_332 context = new class_332();
                HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
                return String.join("\n", context.calls());
            }
            case "hide":
                client.field_1690.field_1842 = !client.field_1690.field_1842;
                return "";
            case "click":
            case "type":
            case "backspace":
            case "render":
                return screen == null ? "no screen is open" : onScreen(screen, line.trim(), words);
            default:
                return "unknown command: " + words[0];
        }
    }

    private static String onScreen(class_437 screen, String line, String[] words) {
        switch (words[0]) {
            case "click":
                int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                screen.method_25402(new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2]), button), false);
                return "";
            case "type":
                line.substring(4).strip().chars().forEach(c -> screen.charTyped((char) c));
                return "";
            case "backspace":
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) screen.backspace();
                return "";
            default:
                class_332 context = new class_332();
                screen.method_25394(context, Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                return "screen " + screen.getClass().getSimpleName() + "\n" + String.join("\n", context.calls());
        }
    }

    /** give <item id> [count] [potion=<id>] [enchantment=<id>]: a stack into the first empty slot. */
    private static String give(class_310 client, String[] words) {
        int count = 1;
        String potion = null, enchantment = null;
        for (int i = 2; i < words.length; i++) {
            if (words[i].startsWith("potion=")) potion = words[i].substring(7);
            else if (words[i].startsWith("enchantment=")) enchantment = words[i].substring(12);
            else count = Integer.parseInt(words[i]);
        }
        class_1799 stack = new class_1799(class_7923.field_41178.method_17966(class_2960.method_60654(words[1])).orElseThrow(), count);
        if (potion != null) {
            stack.method_57379(class_9334.field_49651, new class_1844(class_7923.field_41179.method_10223(class_2960.method_60654(potion)).orElseThrow()));
        }
        if (enchantment != null) {
            class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
            builder.method_57550(client.field_1687.method_30349().method_46759(class_7924.field_41265).orElseThrow()
                    .method_10223(class_2960.method_60654(enchantment)).orElseThrow(), 1);
            stack.method_57379(class_9334.field_49643, builder.method_57549());
        }
        // The whole stack goes into one empty slot, with no merging and no size cap, unlike
        // Minecraft's inventory, which fills matching stacks first; 5 and then 3 diamonds take two
        // slots.
        return client.field_1724.method_31548().insert(stack) ? "" : "the inventory is full";
    }
}
