/*
 * Runs one shared game and checks the mod through typed lines: the saved default config, /hords
 * help for a player and for the console, the command hidden below operator level two, and defaults
 * filling an empty, broken or partial config file.
 */
package com.example.hords;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.Game;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest {
    static final Game game = Play.start();
    /**
     * Captured once when the class is initialised, so the config rewrites in the third test do not
     * change what the first test reads.
     */
    static final String saved = Play.saved();

    @Test
    void theGameFindsTheModWhichWritesItsDefaultsAndAnswersItsCommand() {
        assertTrue(saved.contains("\"spawnChance\": 1000,") && saved.contains("\"soulSandHordsEnabled\": true"));
        assertTrue(Play.type(game, "/hords help").contains("[to Dev] === Hords Commands ==="));
        assertTrue(Play.type(game, "console /hords help").contains("[to Server] /hords help - Show this help"));
    }

    @Test
    void onlyOperatorsOfLevelTwoMayUseHords() {
        // The game is shared, so the last typed line restores level two for the other tests.
        String refused = Play.type(game, "op 1", "/hords help", "tab /hords", "op 2");
        assertTrue(refused.contains("Unknown or incomplete command"));
        assertFalse(refused.contains("Hords Commands") || refused.contains("hords"));
        assertTrue(Play.type(game, "/hords help").contains("Hords Commands"));
    }

    @Test
    void anEmptyBrokenOrPartialFileFallsBackToDefaults() throws IOException {
        for (String text : new String[] {"", "{ broken", "{\"spawnSettings\": {\"spawnChance\": 500}}"}) {
            Files.writeString(Play.CONFIG, text);
            HordsMod.loadConfig();
            HordsConfig config = HordsMod.getConfig();
            // The partial file keeps its 500 while every other field checked here comes from the
            // defaults; the text names the failing case in the message.
            assertEquals(text.contains("500") ? 500 : 1000, config.spawnSettings.spawnChance, text);
            assertEquals(15, config.spawnSettings.maxHordSize, text);
            assertEquals(3, config.performance.maxActiveHordes, text);
            assertTrue(config.broadcast.enabled && config.hordeTypes.zombieHordsEnabled, text);
        }
    }
}
