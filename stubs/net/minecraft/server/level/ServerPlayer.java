// Stand-in for Minecraft's ServerPlayer: a player on the server, with an offline-mode UUID.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
    private final String name;
    // Stands in for the server's list of operators.
    public int permissionLevel;

    public ServerPlayer(ServerLevel level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Prints to standard output, where Minecraft sends the message to the player's client.
     */
    public void sendSystemMessage(Component message) {
        System.out.println("[to " + name + "] " + message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(name, this, (ServerLevel) level(), permissionLevel);
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        setPos(x, y, z);
        level.addFreshEntity(this);
    }

    @Override
    public String toString() {
        return super.toString() + " (" + name + ")";
    }
}
