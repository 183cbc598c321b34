/*
 * Loads the saved settings once when the client starts, then registers the HUD renderer with the
 * HUD render callback, so tracked item counts are drawn on screen.
 */
package com.calbenor.itemcounter;

import com.calbenor.itemcounter.config.ItemCounterConfigManager;
import com.calbenor.itemcounter.render.ItemCounterHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class ItemCounterClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Load Saved Settings
        ItemCounterConfigManager.load();

        // Register HUD Rendering
        HudRenderCallback.EVENT.register(ItemCounterHud::render);
    }
}
