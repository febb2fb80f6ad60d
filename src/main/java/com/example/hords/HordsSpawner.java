/*
 * Keeps a list of active hordes for each world, keyed by a dimension id such as
 * "minecraft:overworld", plus the game time of that world's latest horde. On each server tick,
 * onServerTick first ends hordes past the despawn time and discards their mobs, then gives every
 * player a random roll. A hit goes to trySpawnNear, which checks the world's cap and cooldown,
 * picks an enabled type for that world, applies the night rule, places the horde on a circle
 * around the player and tells players nearby. spawnSpecificHord creates the boss first, then the
 * followers, and records the horde and its start time, so hordes spawned directly also count
 * toward the cap and restart the cooldown. onBossDeath drops a horde from its list and leaves its
 * mobs alone.
 */
package com.example.hords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Spawns hordes, each led by a named boss, by command and on server ticks, and keeps the active
 * ones per world until they despawn or their boss dies.
 */
public class HordsSpawner {
    /** Marks a horde's boss, so the loot handler can tell it from a mob that only has a boss-like name. */
    public static final String BOSS_TAG = "hords_boss";
    private static final long TICKS_PER_MINUTE = 1200;
    private static final Random RANDOM = new Random();
    private static final Map<String, List<Horde>> ACTIVE_HORDES = new HashMap<>();
    // The game time at which each world's last horde began, for the cooldown.
    private static final Map<String, Long> LAST_HORDE_TIME = new HashMap<>();

    /**
     * Each type names the world where it comes by itself, its boss, and its mobs; the boss is of
     * the first kind.
     */
    public enum HordType {
        ZOMBIE_HORD(Level.OVERWORLD, "Zombie Leader", EntityType.ZOMBIE),
        SKELETON_HORD(Level.OVERWORLD, "Skeleton Commander", EntityType.SKELETON),
        MIXED_HORD(Level.OVERWORLD, "Undead Warlord", EntityType.ZOMBIE, EntityType.SKELETON),
        ZOMBIFIED_HORD(Level.NETHER, "Zombified Overlord", EntityType.ZOMBIFIED_PIGLIN),
        END_HORD(Level.END, "Ender Lord", EntityType.ENDERMAN),
        OCEAN_HORD(Level.OVERWORLD, "Drowned King", EntityType.DROWNED),
        PIGLIN_HORD(Level.NETHER, "Piglin Warlord", EntityType.PIGLIN),
        MAGMACUBE_HORD(Level.NETHER, "Magma King", EntityType.MAGMA_CUBE),
        NETHERFORTRESS_HORD(Level.NETHER, "Fortress Commander", EntityType.WITHER_SKELETON, EntityType.BLAZE),
        NETHER_MIXED_HORD(Level.NETHER, "Nether Overlord", EntityType.ZOMBIFIED_PIGLIN, EntityType.PIGLIN,
            EntityType.MAGMA_CUBE, EntityType.WITHER_SKELETON, EntityType.BLAZE),
        SOULSAND_HORD(Level.NETHER, "Soul Wraith", EntityType.SKELETON, EntityType.GHAST);

        /**
         * Compared by reference with world.dimension() against Level's key constants.
         */
        private final ResourceKey<Level> dimension;
        private final String bossName;
        /**
         * Index 0 is the boss's kind; followers are drawn uniformly from the whole array, index 0
         * included, so a mixed zombie and skeleton horde has a zombie boss and a 50/50 split among
         * the rest.
         */
        private final EntityType<?>[] mobs;

        HordType(ResourceKey<Level> dimension, String bossName, EntityType<?>... mobs) {
            this.dimension = dimension;
            this.bossName = bossName;
            this.mobs = mobs;
        }
    }

    /**
     * One spawned horde. mobs keeps every entity created for it, the dead ones too, so the status
     * can compare living mobs with the first size.
     */
    private static class Horde {
        final HordType type;
        /**
         * Game time at spawn; both the despawn check and the minutes-left figure count from it.
         */
        final long startTime;
        final List<Entity> mobs = new ArrayList<>();

        Horde(HordType type, long startTime) {
            this.type = type;
            this.startTime = startTime;
        }

        /**
         * The boss sits at index 0 because spawnSpecificHord adds it on the first pass of its
         * loop.
         */
        Entity boss() {
            return mobs.get(0);
        }
    }

    public static String getWorldName(ServerLevel world) {
        // Gives ids such as "minecraft:overworld", used as the key in both maps and by the tests.
        return world.dimension().location().toString();
    }

    private static List<Horde> hordesIn(String worldName) {
        // An unknown world gets an empty list stored for it, so callers can count or add without a
        // null check, and a world with no hordes counts 0.
        return ACTIVE_HORDES.computeIfAbsent(worldName, name -> new ArrayList<>());
    }

    public static void onServerTick(MinecraftServer server) {
        HordsConfig config = HordsMod.getConfig();
        for (ServerLevel world : server.getAllLevels()) {
            // Hordes past their time end, and their mobs still there go with them.
            hordesIn(getWorldName(world)).removeIf(horde -> {
                // With 1 minute, a horde started at game time 5000 is kept while the time is below
                // 6200 and ends at 6200.
                if (world.getGameTime() - horde.startTime < config.performance.despawnTimeMinutes * TICKS_PER_MINUTE) {
                    return false;
                }
                horde.mobs.forEach(Entity::discard);
                return true;
            });

            // The despawn pass above still runs with hordes switched off, so hordes already out
            // still end.
            if (!config.spawnSettings.hordesEnabled) {
                continue;
            }
            for (ServerPlayer player : world.players()) {
                // Random.nextInt throws for a bound of 0 or less; with spawnChance 1 every roll
                // hits.
                if (RANDOM.nextInt(config.spawnSettings.spawnChance) == 0) {
                    trySpawnNear(world, player, config);
                }
            }
        }
    }

    private static void trySpawnNear(ServerLevel world, ServerPlayer player, HordsConfig config) {
        String worldName = getWorldName(world);
        Long lastHorde = LAST_HORDE_TIME.get(worldName);
        // The first horde in a world has no recorded time and skips the cooldown. With 1 minute of
        // cooldown, a horde at time 2000 blocks new ones until time 3200.
        if (getActiveHordesCount(worldName) >= config.performance.maxActiveHordes
                || lastHorde != null && world.getGameTime() - lastHorde < config.performance.cooldownMinutes * TICKS_PER_MINUTE) {
            return;
        }

        // In the overworld a player in water gets ocean hordes, and one on land the land hordes.
        List<HordType> types = new ArrayList<>();
        for (HordType type : HordType.values()) {
            // In the nether and the end, water plays no part; in the overworld, water allows only
            // OCEAN_HORD and dry land allows every type except it. A world matching no enabled
            // type gives an empty list and no horde.
            if (type.dimension == world.dimension() && isHordeTypeEnabled(type)
                    && (world.dimension() != Level.OVERWORLD || (type == HordType.OCEAN_HORD) == player.isInWater())) {
                types.add(type);
            }
        }
        if (types.isEmpty()) {
            return;
        }
        // The type is chosen before the night check, so a refused roll does not try another type
        // and waits for the next hit.
        HordType type = types.get(RANDOM.nextInt(types.size()));

        // For example, a day time of 38000 gives 14000, which falls in the night window from 13000
        // up to 22999.
        long timeOfDay = world.getDayTime() % 24000;
        boolean night = timeOfDay >= 13000 && timeOfDay < 23000;
        boolean needsNight = type == HordType.OCEAN_HORD
            ? config.spawnSettings.oceanHordesRequireNight : config.spawnSettings.requireNightTime;
        if (needsNight && !night) {
            return;
        }

        // Both draws are inclusive; the defaults give a size of 5 to 15 and a distance of 24 to 48
        // blocks.
        int size = randomBetween(config.spawnSettings.minHordSize, config.spawnSettings.maxHordSize);
        int distance = randomBetween(config.spawnSettings.minPlayerDistance, config.spawnSettings.maxPlayerDistance);
        // A uniform angle puts the center anywhere on the circle, at the player's height: a
        // distance of 30 at angle π/2 gives an offset of 0, 0, 30.
        double angle = RANDOM.nextDouble() * 2 * Math.PI;
        BlockPos center = player.blockPosition().offset(
            (int) Math.round(Math.cos(angle) * distance), 0, (int) Math.round(Math.sin(angle) * distance));
        spawnSpecificHord(world, center, type, size);

        if (config.broadcast.enabled) {
            // Comparing squared distances avoids a square root; a radius of 100 allows up to
            // 10000. Only players in this world are checked.
            double radius = config.broadcast.radius;
            for (ServerPlayer nearby : world.players()) {
                if (nearby.distanceToSqr(center.getX(), center.getY(), center.getZ()) <= radius * radius
                        && PlayerBroadcastSettings.isBroadcastEnabled(nearby.getUUID())) {
                    // The type name is followed directly by "e", which the tests read as "...
                    // Horde has appeared at".
                    nearby.sendSystemMessage(Component.literal(HordsCommand.getHordTypeName(type) + "e has appeared at "
                        + center.getX() + ", " + center.getZ() + "!").withStyle(ChatFormatting.RED));
                }
            }
        }
    }

    // A minimum set above its maximum gives the minimum.
    private static int randomBetween(int min, int max) {
        // For min 5 and max 15 this is 5 plus nextInt(11); for min 40 and max 5, max(40, 5) − 40 +
        // 1 is 1, so nextInt(1) gives 0 and the size is 40.
        return min + RANDOM.nextInt(Math.max(min, max) - min + 1);
    }

    public static void spawnSpecificHord(ServerLevel world, BlockPos center, HordType type, int size) {
        Horde horde = new Horde(type, world.getGameTime());
        for (int i = 0; i < size; i++) {
            // The boss is always the first kind listed for the type, and the followers are random
            // kinds.
            EntityType<?> kind = i == 0 ? type.mobs[0] : type.mobs[RANDOM.nextInt(type.mobs.length)];
            Entity mob = kind.create(world);
            // nextInt(7) − 2.5 spreads mobs from −2.5 to +3.5 blocks in x and z: a center x of 10
            // gives 7.5 to 13.5, which is block x 7 to 13.
            mob.setPos(center.getX() + RANDOM.nextInt(7) - 2.5, center.getY(), center.getZ() + RANDOM.nextInt(7) - 2.5);
            if (i == 0) {
                mob.setCustomName(Component.literal(type.bossName));
                // The name is what players see; the tag is what BossLootHandler checks before
                // dropping loot.
                mob.addTag(BOSS_TAG);
            }
            world.addFreshEntity(mob);
            horde.mobs.add(mob);
        }
        String worldName = getWorldName(world);
        hordesIn(worldName).add(horde);
        // Any spawn restarts the world's cooldown, including one not made by a tick.
        LAST_HORDE_TIME.put(worldName, world.getGameTime());
    }

    public static int getActiveHordesCount(String worldName) {
        // A horde counts until it despawns or its boss's death is reported, however many of its
        // mobs have died.
        return hordesIn(worldName).size();
    }

    public static String getDetailedBossStatus(String worldName) {
        List<String> lines = new ArrayList<>();
        for (Horde horde : hordesIn(worldName)) {
            Entity boss = horde.boss();
            long alive = horde.mobs.stream().filter(Entity::isAlive).count();
            // Can go negative if the despawn time is lowered after spawning; the Math.max below
            // turns that into 0.
            long ticksLeft = HordsMod.getConfig().performance.despawnTimeMinutes * TICKS_PER_MINUTE
                - (boss.level().getGameTime() - horde.startTime);
            lines.add("  " + HordsCommand.getHordTypeName(horde.type) + "e led by " + horde.type.bossName + " at "
                + boss.blockPosition() + ": " + alive + "/" + horde.mobs.size() + " mobs alive, despawns in "
                + Math.max(0, (ticksLeft + TICKS_PER_MINUTE - 1) / TICKS_PER_MINUTE) + " min");
        }
        return lines.isEmpty() ? "No active hordes" : String.join("\n", lines);
    }

    /** Ends the horde that this boss leads; its followers stay as ordinary mobs. */
    public static void onBossDeath(UUID bossId, String worldName, BlockPos deathPos) {
        // Only this world's list is searched; an unknown UUID removes nothing.
        hordesIn(worldName).removeIf(horde -> horde.boss().getUUID().equals(bossId));
    }

    public static boolean isHordeTypeEnabled(HordType type) {
        HordsConfig.HordeTypes types = HordsMod.getConfig().hordeTypes;
        // The switch expression must cover every constant, so adding a horde type without a case
        // here fails to compile.
        return switch (type) {
            case ZOMBIE_HORD -> types.zombieHordsEnabled;
            case SKELETON_HORD -> types.skeletonHordsEnabled;
            case MIXED_HORD -> types.mixedHordsEnabled;
            case ZOMBIFIED_HORD -> types.zombifiedHordsEnabled;
            case END_HORD -> types.endHordsEnabled;
            case OCEAN_HORD -> types.oceanHordsEnabled;
            case PIGLIN_HORD -> types.piglinHordsEnabled;
            case MAGMACUBE_HORD -> types.magmacubeHordsEnabled;
            case NETHERFORTRESS_HORD -> types.netherFortressHordsEnabled;
            case NETHER_MIXED_HORD -> types.netherMixedHordsEnabled;
            case SOULSAND_HORD -> types.soulSandHordsEnabled;
        };
    }

    public static void setHordeTypeEnabled(HordType type, boolean enabled) {
        HordsConfig.HordeTypes types = HordsMod.getConfig().hordeTypes;
        // A new type needs a case here too; unlike the switch expression above, this statement
        // still compiles without one.
        switch (type) {
            case ZOMBIE_HORD -> types.zombieHordsEnabled = enabled;
            case SKELETON_HORD -> types.skeletonHordsEnabled = enabled;
            case MIXED_HORD -> types.mixedHordsEnabled = enabled;
            case ZOMBIFIED_HORD -> types.zombifiedHordsEnabled = enabled;
            case END_HORD -> types.endHordsEnabled = enabled;
            case OCEAN_HORD -> types.oceanHordsEnabled = enabled;
            case PIGLIN_HORD -> types.piglinHordsEnabled = enabled;
            case MAGMACUBE_HORD -> types.magmacubeHordsEnabled = enabled;
            case NETHERFORTRESS_HORD -> types.netherFortressHordsEnabled = enabled;
            case NETHER_MIXED_HORD -> types.netherMixedHordsEnabled = enabled;
            case SOULSAND_HORD -> types.soulSandHordsEnabled = enabled;
        }
        // Written straight away, so each toggle is in the file at once.
        HordsMod.saveConfig();
    }
}
