/*
 * Fabric entry point. It loads or creates the JSON config, sets up per-player broadcast settings,
 * hooks the horde spawner into every server tick, registers boss death handling and adds the mod's
 * commands. The loaded config lives in one static field. getConfig exposes that field, and
 * saveConfig and loadConfig move it to and from hords.json in the loader's config directory.
 */
package com.example.hords;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class HordsMod implements ModInitializer {
    public static final String MOD_ID = "hords";
    private static HordsConfig config;
    /**
     * Pretty printing keeps the saved JSON readable for manual editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("hords.json");

    @Override
    public void onInitialize() {
        System.out.println("[HORDS] Initializing Hords Mod");

        // The config is loaded first, before the tick handler and other hooks that may read it are
        // registered.
        loadConfig();

        PlayerBroadcastSettings.init();

        ServerTickEvents.END_SERVER_TICK.register(HordsSpawner::onServerTick);

        BossDeathHandler.registerEvents();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> 
            HordsCommand.register(dispatcher));

        System.out.println("[HORDS] Hords Mod initialized successfully");
    }

    public static HordsConfig getConfig() {
        // This falls back to a fresh default config if nothing has been loaded yet.
        if (config == null) {
            config = new HordsConfig();
        }
        return config;
    }

    public static void saveConfig() {
        try {
            // The config directory is created if it is missing, so the FileWriter does not fail on
            // a first run.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (FileWriter writer = new FileWriter(CONFIG_FILE.toFile())) {
                GSON.toJson(config, writer);
            }
            System.out.println("[HORDS] Config saved");
        } catch (IOException e) {
            System.err.println("[HORDS] Failed to save config: " + e.getMessage());
        }
    }

    public static void loadConfig() {
        try {
            if (Files.exists(CONFIG_FILE)) {
                try (FileReader reader = new FileReader(CONFIG_FILE.toFile())) {
                    config = GSON.fromJson(reader, HordsConfig.class);
                }
            } else {
                // On a first run with no file, the defaults are written out immediately.
                config = new HordsConfig();
                saveConfig();
            }

            // Gson returns null for an empty file, so defaults are used in that case.
            if (config == null) {
                config = new HordsConfig();
            }

            // A JSON file missing a section leaves that field null. Each checked section is
            // replaced with its default instance.
            if (config.spawnSettings == null) {
                config.spawnSettings = new HordsConfig.SpawnSettings();
            }
            if (config.performance == null) {
                config.performance = new HordsConfig.Performance();
            }
            if (config.broadcast == null) {
                config.broadcast = new HordsConfig.Broadcast();
            }

        } catch (Exception e) {
            // Any read or parse failure, such as malformed JSON, falls back to defaults in memory.
            // The file on disk is not rewritten here.
            System.err.println("[HORDS] Config error, using defaults");
            config = new HordsConfig();
        }
    }
}
