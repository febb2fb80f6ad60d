// Stand-in for Minecraft's EntityType: the kinds of entity that the mod and the host make.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("zombie", LivingEntity::new);
    public static final EntityType<LivingEntity> SKELETON = new EntityType<>("skeleton", LivingEntity::new);
    public static final EntityType<LivingEntity> ZOMBIFIED_PIGLIN = new EntityType<>("zombified_piglin", LivingEntity::new);
    public static final EntityType<LivingEntity> ENDERMAN = new EntityType<>("enderman", LivingEntity::new);
    public static final EntityType<LivingEntity> DROWNED = new EntityType<>("drowned", LivingEntity::new);
    public static final EntityType<LivingEntity> PIGLIN = new EntityType<>("piglin", LivingEntity::new);
    public static final EntityType<LivingEntity> MAGMA_CUBE = new EntityType<>("magma_cube", LivingEntity::new);
    public static final EntityType<LivingEntity> WITHER_SKELETON = new EntityType<>("wither_skeleton", LivingEntity::new);
    public static final EntityType<LivingEntity> BLAZE = new EntityType<>("blaze", LivingEntity::new);
    public static final EntityType<LivingEntity> GHAST = new EntityType<>("ghast", LivingEntity::new);
    /**
     * With a null factory, create on PLAYER or ITEM throws NullPointerException; Minecraft gives
     * null for a player and a new entity for an item.
     */
    public static final EntityType<Entity> PLAYER = new EntityType<>("player", null);
    public static final EntityType<Entity> ITEM = new EntityType<>("item", null);

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
