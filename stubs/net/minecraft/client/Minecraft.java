// Stand-in for Minecraft's client of a single-player game: its player, its screen, and the tasks
// handed to it. With no renderer, a screen that is shown is printed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final List<Runnable> tasks = new ArrayList<>();
    public Screen screen;
    public LocalPlayer player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runAllTasks() {
        List<Runnable> pending = new ArrayList<>(tasks);
        tasks.clear();
        pending.forEach(Runnable::run);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            System.out.println(screen);
        }
    }
}
