/*
 * Stores only the players who switched notices off, so any UUID it has never seen counts as on.
 * init replaces the in-memory set with the JSON array of UUIDs in the file, and each change
 * rewrites the whole file right away. trySpawnNear asks isBroadcastEnabled before sending each
 * horde notice.
 */
package com.example.hords;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Each player's own switch for horde notifications: on unless that player turned it off. The
 * players who turned it off are kept in config/hords_notifications.json.
 */
public class PlayerBroadcastSettings {
    private static final Gson GSON = new Gson();
    private static final Path SETTINGS_FILE = FabricLoader.getInstance().getConfigDir().resolve("hords_notifications.json");
    private static final Set<UUID> DISABLED = new HashSet<>();

    public static void init() {
        // Clearing first makes a second init match the file exactly, as after a restart.
        DISABLED.clear();
        // With no file yet, every player has notices on.
        if (!Files.exists(SETTINGS_FILE)) {
            return;
        }
        try (FileReader reader = new FileReader(SETTINGS_FILE.toFile())) {
            // Gson returns null for an empty file, which leaves the set empty.
            UUID[] saved = GSON.fromJson(reader, UUID[].class);
            if (saved != null) {
                DISABLED.addAll(Arrays.asList(saved));
            }
        } catch (Exception e) {
            System.err.println("[HORDS] Failed to load notification settings: " + e.getMessage());
        }
    }

    public static boolean isBroadcastEnabled(UUID player) {
        return !DISABLED.contains(player);
    }

    /**
     * Repeating a setting changes nothing in the set but rewrites the file.
     */
    public static void setBroadcastEnabled(UUID player, boolean enabled) {
        if (enabled) {
            DISABLED.remove(player);
        } else {
            DISABLED.add(player);
        }
        try {
            // Creates the config folder on the first save if it does not exist yet.
            Files.createDirectories(SETTINGS_FILE.getParent());
            try (FileWriter writer = new FileWriter(SETTINGS_FILE.toFile())) {
                // On a failed write, the change stays in memory and holds until the next init.
                GSON.toJson(DISABLED, writer);
            }
        } catch (IOException e) {
            System.err.println("[HORDS] Failed to save notification settings: " + e.getMessage());
        }
    }
}
