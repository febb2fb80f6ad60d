// Stand-in for Minecraft's LivingEntity: a mob or a player, which can die.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** Dies at once; in a ServerLevel, AFTER_DEATH fires before the body goes. */
    public void kill() {
        if (level() instanceof ServerLevel) {
            // ALLOW_DEATH is never asked first here, so no listener can cancel this death as in
            // Minecraft.
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, new DamageSource());
        }
        discard();
    }
}
