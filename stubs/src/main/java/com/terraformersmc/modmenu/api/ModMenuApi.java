// Stand-in for Mod Menu's ModMenuApi: a mod's entry point that may give a config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    // A mod without a config screen gives a factory that builds none.
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
