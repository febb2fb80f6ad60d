// Stand-in for EchoLib's API: makes a config screen.
package com.twentyeightisme.echolib.api;

import net.minecraft.client.gui.screens.Screen;

public class EchoLibAPI {
    public static EchoLibScreen createScreen(Screen parent, String title) {
        return new EchoLibScreen(title);
    }
}
