/*
 * Runs HordsSpawner through the shared Game: lines such as "tick n", "time" and "swim" move the
 * world, and the tests count active hordes per world and the entities around Dev. Before each
 * test, clear ends every horde and empties the levels, then restores default settings with a spawn
 * chance of 1 and no cooldown. After that, with Dev dry in the overworld at time 14000, every tick
 * makes one horde until the default cap of 3 is reached, unless a test changes a setting.
 */
package com.example.hords;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.Game;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

class SpawnerTest {
    static final Game game = Play.start();
    HordsConfig config;

    /** Ends every horde, clears the levels, and sets hordes to come on every tick at night. */
    @BeforeEach
    void clear() {
        // With spawning off and a despawn time of 0, the next tick ends every horde, since any
        // elapsed time is at least 0, and starts none.
        HordsMod.getConfig().spawnSettings.hordesEnabled = false;
        HordsMod.getConfig().performance.despawnTimeMinutes = 0;
        // "goto overworld" puts Dev back at 0, 64, 0, and 14000 falls in the night window.
        Play.type(game, "tick 1", "goto overworld", "swim off", "time 14000");
        for (ServerLevel level : game.server.getAllLevels()) {
            level.getAllEntities().forEach(entity -> {
                // Everything except Dev goes, including dropped items and mobs left from earlier
                // tests.
                if (entity != game.player) {
                    entity.discard();
                }
            });
        }
        // Rereading the config replaces the object, so changes from earlier tests are gone; the
        // field points at the new object.
        config = Play.defaults();
        // nextInt(1) is always 0, so every player's roll hits on every tick.
        config.spawnSettings.spawnChance = 1;
        // A cooldown of 0 minutes never blocks.
        config.performance.cooldownMinutes = 0;
    }

    static int hordes(String world) {
        return HordsSpawner.getActiveHordesCount("minecraft:" + world);
    }

    static List<Entity> around() {
        List<Entity> entities = new ArrayList<>();
        ((ServerLevel) game.player.level()).getAllEntities().forEach(entities::add);
        entities.remove(game.player);
        return entities;
    }

    @Test
    void spawnPutsAHordeLedByItsBossBesideThePlayer() {
        config.spawnSettings.hordesEnabled = false;
        String out = Play.type(game, "/hords spawn zombie 8", "/hords status", "tab /hords spawn ",
            "/hords spawn dragon 5", "console /hords spawn zombie 5");
        // The failed "dragon" and console spawns added nothing to the eight zombies.
        assertEquals(8, around().size());
        for (Entity mob : around()) {
            // The −2.5 to +3.5 spread floors to −3 to +3 blocks around x 10 and z 10.
            assertTrue(Math.abs(mob.blockPosition().getX() - 10) <= 3 && Math.abs(mob.blockPosition().getZ() - 10) <= 3);
        }
        assertEquals(1, around().stream().filter(mob -> mob.getTags().contains(HordsSpawner.BOSS_TAG)).count());
        assertTrue(out.contains("Active Hordes in minecraft:overworld: 1/3")
            && out.contains("Zombie Horde led by Zombie Leader at BlockPos{") && out.contains("8/8 mobs alive"));
        // Suggestions come in the order the horde types are declared.
        assertTrue(out.contains("zombie\nskeleton\nmixed\nzombified\nend\nocean\npiglin\nmagmacube\nnetherfortress\nnethermixed\nsoulsand"));
        assertTrue(out.contains("Invalid horde type!") && out.contains("[to Server] This command can only be used by players!"));
        assertEquals(1, hordes("overworld"));
    }

    @Test
    void aBossDeathEndsItsHordeAndDropsLootWhereItDied() {
        String out = Play.type(game, "/hords spawn skeleton 5", "kill Skeleton Commander", "look");
        assertTrue(out.contains("Boss 'Skeleton Commander' defeated"));
        assertEquals(0, hordes("overworld"));
        // The loot lies within the boss's spread, block x 7 to 13.
        assertTrue(out.matches("(?s).*minecraft:item at BlockPos\\{x=(7|8|9|10|11|12|13), .*: \\d+ minecraft:diamond.*"));
        // Four followers stay alive after the boss dies.
        assertEquals(4, around().stream().filter(entity -> entity instanceof LivingEntity).count());
    }

    @Test
    void onlyAHordesBossDropsLoot() {
        game.run("/hords spawn skeleton 5");
        ((LivingEntity) around().get(1)).kill();
        LivingEntity namedLikeABoss = EntityType.ZOMBIE.create(game.player.level());
        namedLikeABoss.setCustomName(Component.literal("Zombie King"));
        game.player.level().addFreshEntity(namedLikeABoss);
        namedLikeABoss.kill();
        // Four means both dead mobs are gone and neither dropped any loot entity.
        assertEquals(4, around().size());
        assertEquals(1, hordes("overworld"));
    }

    @Test
    void hordesComeByThemselvesNearThePlayerWhoIsTold() {
        String out = Play.type(game, "tick 1");
        assertEquals(1, hordes("overworld"));
        assertTrue(out.contains("Horde has appeared at"));
        double distance = Math.sqrt(around().get(0).distanceToSqr(0, 64, 0));
        // The 5-block margin on the 24 to 48 range allows for the boss's spread around the horde's
        // center.
        assertTrue(distance >= 24 - 5 && distance <= 48 + 5, "" + distance);
    }

    @Test
    void landHordesNeedNightAndOceanHordesOnlyWhenSet() {
        game.run("time 1000");
        game.run("tick 5");
        // At day time 1000, land hordes need night, so five hits make nothing.
        assertEquals(0, hordes("overworld"));
        game.run("swim on");
        // In water, only the ocean type qualifies, and by default it ignores night.
        game.run("tick 1");
        assertTrue(HordsSpawner.getDetailedBossStatus("minecraft:overworld").contains("Ocean Horde"));
        config.spawnSettings.oceanHordesRequireNight = true;
        game.run("tick 5");
        // Once ocean hordes need night too, no more come during the day.
        assertEquals(1, hordes("overworld"));
        config.spawnSettings.requireNightTime = false;
        game.run("swim off");
        game.run("tick 1");
        // With the night rule off, a land horde comes at day time.
        assertEquals(2, hordes("overworld"));
    }

    @Test
    void theCapAndTheCooldownHoldHordesBack() {
        config.performance.maxActiveHordes = 2;
        game.run("tick 5");
        // With the cooldown at 0, the cap alone stops the third horde.
        assertEquals(2, hordes("overworld"));
        config.performance.maxActiveHordes = 10;
        config.performance.cooldownMinutes = 1;
        game.run("tick 1100");
        // A 1-minute cooldown is 1200 ticks from the second horde, which started during the five
        // ticks above, so it has not yet passed after 1100 more.
        assertEquals(2, hordes("overworld"));
        game.run("tick 200");
        // Exactly one more, since the new horde restarts the cooldown.
        assertEquals(3, hordes("overworld"));
    }

    @Test
    void eachWorldGetsItsOwnEnabledTypes() {
        game.run("goto nether");
        game.run("tick 1");
        assertTrue(HordsSpawner.getDetailedBossStatus("minecraft:the_nether")
            .matches("  (Zombified|Piglin|Magma Cube|Nether Fortress|Nether Mixed|Soul Sand) Horde .*"));
        config.hordeTypes.endHordsEnabled = false;
        game.run("goto end");
        game.run("tick 5");
        // With the one end type off, the end has no type to pick.
        assertEquals(0, hordes("the_end"));
        config.hordeTypes.endHordsEnabled = true;
        game.run("tick 1");
        assertTrue(HordsSpawner.getDetailedBossStatus("minecraft:the_end").startsWith("  End Horde led by Ender Lord"));
    }

    @Test
    void aHordeAndItsMobsGoAfterTheDespawnTime() {
        config.spawnSettings.hordesEnabled = false;
        config.performance.despawnTimeMinutes = 1;
        Play.type(game, "/hords spawn zombie 5", "tick 1199");
        assertEquals(1, hordes("overworld"));
        // The 1200th tick reaches 1 minute, ends the horde and discards its mobs.
        game.run("tick 1");
        assertEquals(0, hordes("overworld"));
        assertTrue(around().isEmpty());
    }

    @Test
    void aMinimumAboveItsMaximumIsUsedAsIs() {
        config.spawnSettings.minHordSize = 40;
        config.spawnSettings.maxHordSize = 5;
        config.spawnSettings.minPlayerDistance = 100;
        config.spawnSettings.maxPlayerDistance = 20;
        game.run("tick 1");
        // A size of 40 is used even though the maximum is 5.
        assertEquals(40, around().size());
    }

    @Test
    void noticeGoesOnlyToPlayersInRadiusWithNotificationsOn() {
        game.run("/hords notifications false");
        // A horde still spawns; only the notice to Dev is left out.
        assertFalse(Play.type(game, "tick 1").contains("has appeared"));
        game.run("/hords notifications true");
        config.broadcast.radius = 10;
        // A radius of 10 is below the smallest spawn distance of 24, so Dev is outside it.
        assertFalse(Play.type(game, "tick 1").contains("has appeared"));
        assertEquals(2, hordes("overworld"));
    }
}
