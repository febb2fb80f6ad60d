// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and at what op level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final String textName;
    private final Entity entity;
    private final ServerLevel level;
    private final int permissionLevel;

    public CommandSourceStack(String textName, Entity entity, ServerLevel level, int permissionLevel) {
        this.textName = textName;
        this.entity = entity;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        // Prints and ignores allowLogging, which in Minecraft also sends the line to other
        // operators.
        System.out.println("[to " + textName + "] " + message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println("[to " + textName + "] " + message.getString());
    }
}
