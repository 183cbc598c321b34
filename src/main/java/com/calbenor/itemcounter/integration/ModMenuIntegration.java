/*
 * Hands Mod Menu a config screen factory that opens ItemCounterScreen on top of the screen it came
 * from.
 */
package com.calbenor.itemcounter.integration;

import com.calbenor.itemcounter.gui.ItemCounterScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
  @Override public ConfigScreenFactory<?> getModConfigScreenFactory() { return parent -> new ItemCounterScreen(parent); }
}
