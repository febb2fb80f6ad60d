/*
 * Reacts to server-side entity deaths. After each death on a server level, an entity whose custom
 * name contains one of several title words is reported to HordsSpawner as a defeated boss, with
 * its UUID, world name and block position. Every server-side death, named or not, is then passed
 * to BossLootHandler. registerEvents must run once for any of this to happen.
 */
package com.example.hords;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class BossDeathHandler {
    
    public static void registerEvents() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            onEntityDeath(entity, damageSource);
        });
    }
    
    private static void onEntityDeath(LivingEntity entity, DamageSource damageSource) {
        // Deaths on a client-side level stop here, so the spawner and loot handler only ever see
        // ServerLevel instances.
        if (!(entity.level() instanceof ServerLevel world)) {
            return;
        }
        
        String worldName = HordsSpawner.getWorldName(world);
        BlockPos deathPos = entity.blockPosition();
        
        if (entity.getCustomName() != null) {
            String customName = entity.getCustomName().getString();
            
            if (isBossEntity(entity, customName)) {
                HordsSpawner.onBossDeath(entity.getUUID(), worldName, deathPos);
                System.out.println("[HORDS] Boss '" + customName + "' defeated at " + deathPos + " in " + worldName);
            }
        }
        
        BossLootHandler.handleBossDeath(entity, world);
    }
    
    private static boolean isBossEntity(LivingEntity entity, String customName) {
        // Matching is a case-sensitive substring test: "Zombie King" and "Skeleton Warlord" match,
        // while "zombie king" does not.
        return customName.contains("Leader") ||
               customName.contains("Lord") ||
               customName.contains("King") ||
               customName.contains("Warlord") ||
               customName.contains("Commander") ||
               customName.contains("Overlord") ||
               customName.contains("Wraith");
    }
}
