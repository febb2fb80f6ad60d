/*
 * Holds the mod's settings in four nested groups. HordsSpawner reads them through
 * HordsMod.getConfig() each time it needs them, so a changed field applies from the next tick.
 */
package com.example.hords;

/**
 * The settings that Gson writes to and reads from config/hords.json; every field starts at its
 * default.
 */
public class HordsConfig {
    public SpawnSettings spawnSettings = new SpawnSettings();
    public Performance performance = new Performance();
    public Broadcast broadcast = new Broadcast();
    public HordeTypes hordeTypes = new HordeTypes();

    public static class SpawnSettings {
        public boolean hordesEnabled = true;
        // Odds of 1 in spawnChance, for each player on each tick.
        public int spawnChance = 1000;
        /**
         * Horde sizes are drawn from min to max, both inclusive.
         */
        public int minHordSize = 5;
        public int maxHordSize = 15;
        /**
         * Distances are in blocks from the player to the horde's center, at the player's height.
         */
        public int minPlayerDistance = 24;
        public int maxPlayerDistance = 48;
        /**
         * Applies to every horde type except ocean hordes, which use oceanHordesRequireNight.
         */
        public boolean requireNightTime = true;
        public boolean oceanHordesRequireNight = false;
    }

    public static class Performance {
        /**
         * Counted per world, not across the server.
         */
        public int maxActiveHordes = 3;
        /**
         * Multiplied by 1200 ticks per minute; 0 ends each horde on the next tick.
         */
        public long despawnTimeMinutes = 10;
        /**
         * Counted per world from the last horde's start, whether it came from a tick or a direct
         * spawn.
         */
        public int cooldownMinutes = 5;
    }

    public static class Broadcast {
        public boolean enabled = true;
        /**
         * In blocks, measured from the horde's center to each player in that world.
         */
        public int radius = 100;
    }

    public static class HordeTypes {
        public boolean zombieHordsEnabled = true;
        public boolean skeletonHordsEnabled = true;
        public boolean mixedHordsEnabled = true;
        public boolean zombifiedHordsEnabled = true;
        public boolean endHordsEnabled = true;
        public boolean oceanHordsEnabled = true;
        public boolean piglinHordsEnabled = true;
        public boolean magmacubeHordsEnabled = true;
        public boolean netherFortressHordsEnabled = true;
        public boolean netherMixedHordsEnabled = true;
        public boolean soulSandHordsEnabled = true;
    }
}
