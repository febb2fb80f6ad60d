// Stand-in for Mod Menu's ModMenuApi: the "modmenu" entrypoint that hands Mod Menu a config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
