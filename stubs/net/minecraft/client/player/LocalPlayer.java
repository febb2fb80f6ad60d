// Stand-in for Minecraft's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import java.util.UUID;

public class LocalPlayer {
    private final UUID uuid;

    public LocalPlayer(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }
}
