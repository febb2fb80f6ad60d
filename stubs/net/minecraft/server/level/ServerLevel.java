// Stand-in for Minecraft's ServerLevel: a level of the server, with its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    public Iterable<Entity> getAllEntities() {
        entities.removeIf(entity -> !entity.isAlive() || entity.level() != this);
        return new ArrayList<>(entities);
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    /**
     * Only advances both clocks; Minecraft's tick also updates entities and blocks.
     */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
    }
}
