/*
 * Tests the /hords commands end to end by typing lines into one shared Game and reading what is
 * printed and what lands in config/hords.json. The game starts once for the class on an emptied
 * config folder, and each test begins from default settings. The notifications file is not reset
 * between tests, so tests that switch Dev's notices off switch them back on at the end. Printed
 * lines start with "[to Name]", which tells Dev, the console ("Server") and a LAN player apart.
 */
package com.example.hords;

import static org.junit.jupiter.api.Assertions.assertTrue;

import game.Game;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * Static, so the entrypoints run and the server is built only once for all tests in the class.
     */
    static final Game game = Play.start();

    @BeforeEach
    void defaults() {
        // Deletes the saved config and reloads it, so each test starts from defaults.
        Play.defaults();
    }

    @Test
    void statusShowsTheSettingsThePlayersOwnSwitchAndTheHordes() {
        String status = Play.type(game, "/hords status");
        assertTrue(status.contains("[to Dev]   Spawn Chance: 1000 (1 in 1000 per tick)"));
        assertTrue(status.contains("Personal Notifications: Enabled"));
        assertTrue(status.contains("Active Hordes in minecraft:overworld: 0/3"));
    }

    @Test
    void setSavesEachSettingAndRefusesOutOfRange() {
        // Each pair is the text after "/hords set" and the JSON fragment expected in the saved
        // file; "broadcast false" shows up as the broadcast group's "enabled": false.
        String[][] cases = {{"spawnchance 500", "spawnChance\": 500"}, {"minhordsize 7", "minHordSize\": 7"},
            {"maxhordsize 20", "maxHordSize\": 20"}, {"minplayerdistance 30", "minPlayerDistance\": 30"},
            {"maxplayerdistance 60", "maxPlayerDistance\": 60"}, {"requirenighttime false", "requireNightTime\": false"},
            {"maxactivehordes 5", "maxActiveHordes\": 5"}, {"despawntime 2", "despawnTimeMinutes\": 2"},
            {"cooldown 7", "cooldownMinutes\": 7"}, {"broadcast false", "enabled\": false"},
            {"broadcastradius 150", "radius\": 150"}, {"oceanrequirenight true", "oceanHordesRequireNight\": true"}};
        for (String[] setting : cases) {
            game.run("/hords set " + setting[0]);
            assertTrue(Play.saved().contains(setting[1]), setting[0]);
        }
        assertTrue(Play.type(game, "/hords status").contains("Despawn Time: 2 minutes"));
        // From the error text, 100 is the lowest spawn chance accepted.
        assertTrue(Play.type(game, "/hords set spawnchance 50").contains("must not be less than 100, found 50"));
    }

    @Test
    void reloadTakesAHandEdit() throws IOException {
        // Among the defaults, only spawnChance is 1000, so the replacement changes just that
        // setting.
        Files.writeString(Play.CONFIG, Play.saved().replace("1000", "700"));
        assertTrue(Play.type(game, "/hords reload", "/hords status").contains("Spawn Chance: 700"));
    }

    @Test
    void notificationsArePerPlayerKeptAcrossRestartsAndNotForTheConsole() {
        game.run("/hords notifications false");
        // Reloading from disk as a restart would shows that the switch was saved.
        PlayerBroadcastSettings.init();
        assertTrue(Play.type(game, "/hords status").contains("Personal Notifications: Disabled"));
        assertTrue(Play.type(game, "console /hords notifications true").contains("[to Server] This command can only be used by players!"));
        // Turns Dev's notices back on for later tests.
        game.run("/hords notifications true");
    }

    @Test
    void toggleFlipsATypeInTheFile() {
        game.run("/hords toggle skeleton");
        assertTrue(Play.saved().contains("skeletonHordsEnabled\": false"));
        game.run("/hords toggle skeleton");
        assertTrue(Play.saved().contains("skeletonHordsEnabled\": true"));
    }

    @Test
    void theModMenuScreenShowsTheSettingsAndSavesClampedEdits() {
        // Opening the menu prints the settings with their defaults; both edits stay held and are
        // not yet written.
        String screen = Play.type(game, "menu", "edit Spawn Chance = 50", "edit Receive Horde Notifications = false");
        assertTrue(screen.contains("  Spawn Chance: 1000 (default 1000)") && screen.contains("Receive Horde Notifications: true"));
        assertTrue(Play.saved().contains("spawnChance\": 1000"));
        game.run("save");
        // The trailing comma shows 50 was raised to exactly 100, not left at 1000.
        assertTrue(Play.saved().contains("spawnChance\": 100,"));
        // The notification edit also applied on save.
        assertTrue(Play.type(game, "/hords status").contains("Personal Notifications: Disabled"));
        game.run("/hords notifications true");
    }

    @Test
    void configOpensTheScreenForTheClientsOwnPlayerOnly() {
        assertTrue(Play.type(game, "/hords config").contains("== Hords Configuration =="));
        assertTrue(Play.type(game, "console /hords config").contains("This command can only be used by players!"));
        // Alex is not the client's own player, whose UUID is Dev's, so the client cannot be
        // reached for him.
        assertTrue(Play.type(game, "lan Alex /hords config").contains("[to Alex] Could not access client"));
        System.setProperty("fabric.side", "server");
        // With the side set to server, even Dev cannot reach the client.
        assertTrue(Play.type(game, "/hords config").contains("[to Dev] Could not access client"));
        System.clearProperty("fabric.side");
    }
}
