// Stand-in for Minecraft's MinecraftServer: three levels, the commands, and the tick.
package net.minecraft.server;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final List<ServerLevel> levels = List.of(
        new ServerLevel(Level.OVERWORLD), new ServerLevel(Level.NETHER), new ServerLevel(Level.END));
    private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED, null);

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    public ServerLevel overworld() {
        return levels.get(0);
    }

    public Commands getCommands() {
        return commands;
    }

    /** The console. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack("Server", null, overworld(), 4);
    }

    /**
     * Fires only END_SERVER_TICK, whereas Fabric also fires START_SERVER_TICK before Minecraft's
     * tick.
     */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        for (ServerLevel level : levels) {
            level.tick(hasTimeLeft);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
