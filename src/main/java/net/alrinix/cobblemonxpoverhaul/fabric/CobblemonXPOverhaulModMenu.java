/*
 * Hands the mod's config screen to Mod Menu by returning CobblemonXPOverhaulConfigScreen::create
 * as the screen factory.
 */
package net.alrinix.cobblemonxpoverhaul.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.alrinix.cobblemonxpoverhaul.client.CobblemonXPOverhaulConfigScreen;

public final class CobblemonXPOverhaulModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CobblemonXPOverhaulConfigScreen::create;
    }
}
