package com.example.hords;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Drops a boss's loot where it died. Every death on the server comes here, so only an entity that
 * HordsSpawner tagged as a horde's boss gets any; a mob that only carries a boss-like name does not.
 */
public class BossLootHandler {
    private static final Random RANDOM = new Random();

    public static void handleBossDeath(LivingEntity entity, ServerLevel world) {
        // Only the tag counts, not the name. A renamed boss still drops loot, and a mob named like
        // a boss does not.
        if (!entity.getTags().contains(HordsSpawner.BOSS_TAG)) {
            return;
        }
        // Each death draws its own counts: 1 to 3 diamonds, 2 to 6 emeralds and 3 to 8 gold
        // ingots.
        entity.spawnAtLocation(new ItemStack(Items.DIAMOND, 1 + RANDOM.nextInt(3)));
        entity.spawnAtLocation(new ItemStack(Items.EMERALD, 2 + RANDOM.nextInt(5)));
        entity.spawnAtLocation(new ItemStack(Items.GOLD_INGOT, 3 + RANDOM.nextInt(6)));
    }
}
