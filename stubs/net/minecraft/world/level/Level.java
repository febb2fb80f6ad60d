// Stand-in for Minecraft's Level: a flat world with its entities, its game time and its time of day.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = new ResourceKey<>(ResourceLocation.withDefaultNamespace("the_end"));

    // Entities that died, were discarded or left for another level drop out when the list is read.
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public boolean addFreshEntity(Entity entity) {
        // Checks identity only; Minecraft also refuses an entity whose UUID is already in the
        // level.
        return !entities.contains(entity) && entities.add(entity);
    }
}
