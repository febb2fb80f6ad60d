// Stand-in for Minecraft's Entity: a thing in a level, with a position, a custom name and tags.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final Set<String> tags = new HashSet<>();
    protected UUID uuid = UUID.randomUUID();
    protected Level level;
    private double x;
    private double y;
    private double z;
    private Component customName;
    private boolean removed;
    // Protected in the game, where the water around the entity sets it; here the example does.
    public boolean wasTouchingWater;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    public Set<String> getTags() {
        return tags;
    }

    /**
     * No cap here; Minecraft's addTag returns false once the entity holds 1024 tags.
     */
    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public boolean isInWater() {
        return wasTouchingWater;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
    }

    /**
     * Drops at the exact position and accepts an empty stack, whereas Minecraft returns null for
     * an empty stack and sets a pickup delay.
     */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    @Override
    public String toString() {
        return type + (customName == null ? "" : " '" + customName.getString() + "'") + " at " + blockPosition();
    }
}
