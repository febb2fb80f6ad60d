package com.example.hords;

import game.Game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the example game on an empty config folder and types lines into it, as a player would. */
final class Play {
    static final Path CONFIG = Path.of("config", "hords.json");

    static Game start() {
        try {
            // Both files go before the game starts, so the mod's initializer loads default
            // settings and everyone's notifications are on.
            Files.deleteIfExists(CONFIG);
            Files.deleteIfExists(Path.of("config", "hords_notifications.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Game();
    }

    /** Puts the settings back to their defaults, as a first start does. */
    static HordsConfig defaults() {
        CONFIG.toFile().delete();
        HordsMod.loadConfig();
        return HordsMod.getConfig();
    }

    static String saved() {
        try {
            return Files.readString(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Returns what the lines printed. */
    static String type(Game game, String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for these lines and put back in finally, even if a line throws, so
        // later output prints normally.
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) {
                game.run(line);
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
