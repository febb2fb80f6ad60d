/*
 * Gives ModMenu a factory that builds the Hords EchoLib configuration screen on top of whatever
 * parent screen ModMenu passes in.
 */
package com.example.hords;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> HordsEchoLibConfigScreen.create(parent);
    }
}
